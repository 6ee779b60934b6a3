/*
 * Runs the membership purchase page's logic: loading normal and discounted price lists, a discount
 * countdown, coin and trial-VIP task requests, and payment followed by an order check on the
 * server. Two price requests run side by side, and only the second reply to arrive redraws the
 * page. The countdown timer ticks on a background thread and posts to the UI thread only when the
 * view is an Activity. The presenter keeps the chosen tab, the chosen price, the cached user and
 * both price lists. Every redraw goes through refreshPage, which reloads the user before the price
 * list, buy bar and card.
 */
package com.raldador.ttjz.ui.member

import android.app.Activity
import com.bytedance.applog.AppLog
import com.raldador.ttjz.bean.CoinResult
import com.raldador.ttjz.bean.ExpVipTaskResult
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
import com.raldador.ttjz.utils.ChannelUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

class MemberBuyPresenter :MemberBuyContract.MyPresenter(){

    /**
     * Position of the chosen price within the current tab's list. It is reset to 0 on each tab
     * change.
     */
    private var priceIndex = 0
    /**
     * The tab currently shown; it starts on the VIP tab and picks both the price list and the VIP
     * flag that is checked.
     */
    private var tabIndex = EnumMember.VIP.tabIndex
    private var userInfo: UserInfo? = null
    private var normalMemberListResult: MemberListResult? = null
    private var disCountMemberListResult: MemberListResult? = null
    /**
     * Chooses the discounted list in getMemberListResult. It is set by requestPriceList and
     * cleared when the countdown reaches zero.
     */
    private var isDiscountPrice = false
    /**
     * Set by whichever price reply lands, so the other reply knows both lists are now in hand.
     * These flags are never cleared.
     */
    private var isNormalResponse = false
    private var isDiscountResponse = false
    /**
     * Set once an order check succeeds; hasBuyVip reports it.
     */
    private var isBuy = false

    override fun onCreate() {
        // Starts the countdown as soon as the page is created.
        timerCancel(true, true)
    }

    override fun onDestroy() {
        // Stops the timer without redrawing, because the view is going away.
        timerCancel(false, false)
    }

    private fun refreshOnUiThread(value: String?) {
        // Timer callbacks run off the UI thread, so they must post through the Activity; if the
        // view is not an Activity, nothing is shown.
        if (mView is Activity) {
            (mView as Activity).runOnUiThread {
                mView?.onVipTimeTick(value)
            }
        }
    }

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    /**
     * Stops the discount countdown; when [isRestore] is set, restarts it, ticking every 10 ms
     * until the discount time runs out and the page falls back to the normal prices.
     */
    @Synchronized
    private fun timerCancel(cancelRefresh: Boolean, isRestore: Boolean) {
        // Cancels any earlier timer first, so a restart never leaves two countdowns running.
        timerTask?.cancel()
        timer?.cancel()
        timerTask = null
        timer = null
        if (isRestore) {
            timer = Timer()
            val task = object : TimerTask() {
                override fun run() {
                    var value: String? = null
                    // Remaining discount time, which is read again on each tick rather than
                    // counted down here.
                    val totalMillis = VipBuyCountDown.getVipBuyLimitSeconds()
                    if (totalMillis > 0) {
                        value = Utils.formatMilliSecondsHHMMSS(totalMillis)
                    } else {
                        // Once the time is used up, the discount list is dropped and the timer is
                        // stopped with cancelRefresh set, which redraws the page with normal
                        // prices.
                        isDiscountPrice = false
                        timerCancel(true, false)
                    }
                    // value is null on the final tick, which tells the view to clear the
                    // countdown.
                    refreshOnUiThread(value)
                }
            }
            timerTask = task

            // A delay of 0 fires the first tick at once, so the label appears without waiting;
            // later ticks come every 10 ms.
            timer?.schedule(task, 0, 10)
        } else if (cancelRefresh) {
            // Clears the countdown text and then rebuilds the page, both on the UI thread.
            refreshOnUiThread(null)
            if (mView is Activity) {
                (mView as Activity).runOnUiThread {
                    refreshPage(false)
                }
            }
        }
    }

