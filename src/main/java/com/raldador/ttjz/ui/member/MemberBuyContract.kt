/*
 * Defines how the membership purchase screen and its presenter talk to each other. The presenter
 * loads user info, prices, the coin count and the experience VIP task, handles tab and price
 * selection, and submits a payment. It reports each result back through MyView callbacks, such as
 * showPriceList, changeBuyBarVisible and startBuySuccessActivity.
 */
package com.raldador.ttjz.ui.member

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.ExpVipTaskResult
import com.raldador.ttjz.bean.MemberPrice
import com.raldador.ttjz.bean.UserInfo

interface MemberBuyContract {

    interface MyView : BaseView {
        fun refreshVIPCard(tabIndex: Int)
        fun showBenefitVIP()
        fun showBenefitNoAD()
        fun showPriceList(list: List<MemberPrice>?)
        fun startBuySuccessActivity(
            type: EnumMember,
            isForever: Boolean
        )//开启购买成功页, EnumMember为成功的类型

        fun onVipTimeTick(timeStr: String?)//VIP倒计时
        /**
         * priceInfo defaults to null, so callers that only hide the bar can leave it out.
         */
        fun changeBuyBarVisible(isShow: Boolean, priceInfo: MemberPrice? = null)
        fun setupExpVipInfo(task: ExpVipTaskResult.Tasks.NEWDAILY?)
        fun showBindDialog()
        fun showLoadingDlg()
        fun dismissLoadingDlg()
    }

    abstract class MyPresenter : BasePresenter<MyView>() {
        /**
         * refreshCache defaults to false, so a plain call does not ask for a cache refresh.
         */
        abstract fun getUserInfo(refreshCache: Boolean = false): UserInfo?
        abstract fun requestTaskList()
        abstract fun requestCoinNum()
        abstract fun requestExpVipTaskOk()
        abstract fun refreshPage(refreshCache: Boolean = false)
        abstract fun hasBuyVip(): Boolean
        abstract fun requestPriceList(isDiscount: Boolean)
        abstract fun setSelectPriceIndex(index: Int)

        abstract fun changeTab(index: Int)

        /**
         * Both payment flags default to false; the caller sets the one matching the chosen
         * channel.
         */
        abstract fun submit(
            isWX: Boolean = false,//微信
            isZFB: Boolean = false//支付宝
        )
    }
}
