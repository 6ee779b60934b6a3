/*
 * Shows a bottom-anchored picker of forty numbered period options, grouped under daily, weekly and
 * monthly tabs, and reports the tapped option's number to a PeriodPickerListener. On init, the
 * preselected number is read from the arguments and the item list is built from the binding's text
 * views. The tab holding that number is then shown and its item is highlighted. Tab titles only
 * switch which of the three layouts is visible, while item taps call clickOperate and then pass
 * the item's number to the listener.
 */
package com.raldador.ttjz.widget

import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutPeriodPickerBinding

class PeriodPickerDialog : BaseDialogFragment<LayoutPeriodPickerBinding>() {
    var listener: PeriodPickerListener? = null
    /**
     * Returns the dialog itself so the listener can be set in a call chain; a null listener makes
     * item taps report nothing.
     */
    fun setListener(listener: PeriodPickerListener?) = apply { this.listener = listener }
    /**
     * Preselected period number, taken from the "type" argument; it decides the initial tab and
     * which item is highlighted, and taps never change it.
     */
    private var type = 1
    /**
     * Pairs each option view with its period number; filled by createItemList and read by the
     * click-and-highlight loop in init.
     */
    val list: ArrayList<PeriodItem> = ArrayList()

    override fun getInflate(): (LayoutInflater) -> LayoutPeriodPickerBinding = LayoutPeriodPickerBinding::inflate

    override fun init() {
        arguments?.apply {
            // A missing bundle or key leaves 1, which opens the daily tab.
            type = getInt("type", 1)
        }
        gravity = Gravity.BOTTOM
        windowAnimations = R.style.dialog_anim_bottom_up
        // Must run before the loop over list below, which would otherwise attach no click handlers
        // and highlight nothing.
        createItemList()

        binding.apply {
            tuantuanImg.setImageResource(R.mipmap.happy1_1)
            // Types 1-2 are daily, 3-9 weekly, the rest monthly
            if (type <= 2) {
                showDaily()
            } else if (type <= 9) {
                showWeek()
            } else {
                showMonth()
            }

            // Title taps only swap the visible layout; the highlighted item stays the one matching
            // type.
            dailyTitle.setOnClickListener {
                clickOperate()
                showDaily()
            }

            weekTitle.setOnClickListener {
                clickOperate()
                showWeek()
            }

            monthTitle.setOnClickListener {
                clickOperate()
                showMonth()
            }

            // Every item gets a tap handler that reports its own number, so one listener serves
            // all forty options.
            list.forEach { item ->
                item.view.setOnClickListener {
                    clickOperate()
                    listener?.chooseType(item.type)
                }
                // Exactly one item is highlighted when type is 1..40; for example type 5
                // highlights text5 inside the weekly layout, while a type such as 0 or 41 still
                // selects a tab (daily or monthly) but highlights none.
                if (item.type == type) {
                    item.view.setTextColor(ContextCompat.getColor(requireContext, R.color.color_white1))
                    item.view.setBackgroundResource(R.drawable.shape_corner_color_red2)
                } else {
                    item.view.background = null
                    item.view.setTextColor(ContextCompat.getColor(requireContext, R.color.color_black1))
                }
            }
        }
    }

    override fun setListeners() {
    }

