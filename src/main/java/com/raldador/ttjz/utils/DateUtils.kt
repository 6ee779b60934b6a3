package com.raldador.ttjz.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    /** Epoch millis as "yyyy-MM-dd HH:mm:ss" in the default time zone. */
    @JvmStatic
    fun longToDate(time: Long): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(time))
    }
}
