/*
 * Keeps in-memory copies of the rate entries held by RateCacheHelper, one as Currency objects and
 * one as the ExchangeRate objects themselves, and answers lookups by numeric currency id against
 * them. Both lists are filled lazily on first use or on a forced refresh, so entries loaded into
 * RateCacheHelper later only appear after a refresh call or while a list is still empty. The
 * lookups scan linearly and fall back to the system currency's symbol or name, to null, or to a
 * blank ExchangeRate when the id is null or unmatched.
 */
package com.raldador.ttjz.bean

import com.raldador.ttjz.ui.rate.RateCacheHelper
import com.raldador.ttjz.ui.rate.RateUtil
import java.util.Collections

object LocalCurrencyList {
    private val localList = Collections.synchronizedList(mutableListOf<Currency>())
    private val localRateList = arrayListOf<ExchangeRate>()

    @Synchronized
    fun getCurrencyList(isForceRefresh: Boolean = false): List<Currency> {
        // An empty source leaves the list empty, so every later call retries the copy until
        // RateCacheHelper has entries.
        if (isForceRefresh || localList.isEmpty()) {
            localList.clear()
            RateCacheHelper.rateList.forEach() {
                // The fifth argument is built from the id, so id 3 yields "exchange_rate_3".
                localList.add(Currency(it.id, it.cn, it.en, it.symbol, "exchange_rate_${it.id}"))
            }
        }
        return localList
    }

    fun getSymbol(amountType: Int?): String {
        var needLocalCurrencySymbol: String = RateUtil.getSystemCurrencySymbol()
        for (currency in getCurrencyList()) {
            if (currency == null) {
                continue
            }
            val id: Int = currency.id
            if (amountType != null && id == amountType) {
                // The system symbol is returned when amountType is null, when no id matches, or
                // when the matched currency has no symbol.
                needLocalCurrencySymbol = currency.symbol ?: RateUtil.getSystemCurrencySymbol()
                break
            }
        }
        return needLocalCurrencySymbol
    }

    fun getName(amountType: Int?): String {
        var needLocalCurrencySymbol: String = RateUtil.getSystemCurrencyName()
        for (currency in getCurrencyList()) {
            if (currency == null) {
                continue
            }
            val id: Int = currency.id
            if (amountType != null && id == amountType) {
                needLocalCurrencySymbol = currency.name ?: RateUtil.getSystemCurrencyName()
                break
            }
        }
        return needLocalCurrencySymbol
    }

    fun getCurrency(amountType: Int?): Currency? {
        var currency: Currency? = null
        for (item in getCurrencyList()) {
            if (item == null) {
                continue
            }
            val id: Int = item.id
            if (amountType != null && id == amountType) {
                currency = item
                break
            }
        }
        return currency
    }


    @Synchronized
    fun getExchangeRateList(isForceRefresh: Boolean = false): ArrayList<ExchangeRate> {
        if (isForceRefresh || localRateList.isEmpty()) {
            localRateList.clear()
            val rateList: List<ExchangeRate> = RateCacheHelper.rateList
            if (rateList.isNotEmpty()) {
                for (rateInfo in rateList) {
                    localRateList.add(rateInfo)
                }
            }
        }
        // Callers receive this same backing list, not a copy.
        return localRateList
    }


    fun getExchangeRate(amountType: Int?): ExchangeRate {
        var needLocalRate = ExchangeRate()
        for (rateInfo in getExchangeRateList()) {
            val id: Int = rateInfo.id
            // There is no break here, so if several entries share the id the last one wins; with
            // no match the freshly made default ExchangeRate is returned.
            if (amountType != null && id == amountType) {
                needLocalRate = rateInfo
            }
        }
        return needLocalRate
    }

}
