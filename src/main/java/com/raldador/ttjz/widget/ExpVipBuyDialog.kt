/*
 * A dialog offering experience membership, whose tip text is formatted with the price from
 * CoinHelper. The top image and bottom view dismiss it. The deny button sends a false confirmation
 * event and dismisses. The confirm button dismisses and then runs the optional callback.
 */
package com.raldador.ttjz.widget

import android.app.Activity
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.DialogExpVipBuyBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.member.CoinHelper

class ExpVipBuyDialog(activity: Activity,
    private var clickListener: (() -> Unit)? = null) : AbsDialog<DialogExpVipBuyBinding>(activity) {

    override fun initViews() {
        binding.run {
            ivTop.setOnClickListener { dismiss() }
            viewBottom.setOnClickListener { dismiss() }
            btnDeny.setOnClickListener {
                BizEvent.sendExpMemberSure(false)
                dismiss()
            }
            btnOk.setOnClickListener {
                dismiss()
                clickListener?.invoke()
                // Clearing the callback ensures it runs at most once, even if the confirm button
                // is tapped again.
                clickListener = null
            }
            tvTip.text = String.format(activity.resources.getString(R.string.cost_coin_and_watch_ad), CoinHelper.getExpVipPrice())

        }
    }

    companion object {
        fun showDlg(activity: Activity, listener: (() -> Unit)? = null) {
            ExpVipBuyDialog(activity, listener).show()
        }
    }
}
