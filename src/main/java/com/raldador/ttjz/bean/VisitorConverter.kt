/*
 * Lets Room store a Visitor list as one Gson JSON string.
 */
package com.raldador.ttjz.bean

import android.text.TextUtils
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class VisitorConverter {

    @TypeConverter
    fun stringToObject(value: String?): ArrayList<Visitor> {
        // A null or empty column reads as an empty list, not null.
        if (TextUtils.isEmpty(value)){
            return ArrayList()
        }
        val listType = object : TypeToken<ArrayList<Visitor>?>() {}.type
        return Gson().fromJson<Any>(value, listType) as ArrayList<Visitor>
    }

    @TypeConverter
    fun objectToString(list: ArrayList<Visitor>?): String {
        // A null list is written as an empty JSON array.
        return Gson().toJson(list ?: arrayListOf<Visitor>())
    }
}
