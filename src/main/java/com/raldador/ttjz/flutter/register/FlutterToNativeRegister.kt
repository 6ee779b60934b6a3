/*
 * Routes method calls arriving from a Flutter MethodChannel to native Android work: opening
 * activities, showing dialogs, playing ads and sending network requests. The init block fills two
 * name-to-lambda maps, and react looks up call.method in both and passes it call.arguments. Only
 * lambdas in methodMapWithReturn send a value back through result.success. The handlers share some
 * state: the time field throttles ad clicks in both ad paths, dialogs are tracked through mostly
 * weak references, and a Handler timeout closes the loading dialog. Results reach other code as
 * LoginInfo and FlutterBizData objects posted on RxBus, and release empties both maps so that
 * later react calls do nothing.
 */
package com.raldador.ttjz.flutter.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.raldador.ttjz.FlutterBizData
import com.raldador.ttjz.R
import com.raldador.ttjz.ad.FuseAdManager
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.base.InitAndLoginPresenter
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.ExpVipTaskResult
import com.raldador.ttjz.bean.GoodsInfo
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.Task
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.flutter.FlutterSpineActivity
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.ui.WebComActivity
import com.raldador.ttjz.ui.account.AccountActivity
import com.raldador.ttjz.ui.asset.AssetActivity
import com.raldador.ttjz.ui.auto.AutoAccountActivity
import com.raldador.ttjz.ui.bill_detail.BillDetailActivity
import com.raldador.ttjz.ui.budget.BudgetActivity
import com.raldador.ttjz.ui.business.NewBusinessActivity
import com.raldador.ttjz.ui.calendar.CalendarActivity
import com.raldador.ttjz.ui.chat.ChatActivity
import com.raldador.ttjz.ui.feedback.FeedbackActivity
import com.raldador.ttjz.ui.login.LoginActivity
import com.raldador.ttjz.ui.member.CoinHelper
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.MemberBuyActivity
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.ui.notice.NoticeActivity
import com.raldador.ttjz.ui.password_setting.PasswordSettingActivity
import com.raldador.ttjz.ui.personal.PersonalActivity
import com.raldador.ttjz.ui.receipt.ReceiptActivity
import com.raldador.ttjz.ui.receipt_box.ReceiptBoxActivity
import com.raldador.ttjz.ui.savings.SavingsPlanGuide
import com.raldador.ttjz.ui.savings.SavingsPlanListActivity
import com.raldador.ttjz.ui.search.SearchActivity
import com.raldador.ttjz.ui.share.ShareActivity
import com.raldador.ttjz.ui.statistics.StatisticsActivity
import com.raldador.ttjz.ui.task_complete.TaskCompleteActivity
import com.raldador.ttjz.ui.timer.TimerActivity
import com.raldador.ttjz.ui.widget.WidgetAllActivity
import com.raldador.ttjz.utils.ConfigCache
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.utils.MarketUtils
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.ToastUtils
import com.raldador.ttjz.utils.showNormalSnackBar
import com.raldador.ttjz.utils.showWarningSnackBar
import com.raldador.ttjz.widget.BillFilterDialog
import com.raldador.ttjz.widget.ChooseMarketAlertDialog
import com.raldador.ttjz.widget.CoinGuideDialog
import com.raldador.ttjz.widget.DatePickerDialog
import com.raldador.ttjz.widget.ExpVipBuyDialog
import com.raldador.ttjz.widget.LoadingAlertDialog
import com.raldador.ttjz.widget.PhoneLoginDialog
import com.raldador.ttjz.widget.PrivacyAlertDialog
import com.raldador.ttjz.widget.UpdateAlertDialog
import com.raldador.ttjz.widget.UpdateDialog
import com.raldador.ttjz.widget.ledger.ChooseLedgerActivity
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference

/**
 * The activity is the context for every intent and dialog. Many handlers act only when it is a
 * FlutterSpineActivity, because they read its simpleDataHelper, or a FragmentActivity, because
 * they need its supportFragmentManager; otherwise they do nothing or skip the extras.
 */
class FlutterToNativeRegister(val activity: Activity) {

