/*
 * Routes a purchase to WXPay.instance or AlibabaPay.instance according to the PayType. It passes
 * that type's string value along, so the shared flow in AbsPay can create a server order and start
 * the provider's payment. This router is a singleton created lazily, and it fetches each provider
 * object lazily too.
 */
package com.raldador.ttjz.pay

import android.app.Activity
import com.raldador.ttjz.pay.abs.PayListener
import com.raldador.ttjz.pay.alibaba.AlibabaPay
import com.raldador.ttjz.pay.wx.WXPay

class PayManager private constructor() {

    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PayManager()
        }
    }

    val wxPay by lazy {
        WXPay.instance
    }

    private val aliPay by lazy {
        AlibabaPay.instance
    }

    fun pay(payType: PayType, goodsId: String, activity: Activity, listener: PayListener<String>?) {
        if (payType == PayType.WE_CHAT) {
            wxPay.pay(PayType.WE_CHAT.value, goodsId, activity, listener)

        } else if (payType == PayType.ALIBABA) {

            aliPay.pay(PayType.ALIBABA.value, goodsId, activity, listener)
        }
    }
}
