/*
 * Stores the last manually chosen currency id, defaulting to the system currency id; setting it
 * also makes that id the system currency id.
 */
package com.raldador.ttjz.bean

import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.Configs

object LocalManualRateCache {
    private const val keyCacheLastId = "LocalManualRateCache_lastId"

    fun getLastId(): Int {
        return Configs.instance.decodeInt(
            keyCacheLastId,
            RateUtil.getSystemCurrencyAmountId()
        )
    }

    fun setLastId(id: Int) {
        Configs.instance.encode(keyCacheLastId, id)
        RateUtil.setSystemCurrencyAmountId(id)
    }
}
