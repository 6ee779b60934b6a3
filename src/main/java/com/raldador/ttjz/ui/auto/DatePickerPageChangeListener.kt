/*
 * Keeps the year and month labels and the service's currentDayIndex in step with the month pager,
 * and ignores scroll callbacks.
 */
package com.raldador.ttjz.ui.auto

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.raldador.ttjz.widget.DatePickerDialog

class DatePickerPageChangeListener(
    private val yearView: TextView?,
    private val monthView: TextView?,
    private val service: MyAccessibilityService
) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {
        // Each page is one month, counted from January 2010
        val year = position / 12 + DatePickerDialog.MIN_YEAR
        val month = position % 12
        yearView?.text = "${year}年"
        monthView?.text = "${month + 1}月"
        // The raw page position is stored here, not a day of the month.
        service.currentDayIndex = position
    }
}
