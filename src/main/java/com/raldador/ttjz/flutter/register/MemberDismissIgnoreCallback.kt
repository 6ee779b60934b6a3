/*
 * Member purchase dismiss callback with an empty body, so closing the screen triggers nothing.
 */
package com.raldador.ttjz.flutter.register

import com.raldador.ttjz.ui.member.MemberBuyActivity

class MemberDismissIgnoreCallback internal constructor() : MemberBuyActivity.DismissCallback {

    override fun dismiss(isBuy: Boolean) {
        //空实现
    }
}
