/*
 * Stateless helpers for date arithmetic and formatting over Calendar and SimpleDateFormat,
 * budget-period boundaries for a custom start day, decimal and currency conversion, file download
 * writing, APK install, gallery saving, asset reading and Glide image loading. Most helpers catch
 * their own exceptions and return a default instead of throwing, such as "0", zero, "1", an empty
 * string, null or the current time. Currency conversion pivots through a base amount: toRMBBig
 * divides by a currency's amountOrManual and toCurrencyBig multiplies by the target's, so
 * convertCurrencyBetween chains the two. The period helpers build on getWeekOfMonthBegin and
 * getThisMonthMaxDay, and several DateBean-based helpers have a millisecond-based twin. Months are
 * zero-based throughout, as Calendar expects.
 */
package com.raldador.ttjz.utils

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.https.DownloadListener
import com.raldador.ttjz.ui.rate.RateCacheHelper
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.regex.Pattern
import kotlin.math.abs

/**
 * Declared as an object, so every helper is called as Utils.name; its only stored members are
 * compile-time constants, so calls share no mutable state.
 */
object Utils {

    /**
     * Whole days between two instants in either order: the difference is truncated to seconds,
     * made absolute, then divided down to days. For example, 36 hours (129,600,000 ms) gives 1,
     * and anything under 24 hours gives 0.
     */
    fun getDayDiff(firstMillis: Long, secondMillis: Long): Int {
        return (abs((firstMillis - secondMillis) / 1000) / 60 / 60 / 24).toInt()
    }

    /**
     * Adds fixed blocks of 86,400,000 ms per day, unlike getSumMillisV2Day, which goes through
     * Calendar. The 1000L literal makes the whole product Long, so large day counts do not
     * overflow Int.
     */
    fun getSumMillis(firstMillis: Long, day: Int): Long {
        return firstMillis + day * 1000L * 60 * 60 * 24
    }