    /**
     * Dialogs held through WeakReference are not kept alive by this object, so get() can return
     * null after collection, and the calls on them go through ?.get()?.
     */
    var chooseMarketDialog: WeakReference<ChooseMarketAlertDialog>? = null
    var privacyDialog: WeakReference<PrivacyAlertDialog>? = null
    /**
     * This dialog is held strongly so that showExpireDialog can check isShowing and
     * hideExpireDialog can dismiss it.
     */
    var loginExpireDialog: AlertDialog? = null
    var loadingDialog: WeakReference<LoadingAlertDialog>? = null
    /**
     * Time in milliseconds of the last accepted ad click. showInsertAD and showRewardAd share it,
     * so a click on either within 1000 ms of an accepted click on the other is rejected too.
     */
    private var time = 0L
    private var updateDialog: WeakReference<UpdateAlertDialog>? = null
    //手机号登录弹窗
    private var numberBtnDayDialog: WeakReference<PhoneLoginDialog>? = null
    private var datePickerDialog: WeakReference<DatePickerDialog>? = null
    private var billFilterDialog: WeakReference<BillFilterDialog>? = null

    /**
     * A LinkedHashMap keeps registration order. Registering a name again replaces its lambda.
     * These lambdas get the raw arguments and never see the result object.
     */
    private val methodMap = LinkedHashMap<String, (arguments: Any?) -> Unit>()
    /**
     * react hands the value these lambdas return to result.success, so they are the only channel
     * methods that answer the caller.
     */
    private val methodMapWithReturn = LinkedHashMap<String, (arguments: Any?) -> Any?>()

