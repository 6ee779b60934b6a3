/*
 * Toggles the stored "en" value, then notifies subscribers with isChangeEnvelopment set.
 */
package com.raldador.ttjz.flutter.register

import com.raldador.ttjz.FlutterBizData
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus

object EnvelopmentHandler : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        var en = Configs.getInstance().decodeInt("en", 0)
        // Only 2 flips to 1. Any other value, including the default 0, becomes 2.
        Configs.getInstance().encode("en", if (en == 2) 1 else 2)
        val data = FlutterBizData()
        data.isChangeEnvelopment = true;
        RxBus.getDefault().post(data)
    }
}
