/*
 * Ignores the message and posts a FlutterBizData with isChangePrivacyState set to RxBus.
 */
package com.raldador.ttjz.flutter.register

import com.raldador.ttjz.FlutterBizData
import com.raldador.ttjz.utils.RxBus

object PrivacyStateHandler : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        val data = FlutterBizData()
        data.isChangePrivacyState = true;
        RxBus.getDefault().post(data)
    }
}