    /**
     * Every handler is registered during construction, so react works as soon as the object
     * exists, until release is called.
     */
    init {
        // Passes the activity's own launch intent to ready. For any other activity type the call
        // is ignored, and exceptions from ready are swallowed.
        registerMethod("channelReadyFromFlutter") {
            if (activity is FlutterSpineActivity) {
                try {
                    activity.ready(activity.intent)
                } catch (e: Exception) {

                }
            }
        }
        registerMethod("clickDetailsFromFlutter") {
            goToPage(NewBusinessActivity::class.java)
        }
        registerMethod("clickDailyDetailsFromFlutter") {
            goToPage(ReceiptActivity::class.java)
        }
        registerMethod("clickBookkeepingFromFlutter") {
            goToPage(AccountActivity::class.java)
        }
        registerMethod("clickBookkeepingSimpleModeFromFlutter") {
            // The intent is built before the type check, so AccountActivity still opens, just
            // without a ledgerId extra, when the activity is not a FlutterSpineActivity or reading
            // the helper throws.
            val intent = Intent(activity, AccountActivity::class.java)
            if (activity is FlutterSpineActivity) {
                try {
                    // A ledgerId of 0 means no ledger is chosen, so the per-user default stored
                    // under "defaultId_<userId>" is used, with 1 when nothing is stored. Example:
                    // userId 42, helper ledgerId 0, no stored default, so the extra is 1.
                    var ledgerId = activity.simpleDataHelper.ledgerId
                    val userId = Configs.getInstance().decodeInt("userId", 0)
                    val defLedgerId = Configs.getInstance().decodeInt("defaultId_$userId", 1)
                    if (ledgerId == 0) {
                        ledgerId = defLedgerId
                    }
                    intent.putExtra("ledgerId", ledgerId)
                } catch (e: Exception) {

                }
            }
            activity.startActivity(intent)
            BizEvent.sendSimpleClick()
        }
        registerMethod("clickMineFromFlutter") {
            goToPage(PersonalActivity::class.java)
        }
        registerMethod("clickFeedbackFromFlutter") {
            goToPage(FeedbackActivity::class.java)
        }
        registerMethod("clickDebugFromFlutter", EnvelopmentHandler)
        registerMethod("signInSuccessFromFlutter") {
            try {
                // A non-map argument throws ClassCastException and is caught, so nothing starts. A
                // null argument leaves obtainType at 0 and goodsList empty, and
                // TaskCompleteActivity still opens.
                val map = it as kotlin.collections.Map<String, Any?>?
                var obtainType = 0
                val goodsList = ArrayList<GoodsInfo?>()
                if (map != null) {
                    val task = Task(map)
                    obtainType = task.obtainType
                    task.goodsList?.let {
                        goodsList.addAll(it)
                    }
                }
                val intent = Intent(activity, TaskCompleteActivity::class.java)
                intent.putExtra("type", obtainType)
                // putParcelableArrayListExtra needs an ArrayList, which is why the task's goods
                // are copied into one instead of passed directly.
                intent.putParcelableArrayListExtra("goodsList", goodsList)
                activity.startActivity(intent)
            } catch (e: Exception) {

            }
        }
        registerMethod("clickSoundFromFlutter", HomeTypeSoundHandler)
        registerMethod("updataPetFromFlutter", PetInfoHandler)
        registerMethod("tokenExpiredFromFlutter") {
            showExpireDialog()
        }
        registerMethod("getPrivacyStateFromFlutter", PrivacyStateHandler)
        registerMethod("showPrivacyDialogFromFlutter") {
            showPrivacyDialog()
        }
        registerMethod("bizActionFromFlutter") {
            try {
                // A missing action or adFrom becomes 0. A value that is not an Int throws, and the
                // exception is logged below. Action 0 or any value outside 1 to 4 does nothing.
                val map = it as Map<String, Any>?
                val action = map?.get("action") as Int? ?: 0
                val adFrom = map?.get("adFrom") as Int? ?: 0
                LogUtil.d("action: $action")
                when (action) {
                    1 -> {
                        startShareActivity()
                    }
                    2 -> {
                        showRewardAd(adFrom)
                    }
                    3 -> {
                        //前往应用商店
                        Configs.getInstance().encode("commentTime", System.currentTimeMillis())
                        Configs.getInstance().encode("commentNum",  0)
                        // The task is reported and isComment set only when a store app actually
                        // launched. Otherwise the user is offered a market chooser and nothing is
                        // recorded as done.
                        if (MarketUtils.startMarket(activity)) {
                            Configs.getInstance().encode("isComment",  true)
                            completeTask(
                                2004
                            )
                        } else {
                            showMarketDialog()
                        }
                    }
                    4 -> {
                        LoginActivity.start(activity, false, true,false)
                    }
                }
            } catch (e: Exception) {
                LogUtil.d("actionE: ${e.message}")
            }
        }
        registerMethod("getHeaderFromFlutter", LoginInfoHandler)
        registerMethod("showVipBenefitDlg") {
            try {
                // Only the tabs "decoration" and "noAd" open a page. Any other value, a null tab
                // or a non-string tab opens nothing.
                val map = it as kotlin.collections.Map<String, Any?>?
                val tab = map?.get("tab") as String?
                if (tab == "decoration") {
                    //专属装扮Tab
                    MemberBenefitActivity.start(
                        activity,
                        EnumMember.VIP,
                        12, false, "专属装扮", BuyDismissIgnoreCallback()
                    )
                } else if (tab == "noAd") {
                    //尊享无广告Tab
                    MemberBenefitActivity.start(
                        activity,
                        EnumMember.VIP,
                        0,false, "专属装扮", MemberDismissIgnoreCallback()
                    )
                }
            } catch (e: Exception) {

            }
        }
        registerMethod("pushMemberPage") {
            // source falls back to "flutter" when the argument is missing, not a map or not a
            // string. The page opens in every case because the start call is outside the try.
            var source = "flutter"
            try {
                val map = it as kotlin.collections.Map<String, Any?>?
                source = map?.get("source") as String? ?: "flutter"
            } catch (e: Exception) {

            }
            MemberBuyActivity.start(activity, EnumMember.VIP, source)
        }
        registerMethod("pushWidgetPage") {
            goToPage(WidgetAllActivity::class.java)
        }
        registerMethod("pushTimerPage") {
            goToPage(TimerActivity::class.java)
        }
        registerMethod("pushPasswordPage") {
            goToPage(PasswordSettingActivity::class.java)
        }
        registerMethod("pushRemindPage") {
            goToPage(NoticeActivity::class.java)
        }
        registerMethod("pushAutoBookkeepPage") {
            goToPage(AutoAccountActivity::class.java)
        }
        registerMethod("pushWebPage") {
            try {
                // The url may be null, and WebComActivity is then started with a null extra.
                val map = it as kotlin.collections.Map<String, Any?>?
                val url = map?.get("url") as String?
                val intent = Intent(activity, WebComActivity::class.java)
                intent.putExtra("url", url)
                activity.startActivity(intent)
            } catch (e: Exception) {

            }
        }
        registerMethod("clickAutoBookkeepingFromFlutter") {
            goToPage(AutoAccountActivity::class.java)
        }
        registerMethod("clickAiBookkeepingFromFlutter") {
            startAIChat()
        }
        registerMethod("clickSaveMoneyFromFlutter") {
            // The cached guide flag decides whether the user sees the plan list directly or the
            // guide first.
            if (ConfigCache.isDepositGuideShowAlready) {
                SavingsPlanListActivity.start(activity)
            } else {
                SavingsPlanGuide.start(activity)
            }
        }
        registerMethod("pushTicketPage") {
            goToPage(ReceiptBoxActivity::class.java)
        }
        // This is the only name registered with a return value, so it is the only call here that
        // gets result.success.
        registerMethodWithReturn("isAdFreeFromFlutter", IsAdFreeHandler)
        registerMethod("preloadAdFromFlutter", EmptyHandler)
        registerMethod("syncCountDownTime", VipCountDownHandler)
        registerMethod("clickLedgerChooseDlgFromFlutter") {
            // ledgerId stays null when the argument is missing, not a String or not numeric; for
            // example "12a" makes toInt throw. ChooseLedgerActivity still opens in each case,
            // because the start call is after the try.
            var ledgerId: Int? = null
            try {
                val map = it as kotlin.collections.Map<String, Any?>?
                val id = map?.get("ledgerId") as String?
                if (id != null) {
                    ledgerId = id.toInt()
                }
            } catch (e: Exception) {

            }
            ChooseLedgerActivity.start(activity, ledgerId)
        }
        registerMethod("clickBillDetailFromFlutter") {
            try {
                val map = it as kotlin.collections.Map<String, Any?>?
                val billId = map?.get("billId") as String?
                val billList = (activity.application as MyApplication).billList
                var bill: Bill? = null
                if (!billList.isEmpty()) {
                    var i = billList.size - 1
                    while (i >= 0) {
                        val curBill = billList[i]
                        if (curBill.uuid == billId) {
                            bill = curBill
                            break
                        }
                        i--
                    }
                }
                if (bill != null) {
                    val intent = Intent(activity, BillDetailActivity::class.java)
                    intent.putExtra("bill", bill)
                    activity.startActivity(intent)
                } else {
                    // Reached when no bill matches, including when the list is empty.
                    ToastUtils.show("账单数据异常")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        registerMethod("clickAssetsFromFlutter") {
            goToPage(AssetActivity::class.java)
        }
        registerMethod("sendEventTrackFromFlutter", SendFromFlutterHandler)
        registerMethod("visitMemberBenefitsFromFlutter") {
            try {
                val map = it as kotlin.collections.Map<String, Any?>?
                val name = map?.get("name") as String?
                var benefits: Int? = null
                val source = map?.get("source") as String?
                name?.let {
                    when(it) {
                        "备注图片" -> benefits = 11
                        "分类预算" -> benefits = 6
                        "定时记账" -> benefits = 8
                    }
                }
                benefits?.let {
                    MemberBenefitActivity.start(
                        activity, EnumMember.VIP, it, false, source ?: "flutter", BuySuccessDismissCallback())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        registerMethod("visitMemberPopupFromFlutter") {
            try {
                // The dialog runs visitVipDlgCallback when it invokes it; this handler only shows
                // the dialog.
                ExpVipBuyDialog.showDlg(activity, visitVipDlgCallback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        registerMethod("sendCoinInfoFromFlutter", CoinSaveHandler)
        registerMethod("clickSimpleSearchFromFlutter") {
            goToPage(SearchActivity::class.java)
        }
        registerMethod("clickSimpleDateChangeFromFlutter", SimpleDateChangeTypeHandler)
        registerMethod("clickSimpleEyeFromFlutter", EyeCloseHandler)
        registerMethod("clickBudgetFromFlutter") {
            try {
                // Budget, calendar and statistics share one pattern: pass the helper's current
                // ledger, date and detailType. Nothing happens for other activity types.
                if (activity is FlutterSpineActivity) {
                    val helper = activity.simpleDataHelper
                    val date = helper.date
                    val ledger = helper.getLedger()
                    val mDetailType = helper.detailType
                    BudgetActivity.start(activity, ledger,date, mDetailType)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        registerMethod("clickCalendarFromFlutter") {
            try {
                if (activity is FlutterSpineActivity) {
                    val helper = activity.simpleDataHelper
                    val date = helper.date
                    val ledger = helper.getLedger()
                    val mDetailType = helper.detailType
                    CalendarActivity.start(activity, ledger, date, mDetailType)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        registerMethod("clickSimpleFilterFromFlutter") {
            startBillFilterDialog()
        }
        registerMethod("onSimpleLoadBeforeFromFlutter", SimpleLoadBeforeHandler)
        registerMethod("onSimpleLoadNextFromFlutter", SimpleLoadNextHandler)
        registerMethod("clickStatisticsFromFlutter") {
            try {
                if (activity is FlutterSpineActivity) {
                    val helper = activity.simpleDataHelper
                    val date = helper.date
                    val ledger = helper.getLedger()
                    val mDetailType = helper.detailType
                    StatisticsActivity.start(activity, ledger, date, mDetailType)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        registerMethod("clickDateSelDlgFromFlutter") {
            clickDatePicker()
        }
        registerMethod("clickLoginTipCloseFromFlutter", LoginTipHandler)
        registerMethod("pushTiktokMallPage") {
            // The click event is sent before showInsertAD applies its 1000 ms throttle, so a
            // rejected fast tap is still recorded.
            BizEvent.douyinClick()
            showInsertAD()
        }
        registerMethod("pushSpeechBillPage") {
            startAIChat()
        }
        registerMethod("sendOpenListFromFlutter", OpenListHandler)
    }

    private fun showInsertAD() {
        // Throttle example: a click accepted at 5000 ms and the next at 5600 ms gives 600 < 1000,
        // so it is rejected. time is not updated on rejection, so a click from 6000 ms on is
        // accepted.
        if (System.currentTimeMillis() - time < 1000) {
            showWarningSnackBar(activity.applicationContext, "点太快啦~")
            return
        }
        time = System.currentTimeMillis()
        FuseAdManager.getInstance().showInsertADTikTok(
            activity, InsertAdListener()
        )
    }

    /**
     * On success the user from the response replaces the user in the stored LoginInfo, which is
     * saved and posted. A FlutterBizData with both the task flag and the VIP-change flag follows.
     * If the response user or the stored LoginInfo is null, only the snackbar appears.
     */
    fun requestExpVipTaskOk() {
        HttpMethods.getInstance(1).postExpVipTaskComplete(object :
            RequestListener<ExpVipTaskResult> {
            override fun onSuccess(t: ExpVipTaskResult?) {
                showNormalSnackBar(activity, "兑换成功")
                //体验会员
                val user = t?.user
                val loginInfo = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
                if (loginInfo != null && user != null) {
                    loginInfo.user = user
                    Configs.getInstance().encode("loginInfo", loginInfo)
                    RxBus.getDefault().post(loginInfo)
                    RxBus.getDefault().post(FlutterBizData().apply {
                        isVisitMemberTask = true
                        isVipStateChange = true
                        visitMemberTaskBean = t?.getExpTask()
                    })
                }
            }

            override fun onError(e: RequestException?) {
                // Errors needing a new login open the expire dialog. Otherwise a message is shown
                // when present, and an error with neither stays silent.
                if (e?.isNeedReLogin == true) {
                    showExpireDialog()
                } else if (e?.errorMsg != null) {
                    showWarningSnackBar(activity.applicationContext, e.errorMsg)
                }
            }
        })
    }

    fun requestVisitVipTaskList() {
        HttpMethods.getInstance(1).getTaskList(object :
            RequestListener<ExpVipTaskResult> {
            override fun onSuccess(t: ExpVipTaskResult?) {
                // The exp-VIP coin price is saved through CoinHelper before the task bean is
                // posted. Errors other than a required re-login are ignored.
                val expVipTaskBean = t?.getExpTask()
                CoinHelper.saveExpVipPrice(expVipTaskBean?.getExpVipCoin())
                RxBus.getDefault().post(FlutterBizData().apply {
                    isVisitMemberTask = true
                    visitMemberTaskBean = t?.getExpTask()
                })
            }

            override fun onError(e: RequestException?) {
                if (e?.isNeedReLogin == true) {
                    showExpireDialog()
                }
            }
        })
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread, so this
     * object must be created on a thread that has one.
     */
    var handler: Handler = MyHandler(this)
    /**
     * A message code matched against msg.what in MyHandler, not a duration; the delay itself is
     * set in showLoadingDialog.
     */
    private val loadingTimeOut = 3

    /**
     * With enough coins, a loading dialog covers the wait for a reward ad handled by
     * VipDlgAdListener. Otherwise the coin guide dialog is shown and no ad is requested.
     */
    private val visitVipDlgCallback: () -> Unit =
        {
            if (CoinHelper.isBuyExpVipEnough()) {
                showLoadingDialog()
                FuseAdManager.getInstance()
                    .showRewardAD(activity, VipDlgAdListener(this@FlutterToNativeRegister))
            } else {
                CoinGuideDialog.showDlg(activity, false)
            }
        }

    private fun completeTask(type: Int) {
        HttpMethods.getInstance(1).completeTask(type, object : RequestListener<Any?> {
            // Success needs no action; only errors are surfaced.
            override fun onSuccess(t: Any?) {

            }

            override fun onError(e: RequestException?) {
                if (e?.isNeedReLogin == true) {
                    showExpireDialog()
                } else if (e?.errorMsg != null) {
                    showWarningSnackBar(activity.applicationContext, e.errorMsg)
                }
            }
        })
    }

    private fun showRewardAd(adFrom: Int) {
        if (System.currentTimeMillis() - time < 1000) {
            showWarningSnackBar(activity.applicationContext, "点太快啦~")
            return
        }
        time = System.currentTimeMillis()
        // The loading dialog is closed when the ad shows or fails. If neither callback comes, the
        // 10-second timeout closes it.
        showLoadingDialog()
        FuseAdManager.getInstance().showRewardAD(activity, object : FuseAdManager.AdListener {
            override fun onAdShow(adInfo: String?) {
                super.onAdShow(adInfo)
                loadingDialog?.get()?.dismiss()
            }

            override fun onLoadSuccess(view: View?) {

            }

            override fun onAdClick() {

            }

            // A FlutterBizData is posted if a reward was granted, or if the channel check passes
            // and adFrom is 1. Example: adFrom 1, matching channel, closed early without reward,
            // so it is posted. adFrom 2 without reward, so nothing is posted.
            override fun onAdClose(closeType: Int) {
                val isAll = adFrom == 1
                if ((isHuaweiChannel && isAll) || isReward) {
                    RxBus.getDefault().post(FlutterBizData().apply {
                        isPlayAd = true
                        this.adFrom = adFrom
                    })
                }
            }

            // Read from Configs on every access, so a changed channel value takes effect at the
            // next close.
            private val isHuaweiChannel: Boolean
                get() = "huawei" == Configs.getInstance().decodeString("channel")

            override fun onError(adErrorInfo: String?, code: String?, msg: String?) {
                super.onError(adErrorInfo, code, msg)
                loadingDialog?.get()?.dismiss()
            }

            override fun onAdSkip() {

            }

            // Each showRewardAd call creates a new listener, so every ad starts with isReward
            // false until onAdReward fires.
            var isReward = false
            override fun onAdReward() {
                isReward = true
            }
        })
    }

    /**
     * Every call creates a new dialog, points loadingDialog at it and queues another timeout
     * message. When a message fires, it dismisses whichever dialog loadingDialog refers to at that
     * moment.
     */
    fun showLoadingDialog() {
        val loadingAlertDialog = LoadingAlertDialog(activity)
        loadingDialog = WeakReference(loadingAlertDialog)
        loadingAlertDialog.show()
        handler.sendEmptyMessageDelayed(loadingTimeOut, 10 * 1000L)
    }

    fun hideLoadingDialog() {
        loadingDialog?.get()?.dismiss()
    }

    private fun showMarketDialog() {
        val marketDialog = ChooseMarketAlertDialog(activity)
        chooseMarketDialog = WeakReference(marketDialog)
        marketDialog.show()
    }

    private fun startShareActivity() {
        val intent = Intent(activity, ShareActivity::class.java)
        intent.putExtra("shareType", 0)
        activity.startActivity(intent)
    }

    fun showExpireDialog() {
        // Returning while the dialog is showing keeps repeated expiry calls from stacking dialogs.
        if (true == loginExpireDialog?.isShowing) {
            return
        }

        val inflate: View =
            View.inflate(activity, R.layout.layout_login_expire, null)
        loginExpireDialog =
            AlertDialog.Builder(activity).setCancelable(false).setView(inflate).create()
        inflate.findViewById<TextView>(R.id.sureText).setOnClickListener {
            // loginType 0 tries a token refresh and leaves the dialog open until listenerExpire
            // reports back. Any other loginType goes straight to the login screen and closes the
            // dialog.
            if (Configs.getInstance().decodeInt("loginType", 0) == 0) {
                InitAndLoginPresenter.updateToken(listenerExpire)
            } else {
                goToLoginActivity()
                loginExpireDialog?.dismiss()
            }
        }
        loginExpireDialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        loginExpireDialog?.window?.setGravity(Gravity.CENTER)
        loginExpireDialog?.show()
    }

    private val listenerExpire: InitAndLoginPresenter.InitAndLoginListener =
        object : InitAndLoginPresenter.InitAndLoginListener {
            override fun setUpdateInfo(updateInfo: UpdateInfo?, type: Int, loginType: Int) {}
            override fun loginSuccess() {
                // A fresh FlutterSpineActivity is started before EXIT_ACTION is broadcast.
                goToPage(FlutterSpineActivity::class.java)
                LocalBroadcastManager.getInstance(activity)
                    .sendBroadcast(Intent().setAction(BaseActivity.EXIT_ACTION))
                loginExpireDialog?.dismiss()
            }

            override fun loginError(e: RequestException?) {
                // A failed refresh falls back to the manual login screen.
                goToLoginActivity()
                loginExpireDialog?.dismiss()
            }

            override fun getSuccess() {}
        }

    fun hideExpireDialog() {
        // Returns when the dialog exists but is not showing. A null dialog reaches the dismiss
        // call, which does nothing because of ?.
        if (loginExpireDialog != null) {
            if (!loginExpireDialog!!.isShowing) {
                return
            }
        }
        loginExpireDialog?.dismiss()
    }

    fun showPrivacyDialog() {
        // The privacy dialog's callbacks are routed to this object's expire and update dialogs.
        val privacyAlertDialog = PrivacyAlertDialog(activity, object : PrivacyAlertDialog.PrivacyListener {
            override fun loginExpire() {
                showExpireDialog()
            }

            override fun showUpdateDialog(updateInfo: UpdateInfo) {
                this@FlutterToNativeRegister.showUpdateDialog(updateInfo)
            }
        })
        privacyDialog = WeakReference(privacyAlertDialog)
        privacyAlertDialog.show()
    }

    fun showUpdateDialog(updateInfo: UpdateInfo) {
        val updateAlertDialog = UpdateAlertDialog(activity, updateInfo, object : UpdateDialog.ClickListener {
            override fun downloadError() {
                // If a store app opens, nothing else happens. If not, a warning appears, and
                // unless updateType is 2 the dialog is handled like an ignore click. With
                // updateType 2 and no store, the dialog stays open.
                val startMarket = MarketUtils.startMarket(activity)
                if (!startMarket) {
                    showWarningSnackBar(
                        activity.applicationContext,
                        "下载更新失败~"
                    )
                }
                if (!startMarket && updateInfo.updateType != 2) {
                    Configs.getInstance()
                        .encode("updateIgnoreTime", System.currentTimeMillis())
                    Configs.getInstance().encode("updateIgnoreNum", 0)
                    updateDialog?.get()?.dismiss()
                    InitAndLoginPresenter.login(listener)
                }
            }

            override fun onClickIgnore() {
                // The ignore time is recorded and the count reset before login continues through
                // listener.
                Configs.getInstance()
                    .encode("updateIgnoreTime", System.currentTimeMillis())
                Configs.getInstance().encode("updateIgnoreNum", 0)
                updateDialog?.get()?.dismiss()
                InitAndLoginPresenter.login(listener)
            }
        })
        updateDialog = WeakReference(updateAlertDialog)
        updateAlertDialog.show()
    }

    /**
     * Used after an update is skipped. loginSuccess does nothing, getSuccess shows a confirmation,
     * and errors follow the same re-login-or-message rule as the other requests.
     */
    private val listener: InitAndLoginPresenter.InitAndLoginListener =
        object : InitAndLoginPresenter.InitAndLoginListener {
            override fun setUpdateInfo(updateInfo: UpdateInfo?, type: Int, loginType: Int) {}

            override fun loginSuccess() {
            }

            override fun loginError(e: RequestException?) {
                if (e?.isNeedReLogin == true) {
                    showExpireDialog()
                } else if (e?.errorMsg != null) {
                    showWarningSnackBar(activity.applicationContext, e.errorMsg)
                }
            }

            override fun getSuccess() {
                showNormalSnackBar(activity.applicationContext, "登录成功")
            }
        }

    private fun goToLoginActivity() {
        LoginActivity.start(activity, true)
    }

    private fun goToPage(clz: Class<*>) {
        // A plain intent with no flags or extras.
        val intent = Intent(activity, clz)
        activity.startActivity(intent)
    }

    private fun registerMethod(methodName: String, reactMethod: (arguments: Any?) -> Unit) {
        methodMap[methodName] = reactMethod
    }
    private fun registerMethodWithReturn(methodName: String, reactMethod: (arguments: Any?) -> Any?) {
        methodMapWithReturn[methodName] = reactMethod
    }

    /**
     * Arguments are passed to the handler unchanged. A name in methodMap runs its lambda without
     * touching result. Only methodMapWithReturn names call result.success, and a name in neither
     * map gets no call on result.
     */
    fun react(call: MethodCall, result: MethodChannel.Result) {
        val method = call.method
        val arguments = call.arguments
        LogUtil.e("onMethodCall method=${method}")

        if (methodMap.containsKey(method)) {
            methodMap[method]?.invoke(arguments)
        }
        if (methodMapWithReturn.containsKey(method)) {
            result.success(methodMapWithReturn[method]?.invoke(arguments))
        }
    }

    /**
     * After clearing, react ignores every name. The maps are filled only in init, so this instance
     * cannot be registered again.
     */
    fun release() {
        methodMap.clear()
        methodMapWithReturn.clear()
    }

    private fun clickDatePicker() {
        // The date picker and the bill filter exclude each other: neither opens while either is
        // showing.
        if (datePickerDialog?.get()?.isShowing == true) {
            return
        }
        if (billFilterDialog?.get()?.isShowing == true) {
            return
        }
        val dialog = DatePickerDialog()
        val bundle = Bundle()
        if (activity is FlutterSpineActivity) {
            bundle.putInt("dateType", activity.simpleDataHelper.detailType)
            bundle.putParcelable("date", activity.simpleDataHelper.date)
            val ledger = activity.simpleDataHelper.getLedger()
            // A missing ledger gives a month start day of 1.
            val monthStartTime = ledger?.monthStartTime ?: 1
            bundle.putInt("startMonthDay", monthStartTime) //账本月起始天
        }
        dialog.arguments = bundle
        dialog.setListener(DatePickerCallback(dialog))
        datePickerDialog = WeakReference(dialog)
        // For other activity types the dialog is built and recorded but never shown.
        if (activity is FlutterSpineActivity) {
            datePickerDialog?.get()?.show(activity.supportFragmentManager)
        }
    }

    //筛选
    private fun startBillFilterDialog() {
        if (datePickerDialog?.get()?.isShowing == true) {
            return
        }
        if (billFilterDialog?.get()?.isShowing == true) {
            return
        }
        // A FragmentActivity is needed for the fragment manager. Only a FlutterSpineActivity
        // supplies the arguments bundle: the current filter and the unfiltered expense and income
        // category lists as JSON strings, with TypeTokens keeping the generic list types for Gson.
        if (activity is FragmentActivity) {
            val dialog = BillFilterDialog(activity)
            if (activity is FlutterSpineActivity) {
                val bundle = Bundle()
                bundle.putString("entity", Gson().toJson(activity.simpleDataHelper.billFilter))
                bundle.putString(
                    "expendList",
                    Gson().toJson(
                        activity.simpleDataHelper.getExpendCategoryListNoFilter(),
                        CategoryListTypeToken().type
                    )
                )
                bundle.putString(
                    "incomeList",
                    Gson().toJson(
                        activity.simpleDataHelper.getIncomeCategoryListNoFilter(),
                        IncomeCategoryListTypeToken().type
                    )
                )
                dialog.arguments = bundle
            }
            dialog.setListener(BillFilterDialogListener())
            billFilterDialog = WeakReference(dialog)
            billFilterDialog?.get()?.show(activity.supportFragmentManager)
        }
    }

    private fun startAIChat() {
        // Without stored login info the user is sent to log in. If phone, QQ and WeChat bindings
        // are all empty, LoginActivity opens with different flags. Only a bound account records
        // the AI click and opens the chat.
        val loginInfo = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
        if (loginInfo == null) {
            goToLoginActivity()
            return
        }
        if (TextUtils.isEmpty(loginInfo.phoneBind) && TextUtils.isEmpty(loginInfo.qqBind) && TextUtils.isEmpty(
                loginInfo.wxBind
            )
        ) {
            LoginActivity.start(activity, false,false,  false)
            return
        }
        BizEvent.sendAIClick()
        ChatActivity.start(activity)
    }

    private fun showPhoneLoginDialog() {
        // Returns while a phone login dialog is already showing. Both login outcomes close the
        // dialog, and a failure first shows a toast. The dialog appears only when the activity is
        // a FragmentActivity.
        if (numberBtnDayDialog?.get()?.isShowing == true) {
            return
        }
        val phoneLoginDialog = PhoneLoginDialog(true)
        phoneLoginDialog.setOnLoginSuccess {
            numberBtnDayDialog?.get()?.dismiss()
        }
        phoneLoginDialog.setOnLoginFailed {
            ToastUtils.show("该手机号已绑定其他账号")
            numberBtnDayDialog?.get()?.dismiss()
        }
        numberBtnDayDialog = WeakReference(phoneLoginDialog)
        if (activity is FragmentActivity) {
            numberBtnDayDialog?.get()?.show(activity.supportFragmentManager)
        }
    }

    /**
     * Holds the register weakly so a pending 10-second message does not keep it alive. Once the
     * register is collected, the message is ignored, and only the loadingTimeOut code is handled.
     */
    private class MyHandler(register: FlutterToNativeRegister) : Handler() {

        private val mWeakReference: WeakReference<FlutterToNativeRegister> =
            WeakReference(register)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val register = mWeakReference.get() ?: return
            if (msg.what == register.loadingTimeOut) {
                register.loadingDialog?.get()?.dismiss()
            }
        }
    }
}
