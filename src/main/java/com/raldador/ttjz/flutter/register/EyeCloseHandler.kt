/*
 * Stores the message's "isClose" integer under flutter_simple_eye_close.
 */
package com.raldador.ttjz.flutter.register

import com.raldador.ttjz.utils.Configs

object EyeCloseHandler : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        try {
            // A missing message or key stores 1. A non-Int value throws, is printed, and nothing
            // is stored.
            val map = message as Map<String, Any>?
            val isClose = map?.get("isClose") as Int?
            Configs.getInstance().encode("flutter_simple_eye_close", isClose ?: 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
