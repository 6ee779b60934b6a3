/*
 * Shows a bottom sheet with one wheel for choosing a year, from 2023 up to the current calendar
 * year. It selects the "year" argument first. Confirming sends the year on the wheel to
 * ConfirmListener.onSure() and then closes the dialog. Tapping the blank area above closes it with
 * no callback.
 */
package com.raldador.ttjz.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutChooseYearBinding
import java.util.Calendar

class ChooseYearDialog : BaseDialogFragment<LayoutChooseYearBinding>() {

    var listener: ConfirmListener? = null
    fun setListener(listener: ConfirmListener?) = apply { this.listener = listener }

    private var yearList = ArrayList<Int>()
    /**
     * This is the fallback when the arguments don't supply "year".
     */
    private var year: Int = 2026

    override fun getInflate(): (LayoutInflater) -> LayoutChooseYearBinding {
        return LayoutChooseYearBinding::inflate
    }

    override fun init() {
        arguments?.let {
            year = it.getInt("year", 2026)
        }

        val currYear = Calendar.getInstance().get(Calendar.YEAR)
        // The range is rebuilt from the device clock on each init. For example, in 2025 the list
        // is 2023, 2024, 2025.
        for (i in 2023..currYear) {
            yearList.add(i)
        }

        setGravity(Gravity.BOTTOM)

        setWindowAnimations(R.style.dialog_anim_bottom_up)

        binding.tuantuanImg.setImageResource(R.mipmap.happy1_1)

        binding.yearWheel.setLineType(3)

        // setData takes a position here, so the year is turned into its index. For example, 2024
        // gives index 1 in the list above.
        binding.yearWheel.setData(yearList, yearList.indexOf(year))

        binding.topBlank.setOnClickListener {
            dismiss()
        }

        // The listener runs before dismiss(), while the dialog is still attached.
        binding.sureText.setOnClickListener {
            clickOperate()
            listener?.let {
                val year = binding.yearWheel.getTimeData()
                it.onSure(year)
            }
            dismiss()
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
        fun onSure(year: Int)
    }


}
