package com.raldador.ttjz.bean

import android.os.Parcelable
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.utils.toZeroCurDayLong
import com.raldador.ttjz.widget.DatePickerDialog.Companion.MAX_YEAR
import com.raldador.ttjz.widget.DatePickerDialog.Companion.MIN_YEAR
import com.raldador.ttjz.widget.DatePickerDialog.Companion.TYPE_MONTH
import com.raldador.ttjz.widget.DatePickerDialog.Companion.TYPE_WEEK
import com.raldador.ttjz.widget.DatePickerDialog.Companion.TYPE_YEAR
import kotlinx.parcelize.Parcelize
import java.util.Calendar

/**
 * A calendar day; month is 0-based as in Calendar.MONTH. DateBean() is today, DateBean(year) is
 * 1 January and DateBean(year, month) the 1st of that month.
 */
@Parcelize
data class DateBean(var year: Int, var month: Int, var day: Int) : Parcelable {

    constructor() : this(Calendar.getInstance())
    constructor(year: Int) : this(year, 0, 1)
    constructor(year: Int, month: Int) : this(year, month, 1)
    private constructor(c: Calendar) : this(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DATE])

    /** True when the day lies after today. */
    val isFuture: Boolean
        get() = toZeroCurDayLong() > today().toZeroCurDayLong()

    companion object {
        fun today(): DateBean = DateBean()

        /**
         * Returns today when date lies in the current period of detailType (week from Monday,
         * month or year from the ledger's start day startMonth), otherwise date itself.
         */
        fun resetDate(startMonth: Int?, date: DateBean, detailType: Int): DateBean {
            val startDay = startMonth ?: 1
            val today = today()
            if (detailType == TYPE_YEAR && Utils.getCustomFirstDayYear(date, startDay)[Calendar.YEAR] !=
                Utils.getCustomFirstDayYear(today, startDay)[Calendar.YEAR]) {
                return date
            }
            val first: Calendar
            val todayFirst: Calendar
            if (detailType == TYPE_YEAR || detailType == TYPE_MONTH) {
                first = Utils.getCustomFirstDayMonth(date, startDay)
                todayFirst = Utils.getCustomFirstDayMonth(today, startDay)
            } else {
                first = Utils.getWeekFirstDay(date)
                todayFirst = Utils.getWeekFirstDay(today)
            }
            return if (first[Calendar.YEAR] == todayFirst[Calendar.YEAR] && first[Calendar.MONTH] == todayFirst[Calendar.MONTH]
                && first[Calendar.DATE] == todayFirst[Calendar.DATE]) today else date
        }

        /**
         * The first day of the period before the one holding date: the Monday a week earlier, or
         * the start day (capped at the month's length) of the previous month or of January of the
         * previous year. Stops at MIN_YEAR.
         */
        fun clickPrevious(startMonth: Int?, date: DateBean, detailType: Int): DateBean {
            val startDay = startMonth ?: 1
            val bean = DateBean(date.year, date.month, date.day)
            when (detailType) {
                TYPE_WEEK -> {
                    val ca = Utils.getWeekFirstDay(bean)
                    bean.year = ca[Calendar.YEAR]
                    bean.month = ca[Calendar.MONTH]
                    bean.day = ca[Calendar.DATE]
                    if (bean.day > 7) {
                        bean.day -= 7
                    } else if (bean.month > 0) {
                        bean.month -= 1
                        bean.day += Utils.getThisMonthMaxDay(bean.year, bean.month) - 7
                    } else if (bean.year > MIN_YEAR) {
                        bean.month = 11
                        bean.year -= 1
                        bean.day += Utils.getThisMonthMaxDay(bean.year, bean.month) - 7
                    }
                }
                TYPE_MONTH -> {
                    val ca = Utils.getCustomFirstDayMonth(bean, startDay)
                    if (ca[Calendar.MONTH] > 0) {
                        bean.year = ca[Calendar.YEAR]
                        bean.month = ca[Calendar.MONTH] - 1
                        bean.day = Utils.getThisMonthMaxDay(bean.year, bean.month).coerceAtMost(startDay)
                    } else if (ca[Calendar.YEAR] > MIN_YEAR) {
                        bean.year = ca[Calendar.YEAR] - 1
                        bean.month = 11
                        bean.day = Utils.getThisMonthMaxDay(bean.year, bean.month).coerceAtMost(startDay)
                    }
                }
                else -> {
                    val ca = Utils.getCustomFirstDayYear(bean, startDay)
                    if (ca[Calendar.YEAR] > MIN_YEAR) {
                        bean.year = ca[Calendar.YEAR] - 1
                        bean.month = 0
                        bean.day = Utils.getThisMonthMaxDay(bean.year, bean.month).coerceAtMost(startDay)
                    }
                }
            }
            return bean
        }

        /**
         * The first day of the period after the one holding date, by the same rules as
         * clickPrevious. Stops at MAX_YEAR.
         */
        fun clickNext(startMonth: Int?, date: DateBean, detailType: Int): DateBean {
            val startDay = startMonth ?: 1
            val bean = DateBean(date.year, date.month, date.day)
            when (detailType) {
                TYPE_WEEK -> {
                    val ca = Utils.getWeekFirstDay(bean)
                    bean.year = ca[Calendar.YEAR]
                    bean.month = ca[Calendar.MONTH]
                    bean.day = ca[Calendar.DATE]
                    val maxDay = Utils.getThisMonthMaxDay(bean.year, bean.month)
                    if (bean.day <= maxDay - 7) {
                        bean.day += 7
                    } else if (bean.month < 11) {
                        bean.day += 7 - maxDay
                        bean.month += 1
                    } else if (bean.year < MAX_YEAR) {
                        bean.day += 7 - maxDay
                        bean.month = 0
                        bean.year += 1
                    }
                }
                TYPE_MONTH -> {
                    val ca = Utils.getCustomFirstDayMonth(bean, startDay)
                    if (ca[Calendar.MONTH] < 11) {
                        bean.year = ca[Calendar.YEAR]
                        bean.month = ca[Calendar.MONTH] + 1
                        bean.day = Utils.getThisMonthMaxDay(bean.year, bean.month).coerceAtMost(startDay)
                    } else if (ca[Calendar.YEAR] < MAX_YEAR) {
                        bean.year = ca[Calendar.YEAR] + 1
                        bean.month = 0
                        bean.day = Utils.getThisMonthMaxDay(bean.year, bean.month).coerceAtMost(startDay)
                    }
                }
                else -> {
                    val ca = Utils.getCustomFirstDayYear(bean, startDay)
                    if (ca[Calendar.YEAR] < MAX_YEAR) {
                        bean.year = ca[Calendar.YEAR] + 1
                        bean.month = 0
                        bean.day = Utils.getThisMonthMaxDay(bean.year, bean.month).coerceAtMost(startDay)
                    }
                }
            }
            return bean
        }
    }
}
