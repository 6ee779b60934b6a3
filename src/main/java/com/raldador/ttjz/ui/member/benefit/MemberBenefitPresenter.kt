/*
 * Drives the membership page by loading a normal and a discounted price list in parallel and
 * rendering once both requests have finished. While a limited-time countdown runs, it picks the
 * discounted list. A Timer polls the remaining time every 10 ms and pushes the text to the view on
 * the UI thread. When the time runs out, it turns discount pricing off and re-renders. The
 * selected tier and price index choose the price bean that is shown and bought. submit checks
 * whether the account may buy, pays through PayManager, then confirms the order with the server,
 * retrying up to three times, before saving the returned user and notifying other screens over
 * RxBus.
 */
package com.raldador.ttjz.ui.member.benefit

import android.app.Activity
import com.bytedance.applog.AppLog
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.MemberListResult
import com.raldador.ttjz.bean.MemberOrderQuery
import com.raldador.ttjz.bean.UserInfo
import com.raldador.ttjz.bean.VipBuyCountDown
import com.raldador.ttjz.bean.VisitorBuyVip
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.pay.PayManager
import com.raldador.ttjz.pay.PayType
import com.raldador.ttjz.pay.abs.PayListener
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.event.MemberPageRefresh
import com.raldador.ttjz.utils.ChannelUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

class MemberBenefitPresenter : MemberBenefitContract.MyPresenter() {

    // 用户信息
    private var userInfo: UserInfo? = null

    /**
     * Loads the user lazily from the stored login info the first time. isVipByTabIndex reads the
     * field directly, so it sees null until this method or reqPaySuccess has set it.
     */
    override fun getUserInfo(): UserInfo? {
        if (userInfo == null) {
            val loginInfo =
                Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
            userInfo = loginInfo?.user
        }
        return userInfo
    }

    // 会员级别
    private var memberType: EnumMember = EnumMember.VIP

    // 价格选项
    private var priceIndex = 0
    /**
     * Set only after the server confirms an order.
     */
    private var isBuy = false

    // 折扣价格
    private var isDiscountPrice = false
    private var disCountMemberListResult: MemberListResult? = null
    private var normalMemberListResult: MemberListResult? = null
    /**
     * Each flag turns true when its request finishes, whether it succeeds or fails. A success
     * handler refreshes the page only if the other request has already finished.
     */
    private var isNormalResponse = false
    private var isDiscountResponse = false

    override fun onDestroy() {
        super.onDestroy()
        timerCancel(false)
    }

    /**
     * With discount on, falls back to the normal list when no discount list was stored. For
     * example, if discount is on and the discount request failed, normal prices are shown.
     */
    private fun getMemberListResult(): MemberListResult? {
        return if (isDiscountPrice) {
            disCountMemberListResult ?: normalMemberListResult
        } else {
            normalMemberListResult
        }
    }

    override fun onCreate() {
        // isLongTime=true starts the countdown as soon as the presenter is created.
        timerCancel(true, true)
    }

    /**
     * Timer ticks run on a background thread, so view updates are posted to the UI thread. If the
     * view is not an Activity, nothing is shown.
     */
    private fun refreshTimerOnUiThread(formatTime: String?) {
        (mView as? Activity)?.runOnUiThread {
            mView?.onVipTimeTick(formatTime)
        }
    }