    /**
     * Uses the system display density rather than a Context's. Adding 0.5 before truncating rounds
     * to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
     */
    fun dp2px(dp: Float): Int {
        val scale: Float = Resources.getSystem().getDisplayMetrics().density
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * Drops the sign, rounds half-up to two places, then inserts thousands separators through the
     * String overload. For example, -1234567.891 becomes "1234567.89" and then "1,234,567.89".
     */
    fun formatNumber(amount : BigDecimal): String{
        return formatNumber(amount.abs().setScale(2, RoundingMode.HALF_UP).toString())
    }

    /**
     * Null is treated as "0". Text that BigDecimal cannot parse, such as "1,000", throws
     * NumberFormatException, which is logged here, and the method returns "0".
     */
    fun formatDecimalMax2(value: String?): String {
        var result = "0"
        try {
            val amount = BigDecimal(if (value == null) "0" else value)
            result = formatDecimalMax2(amount)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Rounds half-up to at most two decimals, strips trailing zeros and prints without an
     * exponent. So 2.50 gives "2.5" and 3.456 gives "3.46". 100 stays "100" because toPlainString
     * undoes the 1E+2 form that stripTrailingZeros produces.
     */
    fun formatDecimalMax2(bigDecimal: BigDecimal): String {
        return try {
            bigDecimal.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        } catch (ex: Exception) {
            ex.printStackTrace()
            "0"
        }
    }

    /**
     * Reverses the text so the regex can count groups of three from the right. Each run of three
     * digits followed by another digit gets a comma, then the text is reversed back: "1234567"
     * becomes "7654321", then "765,432,1", then "1,234,567". A leading minus ends up last after
     * reversing and needs no special case. A fraction part is reversed to the front, so it stays
     * comma-free only while it has at most three digits.
     */
    fun formatNumber(num : String): String {
        val stringBuffer = StringBuffer()
        stringBuffer.append(num).reverse() //反转
        val regex = "(\\d{3})(?=\\d)"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(stringBuffer.toString())
        val str1 = matcher.replaceAll("$1,") //替换，对于反转后的字符在1-3组合中间添加逗号
        val str2 = StringBuffer().append(str1).reverse() //逗号添加后反转回来
        return str2.toString()
    }

    /**
     * Trims whitespace before parsing. Null or unparseable input gives BigDecimal zero and never
     * throws.
     */
    fun toBig(amount: String?): BigDecimal {
        val srcAmountStr = if (amount == null) "0" else amount
        var srcBig = BigDecimal(0)
        try {
            srcBig = BigDecimal(srcAmountStr.trim())
        } catch (_ : Exception) {
        }
        return srcBig
    }

    /**
     * Rate of the destination against the base: the destination's amountOrManual divided by the
     * base's, truncated (ROUND_DOWN) to four decimals, so a quotient of 0.13888… gives "0.1388".
     * Equal non-null ids return "1" without any lookup. Any lookup or arithmetic exception also
     * leaves the result at "1".
     */
    fun getManualRateBaseOn(baseRateId : Int?, dstRateId : Int?) : String {
        if (baseRateId != null && baseRateId == dstRateId) {
            return "1"
        }
        var rate = "1"
        try {
            val baseRate = LocalCurrencyList.getExchangeRate(baseRateId)
            val dstRate = LocalCurrencyList.getExchangeRate(dstRateId)

            val baseAmount = baseRate.amountOrManual
            val dstAmount = dstRate.amountOrManual

            rate = CalUtil.divide(dstAmount, baseAmount).setScale(4, BigDecimal.ROUND_DOWN).toString()
        } catch (_ : Exception) {}
        return rate
    }

    /**
     * Multiplies the base currency's amountOrManual by the entered dstRate, truncates to four
     * decimals, stores the result in the destination entry's manualR1, and then writes it to
     * RateCacheHelper. If an exception is thrown before the multiplication finishes, rate keeps
     * its initial "1", and that value is what gets cached.
     */
    fun setManualRateBaseOn(baseRateId : Int?, dstRateId : Int?, dstRate: String?) {
        var rate: String? = "1"
        try {
            val dstCurrency = LocalCurrencyList.getExchangeRate(dstRateId)
            // An empty dstRate clears the cached value, using key -1 when dstRateId is null. It
            // returns early, so manualR1 and the final cache write are skipped.
            if (TextUtils.isEmpty(dstRate)) {
                RateCacheHelper.setManualR1Cache(dstRateId?: - 1, null)
                return
            }
            val manualRate = LocalCurrencyList.getExchangeRate(baseRateId).amountOrManual
            rate = CalUtil.multiply(manualRate, dstRate)
                .setScale(4, BigDecimal.ROUND_DOWN).toString()
            try {
                dstCurrency.manualR1 = rate
            } catch (_ : Exception){
            }
        } catch (_ : Exception) {}
        // Sits outside the outer try so the cache is written even when the lookup or the
        // multiplication failed. A null dstRateId makes !! throw here, and that exception is
        // swallowed.
        try {
            RateCacheHelper.setManualR1Cache(dstRateId!!, rate)
        } catch (_ : Exception){
        }
    }

    /**
     * Converts in two steps: dividing by the source currency's amountOrManual gives the base
     * amount, and multiplying by the destination's gives the result. For example, 100 with a
     * source factor of 4 gives 25, and a destination factor of 2 turns that into 50. Failures give
     * zero.
     */
    fun convertCurrencyBetween(srcAmount: String?, srcAmountType: Int?, dstAmountType: Int?) : BigDecimal {
        var adjustSrc = BigDecimal(0)
        try {
            val baseRMB = toRMBBig(srcAmount, srcAmountType).toString()
            adjustSrc = toCurrencyBig(baseRMB, dstAmountType)
        } catch (_ : Exception) { }
        return adjustSrc
    }

    /**
     * Applies no conversion; both amounts go straight to CalUtil.add as given.
     */
    fun addSameCurrency(search1 : String?, search2 : String?) : String {
        return CalUtil.add(search1, search2).toString()
    }

    /**
     * Converts both amounts to the base (each divided by its own currency's amountOrManual) before
     * subtracting, so the result is in the base and not in either input currency. Any exception
     * returns "0".
     */
    fun subtractDifferCurrency(search1: String?, amountType1 : Int?, search2 : String?, amountType2 : Int?) : String {
        return try {
            val src1Adjust = toRMBBig(search1, amountType1)
            val src2Adjust = toRMBBig(search2, amountType2)
            CalUtil.subtract(src1Adjust.toString(), src2Adjust.toString()).toString()
        } catch (_ : Exception) {"0"}
    }

    fun subtractSameCurrency(search1 : String?, search2 : String?) : String {
        return CalUtil.subtract(search1, search2).toString()
    }

    fun divideSameCurrency(search1 : String?, search2 : String?) : String {
        return CalUtil.divide(search1, search2).toString()
    }

    fun toCurrencyString(search : String?, amountType: Int?) : String {
        return toCurrencyBig(search, amountType).toString()
    }

    /**
     * The inverse of toRMBBig: multiplies a base amount by the amountOrManual of amountType's
     * currency. Lookup or arithmetic failures return zero.
     */
    fun toCurrencyBig(search : String?, amountType: Int?) : BigDecimal {
        var searchBig = BigDecimal("0")
        try {
            val searchManual = LocalCurrencyList.getExchangeRate(amountType).amountOrManual
            searchBig = CalUtil.multiply(search, searchManual)
        } catch (_ : Exception) { }
        return searchBig
    }

    fun toRMBString(search : String?, amountType: Int?) : String {
        return toRMBBig(search, amountType).toString()
    }

    /**
     * Divides the amount by its currency's amountOrManual to express it in the base; 72 with a
     * factor of 7.2 gives 10, with the digits set by CalUtil.divide. Failures return zero.
     */
    fun toRMBBig(search: String?, amountType: Int?) : BigDecimal {
        var searchBig = BigDecimal("0")
        try {
            val searchManual = LocalCurrencyList.getExchangeRate(amountType).amountOrManual
            searchBig = CalUtil.divide(search, searchManual)
        } catch (_: Exception) { }
        return searchBig
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index
     * into the Sunday-first array. Uses the default time zone.
     */
    fun getWeekOfDate(timeMillis: Long): String {
        val weekDays = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        val cal = Calendar.getInstance()
        cal.timeInMillis = timeMillis
        val w = cal[Calendar.DAY_OF_WEEK] - 1
        return weekDays[w]
    }

    //某年某月最后一天是几号
    fun getThisMonthMaxDay(year: Int, month: Int): Int {
        // The month argument is zero-based. roll changes DATE without carrying into the month, so
        // rolling day 1 back by one wraps to the month's last day: a leap year with month 1 gives
        // 29.
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DATE] = 1
        calendar.roll(Calendar.DATE, -1)
        val maxDate = calendar[Calendar.DATE]
        return maxDate
    }

    //某年某月最后一天是几号
    fun getThisMonthMaxDay1(time : Long): Int {
        // Same roll step, applied to the month that contains time in the default time zone.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar[Calendar.DATE] = 1
        calendar.roll(Calendar.DATE, -1)
        val maxDate = calendar[Calendar.DATE]
        return maxDate
    }

    /**
     * 获取某个指定年月的第一天是星期几
     * @param year
     * @param month
     * @return 返回 1:星期一, 2:星期二，...，6:星期六，7:星期日
     */
    fun getWeekOfMonthBegin(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DATE] = 1 //设置每个月的第一天
        var week = calendar[Calendar.DAY_OF_WEEK] - 1 //-1是因为默认第一天是从星期天开始计算
        // After subtracting 1, Sunday becomes 0; moving it to 7 gives a Monday=1 … Sunday=7 scale,
        // which getWeekFirstDay relies on.
        if (week == 0) week = 7
        return week
    }

    /**
     * XXX parses and prints offsets written with a colon, such as +08:00, and also accepts the
     * letter Z for UTC.
     */
    const val YMD_T_HMS_SX = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"

    /**
     * Reuses one Calendar for both instants and compares year, month and day in the default time
     * zone. Two instants one minute apart across local midnight give false.
     */
    fun isSameDay(firstMillis: Long, secondMillis: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(firstMillis)
        val firstYear = calendar[Calendar.YEAR]
        val firstMonth = calendar[Calendar.MONTH]
        val firstDay = calendar[Calendar.DATE]

        calendar.setTimeInMillis(secondMillis)

        val secondYear = calendar[Calendar.YEAR]
        val secondMonth = calendar[Calendar.MONTH]
        val secondDay = calendar[Calendar.DATE]

        return firstYear == secondYear && firstMonth == secondMonth && firstDay == secondDay
    }

    /**
     * Each formatter creates its own SimpleDateFormat, so no instance of that non-thread-safe
     * class is shared between calls. All of them use the default locale and time zone.
     */
    fun getDateFromTimeMillis(milSecond: Long): String {
        val date = Date(milSecond)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return format.format(date)
    }
    /**
     * The nullable variants here and below return "" for null instead of formatting.
     */
    fun getDateFromTimeMillis1(milSecond: Long?): String {
        if (milSecond == null) return ""
        val date = Date(milSecond)
        val format = SimpleDateFormat("MM.dd")
        return format.format(date)
    }
    /**
     * Keeps milliseconds in the same pattern that getTimeMillisFromDate3 parses, so the two
     * round-trip exactly within one time zone.
     */
    fun getDateFromTimeMillis2(milSecond: Long): String {
        val date = Date(milSecond)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        return format.format(date)
    }
    fun getDateFromTimeMillis3(milSecond: Long): String {
        val date = Date(milSecond)
        val format = SimpleDateFormat("yyyy年MM月dd HH:mm")
        return format.format(date)
    }

    fun getDateFromTimeMillis4(milSecond: Long?): String {
        if (milSecond == null) return ""
        val date = Date(milSecond)
        val format = SimpleDateFormat("MM")
        return format.format(date)
    }

    fun getDateFromTimeMillis5(milSecond: Long?): String {
        if (milSecond == null) return ""
        val date = Date(milSecond)
        val format = SimpleDateFormat("yyyy'年'MM")
        return format.format(date)
    }

    fun getDateFromTimeMillis6(milSecond: Long?): String {
        if (milSecond == null) return ""
        val date = Date(milSecond)
        val format = SimpleDateFormat("HH:mm")
        return format.format(date)
    }

    fun getDateFromTimeMillis7(milSecond: Long?): String {
        if (milSecond == null) return ""
        val date = Date(milSecond)
        val format = SimpleDateFormat("yyyyMMdd")
        return format.format(date)
    }

    fun getDateFromTimeMillis8(milSecond: Long?): String {
        if (milSecond == null) return ""
        val date = Date(milSecond)
        val format = SimpleDateFormat("yyyy年MM月dd日")
        return format.format(date)
    }

    const val YMD_HMS = "yyyy-MM-dd HH:mm:ss"

    fun getDateFromTimeMillis9(milSecond: Long): String {
        val date = Date(milSecond)
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * Reverses getDateFromTimeMillis9 by parsing yyyy-MM-dd as local midnight. Null or malformed
     * text makes parse throw, which returns null. The lenient parser rolls out-of-range fields
     * over, so month 13 becomes January of the next year.
     */
    fun getDateFromTimeMillis9Str(time: String?): Long? {
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd")
            format.parse(time).time
        } catch (_ : Exception) {
            null
        }
    }
    /**
     * Only time-of-day fields are parsed, so the result falls on the epoch day in the default
     * zone. The value is the time of day minus the zone's offset and can be negative.
     */
    fun getDateFromTimeMillis9StrHour(time: String?): Long? {
        return try {
            val format = SimpleDateFormat("HH:mm:ss")
            format.parse(time).time
        } catch (_ : Exception) {
            null
        }
    }

    /**
     * Rounds partial days up: 86,400,001 ms gives "2", exactly 86,400,000 gives "1", and 0 gives
     * "0". Small negative values round toward zero.
     */
    fun getDaysCeiling(milSecond: Long): String {
        return Math.ceil(milSecond / 86400000.000).toLong().toString()
    }

    /**
     * DateBean's month goes straight into Calendar.MONTH, so it is zero-based. The lenient
     * Calendar carries an out-of-range day forward: day 31 of month 3 (April) prints as the first
     * of May.
     */
    fun getDateFromTimeMillis10(dateBean: DateBean): String {
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, dateBean.year)
        cal.set(Calendar.MONTH, dateBean.month)
        cal.set(Calendar.DAY_OF_MONTH, dateBean.day)
        val d = Date(cal.timeInMillis)
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(d)
    }

    fun getDateFromTimeMillis11(milSecond: Long): String {
        val date = Date(milSecond)
        val format = SimpleDateFormat(YMD_HMS)
        return format.format(date)
    }

    fun getDateFromTimeMillis12(calendar: Calendar): String {
        val date = Date(calendar.timeInMillis)
        val format = SimpleDateFormat("yyyy.MM.dd")
        return format.format(date)
    }

    /**
     * Null returns now. Text without 'T' goes to getTimeMillisFromDate3. Otherwise the text is
     * split on '+' and the colon is removed from the offset so pattern Z can read it:
     * "…T10:00:00.000+08:00" becomes "…T10:00:00.000 +0800". Text with no '+' makes index [1]
     * throw, and that also returns the current time.
     */
    fun getTimeMillisFromDate(time: String?): Long {
        if (time == null) {
            return System.currentTimeMillis()
        }
        if (!time.contains("T")) {
            return getTimeMillisFromDate3(time)
        }
        return try {
            val dateStr = time.split("\\+".toRegex()).toTypedArray()[1]
            val prefixStr = time.split("\\+".toRegex()).toTypedArray()[0]
            val suffixStr = dateStr.replace(":", "")
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.getDefault())
            format.parse("$prefixStr +$suffixStr").time
        } catch (_: Exception) {
            System.currentTimeMillis()
        }
    }

