/*
 * Reads an integer "num" from a map message and saves it through CoinHelper.
 */
package com.raldador.ttjz.flutter.register

import com.raldador.ttjz.ui.member.CoinHelper

object CoinSaveHandler : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        try {
            // A missing map or key skips the save. A non-Int value throws here and is only
            // printed.
            val map = message as Map<String, Any>?
            val count = map?.get("num") as Int?
            if (count != null) {
                CoinHelper.save(count);
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