    // 获取超级限时会员的倒计时时间
    fun getVipTimerTick(): String? {
        // Returns null when the limit has run out or reading it throws, and the timer treats null
        // as the signal to stop.
        try {
            val second = VipBuyCountDown.getVipBuyLimitSeconds()
            return if (second > 0) Utils.formatMilliSecondsHHMMSS(second) else null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 启动定时器
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    /**
     * Always stops any running timer first, so at most one runs. With isLongTime, it shows the
     * current time at once and schedules a tick every 10 ms with no initial delay. When a tick
     * finds no time left, it calls back with isComplete, which clears the countdown and refreshes
     * the page on the UI thread. With neither flag, as from onDestroy, it only stops.
     */
    @Synchronized
    private fun timerCancel(
        /**
         * 定时器计时完成，刷新页面提示
         */
        isComplete: Boolean,

        /**
         * 重新启动倒计时定时器
         */
        isLongTime: Boolean = false
    ) {
        timerTask?.cancel()
        timer?.cancel()
        timerTask = null
        timer = null
        if (isLongTime) {
            refreshTimerOnUiThread(getVipTimerTick())
            timer = Timer()
            timerTask = object : TimerTask() {
                override fun run() {
                    val time = getVipTimerTick()
                    refreshTimerOnUiThread(time)
                    if (time == null) {
                        // Turned off before re-rendering so getMemberListResult switches to the
                        // normal list.
                        isDiscountPrice = false
                        refreshTimerOnUiThread(null)
                        timerCancel(true)
                    }
                }
            }
            timer!!.schedule(timerTask, 0, 10)
        } else if (isComplete) {
            refreshTimerOnUiThread(null)
            (mView as? Activity)?.runOnUiThread {
                refreshPage()
            }
        }
    }

    override fun setVipType(type: EnumMember) {
        memberType = type
    }

    override fun setSelectPriceIndex(index: Int) {
        // Only the buy bar depends on the selected index, so the price list is not redrawn.
        priceIndex = index
        refreshPriceBar()
    }

    override fun refreshPage() {
        refreshPriceList()
        refreshPriceBar()
    }

    // 刷新价格列表
    private fun refreshPriceList() {
        if (!isViewAttached) {
            return
        }
        // 已是会员或简版体验时不展示价格
        if (isVipByTabIndex() || memberType == EnumMember.SIMPLE) {
            mView?.showPriceList(null)
            return
        }
        // 显示限时会员的倒计时时间
        val time = VipBuyCountDown.getVipBuyLimitSeconds()
        val formatTime = if (time > 0) {
            Utils.formatMilliSecondsHHMMSS(time)
        } else null
        mView?.onVipTimeTick(formatTime)

        // Shows the list for memberType.tabIndex from whichever result getMemberListResult picks,
        // or null if nothing has loaded.
        mView?.showPriceList(getMemberListResult()?.getListByIndex(memberType.tabIndex))
    }

    /**
     * A forever normal VIP counts as a member on every tab. Otherwise the flag matching the
     * current tier decides. A missing user or any other tier counts as not a member.
     */
    private fun isVipByTabIndex(): Boolean {
        if (userInfo?.normalVipForever == true) {
            return true
        }
        return when (memberType) {
            EnumMember.VIP -> userInfo?.normalVipBoolean ?: false
            EnumMember.NO_AD -> userInfo?.adVipBoolean ?: false
            EnumMember.SIMPLE -> userInfo?.visitVipBoolean ?: false
            else -> false
        }
    }

    // 刷新价格小条
    private fun refreshPriceBar() {
        if (!isViewAttached) {
            return
        }
        // 已是会员或简版体验时隐藏价格条
        if (isVipByTabIndex() || memberType == EnumMember.SIMPLE) {
            mView?.changeBuyBarVisible(false)
            return
        }
        // The bean at tabIndex and priceIndex may be null if no list has loaded yet.
        mView?.changeBuyBarVisible(
            true,
            getMemberListResult()?.getPriceBean(memberType.tabIndex, priceIndex)
        )
    }

    override fun requestPriceList(isDiscount: Boolean) {
        // Both lists are always fetched. isDiscount only decides which one getMemberListResult
        // returns later.
        isDiscountPrice = isDiscount
        // 获取会员价格列表
        HttpMethods.getInstance(1)
            .getMemberPriceInfo(false, object : RequestListener<MemberListResult> {
                override fun onSuccess(response: MemberListResult?) {
                    isNormalResponse = true
                    normalMemberListResult = response
                    if (!isViewAttached) {
                        return
                    }
                    if (!isDiscountResponse) {
                        return
                    }
                    refreshPage()
                }

                // Marks the request finished without storing a list or refreshing the page. Only a
                // re-login error reaches the view.
                override fun onError(error: RequestException?) {
                    isNormalResponse = true
                    if (error?.isNeedReLogin == true) {
                        mView?.loginExpire()
                    }
                }
            })

        // 获取折扣会员价格列表
        HttpMethods.getInstance(1)
            .getMemberPriceInfo(true, object : RequestListener<MemberListResult> {
                override fun onSuccess(response: MemberListResult?) {
                    isDiscountResponse = true
                    disCountMemberListResult = response
                    if (!isViewAttached) {
                        return
                    }
                    if (!isNormalResponse) {
                        return
                    }
                    refreshPage()
                }

                override fun onError(error: RequestException?) {
                    isDiscountResponse = true
                    if (error?.isNeedReLogin == true) {
                        mView?.loginExpire()
                    }
                }
            })

    }

    // 判断用户是否被允许支付
    private fun isAllowBuy(): Boolean {
        val visitorBuyVip =
            Configs.getInstance().decodeParcelable("visitorBuyVip", VisitorBuyVip::class.java)
        // A missing stored login info counts as a visitor.
        val isVisitBeUpdated =
            Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)?.isVisitor()
                ?: true
        // A visitor may buy only with the stored allow flag set and on a channel other than the
        // two checked here.
        val isBuy = visitorBuyVip?.isAllowBuy == true && !ChannelUtil.isViVO() && !ChannelUtil.isIqOO()
        // Blocks only visitors who are not allowed. For example, a visitor with the allow flag on
        // another channel passes, and a non-visitor always passes.
        val isVisitorOrNoUpdated = isVisitBeUpdated && !isBuy
        if (isVisitorOrNoUpdated) {
            mView?.showBindDialog()
        }
        return !isVisitorOrNoUpdated
    }

    // 根据渠道执行支付动作
    override fun submit(isWX: Boolean, isZFB: Boolean) {
        // Stops before any dialog or network call. isAllowBuy has already shown the bind dialog in
        // that case.
        if (!isAllowBuy()) return
        val priceBean =
            getMemberListResult()?.getPriceBean(memberType.tabIndex, priceIndex)
        val istOgId = priceBean?.id
        // With no bean or no id, a snackbar is shown and nothing is paid.
        if (istOgId == null || priceBean == null) {
            mView?.showSnackBar(0, "订单id为空！")
            return
        }
        // Captured before paying for the success analytics event.
        val price = priceBean.trueMoneyStr
        // Reset so each purchase gets its own three confirmation attempts.
        queryOrderFailTimes = 0
        // isWX alone chooses the channel, and false means Alipay.
        val payType = if (isWX) PayType.WE_CHAT else PayType.ALIBABA
        mView?.showLoadingDlg()

        // 正式调用支付接口
        PayManager.instance.pay(
            payType,
            istOgId,
            mView as Activity,
            object : PayListener<String> {

                // The loading dialog stays open here. reqPaySuccess closes it once the server
                // confirms or the retries run out.
                override fun onSuccess(orderId: String?) {
                    val vipNameBiz = priceBean.vipNameBiz
                    val payName = if (isWX) "微信" else "支付宝"
                    val pageFrom = mView?.getPageFrom() ?: "未知"
                    BizEvent.sendMemberShipClick(
                        true, vipNameBiz, payName, pageFrom
                    )
                    // A null order id is sent as an empty string.
                    reqPaySuccess(orderId ?: "")
                    // 支付成功事件上报价格
                    val event = JSONObject()
                    event.put("price", price)
                    AppLog.onEventV3("userPaySuccess", event)
                }

                override fun onError(sdkError: String?, serverError: String?) {
                    val payName = if (isWX) "微信" else "支付宝"
                    val pageFrom = mView?.getPageFrom() ?: "未知"
                    BizEvent.sendMemberShipClick(
                        false, "", payName, pageFrom
                    )
                    if (isViewAttached) {
                        mView?.dismissLoadingDlg()
                        // The server message wins over the SDK message, and the fixed text is used
                        // only when both are null.
                        val msg = serverError ?: (sdkError ?: "支付失败")
                        mView?.showSnackBar(0, msg)
                    }
                }
            })
    }


    override fun hasBuyVip(): Boolean {
        return isBuy
    }

    // 支付成功
    private var queryOrderFailTimes = 0
    /**
     * Asks the server whether the order is paid. On success, the returned user becomes the stored,
     * cached and broadcast user.
     */
    internal fun reqPaySuccess(orderId: String) {
        HttpMethods.getInstance(1)
            .getOrderSuccess(orderId, object : RequestListener<MemberOrderQuery> {
                override fun onSuccess(response: MemberOrderQuery?) {
                    // 支付成功后走此逻辑
                    isBuy = true
                    // 用户信息更新
                    val newUser = response?.user
                    val loginInfo = Configs.getInstance().decodeParcelable(
                        "loginInfo", LoginInfo::class.java
                    )
                    // The new user is written into the stored login info, which is saved and
                    // posted on RxBus so other subscribers receive it.
                    loginInfo?.user = newUser
                    // 更新新用户信息到本地
                    Configs.getInstance().encode("loginInfo", loginInfo)
                    userInfo = newUser
                    RxBus.getDefault().post(loginInfo)
                    // 更新会员购买成功页面
                    if (isViewAttached) {
                        mView?.startBuySuccessActivity(memberType, response?.isForever ?: false)
                        mView?.dismissLoadingDlg()
                        refreshPage()
                    }
                    BizEvent.send("buy_member_success")
                    RxBus.getDefault().post(MemberPageRefresh())
                }

                // A detached view stops further retries.
                override fun onError(e: RequestException?) {
                    if (!isViewAttached) {
                        return
                    }
                    // The counter starts at 0 for each submit. Failures 1 and 2 retry immediately,
                    // and the third closes the dialog and reports, so at most three requests are
                    // made.
                    queryOrderFailTimes++
                    if (queryOrderFailTimes < 3) {
                        reqPaySuccess(orderId)
                    } else {
                        mView?.dismissLoadingDlg()
                        if (e?.isNeedReLogin == true) {
                            mView?.loginExpire()
                        } else {
                            mView?.showSnackBar(
                                0, e?.errorMsg ?: "支付失败"
                            )
                        }
                    }
                }
            })
    }

}
