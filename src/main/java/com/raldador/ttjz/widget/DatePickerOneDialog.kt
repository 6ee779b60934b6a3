/*
 * A bottom-anchored dialog for picking a day number from a fixed 1–31 grid. init reads the
 * preselected day from the arguments and sets the gravity and slide-up animation. It then builds
 * the grid once, handing DayOneAdapter the current listener, which receives the tapped day through
 * DatePickerListener.
 */
package com.raldador.ttjz.widget

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutDatePickerOneBinding
import com.raldador.ttjz.databinding.LayoutDayOnePickerBinding

/**
 * 选择日弹窗
 *
 */

class DatePickerOneDialog : BaseDialogFragment<LayoutDatePickerOneBinding>() {
    /**
     * This is read only when init builds the grid, so it must be set before the dialog is shown; a
     * later change never reaches the adapter.
     */
    var listener: DatePickerListener? = null
    fun setListener(listener: DatePickerListener?) = apply { this.listener = listener }
    private var startDay: Int = 1 // 当前日期

    override fun getInflate(): Inflate<LayoutDatePickerOneBinding> = LayoutDatePickerOneBinding::inflate

    override fun init() {
        // If the arguments lack a "startDay" key, getInt yields 0 and no cell is highlighted.
        if (arguments != null) {
            startDay = requireArguments().getInt("startDay")
        }

        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)

        binding.tuantuanImg.setImageResource(R.mipmap.happy1_1)
        bindingDayOneAdapter()
    }

    override fun setListeners() {
    }

    override fun onClick(v: View?) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 设置日历
     */
    private fun bindingDayOneAdapter() {
        // This guard keeps a second grid from being added if init runs again on the same view.
        if (binding.frameLayout.childCount <= 0) {
            val dayBinding = LayoutDayOnePickerBinding.inflate(requireActivity.layoutInflater)
            dayBinding.dayRecycler.adapter = DayOneAdapter(listener, requireActivity, startDay)
            // The grid has seven columns and does not scroll, so the 31 cells fill five rows.
            dayBinding.dayRecycler.layoutManager =
                object : StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            binding.frameLayout.addView(
                dayBinding.root,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    interface DatePickerListener {
        fun onSelectDate(day: Int)
    }
}
