/*
 * Shows a benefit banner whose content depends on the member type: it is hidden for VIP, shows a
 * plain title for NO_AD, and for SIMPLE shows a redeem button with its cost text, a tip and an
 * enabled or disabled style. setExpVipInfo stores the button data and re-runs setupByType with the
 * stored type, so the two calls may come in either order. Clicking the button container calls the
 * callback only while the stored limit is not true.
 */
package com.raldador.ttjz.ui.member.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.ViewVipBenefitBinding
import com.raldador.ttjz.ui.member.EnumMember

class VipBenefitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the binding's views become children of this layout.
     */
    private val mBinding = ViewVipBenefitBinding.inflate(LayoutInflater.from(context), this, true)
    private var mExpClickCallback: (() -> Unit)? = null
    private var expBtnMsg: String? = null
    private var expTip: String? = null
    /**
     * Null and false both count as not limited; only true greys the button and blocks the click
     * callback.
     */
    private var isExpLimit: Boolean? = null
    /**
     * Kept so setExpVipInfo can redraw for whichever type was last set.
     */
    private var type = EnumMember.VIP.type

    init {
        mBinding.clExpVipContainer.setOnClickListener {
            // The limit is read at click time, so a later setExpVipInfo call takes effect without
            // re-registering the listener.
            if (isExpLimit != true) {
                mExpClickCallback?.invoke()
            }
        }
        // The view therefore starts hidden until another type is set.
        setupByType(EnumMember.VIP.type)
    }

    fun setExpVipClickCallback(expClickCallback: (() -> Unit)?) {
        this.mExpClickCallback = expClickCallback
    }

    /**
     * A value matching none of the three types leaves visibility and texts as the previous call
     * left them.
     */
    fun setupByType(benefitType: Int) {
        this.type = benefitType
        if (type == EnumMember.VIP.type) {
            visibility = GONE
        } else if (type == EnumMember.NO_AD.type) {
            visibility = VISIBLE
            mBinding.tvBenefit.text = "免广告专属权益"
            mBinding.groupExpVip.visibility = View.GONE
        } else if (type == EnumMember.SIMPLE.type) {
            visibility = VISIBLE
            mBinding.tvBenefit.text = "兑换体验版会员"
            mBinding.groupExpVip.visibility = View.VISIBLE
            // expBtnMsg stays null until setExpVipInfo has been called.
            mBinding.tvExpCoinNeed.text = expBtnMsg
            // When limited, the grey text colour and disabled background are applied, and the
            // daily-cap message replaces the tip.
            if (isExpLimit == true) {
                mBinding.tvExpCoinNeed.setTextColor(ContextCompat.getColor(context,
                                                                           R.color.color_grey29))
                mBinding.clExpVipContainer.setBackgroundResource(R.mipmap.btn_exp_vip_disable)
                mBinding.tvExpVipBuyTimes.text = "已达兑换上限，明天再来~"
            } else {
                mBinding.tvExpCoinNeed.setTextColor(ContextCompat.getColor(context,
                                                                           R.color.white))
                mBinding.clExpVipContainer.setBackgroundResource(R.mipmap.btn_exp_vip)
                mBinding.tvExpVipBuyTimes.text = expTip
            }
        }
    }

    fun setExpVipInfo(expInfo: String?, tip: String?, limit: Boolean?) {
        expBtnMsg = expInfo
        expTip = tip
        isExpLimit = limit
        // With type VIP or NO_AD the values are only stored, and they appear after a later switch
        // to SIMPLE.
        setupByType(type)
    }
}