    /**
     * Minute precision. Null or unparseable text returns System.currentTimeMillis() instead of
     * throwing, as do getTimeMillisFromDate3, 4 and 7.
     */
    fun getTimeMillisFromDate2(time: String?): Long {
        if (time == null) {
            return System.currentTimeMillis()
        }
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            format.parse(time).time
        } catch (_: Exception) {
            System.currentTimeMillis()
        }
    }

    fun getTimeMillisFromDate3(time: String?): Long {
        if (time == null) {
            return System.currentTimeMillis()
        }
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
            format.parse(time).time
        } catch (_: Exception) {
            System.currentTimeMillis()
        }
    }

    fun getTimeMillisFromDate4(time: String?): Long {
        if (time == null) {
            return System.currentTimeMillis()
        }
        return try {
            val format = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
            format.parse(time).time
        } catch (_: Exception) {
            System.currentTimeMillis()
        }
    }

    /**
     * Calendar-based day addition keeps local wall-clock time across daylight-saving changes.
     * getSumMillis instead adds exact 24-hour blocks.
     */
    fun getSumMillisV2Day(firstMillis: Long, day: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = firstMillis
        calendar.add(Calendar.DAY_OF_MONTH, day)
        return calendar.timeInMillis
    }
    /**
     * Calendar.add clamps to the last valid day, so 31 January plus one month gives the last day
     * of February.
     */
    fun getSumMillisV2Month(firstMillis: Long, month: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = firstMillis
        calendar.add(Calendar.MONTH, month)
        return calendar.timeInMillis
    }

    /**
     * Unlike getTimeMillisFromDate4, which takes the same format, this returns null for null or
     * unparseable text, so callers can detect the failure.
     */
    fun getTimeMillisFromDate5(time: String?): Long? {
        return try {
            val format = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
            format.parse(time).time
        } catch (_: Exception) {
            null
        }
    }

    fun getTimeMillisFromDate6(time: String?): Long? {
        return try {
            val format = SimpleDateFormat(YMD_HMS)
            format.parse(time).time
        } catch (_: Exception) {
            null
        }
    }

    fun getTimeMillisFromDate7(time: String?): Long {
        if (time == null) {
            return System.currentTimeMillis()
        }
        return try {
            val format = SimpleDateFormat(YMD_HMS)
            format.parse(time).time
        } catch (_: Exception) {
            System.currentTimeMillis()
        }
    }

    // region 日历
    fun getDateFromTimeMillis14(milSecond: Long): String {
        val date = Date(milSecond)
        val format = SimpleDateFormat("yyyy.MM.dd")
        return format.format(date)
    }

    /**
     * Adding DAY_OF_YEAR carries into later years, so 10 days after 25 December lands in January.
     */
    fun getTimestampAfterDays(startTimeLong: Long, day: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTimeLong
        calendar.add(Calendar.DAY_OF_YEAR,day)
        return calendar.timeInMillis
    }

    /**
     * 获取指定时间戳的多少周后的时间戳
     * startTimeLong:时间戳，毫秒
     * weeks:周
     */
    fun getTimestampAfterWeeks(startTimeLong: Long, weeks: Int): Long {
        // Adds steps of seven days and keeps the local wall-clock time.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTimeLong
        calendar.add(Calendar.WEEK_OF_YEAR,weeks)
        return calendar.timeInMillis
    }

    /**
     * 获取指定时间戳的多少月后的时间戳
     * startTimeLong:时间戳，毫秒
     * month:月
     */
    fun getTimestampAfterMonth(startTimeLong: Long, month: Int): Long {
        // Clamps like getSumMillisV2Month when the target month is shorter.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTimeLong
        calendar.add(Calendar.MONTH,month)
        return calendar.timeInMillis
    }

    /**
     * 某年某月的星期一至日的周期的第一天（周一）
     */
    //获取星期的第一天
    fun getWeekFirstDay(date: DateBean): Calendar {
        // Starts from today with the time cleared, then finds the Monday on or before date. The
        // Mondays of date's month fall on days 2 - space + 7k, where space is the weekday of the
        // 1st (Monday=1 … Sunday=7).
        val cal = Calendar.getInstance()
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        var space = getWeekOfMonthBegin(date.year, date.month)
        var monthNum = date.day + space
        // (monthNum - 2) is never negative, so integer division floors it to whole weeks. If the
        // 1st is a Wednesday (space 3) and day is 10, then monthNum is 13 and res = 2 - 3 + 7 = 6,
        // the Monday of that week.
        var res = 2 - space + (monthNum - 2) / 7 * 7
        var month = date.month
        var year = date.year
        // A zero or negative res is a Monday in the previous month (December of the prior year
        // when month is 0). Adding that month's length turns it into a real day: with space 3 and
        // day 1, res is -1, and a 30-day previous month gives day 29.
        if (res <= 0) {
            month = if (date.month <= 0) 11 else date.month - 1
            year = if (date.month <= 0) date.year - 1 else date.year
            res += getThisMonthMaxDay(year, month)
        }
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, month)
        cal.set(Calendar.DAY_OF_MONTH, res)
        return cal
    }

    /**
     * Same Monday calculation as getWeekFirstDay, but reads year, month and day from time in the
     * default zone and keeps its cleared time of day.
     */
    fun getWeekFirstDay1(time: Long): Calendar {
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        val space = getWeekOfMonthBegin(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH))
        val monthNum = cal.get(Calendar.DATE) + space
        var res = 2 - space + (monthNum - 2) / 7 * 7
        var month = cal.get(Calendar.MONTH)
        var year = cal.get(Calendar.YEAR)
        if (res <= 0) {
            month = if (cal.get(Calendar.MONTH) <= 0) 11 else cal.get(Calendar.MONTH) - 1
            year = if (cal.get(Calendar.MONTH) <= 0) cal.get(Calendar.YEAR) - 1 else cal.get(Calendar.YEAR)
            res += getThisMonthMaxDay(year, month)
        }
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, month)
        cal.set(Calendar.DAY_OF_MONTH, res)
        return cal
    }

    //获取当天的开始时间
    fun getDayFirstTime(date: DateBean): Calendar {
        // Starts from the current instant and overwrites every field down to milliseconds, so no
        // part of now leaks into the result.
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, date.year)
        cal.set(Calendar.MONTH, date.month)
        cal.set(Calendar.DAY_OF_MONTH, date.day)
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal
    }

    //获取当天的最后时间（结束时间）
    fun getDayEndTime(date: DateBean): Calendar {
        // 23:59:59.999 is the inclusive end. Together with getDayFirstTime it spans the whole day.
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, date.year)
        cal.set(Calendar.MONTH, date.month)
        cal.set(Calendar.DAY_OF_MONTH, date.day)
        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 59)
        cal.set(Calendar.MILLISECOND, 999)
        return cal
    }

    //获取当天的开始时间
    fun getDayFirstTime1(time: Long): Calendar {
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal
    }

    //获取月份的第一天
    fun getMonthFirstDay(date: DateBean): Calendar {
        // The time fields are cleared as in getDayFirstTime, so the month start is exactly
        // midnight.
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, date.year)
        cal.set(Calendar.MONTH, date.month)
        cal.set(Calendar.DAY_OF_MONTH, 1)
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal
    }

    //获取账单月份的第一天
    fun getBudgetFirstDay(date: DateBean, detailType: Int, startDay: Int, isCurrent: Boolean): Calendar {
        // detailType 1 (weekly) takes priority over the other cases. Otherwise, a current period
        // whose day is before startDay belongs to the previous month, wrapping month 0 to month 11
        // of the prior year. Any other case uses date's own month. In both monthly branches the
        // result is day 1; startDay only chooses the month.
        return when {
            detailType == 1 -> {//周，按星期算
                getWeekFirstDay(date)
            }
            isCurrent && date.day < startDay -> {//当月，但没到账单日，要按上个月的账单算
                getMonthFirstDay(DateBean(if (date.month == 0) date.year - 1 else date.year, if (date.month == 0) 11 else date.month - 1, 1))
            }
            else -> {//非当月，按月算
                getMonthFirstDay(date)
            }
        }
    }

    //获取账单月份的第一天
    fun getBudgetFirstDay1(time: Long, detailType: Int, startDay: Int, isCurrent: Boolean): Calendar {
        // Splits time into a DateBean with a zero-based month in the default zone, then delegates.
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        return getBudgetFirstDay(DateBean(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE)), detailType, startDay, isCurrent)
    }

    //获取年份的第一天
    fun getYearFirstDay(date: DateBean): Calendar {
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, date.year)
        cal.set(Calendar.MONTH, 0)
        cal.set(Calendar.DAY_OF_MONTH, 1)
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal
    }

    //获取自定义帐日的第一天-月份
    fun getCustomFirstDayMonth(date: DateBean, startDay: Int): Calendar {
        //从账日起为一个月的开始
        val newDate = DateBean(date.year, date.month, date.day)
        // Returns 00:00 on the start day of the monthly period that contains date, where each
        // period begins on startDay. A startDay beyond a month's length stands for that month's
        // last day.
        val cal = Calendar.getInstance()
        // Today's day of month would spill a short month into the next one (31 February).
        cal.set(Calendar.DATE, 1)
        cal.set(Calendar.YEAR, newDate.year)
        cal.set(Calendar.MONTH, newDate.month)
        val realMonthMaxDay = cal.getActualMaximum(Calendar.DATE)
        cal.set(Calendar.DAY_OF_MONTH, if (newDate.day > realMonthMaxDay) realMonthMaxDay else newDate.day)
        // True when date falls before this month's start day, so the period began in the previous
        // month. When date is the month's last day and startDay exceeds the month's length, the
        // else branch runs instead and the period starts today.
        if (cal[Calendar.DATE] < startDay && (startDay < realMonthMaxDay || cal[Calendar.DATE] < realMonthMaxDay)) {
            val lastMonthMaxDay = getThisMonthMaxDay(if (cal.get(Calendar.MONTH) <= 0) cal[Calendar.YEAR] - 1 else cal[Calendar.YEAR], if (cal.get(Calendar.MONTH) <= 0) 11 else cal[Calendar.MONTH] - 1)
            // Moves to day min(startDay, previous length) of the previous month. With startDay 10,
            // day 5 and a 31-day previous month, it adds 10 - 5 - 31 = -26 and lands on the 10th.
            cal.add(Calendar.DATE, (if (startDay > lastMonthMaxDay) lastMonthMaxDay else startDay) - cal[Calendar.DATE] - lastMonthMaxDay)
        } else {
            val curMonthMaxDay = cal.getActualMaximum(Calendar.DATE)
            // The period started this month, on startDay or, when startDay is longer than the
            // month, on its last day.
            cal.add(Calendar.DATE, if (startDay > curMonthMaxDay) curMonthMaxDay - cal[Calendar.DATE] else startDay - cal[Calendar.DATE])
        }
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal
    }

    //获取自定义帐日的第一天-月份
    fun getCustomFirstDayMonth1(time: Long, startDay: Int): Calendar {
        // Same period start as getCustomFirstDayMonth, but takes the day straight from time, so no
        // clamping is needed first.
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        val realMonthMaxDay = cal.getActualMaximum(Calendar.DATE)
        if (cal[Calendar.DATE] < startDay && (startDay < realMonthMaxDay || cal[Calendar.DATE] < realMonthMaxDay)) {
            val lastMonthMaxDay = getThisMonthMaxDay(if (cal.get(Calendar.MONTH) <= 0) cal[Calendar.YEAR] - 1 else cal[Calendar.YEAR], if (cal.get(Calendar.MONTH) <= 0) 11 else cal[Calendar.MONTH] - 1)
            cal.add(Calendar.DATE, (if (startDay > lastMonthMaxDay) lastMonthMaxDay else startDay) - cal[Calendar.DATE] - lastMonthMaxDay)
        } else {
            val curMonthMaxDay = cal.getActualMaximum(Calendar.DATE)
            cal.add(Calendar.DATE, if (startDay > curMonthMaxDay) curMonthMaxDay - cal[Calendar.DATE] else startDay - cal[Calendar.DATE])
        }
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal
    }

    /**
     * 计算两个13位时间戳之间的天数之差
     * @param startTimestamp 开始时间戳
     * @param endTimestamp 结束时间戳
     * @return 天数之差
     */
    fun calculateDaysBetweenIncludeToday2(startTimestamp: Long, endTimestamp: Long): Long {
        // Ceiling division by 86,400,000: 1 ms gives 1, exactly one day gives 1, and one day plus
        // 1 ms gives 2. The constant fits in Int, and the Long difference widens the sum.
        return (endTimestamp - startTimestamp + 24 * 60 * 60 * 1000 -1) / (24 * 60 * 60 * 1000)
    }

    //获取自定义帐日的最后一天-月份
    fun getCustomEndDayMonth(date: DateBean, startDay: Int): Calendar {
        //到账日止为一个月的结束
        val newDate = DateBean(date.year, date.month, date.day)
        // Returns 23:59:59.999 on the day before the next period start, mirroring
        // getCustomFirstDayMonth's choice of start day.
        val cal = Calendar.getInstance()
        // Today's day of month would spill a short month into the next one (31 February).
        cal.set(Calendar.DATE, 1)
        cal.set(Calendar.YEAR, newDate.year)
        cal.set(Calendar.MONTH, newDate.month)
        val realMonthMaxDay = cal.getActualMaximum(Calendar.DATE)
        cal.set(Calendar.DAY_OF_MONTH, if (newDate.day > realMonthMaxDay) realMonthMaxDay else newDate.day)
        // Matches the start-side condition: the else branch covers only a date on the month's last
        // day with startDay at least the month's length.
        if (startDay < realMonthMaxDay || cal[Calendar.DATE] < realMonthMaxDay) {
            if (cal[Calendar.DATE] < startDay) {
                val curMonthMaxDay = cal.getActualMaximum(Calendar.DATE)
                // The period ends this month, the day before the start day. With startDay 10 and
                // day 5, it adds 4 and ends on the 9th.
                cal.add(Calendar.DATE, (if (startDay > curMonthMaxDay) curMonthMaxDay else startDay) - cal[Calendar.DATE] - 1)
            } else {
                val curMonthMaxDay = getThisMonthMaxDay(cal[Calendar.YEAR], cal[Calendar.MONTH])
                // Adding the month's length pushes past its end: with startDay 10, day 15 and 31
                // days, day 40 is the 9th of next month. startDay 1 ends exactly on this month's
                // last day.
                cal.add(Calendar.DATE, (if (startDay > curMonthMaxDay) curMonthMaxDay else startDay) - cal[Calendar.DATE] + curMonthMaxDay - 1)
            }
        } else {
            // The period started today on the last day. It ends the day before the next month's
            // last day, which is the next start when startDay is at least that long.
            val nextMonthMaxDay = getThisMonthMaxDay(if (cal.get(Calendar.MONTH) >= 11) cal[Calendar.YEAR] + 1 else cal[Calendar.YEAR], if (cal.get(Calendar.MONTH) >= 11) 0 else cal[Calendar.MONTH] + 1)
            cal.add(Calendar.DATE, nextMonthMaxDay - 1)
        }
        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 59)
        cal.set(Calendar.MILLISECOND, 999)
        return cal
    }

    //获取自定义帐日的最后一天-月份
    fun getCustomEndDayMonth1(time: Long, startDay: Int): Calendar {
        // Same end calculation as getCustomEndDayMonth, but reads the day directly from time.
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        val realMonthMaxDay = cal.getActualMaximum(Calendar.DATE)
        if (startDay < realMonthMaxDay || cal[Calendar.DATE] < realMonthMaxDay) {
            if (cal[Calendar.DATE] < startDay) {
                val curMonthMaxDay = cal.getActualMaximum(Calendar.DATE)
                cal.add(Calendar.DATE, (if (startDay > curMonthMaxDay) curMonthMaxDay else startDay) - cal[Calendar.DATE] - 1)
            } else {
                val curMonthMaxDay = getThisMonthMaxDay(cal[Calendar.YEAR], cal[Calendar.MONTH])
                cal.add(Calendar.DATE, (if (startDay > curMonthMaxDay) curMonthMaxDay else startDay) - cal[Calendar.DATE] + curMonthMaxDay - 1)
            }
        } else {
            val nextMonthMaxDay = getThisMonthMaxDay(if (cal.get(Calendar.MONTH) >= 11) cal[Calendar.YEAR] + 1 else cal[Calendar.YEAR], if (cal.get(Calendar.MONTH) >= 11) 0 else cal[Calendar.MONTH] + 1)
            cal.add(Calendar.DATE, nextMonthMaxDay - 1)
        }
        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 59)
        cal.set(Calendar.MILLISECOND, 999)
        return cal
    }

    //获取自定义帐日的第一天-年
    fun getCustomFirstDayYear(date: DateBean, startDay: Int): Calendar {
        // Yearly periods start in January on startDay, clamped to 31. A January date before
        // startDay belongs to the period that started the previous year. With startDay 5, 3
        // January gives 5 January of the year before, and any March date gives 5 January of the
        // same year.
        val newDate = DateBean(date.year, date.month, date.day)
        val cal = Calendar.getInstance()
        if (date.month == 0 && date.day < startDay) {
            cal.set(Calendar.YEAR, newDate.year - 1)
        } else {
            cal.set(Calendar.YEAR, newDate.year)
        }
        cal.set(Calendar.MONTH, 0)
        val realMonthMaxDay = cal.getActualMaximum(Calendar.DATE)
        cal.set(Calendar.DAY_OF_MONTH, if (startDay > realMonthMaxDay) realMonthMaxDay else startDay)
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal
    }
    //获取自定义帐日的第一天-年
    fun getCustomFirstDayYear1(time: Long, startDay: Int): Calendar {
        // Same yearly start as getCustomFirstDayYear, read from time. January has 31 days, so
        // setting MONTH to 0 cannot spill time's day of month.
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        if (cal.get(Calendar.MONTH) == 0 && cal.get(Calendar.DATE) < startDay) {
            cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 1)
        } else {
            cal.set(Calendar.YEAR, cal.get(Calendar.YEAR))
        }
        cal.set(Calendar.MONTH, 0)
        val realMonthMaxDay = cal.getActualMaximum(Calendar.DATE)
        cal.set(Calendar.DAY_OF_MONTH, if (startDay > realMonthMaxDay) realMonthMaxDay else startDay)
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal
    }

    //获取自定义帐日的最后一天-年
    fun getCustomEndDayYear(date: DateBean, startDay: Int): Calendar {
        // Takes the next yearly period start and steps back one day to 23:59:59.999. With startDay
        // 5 this ends on 4 January; with startDay 1 it ends on 31 December.
        val newDate = DateBean(date.year, date.month, date.day)
        val cal = Calendar.getInstance()
        if (date.month == 0 && date.day < startDay) {
            cal.set(Calendar.YEAR, newDate.year)
        } else {
            cal.set(Calendar.YEAR, newDate.year + 1)
        }
        cal.set(Calendar.MONTH, 0)
        val realMonthMaxDay = cal.getActualMaximum(Calendar.DATE)
        cal.set(Calendar.DAY_OF_MONTH, if (startDay > realMonthMaxDay) realMonthMaxDay else startDay)
        cal.add(Calendar.DATE, -1)
        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 59)
        cal.set(Calendar.MILLISECOND, 999)
        return cal
    }
    // endregion 日历

    fun writeResponseToDisk(path: String, response: Response<ResponseBody>, downloadListener: DownloadListener) {
        // Runs synchronously and blocks until the whole body is written. A null body or a file
        // that cannot be created reports onFail and never calls onStart.
        if (response.body() != null) {
            val file = createFile(path)
            if (file == null) {
                downloadListener.onFail("download save error")
                return
            }
            val inputStream = response.body()!!.byteStream()
            val totalLength = response.body()!!.contentLength()
            writeFileFromIS(file, inputStream, totalLength, downloadListener)
        } else {
            downloadListener.onFail("response.body() == null")
        }
    }

    /**
     * Chunk size in bytes for copying the download stream.
     */
    private const val sBufferSize = 8192
    /**
     * Calls onStart, copies chunk by chunk, closes both streams in finally, and calls onFinish
     * only after the loop completes. An IOException reports onFail instead, and the partially
     * written file is left on disk.
     */
    private fun writeFileFromIS(file: File, inputStream: InputStream, totalLength: Long, downloadListener: DownloadListener) {
        downloadListener.onStart()
        var os: OutputStream? = null
        var resultPath: String? = null
        try {
            os = BufferedOutputStream(FileOutputStream(file))
            val data = ByteArray(sBufferSize)
            var len: Int
            var progress: Long = 0
            while (inputStream.read(data, 0, sBufferSize).also { len = it } != -1) {
                os.write(data, 0, len)
                progress += len.toLong()
                if (totalLength > 0) {
                    // contentLength is -1 when OkHttp does not know the length, so progress is
                    // skipped then. Multiplying before dividing in Long keeps the percentage
                    // exact: 12,288 of 49,152 bytes gives 25.
                    downloadListener.onProgress((progress * 100 / totalLength).toInt())
                }
            }
            resultPath = file.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            downloadListener.onFail("IOException")
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        if (resultPath != null && !TextUtils.isEmpty(resultPath)) {
            downloadListener.onFinish(resultPath)
        }
    }

    /**
     * Creates any missing parent directories, then calls createNewFile, which leaves an existing
     * file in place for FileOutputStream to truncate. An empty path or any exception returns null;
     * a path with no parent component throws and is caught here.
     */
    private fun createFile(path: String): File? {
        if (!TextUtils.isEmpty(path)) {
            try {
                val file = File(path)
                if (!file.parentFile.exists()) {
                    file.parentFile.mkdirs()
                }
                file.createNewFile()
                return file
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun installApk(context: Context?, apkPath: String?) {
        if (context == null || TextUtils.isEmpty(apkPath)) {
            return
        }
        val apkFile = File(apkPath!!)
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val contentUri: Uri = FileProvider.getUriForFile(context, "com.raldador.ttjz.fileprovider", apkFile)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive")
        }
        context.startActivity(intent)
    }

    /**
     * Writes a JPEG at quality 80 to the root of external storage under a millisecond-stamped
     * name. Returns false only when the file cannot be opened.
     */
    fun saveImageToGallery(image: Bitmap): Boolean {
        val fileName = "ttjz_" + System.currentTimeMillis() + ".jpg"
        val file = File(Environment.getExternalStorageDirectory(), fileName)
        var fileOutputStream: OutputStream? = null
        try {
            fileOutputStream = FileOutputStream(file)
            image.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return false
        } finally {
            try {
                fileOutputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return true
    }

    /**
     * Uses the MediaStore pending-item flow. It inserts a row with IS_PENDING 1, streams the JPEG
     * at quality 100 into it, then clears IS_PENDING and DATE_EXPIRES so the image becomes visible
     * with no expiry.
     */
    fun saveImageToGallery2(context: Context, image: Bitmap): Boolean {
        val time = System.currentTimeMillis()
        val fileName = "ttjz_" + System.currentTimeMillis() + ".jpg"

        //首先保存图片
        val values = ContentValues().apply {
            // RELATIVE_PATH places the image in a subfolder of the shared Pictures directory;
            // MediaStore creates the folder.
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "团团记账")
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.DATE_ADDED, time/1000)
            put(MediaStore.Images.Media.DATE_MODIFIED,  time/1000)
            put(MediaStore.Images.Media.DATE_EXPIRES,  time/1000)
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }

        val resolver = context.contentResolver

        // A null uri means the row was not created, so nothing has been written.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: return false

        try {
            // use closes the stream even when compress fails. Throwing on a failed compress skips
            // the update, so the row stays pending.
            resolver.openOutputStream(uri).use { stream ->
                if (!image.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                    throw IOException("Failed to compress")
                }
            }

            // The same ContentValues is reused. Clearing it first means the update touches only
            // these two columns.
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            values.putNull(MediaStore.Images.Media.DATE_EXPIRES)
            resolver.update(uri, values, null, null)
        } catch (e : Exception){
            LogUtil.d(null,null,"saveImageToGallery2:"+ e.message)
            return false
        }
        return true
    }


    /**
     * 从asset中读取证书
     *
     * @param context
     * @param assetFileName 证书路径 即 assets/文件夹下的证书路径
     * @return
     */
    fun loadPemFromAssetFile(context: Context, assetFileName: String?): String {
        // Appends '\n' after every line so the PEM line structure survives readLine. An
        // IOException returns "". A null assetFileName throws NullPointerException from !!, which
        // is not caught here.
        return try {
            // Use a BufferedReader to read the contents of the file.
            val reader =
                BufferedReader(InputStreamReader(context.assets.open(assetFileName!!)))
            val result = StringBuilder()
            reader.use {
                var line = reader.readLine()
                while (line != null) {
                    result.append(line).append('\n')
                    line = reader.readLine()
                }
            }
            result.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Joins lines without separators. Newlines in JSON are only whitespace between tokens, so the
     * text still parses. An IOException returns whatever was read before it, possibly nothing.
     */
    fun getJsonFromAssets(context: Context, fileName: String?): String {
        val stringBuilder = StringBuilder()
        try {
            val bf =
                BufferedReader(InputStreamReader(context.assets.open(fileName!!)))
            var line: String
            bf.use {
                while (true) {
                    line = bf.readLine() ?: break
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    /**
     * Derives a fallback mipmap name from url. If url contains '/', the name is "z_" plus the last
     * segment cut at ".png", so "icons/Food.png" gives z_food after lowercasing. A value starting
     * with "assets" is used as it is; otherwise holder is used. getIdentifier turns that name into
     * the error drawable. The load is then chosen from three branches by url: a fixed remote
     * prefix, an uncached load, or Configs.getImgUrl.
     */
    fun glideLoadImage(context: Context?, url: String?, imageView: ImageView?, placeHolder: Int = R.mipmap.icon_place_holder, holder: String = "icon_place_holder", isLocalImg : Boolean = false) {
        var name = holder
        if (context == null) return
        if (imageView == null) return
        if (url != null && url.contains("/")) {
            val strArray = url.split("/")
            if (strArray.size > 1) {
                name = "z_" + strArray[strArray.size - 1].split(".png")[0]
            }
        } else if (url?.startsWith("assets") == true) {
            name = url
        }
        if (url?.contains("ttjz/chat_header") == true || url?.contains("tuantuan_savings/") == true) {//根据路径判断是否需要加上OSS前缀
            Glide.with(context).load("https://cdn.images.example/$url").placeholder(placeHolder)
                .error(context.resources.getIdentifier(name.lowercase(Locale.getDefault()), "mipmap", context.packageName)).into(imageView)
        } else if (url?.contains("app_yyzj_virtualAIAvatar") == true || url?.contains("app_ttjz_virtualAIBackground") == true || isLocalImg) {//虚拟形象、背景或本地图片不缓存
            // Skips both the memory and disk caches, and sets no placeholder or error image.
            Glide.with(context).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView)
        } else {
            val imgUrl = Configs.getImgUrl(url)
            Glide.with(context).load(imgUrl).placeholder(placeHolder)
                .error(context.resources.getIdentifier(name.lowercase(Locale.getDefault()), "mipmap", context.packageName)).into(imageView)
        }
    }

    /**
     * Reverses glideLoadImage's priority: the bundled mipmap derived from url is the primary
     * source, and the remote copy under the fixed prefix is only the error fallback. When no
     * mipmap has that name, getIdentifier returns 0.
     */
    fun glideLoadImageLocal(context: Context?, url: String?, imageView: ImageView?, placeHolder: Int = R.mipmap.icon_place_holder, holder: String = "icon_place_holder") {
        var name = holder
        if (context == null) return
        if (imageView == null) return
        if (url != null && url.contains("/")) {
            val strArray = url.split("/")
            if (strArray.size > 1) {
                name = "z_" + strArray[strArray.size - 1].split(".png")[0]
            }
        } else if (url?.startsWith("assets") == true) {
            name = url
        }
        Glide.with(context).load(context.resources.getIdentifier(name.lowercase(Locale.getDefault()), "mipmap", context.packageName)).placeholder(placeHolder)
            .error("https://cdn.images.example/$url").into(imageView)
    }

    /**
     * Same name derivation, but always loads the prefixed remote URL into a CustomTarget, for
     * callers that need the Drawable rather than an ImageView. Uses the fixed icon_place_holder
     * placeholder.
     */
    fun glideLoadImageTarget(context: Context?, url: String?, param: CustomTarget<Drawable>) {
        if (context == null) return
        var name = "icon_place_holder"
        if (url != null && url.contains("/")) {
            val strArray = url.split("/")
            if (strArray.size > 1) {
                name = "z_" + strArray[strArray.size - 1].split(".png")[0]
            }
        } else if (url?.startsWith("assets") == true) {
            name = url
        }
        Glide.with(context).load("https://cdn.images.example/$url").placeholder(R.mipmap.icon_place_holder)
            .error(context.resources.getIdentifier(name.lowercase(Locale.getDefault()), "mipmap", context.packageName)).into(param)
    }

    /**
     * @param millis 毫秒数
     * @return
     * @关键字: 格式
     */
    fun formatMilliSecondsHHMMSS(millis: Long): String {
        // The fourth field is hundredths of a second, and hours do not wrap at 24. 3,723,450 ms
        // gives 1 h, 2 min, 3 s and 450/10 = 45, printed as "01:02:03:45".
        try {
            val hours = millis / (60 * 60 * 1000)
            val minute = millis % (60 * 60 * 1000) / (60 * 1000)
            val second = millis % (60 * 1000) / 1000
            val secondDecimal = millis % 1000 / 10
            return String.format("%02d:%02d:%02d:%02d", hours, minute, second, secondDecimal)
        } catch (_: Exception) {
        }
        return ""
    }

    fun isMoney(str: String?): Boolean {
        str ?: return false
        if (str.isEmpty()) {
            return false
        }

        val patternStr = if (str.contains(",")) {
            // 如果字符串中包含逗号，使用这个正则表达式
            "^[-+]?\\p{Sc}?\\d{1,3}(,\\d{3})*(\\.\\d{1,2})?$"
        } else {
            // 如果字符串中不包含逗号，使用这个正则表达式
            "^[+-]?\\p{Sc}?(0|([1-9]\\d*))(\\.\\d+)?$"
        }
        // With commas, the integer part must be 1–3 digits followed by ,ddd groups, with at most
        // two decimals. Without commas, any integer without a leading zero and any number of
        // decimals is allowed. \p{Sc} allows one currency symbol after the sign. "$1,234.5" and
        // "-¥12.345" match; "1,23" and "012" do not.
        return str.matches(patternStr.toRegex())
    }

    /**
     * Keeps only digits, '+', '-' and '.', so "$1,234.50" becomes 1234.50. Null, empty or
     * still-malformed text such as "1.2.3" returns null.
     */
    fun moneyToBigDecimal(str: String?): BigDecimal? {
        str ?: return null
        if(str.isEmpty()) return null
        return try {
            // 去除字符串中所有非数字、非小数点、非正负号的字符
            val cleanedStr = str.filter { it.isDigit() || it == '+' || it =='-' || it == '.' }
            BigDecimal(cleanedStr)
        } catch (_ : Exception) {
            null
        }
    }

    /**
     * 将 时间String 转换为 "yyyy-MM-dd HH:mm:ss" 格式
     * @param time 时间字符串，格式如 "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
     * @param beforePattern 为空时返回 ""
     * @param afterPattern 为空时返回 ""
     * */
    @SuppressLint("SimpleDateFormat")
    fun formatTimeStr(time: String?, beforePattern: String?, afterPattern: String?): String {
        // Returns "" when any argument is null or empty, or when parsing fails. Removes only the
        // colon of a trailing offset (+08:00 becomes +0800) so pattern Z can parse it. The result
        // is reformatted as yyyy-MM-dd HH:mm:ss in the default time zone.
        if (time.isNullOrEmpty() || beforePattern.isNullOrEmpty() || afterPattern.isNullOrEmpty()) return ""
        return try {
            val t = time.replace(Regex(":(\\d\\d)$"), "$1")
            val beforeSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            beforeSdf.timeZone = TimeZone.getTimeZone("UTC")
            val afterSdf = SimpleDateFormat(YMD_HMS)
            val date = beforeSdf.parse(t)
            val dateCalendar = Calendar.getInstance()
            dateCalendar.time = date
            afterSdf.format(dateCalendar.time)
        } catch (_ : Exception) {
            ""
        }
    }

    /**
     * Returns a random (version 4) UUID in its 36-character hyphenated form.
     */
    fun createUUID(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * 用于层级判断是否路径包含头像或者自定义
     * */
    fun preAvatarOrCustom(path: String, pre: () -> Unit, custom: () -> Unit, allNot: () -> Unit = {}) {
        // Exactly one callback runs. The avatar-folder check must come first, because an avatar
        // path is also non-empty and would otherwise trigger custom. An empty path runs allNot,
        // which is a no-op by default.
        when {
            path.contains("ttjz/chat_header") -> {
                pre()
            }
            path.isNotEmpty() -> {
                custom()
            }
            else -> {
                allNot()
            }
        }
    }
}
