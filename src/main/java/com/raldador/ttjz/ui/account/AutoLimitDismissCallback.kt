/*
 * Closes the account screen's auto-limit dialog when the member purchase flow reports a purchase,
 * and leaves it open when no purchase was made.
 */
package com.raldador.ttjz.ui.account

import com.raldador.ttjz.ui.member.MemberBuyActivity

class AutoLimitDismissCallback(val activity: AccountActivity) : MemberBuyActivity.DismissCallback {
    override fun dismiss(isBuy: Boolean) {
        if (isBuy){
            // The safe calls make this do nothing when the dialog reference or its held dialog is
            // null.
            activity.autoLimitDialog?.get()?.dismiss()
        }

    }
}