    override fun onClick(v: View) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun createItemList() {
        // Clearing first keeps init from doubling the entries if it runs again on the same
        // instance.
        list.clear()
        binding.apply {
            // View textN always carries number N, matching the ranges the tab choice in init
            // relies on.
            list.add(PeriodItem(text1, 1))
            list.add(PeriodItem(text2, 2))
            list.add(PeriodItem(text3, 3))
            list.add(PeriodItem(text4, 4))
            list.add(PeriodItem(text5, 5))
            list.add(PeriodItem(text6, 6))
            list.add(PeriodItem(text7, 7))
            list.add(PeriodItem(text8, 8))
            list.add(PeriodItem(text9, 9))
            list.add(PeriodItem(text10, 10))
            list.add(PeriodItem(text11, 11))
            list.add(PeriodItem(text12, 12))
            list.add(PeriodItem(text13, 13))
            list.add(PeriodItem(text14, 14))
            list.add(PeriodItem(text15, 15))
            list.add(PeriodItem(text16, 16))
            list.add(PeriodItem(text17, 17))
            list.add(PeriodItem(text18, 18))
            list.add(PeriodItem(text19, 19))
            list.add(PeriodItem(text20, 20))
            list.add(PeriodItem(text21, 21))
            list.add(PeriodItem(text22, 22))
            list.add(PeriodItem(text23, 23))
            list.add(PeriodItem(text24, 24))
            list.add(PeriodItem(text25, 25))
            list.add(PeriodItem(text26, 26))
            list.add(PeriodItem(text27, 27))
            list.add(PeriodItem(text28, 28))
            list.add(PeriodItem(text29, 29))
            list.add(PeriodItem(text30, 30))
            list.add(PeriodItem(text31, 31))
            list.add(PeriodItem(text32, 32))
            list.add(PeriodItem(text33, 33))
            list.add(PeriodItem(text34, 34))
            list.add(PeriodItem(text35, 35))
            list.add(PeriodItem(text36, 36))
            list.add(PeriodItem(text37, 37))
            list.add(PeriodItem(text38, 38))
            list.add(PeriodItem(text39, 39))
            list.add(PeriodItem(text40, 40))
        }
    }

    /**
     * Bolds and darkens the daily title, greys the other two and shows only the daily layout;
     * showWeek and showMonth follow the same pattern for their own tab.
     */
    private fun showDaily() {
        binding.apply {
            dailyTitle.setTextColor(ContextCompat.getColor(requireContext, R.color.color_black1))
            dailyTitle.typeface = Typeface.DEFAULT_BOLD
            weekTitle.setTextColor(ContextCompat.getColor(requireContext, R.color.color_grey5))
            weekTitle.typeface = Typeface.DEFAULT
            monthTitle.setTextColor(ContextCompat.getColor(requireContext, R.color.color_grey5))
            monthTitle.typeface = Typeface.DEFAULT

            dailyLayout.visibility = View.VISIBLE
            weekLayout.visibility = View.GONE
            monthLayout.visibility = View.GONE
        }
    }

    private fun showWeek() {
        binding.apply {
            dailyTitle.setTextColor(ContextCompat.getColor(requireContext, R.color.color_grey5))
            dailyTitle.typeface = Typeface.DEFAULT
            weekTitle.setTextColor(ContextCompat.getColor(requireContext, R.color.color_black1))
            weekTitle.typeface = Typeface.DEFAULT_BOLD
            monthTitle.setTextColor(ContextCompat.getColor(requireContext, R.color.color_grey5))
            monthTitle.typeface = Typeface.DEFAULT

            dailyLayout.visibility = View.GONE
            weekLayout.visibility = View.VISIBLE
            monthLayout.visibility = View.GONE
        }
    }

    private fun showMonth() {
        binding.apply {
            dailyTitle.setTextColor(ContextCompat.getColor(requireContext, R.color.color_grey5))
            dailyTitle.typeface = Typeface.DEFAULT
            weekTitle.setTextColor(ContextCompat.getColor(requireContext, R.color.color_grey5))
            weekTitle.typeface = Typeface.DEFAULT
            monthTitle.setTextColor(ContextCompat.getColor(requireContext, R.color.color_black1))
            monthTitle.typeface = Typeface.DEFAULT_BOLD

            dailyLayout.visibility = View.GONE
            weekLayout.visibility = View.GONE
            monthLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Receives the period number, 1..40, of the tapped option.
     */
    interface PeriodPickerListener {
        fun chooseType(type: Int)
    }
}
