/*
 * Pairs a presenter and a view for the membership benefit page. The presenter keeps the user,
 * tier, price selection and payment state. The view only renders what it is given: price lists,
 * the buy bar, the countdown text, loading dialogs and the success screen. Calls flow from
 * presenter to view, while the view reports back the tier, price index and payment method.
 */
package com.raldador.ttjz.ui.member.benefit

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.MemberPrice
import com.raldador.ttjz.bean.UserInfo
import com.raldador.ttjz.ui.member.EnumMember

interface MemberBenefitContract {

    abstract class MyPresenter : BasePresenter<MyView>() {
        /**
         * 用户信息
         */
        abstract fun getUserInfo(): UserInfo?

        /**
         * 是否购买会员
         */
        abstract fun hasBuyVip(): Boolean

        /**
         * 刷新页面
         */
        abstract fun refreshPage()

        /**
         * 拉取价格列表
         */
        abstract fun requestPriceList(isDiscount: Boolean)

        /**
         * 设置vipType
         */
        abstract fun setVipType(memberType: EnumMember)

        /**
         * 点选价格位置
         */
        abstract fun setSelectPriceIndex(index: Int)

        /**
         * 开始购买
         */
        abstract fun submit(isWX: Boolean = false, isZFB: Boolean = false)

    }

    interface MyView : BaseView {

        /**
         * 展示所有价格信息
         */
        fun showPriceList(list: List<MemberPrice>?)

        /**
         * 改变价格布局
         */
        fun changeBuyBarVisible(isShow: Boolean, priceInfo: MemberPrice? = null)

        /**
         * vip时间定时器变化
         */
        fun onVipTimeTick(timeStr: String?)

        /**
         * 开始支付
         */
        fun showLoadingDlg()

        /**
         * 停止支付
         */
        fun dismissLoadingDlg()

        /**
         * 支付成功
         */
        fun startBuySuccessActivity(type: EnumMember, isForever: Boolean)

        /**
         * The presenter uses this as the page-origin label in payment events, and reports a null
         * return as an unknown source.
         */
        fun getPageFrom(): String?

        fun showBindDialog()

    }
}
