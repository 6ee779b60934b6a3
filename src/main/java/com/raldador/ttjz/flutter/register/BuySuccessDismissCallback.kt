/*
 * Member purchase dismiss callback that posts a FlutterBizData with vipBuySucc set to RxBus
 * subscribers, but only after a completed purchase.
 */
package com.raldador.ttjz.flutter.register

import com.raldador.ttjz.FlutterBizData
import com.raldador.ttjz.ui.member.MemberBuyActivity
import com.raldador.ttjz.utils.RxBus

class BuySuccessDismissCallback internal constructor() : MemberBuyActivity.DismissCallback {

    override fun dismiss(isBuy: Boolean) {
        if (isBuy) {
            val data = FlutterBizData()
            data.vipBuySucc = true
            RxBus.getDefault().post(data)
        }
    }
}
