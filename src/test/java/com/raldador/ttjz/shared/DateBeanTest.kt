package com.raldador.ttjz.shared

import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.widget.DatePickerDialog.Companion.TYPE_MONTH
import com.raldador.ttjz.widget.DatePickerDialog.Companion.TYPE_WEEK
import com.raldador.ttjz.widget.DatePickerDialog.Companion.TYPE_YEAR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The period stepping behind every "previous / next" arrow of the bill, statistics and budget screens. */
@RunWith(RobolectricTestRunner::class)
class DateBeanTest {

    private fun prev(start: Int?, date: DateBean, type: Int) = DateBean.clickPrevious(start, date, type)
    private fun next(start: Int?, date: DateBean, type: Int) = DateBean.clickNext(start, date, type)

    @Test
    fun weeksStepFromMondayAcrossMonthAndYearEnds() {
        // 2 January 2025 is a Thursday: its week began on Monday 30 December 2024.
        assertEquals(DateBean(2024, 11, 23), prev(null, DateBean(2025, 0, 2), TYPE_WEEK))
        assertEquals(DateBean(2025, 0, 6), next(null, DateBean(2024, 11, 30), TYPE_WEEK))
        // Into and out of a leap February.
        assertEquals(DateBean(2024, 1, 26), prev(null, DateBean(2024, 2, 5), TYPE_WEEK))
        assertEquals(DateBean(2024, 2, 4), next(null, DateBean(2024, 1, 27), TYPE_WEEK))
    }

    @Test
    fun monthsStepToTheLedgersStartDay() {
        assertEquals(DateBean(2023, 11, 1), prev(null, DateBean(2024, 0, 20), TYPE_MONTH))
        assertEquals(DateBean(2025, 0, 1), next(null, DateBean(2024, 11, 20), TYPE_MONTH))
        // Start day 15: 10 January lies in the period opened on 15 December.
        assertEquals(DateBean(2023, 10, 15), prev(15, DateBean(2024, 0, 10), TYPE_MONTH))
        assertEquals(DateBean(2025, 0, 15), next(15, DateBean(2024, 11, 20), TYPE_MONTH))
        // Start day 31 is capped at a short month's end, and that last day opens its own period.
        assertEquals(DateBean(2024, 1, 29), next(31, DateBean(2024, 0, 31), TYPE_MONTH))
        assertEquals(DateBean(2024, 2, 31), next(31, DateBean(2024, 1, 29), TYPE_MONTH))
        // The picker's range ends the stepping.
        assertEquals(DateBean(2010, 0, 5), prev(null, DateBean(2010, 0, 5), TYPE_MONTH))
        assertEquals(DateBean(2029, 11, 5), next(null, DateBean(2029, 11, 5), TYPE_MONTH))
    }

    @Test
    fun yearsStepToJanuaryOfTheStartDay() {
        assertEquals(DateBean(2023, 0, 1), prev(null, DateBean(2024, 5, 10), TYPE_YEAR))
        assertEquals(DateBean(2025, 0, 1), next(null, DateBean(2024, 5, 10), TYPE_YEAR))
        // Start day 15: 10 January 2024 still belongs to the year opened on 15 January 2023.
        assertEquals(DateBean(2024, 0, 15), next(15, DateBean(2024, 0, 10), TYPE_YEAR))
        assertEquals(DateBean(2022, 0, 15), prev(15, DateBean(2024, 0, 10), TYPE_YEAR))
    }

    @Test
    fun resetDateGivesTodayOnlyInsideTheCurrentPeriod() {
        val today = DateBean.today()
        assertEquals(today, DateBean.resetDate(null, DateBean(today.year, today.month, 1), TYPE_MONTH))
        val lastYear = DateBean(today.year - 1, today.month, 1)
        assertEquals(lastYear, DateBean.resetDate(null, lastYear, TYPE_MONTH))
        assertEquals(lastYear, DateBean.resetDate(null, lastYear, TYPE_YEAR))
        val lastWeek = prev(null, today, TYPE_WEEK)
        assertEquals(lastWeek, DateBean.resetDate(null, lastWeek, TYPE_WEEK))
        assertEquals(today, DateBean.resetDate(null, next(null, lastWeek, TYPE_WEEK), TYPE_WEEK))
        assertTrue(DateBean(today.year + 1).isFuture)
    }
}
