/*
 * Room type converter that stores an ArrayList<Int> as one string, with the elements joined by &&,
 * and parses that string back. Null maps to null in both directions.
 */
package com.raldador.ttjz.bean.dao

import android.text.TextUtils
import androidx.room.TypeConverter

class IntListConverter {

    @TypeConverter
    fun getIntsFromString(value: String?): ArrayList<Int>? {
        if (value == null) return null
        val list: ArrayList<Int?> = ArrayList()
        // An empty string decodes to an empty list, not null. For example, "3&&15" gives [3, 15].
        if (!TextUtils.isEmpty(value)) {
            val strArr: List<String> = value.split("&&")
            for (item in strArr) {
                // toInt throws NumberFormatException if any segment is not a whole number.
                list.add(item.toInt())
            }
        }
        return list as ArrayList<Int>
    }

    @TypeConverter
    fun storeIntsToString(list: ArrayList<Int>?): String? {
        if (list == null) return null
        val buffer = StringBuilder()
        // The first element is written bare and each later one is prefixed by &&, so [3, 15]
        // becomes "3&&15" and an empty list becomes "".
        if (list.size > 0) {
            buffer.append(list[0])
        }
        for (i in 1 until list.size) {
            buffer.append("&&").append(list[i])
        }
        return buffer.toString()
    }
}