    override fun requestPriceList(isDiscount: Boolean) {
        // Recorded before the requests go out, so the redraw after the replies already knows which
        // list to use.
        isDiscountPrice = isDiscount

        HttpMethods.getInstance(1)
                .getMemberPriceInfo(false, object : RequestListener<MemberListResult?> {
                    override fun onSuccess(main: MemberListResult?) {
                        isNormalResponse = true
                        this@MemberBuyPresenter.normalMemberListResult = main
                        // The list is stored even when the view is detached, so a later
                        // refreshPage can still use it.
                        if (!isViewAttached) {
                            return
                        } else if (isDiscountResponse) {
                            if (mView != null) {
                                val mListResult = getMemberListResult()
                                // Shows the first price of list 0 at once; refreshPage then sets
                                // the bar again from the current tab and price index.
                                val priceBean = mListResult?.getListByIndex(0)?.get(0)
                                mView?.changeBuyBarVisible(true, priceBean)
                            }
                            refreshPage(false)
                        }
                    }

                    override fun onError(e: RequestException?) {
                        e?.run {
                            if (isNeedReLogin) {
                                mView?.loginExpire()
                            }
                        }

                    }
                })

        HttpMethods.getInstance(1)
                .getMemberPriceInfo(true, object : RequestListener<MemberListResult?> {
                    override fun onSuccess(main: MemberListResult?) {
                        // Mirrors the normal-price reply; whichever of the two lands second does
                        // the redraw.
                        isDiscountResponse = true
                        this@MemberBuyPresenter.disCountMemberListResult = main
                        if (!isViewAttached) {
                            return
                        } else if (isNormalResponse) {
                            if (mView != null) {
                                val mListResult = getMemberListResult()
                                val priceBean = mListResult?.getListByIndex(0)?.get(0)
                                mView?.changeBuyBarVisible(true, priceBean)
                            }
                            refreshPage(false)
                        }
                    }

                    override fun onError(e: RequestException?) {
                        e?.run {
                            if (isNeedReLogin) {
                                mView?.loginExpire()
                            }
                        }
                    }
                })
    }

    override fun requestCoinNum() {
        HttpMethods.getInstance(1)
                .getCoinInfo(object : RequestListener<CoinResult?> {
                    override fun onSuccess(main: CoinResult?) {
                        // A missing result or coin count is saved as 0.
                        val i = main?.coinNumber ?: 0
                        CoinHelper.save(i)
                    }

                    override fun onError(e: RequestException?) {
                        e?.run {
                            if (isNeedReLogin) {
                                mView?.loginExpire()
                            }
                        }
                    }
                })
    }

    override fun requestTaskList() {
        HttpMethods.getInstance(1)
                .getTaskList(object : RequestListener<ExpVipTaskResult?> {
                    override fun onSuccess(dailyTaskResult: ExpVipTaskResult?) {
                        if (!isViewAttached) {
                            return
                        }
                        val newdaily = dailyTaskResult?.getExpTask()
                        // Stores the coin price of the trial VIP before handing the task to the
                        // view.
                        CoinHelper.saveExpVipPrice(newdaily?.getExpVipCoin())
                        mView?.setupExpVipInfo(newdaily)
                    }

                    override fun onError(e: RequestException?) {
                        e?.run {
                            if (isNeedReLogin) {
                                mView?.loginExpire()
                            }
                        }
                    }
                })
    }

    override fun requestExpVipTaskOk() {
        HttpMethods.getInstance(1)
                .postExpVipTaskComplete(object : RequestListener<ExpVipTaskResult?> {
                    override fun onSuccess(dailyTaskResult: ExpVipTaskResult?) {
                        // Sent before the attach check, so the result is recorded even after the
                        // page is gone.
                        BizEvent.sendExpMemberResult(true)
                        if (!isViewAttached) {
                            return
                        }
                        mView?.showSnackBar(1, "兑换成功")
                        val newdaily = dailyTaskResult?.getExpTask()
                        val user = dailyTaskResult?.user
                        val loginInfo = Configs.getInstance()
                                .decodeParcelable("loginInfo", LoginInfo::class.java)
                        // The stored login is rewritten only when both it and the returned user
                        // exist; the RxBus post tells listeners about the new user.
                        if (loginInfo != null && user != null) {
                            loginInfo.user = user
                            Configs.getInstance().encode("loginInfo", loginInfo)
                            RxBus.getDefault().post(loginInfo)
                        }
                        mView?.setupExpVipInfo(newdaily)
                        // Trading for the trial VIP changes the coin balance, so it is fetched
                        // again.
                        requestCoinNum()
                    }

                    override fun onError(e: RequestException?) {
                        BizEvent.sendExpMemberResult(false)
                        if (!isViewAttached) {
                            return
                        }
                        if (e != null && e.isNeedReLogin) {
                            mView?.loginExpire()
                        } else {
                            // The message from the exception is preferred, with a default text as
                            // the fallback.
                            val message = e?.message ?: "兑换失败"
                            mView?.showSnackBar(0, message)
                        }
                    }
                })
    }

