/*
 * Hands the map message, possibly null, to VipBuyCountDown.tryCacheSeconds. Any exception is
 * dropped without a trace.
 */
package com.raldador.ttjz.flutter.register

import com.raldador.ttjz.bean.VipBuyCountDown

object VipCountDownHandler : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        try {
            val map = message as Map<String, Any?>?
            VipBuyCountDown.tryCacheSeconds(map)
        } catch (e: Exception) {

        }
    }

}
