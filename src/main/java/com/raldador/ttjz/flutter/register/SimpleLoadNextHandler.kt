/*
 * Ignores the message and posts a SimpleDataChange with needCountDown set, the same event sent for
 * type 0.
 */
package com.raldador.ttjz.flutter.register

import com.raldador.ttjz.FlutterBizData
import com.raldador.ttjz.SimpleDataChange
import com.raldador.ttjz.utils.RxBus

object SimpleLoadNextHandler : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        RxBus.getDefault().post(
            FlutterBizData().apply {
                simpleDateChange = SimpleDataChange(needCountDown = true)
            }
        )
    }
}
