/*
 * Handles the exchange-rate reply by handing its rates to RateCacheHelper. When built with
 * isRefreshRate true, it then reloads the local rate and currency lists. Errors are ignored.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.bean.ServerListExchangeRate
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.ui.rate.RateCacheHelper

/**
 * 获取汇率列表
 *
 * @property isRefreshRate              是否刷新本地汇率及货币列表
 */
class GetExchangeRateListListener(private val isRefreshRate: Boolean): RequestListener<ServerListExchangeRate> {

    override fun onSuccess(t: ServerListExchangeRate?) {
        // A null or empty list leaves the stored rates unchanged.
        RateCacheHelper.setRateList(t?.exchangeRates)
        // Runs even when the reply was null, and always after setRateList; both loaders get true.
        if (isRefreshRate) {
            LocalCurrencyList.getExchangeRateList(true)
            LocalCurrencyList.getCurrencyList(true)
        }
    }

    override fun onError(e: RequestException?) {

    }
}
