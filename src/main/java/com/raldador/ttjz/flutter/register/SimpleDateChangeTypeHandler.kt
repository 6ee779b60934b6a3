/*
 * Maps a "type" integer to a SimpleDataChange post. Type 0 requests needCountDown and type 1
 * requests needBackGroundSound, the same events SimpleLoadNextHandler and SimpleLoadBeforeHandler
 * send.
 */
package com.raldador.ttjz.flutter.register

import com.raldador.ttjz.FlutterBizData
import com.raldador.ttjz.SimpleDataChange
import com.raldador.ttjz.utils.RxBus

object SimpleDateChangeTypeHandler : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        try {
            val map = message as Map<String, Any>?
            val type = map?.get("type") as Int?
            if (type == 0) {
                RxBus.getDefault().post(
                    FlutterBizData().apply {
                        simpleDateChange = SimpleDataChange(needCountDown = true)
                    }
                )
            } else if (type == 1) {
                RxBus.getDefault().post(
                    FlutterBizData().apply {
                        simpleDateChange = SimpleDataChange(needBackGroundSound = true)
                    }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
