/*
 * Member purchase dismiss callback that ignores the result, bought or not.
 */
package com.raldador.ttjz.flutter.register

import com.raldador.ttjz.ui.member.MemberBuyActivity

class BuyDismissIgnoreCallback internal constructor() : MemberBuyActivity.DismissCallback {

    override fun dismiss(isBuy: Boolean) {
    }
}
