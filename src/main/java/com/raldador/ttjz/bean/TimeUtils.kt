/*
 * Converts between epoch timestamps in milliseconds or seconds, formatted date strings and
 * calendar boundaries such as the start or end of a day, week, month or year. It uses
 * SimpleDateFormat and Calendar in the device's default time zone. Every method builds its own
 * Calendar or formatter on each call, so no state is shared and calls may come in any order. Month
 * parameters follow Calendar's zero-based convention, where 0 is January, matching curMonth.
 * Helpers that work in seconds multiply or divide by 1000 to cross into Calendar's milliseconds.
 */
package com.raldador.ttjz.bean

import android.annotation.SuppressLint
import com.raldador.ttjz.utils.Utils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

@Suppress("SpellCheckingInspection", "MagicNumber")
object TimeUtils {
    /**
     * Pattern strings for SimpleDateFormat, meant to be passed as the pattern argument of
     * formatStr and format.
     */
    const val YM: String = "yyyy-MM"
    const val YMD: String = "yyyy-MM-dd"
    const val YMD_HMS: String = "yyyy-MM-dd HH:mm:ss"
    const val HMS: String = "HH:mm:ss"
    const val HM: String = "HH:mm"
    const val YMD_HM: String = "yyyy-MM-dd HH:mm"
    const val MD_HM: String = "MM-dd HH:mm"

    const val MD_CN: String = "M月d日"
    const val MD_DOT: String = "M.d"

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string, also accepting a "T" between date and time, and
     * reformats it with pattern. It returns null for null input or any failure, e.g.
     * "...T08:09:10" with HM gives "08:09".
     */
    fun formatStr(
        timeStr: String? = null,
        pattern: String,
    ): String? {
        if (timeStr == null) {
            return null
        }
        var rt: String?
        try {
            // Every "T" in the string is replaced, not only the separator, so that an ISO-style
            // string matches YMD_HMS.
            val formatStr = timeStr.replace("T", " ")
            val f1 = SimpleDateFormat(YMD_HMS)
            f1.timeZone = TimeZone.getDefault()
            val f2 = SimpleDateFormat(pattern)
            f2.timeZone = TimeZone.getDefault()
            // parse throws when the text does not match YMD_HMS, and the catch below turns that
            // into a null result.
            val date: Date = f1.parse(formatStr)
            rt = f2.format(date)
        } catch (e: Exception) {
            rt = null
        }
        return rt
    }

    /**
     * 时间戳转换成字符窜
     */
    fun format(
        ms: Long? = null,
        seconds: Long? = null,
        pattern: String,
    ): String {
        // ms takes priority when both are given, and seconds are scaled to milliseconds, e.g.
        // seconds = 90 becomes 90000.
        if (ms == null && seconds == null) {
            return ""
        }
        val mms = ms ?: if (seconds != null) seconds * 1000 else -1
        val date = Date(mms)
        val format = SimpleDateFormat(pattern)
        return format.format(date)
    }

    /**
     * 秒转为时分
     */
    fun secondsToStr(seconds: Long?): String = if (seconds == null) secondsToStrMMSS(seconds) else if (seconds >= 60 * 60) secondsToStrHHMM(seconds) else secondsToStrMMSS(seconds)

    /**
     * Null counts as 0 and minutes are not capped at 60, e.g. 125 gives "2分5秒" and 3725 gives
     * "62分5秒".
     */
    fun secondsToStrMMSS(seconds: Long?): String {
        val secondsTemp = seconds ?: 0L
        val m = 60
        return (secondsTemp / m).toString() + "分" + secondsTemp % m + "秒"
    }

    /**
     * Leftover seconds are dropped, and a zero hour shows minutes only, e.g. 3725 gives "1时2分" and
     * 125 gives "2分".
     */
    fun secondsToStrHHMM(seconds: Long?): String {
        val secondsTemp = seconds ?: 0L
        val h = 60 * 60
        val hour = secondsTemp / h
        val min = secondsTemp % h / 60
        return if (hour <= 0) "${min}分" else "${hour}时${min}分"
    }

    /**
     * Returns [hours, minutes, seconds] with hours uncapped, e.g. 3725 gives [1, 2, 5]; null gives
     * [0, 0, 0].
     */
    fun secondsToArray(seconds: Long?): LongArray {
        val rt: LongArray = longArrayOf(0, 0, 0)
        if (seconds == null) {
            return rt
        }
        val h1: Long = 60 * 60
        val h = seconds / h1
        val m = seconds % h1 / 60
        val s = seconds % 60
        rt[0] = h
        rt[1] = m
        rt[2] = s
        return rt
    }

    /**
     * 到今天凌晨的时间间隔 秒
     */
    fun timeBetweenTodayMorning(seconds: Long?): Long {
        if (seconds == null || seconds <= 0) {
            return 0L
        }
        var sec = seconds
        val today = Calendar.getInstance()
        today[Calendar.HOUR_OF_DAY] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        today[Calendar.MILLISECOND] = 0

        // The result is the offset from today's local midnight, e.g. midnight + 3600 gives 3600;
        // earlier timestamps give a negative value.
        sec -= (today.timeInMillis / 1000)
        return sec
    }

    /**
     * 获取今天几天后的日期
     *
     * @return MM-dd
     */
    @SuppressLint("SimpleDateFormat")
    fun getDateAfterDays(gapDays: Int): String {
        // add rolls over month and year ends; MONTH is zero-based, hence the +1 before
        // zero-padding to MM-dd.
        val cale = Calendar.getInstance()
        cale.add(Calendar.DATE, gapDays)
        cale[Calendar.YEAR]
        return "%02d-%02d".format(
            cale[Calendar.MONTH] + 1,
            cale[Calendar.DATE],
        )
    }

