/*
 * Ignores the message and posts a SimpleDataChange with needBackGroundSound set, the same event
 * sent for type 1.
 */
package com.raldador.ttjz.flutter.register

import com.raldador.ttjz.FlutterBizData
import com.raldador.ttjz.SimpleDataChange
import com.raldador.ttjz.utils.RxBus

object SimpleLoadBeforeHandler : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        RxBus.getDefault().post(
            FlutterBizData().apply {
                simpleDateChange = SimpleDataChange(needBackGroundSound = true)
            }
        )
    }
}