    private fun isAllowBuy(): Boolean {
        val visitorBuy = Configs.getInstance().decodeParcelable("visitorBuyVip", VisitorBuyVip::class.java)
        val loginInfo = Configs.getInstance().decodeParcelable("loginInfo",
                LoginInfo::class.java)

        // A missing login counts as a visitor.
        val isVisitor = loginInfo?.isVisitor() ?: true
        val isBuyOS = !ChannelUtil.isViVO() && !ChannelUtil.isIqOO()
        // Non-visitors may always buy. A visitor may buy only when the stored visitorBuyVip allows
        // it and the channel is neither vivo nor iQOO. For example, a visitor with isAllowBuy true
        // on a vivo channel is refused.
        val isAllow = if (isVisitor  && !(visitorBuy?.isAllowBuy ?: false && isBuyOS))  false else true

        if (!isAllow) {
            mView?.showBindDialog()
        }
        return isAllow
    }

    override fun submit(isWX: Boolean, isZFB: Boolean) {
        if (!isAllowBuy()) {
            return
        }
        // Uses the same list and indexes that the buy bar shows, so the user pays for the price on
        // screen.
        val priceBean = getMemberListResult()?.getPriceBean(tabIndex, priceIndex)
        val orderId = priceBean?.id
        if (orderId == null) {
            mView?.showSnackBar(0, "订单id为空！")
            return
        }
        val trueMoneyStr = priceBean?.trueMoneyStr

        // Reset for each payment, so every order check starts with a fresh retry count.
        queryOrderFailTimes = 0
        // isWX picks WE_CHAT; any other call goes to ALIBABA.
        val payType = if (isWX) PayType.WE_CHAT else PayType.ALIBABA

        // The loading dialog stays up through the SDK payment and the server order check;
        // reqPaySuccess or onError closes it.
        mView?.showLoadingDlg()
        PayManager.instance.pay(payType, orderId, mView as Activity, object : PayListener<String> {
            //sdk 支付成功 通知服务端
            override fun onSuccess(result: String?) {
                BizEvent.sendMemberShipClick(true, priceBean?.vipNameBiz ?: "", if (isWX)
                    "微信" else "支付宝", "会员中心")
                // The string returned by the SDK is passed on as the order id to check; null
                // becomes an empty string.
                reqPaySuccess(result ?: "")  //点击购买会员 支付成功
                val properties = JSONObject()
                properties.put("price", trueMoneyStr)
                AppLog.onEventV3("userPaySuccess", properties)

            }

            //sdk 支付失败
            override fun onError(errorCode: String?, errorMsg: String?) {
                BizEvent.sendMemberShipClick(false, priceBean?.vipNameBiz ?: "", if (isWX)
                    "微信" else "支付宝", "会员中心")
                if (!isViewAttached) {
                    return
                }
                mView?.dismissLoadingDlg()
                // Prefers errorMsg, then errorCode, then a default text.
                val message = errorMsg ?: errorCode ?: "支付失败"
                mView?.showSnackBar(0, message)
            }
        })
    }

    override fun hasBuyVip(): Boolean {
        return isBuy
    }