    /**
     * Local midnight of the current day, truncated to whole epoch seconds.
     */
    fun getTodayZeroSeconds(): Long {
        val today = Calendar.getInstance()
        today[Calendar.HOUR_OF_DAY] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        today[Calendar.MILLISECOND] = 0

        return today.timeInMillis / 1000
    }

    /**
     * 获取指定time的00:00
     */
    fun getTodayZeroSeconds(seconds: Long?): Long? {
        if (seconds == null) {
            return null
        }
        // Truncates the given epoch seconds to local midnight of that same day, then returns to
        // seconds.
        val today = Calendar.getInstance()
        today.timeInMillis = (seconds * 1000)
        today[Calendar.HOUR_OF_DAY] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        today[Calendar.MILLISECOND] = 0
        return today.timeInMillis / 1000
    }

    /**
     * Truncates to whole seconds, and hours do not wrap at 24, e.g. 3725000 gives "01:02:05".
     */
    @SuppressLint("SimpleDateFormat")
    fun formatMilliSecondsHHMMSS(
        millis: Long,
    ): String = try {
        val millis = millis / 1000
        val H = millis / (60 * 60)
        val F = millis % (60 * 60) / 60
        val S = millis % (60 * 60) % 60
        "%02d:%02d:%02d".format(H, F, S)
    } catch (e: Exception) {
        ""
    }

    /**
     * Month is zero-based; the time is 23:59:59 with millisecond 0, and an out-of-range day rolls
     * over through lenient Calendar.
     */
    fun getEndOfDayTimestamp(year: Int, month: Int, day: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    fun getWeekFirstDay(cyear: Int, cmonth: Int, cdate: Int): Long {
        var year: Int = cyear
        var month: Int = cmonth
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val monthFirstDay = Utils.getWeekOfMonthBegin(cyear, cmonth)
        val selectDay = cdate
        // With monthFirstDay = 3 and cdate = 10, day = 11 and dayNumber = 7 + 2 - 3 = 6; with
        // cdate = 1, dayNumber = 0 + 2 - 3 = -1.
        var day: Int = selectDay + monthFirstDay - 1 - 1
        val dayNumber = day / 7 * 7 + 1 + 1 - monthFirstDay
        // A non-positive dayNumber falls in the previous month and is added to
        // Utils.getThisMonthMaxDay of that month; month 0 wraps to month 11 of the previous year.
        if (dayNumber <= 0) {
            val lastMonth = if (month <= 0) 11 else month - 1
            val lastYear = if (month <= 0) year - 1 else year
            day = Utils.getThisMonthMaxDay(lastYear, lastMonth) + dayNumber
            month = lastMonth
            year = lastYear
        } else {
            day = dayNumber
        }
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DATE] = day
        return calendar.timeInMillis
    }

    /**
     * This set overload leaves milliseconds from the current time, so they are cleared separately.
     */
    fun getFirstDayOfMonthTimestamp(year: Int, month: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, 1, 0, 0, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    fun getLastDayOfMonthTimestamp(year: Int, month: Int): Long {
        val calendar = Calendar.getInstance()
        // First instant of the next month minus 1 ms; month 11 rolls into January of year + 1.
        calendar.set(year, month + 1, 1, 0, 0, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.add(Calendar.MILLISECOND, -1)
        return calendar.timeInMillis
    }

    /**
     * January 1 at 00:00:00.000 of the given year, in milliseconds.
     */
    fun getFirstDayOfYearTimestamp(year: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, Calendar.JANUARY)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    fun getLastDayOfYearTimestamp(year: Int): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year + 1
        calendar[Calendar.MONTH] = Calendar.JANUARY
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // Going to January 1 of the next year and back one day avoids needing to know the year's
        // length.
        calendar.add(
            Calendar.DATE,
            -1,
        ) // 前推1天到当年最后一天
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        return calendar.timeInMillis
    }

    /**
     * 获取月的第一天时间
     * @params offset 月偏移量 可正可负 表示偏移offset个月
     */
    fun getMonthFirstDayTimestamp(year: Int, month: Int, offset: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, 1, 0, 0, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // The offset is applied after pinning the day to 1, so no day clamping occurs, e.g. month
        // 0 with offset -1 gives December of year - 1.
        calendar.add(Calendar.MONTH, offset)
        return calendar.timeInMillis
    }

    /**
     * 获取月的最后一天时间
     * @params offset 月偏移量 可正可负 表示偏移offset个月
     */
    fun getMonthLastDayTimestamp(year: Int, month: Int, offset: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, 1, 23, 59, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        // From day 1, adding offset + 1 months and removing one day lands on the last day of the
        // target month, e.g. month 0 with offset 0 gives the end of January.
        calendar.add(Calendar.MONTH, offset + 1)
        calendar.add(Calendar.DATE, -1)
        return calendar.timeInMillis
    }

    /**
     * 获取当前月份0-11
     */
    fun curMonth() = Calendar.getInstance().get(Calendar.MONTH)

    /**
     * 获取当前年份
     */
    fun curYear() = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * Day of month, counting from 1.
     */
    fun curDay() = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    /**
     * Formats epoch milliseconds as YMD_HMS; null gives an empty string.
     */
    fun getDateFromTimeMillis4(milSecond: Long?): String {
        if (milSecond == null) {
            return ""
        }
        val date = Date(milSecond)
        return YMD_HMS.let {
            SimpleDateFormat(it).format(date)
        }
    }
}
