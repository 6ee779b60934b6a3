/*
 * Shows a bottom sheet with two wheels for choosing an hour (0–23) and a minute (0–59). The
 * starting values come from the "hour" and "minute" arguments. The two buttons report back through
 * ConfirmListener: cancel calls onCancel(), and confirm passes the values the wheels show at the
 * moment of the tap. Set the listener before the user taps, because both callbacks go through the
 * nullable field.
 */
package com.raldador.ttjz.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutChooseTimeBinding

class ChooseTimeDialog : BaseDialogFragment<LayoutChooseTimeBinding>() {

    var listener: ConfirmListener? = null
    /**
     * Returns the dialog itself, so it can be chained after construction.
     */
    fun setListener(listener: ConfirmListener?) = apply { this.listener = listener }

    private val hourList = ArrayList<Int>()
    private val minuteList = ArrayList<Int>()
    /**
     * These are used when no arguments are set, or when a key is missing (12:30).
     */
    private var hour: Int = 12
    private var minute: Int = 30

    override fun getInflate(): (LayoutInflater) -> LayoutChooseTimeBinding {
        return LayoutChooseTimeBinding::inflate
    }

    override fun init() {
        arguments?.let {
            hour = it.getInt("hour",12)
            minute = it.getInt("minute",30)
        }
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)

        binding.tuantuanImg.setImageResource(R.mipmap.happy1_1)

        // Each list holds the numbers 0 to n, so a value matches its position. For example, hour 7
        // sits at position 7, and setData can take the hour or minute directly.
        for (i in 0..23) {
            hourList.add(i)
        }
        for (i in 0..59) {
            minuteList.add(i)
        }


        binding.hourWheel.setLineType(1)
        binding.minuteWheel.setLineType(2)

        binding.hourWheel.setData(hourList, hour)
        binding.minuteWheel.setData(minuteList, minute)

        // Neither button handler calls dismiss() itself.
        binding.cancelText.setOnClickListener {
            clickOperate()
            listener?.onCancel()
        }

        binding.sureText.setOnClickListener {
            clickOperate()
            listener?.let {
                // This reads the wheels rather than the fields, so the user's scrolling is
                // reported. The locals shadow the hour and minute fields.
                val hour = binding.hourWheel.getTimeData()
                val minute = binding.minuteWheel.getTimeData()
                it.onSure(hour, minute)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun setListeners() {

    }

    override fun onClick(v: View?) {

    }

    interface ConfirmListener {
        fun onSure(hour: Int, minute: Int)
        fun onCancel()
    }
}
