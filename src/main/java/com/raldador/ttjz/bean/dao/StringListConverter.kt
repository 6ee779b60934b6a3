/*
 * Room type converter that stores an ArrayList<String> as one string, with the elements joined by
 * &&, and splits it back. Null stays null in both directions.
 */
package com.raldador.ttjz.bean.dao

import android.text.TextUtils
import androidx.room.TypeConverter

class StringListConverter {

    @TypeConverter
    fun getStringsFromString(value: String?): ArrayList<String>? {
        if (value == null) return null
        val list: ArrayList<String> = ArrayList()
        // An empty string decodes to an empty list, so an empty list and a list holding one empty
        // string both store as "" and both read back as an empty list.
        if (!TextUtils.isEmpty(value)) {
            val strArr: List<String> = value.split("&&")
            for (item in strArr) {
                list.add(item)
            }
        }
        return list
    }

    @TypeConverter
    fun storeStringsToString(list: ArrayList<String>?): String? {
        if (list == null) return null
        val buffer = StringBuilder()
        // Elements are joined in order with && between them, so ["a", "b"] becomes "a&&b".
        if (list.size > 0) {
            buffer.append(list[0])
        }
        for (i in 1 until list.size) {
            buffer.append("&&").append(list[i])
        }
        return buffer.toString()
    }
}
