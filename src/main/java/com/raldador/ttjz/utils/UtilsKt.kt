/*
 * Kotlin extensions for two-decimal formatting, day-boundary timestamps in the device's default
 * time zone, and sp-to-pixel conversion.
 */
@file:JvmName("UtilsKt")

package com.raldador.ttjz.utils

import android.content.res.Resources
import android.util.TypedValue
import com.raldador.ttjz.bean.DateBean
import java.util.Calendar

/**
 * Uses the default locale, so 3.14159f gives "3.14", though some locales print a comma instead of
 * a point.
 */
fun Float.toStringTwoDigits(): String = String.format("%.2f", this)

fun Long.to23CurDayLong(): Long {
    val mTodayCal = Calendar.getInstance()
    mTodayCal.timeInMillis = this
    mTodayCal[Calendar.HOUR_OF_DAY] = 23
    mTodayCal[Calendar.MINUTE] = 59
    mTodayCal[Calendar.SECOND] = 59
    mTodayCal[Calendar.MILLISECOND] = 999
    return mTodayCal.timeInMillis
}

/**
 * 获取 day 天00点的长整型数据
 */
fun DateBean.toZeroCurDayLong(): Long {
    // Starts from the current time, so every time field below must be zeroed; month is zero-based,
    // so 3 means April.
    val mTodayCal = Calendar.getInstance()
    mTodayCal.set(Calendar.YEAR, year)
    mTodayCal.set(Calendar.MONTH, month) //注意,Calendar对象默认一月为0
    mTodayCal.set(Calendar.DAY_OF_MONTH, day)
    mTodayCal[Calendar.HOUR_OF_DAY] = 0
    mTodayCal[Calendar.MINUTE] = 0
    mTodayCal[Calendar.SECOND] = 0
    mTodayCal[Calendar.MILLISECOND] = 0
    return mTodayCal.timeInMillis
}

/**
 * Uses the system display metrics and truncates, e.g. 14f at a scale of 2.0 becomes 28.
 */
fun Float.toSp(): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP, this,
    Resources.getSystem().getDisplayMetrics()
).toInt()
