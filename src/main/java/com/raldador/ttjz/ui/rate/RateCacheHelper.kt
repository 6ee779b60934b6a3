/*
 * Keeps the exchange-rate list both in memory and in Configs. init loads the stored JSON or falls
 * back to RateUtil's defaults, and setRateList cleans a new list and stores it. Each currency's
 * manual rate is kept under its own key built from KEY_EXCHANGE_RATE_MANUAL_ID. init must run
 * before anything reads rateList.
 */
package com.raldador.ttjz.ui.rate

import com.raldador.ttjz.bean.ExchangeRate
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.utils.Configs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

const val KEY_EXCHANGE_RATE_MANUAL_ID = "key_exchange_rate_manual_id"

object RateCacheHelper {
    /**
     * Null until init runs; while it is null, the rateList getter throws a NullPointerException.
     */
    private var mRateList: List<ExchangeRate>? = null

    fun init() {
        mRateList = setDefRateIfEmpty()
    }

    val rateList: List<ExchangeRate>
        get() = mRateList!!

    fun setRateList(rateList: List<ExchangeRate>?) {
        if (rateList.isNullOrEmpty()) {
            return
        }
        // A failure on one item is swallowed so the rest are still processed. For example,
        // "2,186.51" becomes "2186.51", and the item's manual rate is reloaded from its own key.
        for (i in rateList) {
            try {
                i.r1 = i.r1?.replace(",", "")
                i.manualR1 = getManualR1Cache(i.id)
            } catch (e: Exception) {
            }
        }
        mRateList = rateList
        Configs.instance.encode("rateList", Gson().toJson(rateList))
    }

    /**
     * 清除币种缓存的手动汇率
     */
    fun clearAllManualR1() {
        try {
            // Any failure ends the loop silently, including reading rateList before init.
            for (i in rateList) {
                RateCacheHelper.setManualR1Cache(i.id, null)
            }
        } catch (e: Exception) {
        }
    }

    fun getSymbolById(id: Int?): String {

        for (i in rateList) {
            val curId = i.id
            if (id != null && curId == id) {
                return i.symbol
            }
        }
        return ""
    }

    /**
     * 获取汇率对比币种列表的缓存
     */
    fun getConvertCacheList(): Set<String> {
        // Each call returns a new set, so callers may change it without touching the stored one;
        // it is empty when nothing is stored.
        val temp: MutableSet<String> = LinkedHashSet()
        val set: Set<String>? = Configs.instance.decodeStringSet("convert_rate_list")
        if (!set.isNullOrEmpty()) {
            temp.addAll(set)
        }
        return temp
    }


    fun getManualR1Cache(amountId: Int): String? {
        // For id 5 the key is "key_exchange_rate_manual_id_5".
        return Configs.instance.decodeString(KEY_EXCHANGE_RATE_MANUAL_ID + "_" + amountId)
    }

    fun setManualR1Cache(amountId: Int, amountManual: String?) {
        // The in-memory rate is updated first, then the value is persisted under the same key that
        // getManualR1Cache reads.
        LocalCurrencyList.getExchangeRate(amountId).manualR1 = amountManual
        Configs.instance.encode(KEY_EXCHANGE_RATE_MANUAL_ID + "_" + amountId, amountManual)
    }

    /**
     * 初始化列表
     */
    private fun setDefRateIfEmpty(): List<ExchangeRate> {
        val str: String? = Configs.instance.decodeString("rateList", null)
        var temp: List<ExchangeRate>? = null
        try {
            val type = object : TypeToken<ArrayList<ExchangeRate>>() {

            }.type
            // A missing value, unparsable JSON or an empty list all fall through to RateUtil's
            // default list.
            temp = Gson().fromJson(str, type)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return if (temp.isNullOrEmpty()) {
            RateUtil.createDefRateList()
        } else {
            temp
        }
    }
}
