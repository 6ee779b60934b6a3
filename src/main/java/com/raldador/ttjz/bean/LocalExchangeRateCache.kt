/*
 * Persists through Configs the set of currency ids the user has chosen, plus the last entered
 * amount and its currency id. The set is stored as a JSON array under one key and rewritten in
 * full after every add or remove. init must run before reads reflect stored values; until then the
 * amount is "0" and the type is the system currency id.
 */
package com.raldador.ttjz.bean

import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.Configs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object LocalExchangeRateCache {
    private const val keyCache = "LocalExchangeRateCache"
    private var set = setOf<Int>().toMutableSet()

    private const val keyEditAmount = "LocalExchangeRateCache_lastAmount"
    private const val keyEditAmountType = "LocalExchangeRateCache_lastAmountType"

    private var lastEditAmount = "0"
    private var lastEditAmountType = RateUtil.getSystemCurrencyAmountId()

    fun init() {
        val toJson = Configs.instance.decodeString(keyCache)
        // If Gson yields null, the set starts as an empty mutable set.
        set = Gson().fromJson(toJson, object : TypeToken<Set<Int>>() {}.type) ?: setOf<Int>()
            .toMutableSet()

        lastEditAmount = Configs.instance.decodeString(keyEditAmount, "0") ?: "0"
        lastEditAmountType =
            Configs.instance.decodeInt(keyEditAmountType, RateUtil.getSystemCurrencyAmountId())
    }

    fun setDefaultIfEmpty() {
        if (getSize() == 0) {
            try {
                val take =
                    LocalCurrencyList.getExchangeRateList().take(
                        4
                    )
                take.forEach {
                    add(it.id)
                }
                // Seeds the amount as "100" in the first picked currency; with an empty rate list
                // take[0] throws and the catch leaves the set empty and the amount unchanged.
                setEditAmount("100", take[0].id)
            } catch (e: Exception) {
            }
        }
    }

    fun add(id: Int) {
        // Adding an id already present leaves the set unchanged but still rewrites the cache.
        set.add(id)
        saveCache()
    }

    fun remove(id: Int) {
        set.remove(id)
        saveCache()
    }

    fun getSize(): Int {
        return set.size
    }

    private fun saveCache() {
        val json = Gson().toJson(set)
        Configs.instance.encode(keyCache, json)
    }

    fun isContain(id: Int): Boolean {
        return set.contains(id)
    }

    fun getLastAmount(): String {
        return lastEditAmount
    }

    fun getLastAmountType(): Int {
        return lastEditAmountType
    }

    fun setEditAmount(amount: String, amountType: Int) {
        lastEditAmount = amount
        lastEditAmountType = amountType
        Configs.instance.encode(keyEditAmount, amount)
        Configs.instance.encode(keyEditAmountType, amountType)
    }
}