    private var queryOrderFailTimes = 0
    /**
     * Asks the server for the result of the order, retrying up to 3 times on failure.
     */
    fun reqPaySuccess(orderId: String) {
        HttpMethods.getInstance(1)
                .getOrderSuccess(orderId, object : RequestListener<MemberOrderQuery?> {
                    override fun onSuccess(orderQuery: MemberOrderQuery?) {
                        // Persisting the user and posting on RxBus happen before the attach check,
                        // so the stored login is current even if the page has closed.
                        isBuy = true
                        val user = orderQuery?.user
                        val loginInfo = Configs.getInstance()
                                .decodeParcelable("loginInfo", LoginInfo::class.java)
                        // If no login is stored, the user is not set, but encode is still called
                        // with the null loginInfo.
                        loginInfo?.user = user
                        Configs.getInstance().encode("loginInfo", loginInfo)
                        this@MemberBuyPresenter.userInfo = user
                        RxBus.getDefault().post(loginInfo)

                        if (isViewAttached) {
                            mView?.startBuySuccessActivity(EnumMember.revertByType(tabIndex), orderQuery?.isForever ?: false)
                            mView?.dismissLoadingDlg()
                            refreshPage(false)
                        }
                    }

                    override fun onError(e: RequestException?) {
                        // A detached view stops the retries without counting the failure.
                        if (!isViewAttached) {
                            return
                        }
                        // Counted after submit reset it to 0: failures 1 and 2 retry, failure 3
                        // stops, so the order is queried at most three times in all.
                        queryOrderFailTimes++
                        if (queryOrderFailTimes < 3) {
                            reqPaySuccess(orderId)
                        } else {
                            mView?.dismissLoadingDlg()
                            if (e != null && e.isNeedReLogin) {
                                mView?.loginExpire()
                            } else {
                                mView?.showSnackBar(0, e?.errorMsg
                                    ?: "支付失败")
                            }
                        }
                    }
                })
    }

    override fun getUserInfo(refreshCache: Boolean): UserInfo? {
        // Reads the stored login only when asked to or when nothing is cached yet; otherwise it
        // returns the cached user.
        if (refreshCache || userInfo == null) {
            val loginInfo = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
            userInfo = loginInfo?.user
        }
        return userInfo
    }

    override fun changeTab(index: Int) {
        tabIndex = index
        // Resets the choice to the first price and redraws the buy bar for the new tab.
        setSelectPriceIndex(0)
        if (!isViewAttached) {
            return
        }
        if (mView != null) {
            // Only the NO_AD and VIP tabs switch the benefits panel; other tabs leave it as it
            // was.
            if (index == EnumMember.NO_AD.type) {
                mView?.showBenefitNoAD()
            } else if (index == EnumMember.VIP.type) {
                mView?.showBenefitVIP()
            }
            refreshPage(false)
        }

        // Reached only while the view is attached, because of the return above.
        if (index == EnumMember.SIMPLE.type) {
            BizEvent.sendExpMemberView()
        }
    }

    override fun setSelectPriceIndex(index: Int) {
        priceIndex = index
        refreshPriceBar()
    }

    override fun refreshPage(refreshCache: Boolean) {
        // Must run first, since the three redraws that follow read userInfo through
        // isVipByTabIndex.
        getUserInfo(refreshCache)
        refreshPriceList()
        refreshPriceBar()
        refreshVIPCard()
    }

    private fun isVipByTabIndex(): Boolean {
        // A permanent normal VIP counts as VIP on every tab.
        if (userInfo?.normalVipForever ?: false) {
            return true
        }
        var isVip = false
        if (tabIndex == EnumMember.VIP.tabIndex) {
            isVip = userInfo?.normalVipBoolean ?: false
        } else if (tabIndex == EnumMember.NO_AD.tabIndex) {
            isVip = userInfo?.adVipBoolean ?: false
        } else if (tabIndex == EnumMember.SIMPLE.tabIndex) {
            // An unknown tab or a null user gives false, so prices are shown.
            isVip = userInfo?.visitVipBoolean ?: false
        }
        return isVip
    }

    private fun refreshPriceList() {
        if (!isViewAttached) {
            return
        }
        val isVip = isVipByTabIndex()
        if (isVip) {
            // A null list hides the prices for a tab the user already owns.
            mView?.showPriceList(null)
        } else {
            mView?.showPriceList(getMemberListResult()?.getListByIndex(tabIndex))
        }
    }

    private fun getMemberListResult(): MemberListResult? {
        // In discount mode, the discount list is used if it has arrived, otherwise the normal
        // list; outside discount mode, the normal list is always used.
        return if (isDiscountPrice) disCountMemberListResult ?: normalMemberListResult else normalMemberListResult
    }

    private fun refreshPriceBar() {
        if (!isViewAttached) {
            return
        }
        val isVip = isVipByTabIndex()
        if (isVip) {
            // Users who already have this tab's VIP get no buy bar.
            mView?.changeBuyBarVisible(false)
        } else {
            val priceBean = getMemberListResult()?.getPriceBean(tabIndex, priceIndex)
            mView?.changeBuyBarVisible(true, priceBean)
        }
    }

    private fun refreshVIPCard() {
        if (!isViewAttached) {
            return
        }
        mView?.refreshVIPCard(tabIndex)
    }
}
