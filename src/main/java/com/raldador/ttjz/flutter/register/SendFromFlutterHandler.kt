/*
 * Passes the message's "name" and "data" entries to BizEvent.sendFromFlutter.
 */
package com.raldador.ttjz.flutter.register

import com.raldador.ttjz.event.BizEvent

object SendFromFlutterHandler : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        try {
            // A null message or missing keys pass nulls on. Wrongly typed values throw and are
            // only printed.
            val map = message as Map<String, Any>?
            val eventName = map?.get("name") as String?
            val data = map?.get("data") as MutableMap<String, Any>?
            BizEvent.sendFromFlutter(eventName, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
