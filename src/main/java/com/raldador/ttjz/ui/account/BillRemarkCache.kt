/*
 * Keeps a list of remark strings for each category, all stored as one JSON map under a single key
 * in Configs. Every read decodes the whole map, and every change re-encodes and stores the whole
 * map. So setList and deleteRemark each read, modify and write back the full map, and the last
 * write wins.
 */
package com.raldador.ttjz.ui.account

import android.text.TextUtils

import com.raldador.ttjz.utils.Configs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.LinkedHashMap

object BillRemarkCache {

    fun getList(category: String?): List<String>? {
        // Empty or null categories have no list, so null is returned without touching storage.
        if (category.isNullOrEmpty()) return null
        return getMap(category)?.get(category)
    }

    /**
     * The category argument is only checked for emptiness; the whole map is returned, never a
     * single list.
     */
    private fun getMap(category: String?): MutableMap<String, MutableList<String>>? {
        if (category.isNullOrEmpty()) return null
        var cacheMap:  MutableMap<String, MutableList<String>>?  = null
        try {
            val historyListJson = Configs.getInstance().decodeString("historyListJson_new") //获取json格式缓存
            cacheMap =  Gson().fromJson(historyListJson, object : TypeToken<Map<String, List<String>>>() {}.type) //转化为map
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The map is null when decoding threw or nothing was stored, so callers get an empty map.
        if (cacheMap == null) {
            cacheMap = LinkedHashMap()
        }
        return cacheMap
    }

    fun setList(remark: String?, category: String?) {
        if (TextUtils.isEmpty(remark) || TextUtils.isEmpty(category)) return
        val cacheMap = getMap(category)?:LinkedHashMap()
        // A missing or empty list is replaced with a new one so the add below has a target.
        if (cacheMap[category].isNullOrEmpty()) cacheMap[category!!] = arrayListOf()
        val list =  cacheMap[category!!]
        // A remark that is already present causes an early return, so duplicates are never added
        // and nothing is rewritten.
        if (list != null && list.contains(remark)) return // 如果存在该数据则不保存数据
        list?.add(remark!!)

        cache(cacheMap)
    }

    fun deleteRemark(remark: String?, category: String?) {
        if (TextUtils.isEmpty(remark) || TextUtils.isEmpty(category)) return
        val cacheMap = getMap(category)
        // With no cached data there is nothing to remove, so no write happens.
        if (cacheMap.isNullOrEmpty()) return
        cacheMap[category!!]?.remove(remark)
        cache(cacheMap)
    }

    fun clear() {
        // Stores an empty map, which drops the lists of every category.
        this.cache(LinkedHashMap())
    }

    private fun cache(cacheMap: Map<String, List<String>>) {
        try {
            val json = Gson().toJson(cacheMap)
            Configs.getInstance().encode("historyListJson_new", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
