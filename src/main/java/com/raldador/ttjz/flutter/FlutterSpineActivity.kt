/*
 * Hosts a Flutter screen and keeps it in step with native state. ready() sends login, privacy,
 * debug-header, benefit, cache-path, sound and bookkeeping data through invokeMethod, and sends
 * any positive gotoType in the launch intent to a native activity. RxBus subscriptions made in
 * onCreate and initRxBus re-send the matching data when LoginInfo, Bill or FlutterBizData events
 * arrive, and an OpenInsertAdEvent shows an interstitial ad. onResume and onStop send show-page
 * and hide-page calls and set isResume, which gates sound updates coming from the bus. onDestroy
 * releases every stored subscription and the login coroutine job.
 */
package com.raldador.ttjz.flutter

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.raldador.ttjz.FlutterBizData
import com.raldador.ttjz.ad.FuseAdManager
import com.raldador.ttjz.base.InitAndLoginPresenter
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.ExpVipTaskResult
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.OpenInsertAdEvent
import com.raldador.ttjz.bean.TransferData
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.bean.resp.RespMultiLedgerJoinInfo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.ui.ActivityManager
import com.raldador.ttjz.ui.account.AccountActivity
import com.raldador.ttjz.ui.asset.AssetActivity
import com.raldador.ttjz.ui.auto.FloatingBallService
import com.raldador.ttjz.ui.auto.cache.AutoAccountCache
import com.raldador.ttjz.ui.business.NewBusinessActivity
import com.raldador.ttjz.ui.business.NewBusinessDataHelper
import com.raldador.ttjz.ui.detail.BillFilterEntity
import com.raldador.ttjz.ui.file_receive.FileReceiveActivity
import com.raldador.ttjz.ui.splash.AppBizInitHelper
import com.raldador.ttjz.ui.splash.SplashActivity
import com.raldador.ttjz.ui.statistics.StatisticsActivity
import com.raldador.ttjz.ui.widget.WidgetSelectActivity
import com.raldador.ttjz.utils.ClipboardUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.showNormalSnackBar
import com.raldador.ttjz.utils.showWarningSnackBar
import com.google.gson.Gson
import java.io.File
import java.util.Stack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.Subscription

class FlutterSpineActivity : BaseFlutterActivity() {

    /**
     * True between onResume and onStop. Sound changes from a FlutterBizData event are forwarded
     * only while it is set.
     */
    var isResume = false
    /**
     * Set by a FlutterBizData event whose isAccount is true. The delayed task in onResume reads
     * it, sends isExpense to Flutter and clears it.
     */
    var isAccount = false
    /**
     * Only overwritten together with isAccount, so it keeps its last value when an event has
     * isAccount false.
     */
    var isExpense = false
    /**
     * These four RxBus subscriptions are created in initRxBus; onDestroy unsubscribes each one
     * that is still active.
     */
    private var subscription: Subscription? = null
    private var observable: Subscription? = null
    private var mSubscription: Subscription? = null
    private var mShowLoading: Subscription? = null
    /**
     * Coroutine that sends login data. It is cancelled before each new send so only the latest
     * runs, and cancelled again in onDestroy.
     */
    private var job: Job? = null

    /**
     * Builds the bookkeeping payload for setSimpleModeDataToFlutter. One instance is shared by all
     * of its calls, which run on the IO dispatcher.
     */
    val simpleDataHelper = NewBusinessDataHelper()

    /**
     * Subscription to OpenInsertAdEvent, made in onCreate and released first in onDestroy.
     */
    private var onSubscribe: Subscription? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops any earlier subscription before replacing it; on first creation the field is null
        // and this does nothing.
        onSubscribe?.unsubscribe()
        //获取插屏广告
        onSubscribe = RxBus.getDefault().onSubscribe(
                RxBus.getDefault().toObservable(
                        OpenInsertAdEvent::class.java
                )
        ) { openInsertAdEvent ->
            try {
                // The ad is shown only when the foreground activity is not the splash screen.
                // Exceptions thrown here, including from the !! on MyApplication.app, are caught
                // and ignored.
                val activity = ActivityManager.currentActivity()
                if (activity !is SplashActivity) {
                    Log.d("yumi", "2222222222")
                    // The flag is passed as the cold-start argument and then cleared, so only the
                    // first event after it is set counts as a cold start.
                    openInsertAD(MyApplication.app!!.isShowAppMainInsterAd)
                    MyApplication.app!!.isShowAppMainInsterAd = false
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * Last member-task bean received from a FlutterBizData event; it is stored here and also
     * forwarded right away.
     */
    private var visitVipBean: ExpVipTaskResult.Tasks.NEWDAILY? = null

    /**
     * Startup sequence run with the launch intent: pending dialogs, then the bus subscriptions,
     * intent routing and one send of each native state. isFirstData is true only for this first
     * bookkeeping send and is cleared right after it, so later Bill events and resumes ask for
     * non-first data.
     */
    override fun ready(intent: Intent?) {
        if (AppBizInitHelper.updateInfo != null) showUpdateDialog(AppBizInitHelper.updateInfo)
        if (AppBizInitHelper.isShowExpire()) showExpireDialog()
        initRxBus()
        startNewActivity(intent)
        privacyState()
        setupDebugApiHeader()
        notifyFlutterLoginData()
        loginDataChange()
        managerBenefitsToFlutter()
        setCachePathToFlutter()
        modifySoundToFlutter()
        setSimpleModeDataToFlutter(isFirstData)
        isFirstData = false
        // Runs last; it does nothing unless the user is already logged in.
        checkClipboard()
    }

    /**
     * 根据intent中的gotoType跳转到对应页面
     */
    private fun startNewActivity(intent: Intent?) {
        if (intent == null) return
        // gotoType defaults to -1, so an intent without it passes the privacy check and matches no
        // branch.
        val gotoType = intent.getIntExtra("gotoType", -1)
        val isAuto = intent.getBooleanExtra("isAuto", false)
        val type = intent.getIntExtra("type", 0)
        val index = intent.getIntExtra("index", 0)
        val category = intent.getParcelableExtra<Category>("category")
        val bill = intent.getParcelableExtra<Bill>("bill")
        val selectedTab = intent.getIntExtra("selectedTab", 0)
        intent.getBooleanExtra("isExpenditure", true)
        // A missing extra gives null here, which turns off the gotoType 9 branch.
        val file = intent.getSerializableExtra("file") as File?
        val fileName = intent.getStringExtra("fileName")
        val fileSize = intent.getLongExtra("fileSize", 0L)
        LogUtil.d(msg = "startNewActivity: $gotoType")
        // Any positive gotoType is blocked until the privacy-agreement flag is stored. The user
        // sees a warning snackbar and nothing opens.
        if (gotoType > 0 && !Configs.getInstance().decodeBool("isAgreePrivacy", false)) {
            applicationContext.showWarningSnackBar("同意隐私协议后才能操作哦~")
            return
        }
        // gotoType 9 forwards the received file with its name and size (size defaults to 0). With
        // no file, none of the other checks match 9, so nothing opens.
        if (gotoType == 9 && file != null) {
            LogUtil.d(msg = "file0: $fileName, $fileSize, ${file.absolutePath}")
            val receiveIntent = Intent(this, FileReceiveActivity::class.java)
            receiveIntent.putExtra("file", file)
            receiveIntent.putExtra("fileName", fileName)
            receiveIntent.putExtra("fileSize", fileSize)
            startActivity(receiveIntent)
        } else if (gotoType == 2) {
            // 0 opens NewBusinessActivity, 1 StatisticsActivity and 2 AssetActivity; any other
            // selectedTab opens nothing.
            when (selectedTab) {
                0 -> startActivity(Intent(this, NewBusinessActivity::class.java))
                1 -> StatisticsActivity.start(this)
                2 -> startActivity(Intent(this, AssetActivity::class.java))
            }
        } else if (gotoType == 1) {
            // index, isAuto and the optional category and bill are passed on unchanged; category
            // and bill may be null.
            val accountIntent = Intent(this, AccountActivity::class.java)
            accountIntent.putExtra("index", index)
            accountIntent.putExtra("isAuto", isAuto)
            accountIntent.putExtra("category", category)
            accountIntent.putExtra("bill", bill)
            startActivity(accountIntent)
        } else if (gotoType == 3) {
            val widgetIntent = Intent(this, WidgetSelectActivity::class.java)
            widgetIntent.putExtra("type", type)
            startActivity(widgetIntent)
        }
    }

    /**
     * True until ready() makes its first bookkeeping send. A Bill event before that still asks for
     * first-time data, and onResume skips its refresh while this is true.
     */
    private var isFirstData = true
    /**
     * 初始化rxbus
     */
    private fun initRxBus() {
        // Any LoginInfo on the bus re-sends login data and benefits, hides the expiry dialog and
        // rechecks the clipboard. The event payload is not read; the values come from Configs and
        // LoginCache.
        subscription = RxBus.getDefault().onSubscribe(
                RxBus.getDefault().toObservable(
                        LoginInfo::class.java
                )
        ) { loginInfo ->
            notifyFlutterLoginData()
            loginDataChange()
            managerBenefitsToFlutter()
            hideExpireDialog()
            checkClipboard()
        }
        // Each Bill event rebuilds the bookkeeping data with default navigation arguments.
        mSubscription = RxBus.getDefault().onSubscribe(
                RxBus.getDefault().toObservable(
                        Bill::class.java
                )
        ) { bill ->
            setSimpleModeDataToFlutter(isFirstData)
        }
        mShowLoading = RxBus.getDefault().onSubscribe(
                RxBus.getDefault().toObservable(
                        TransferData::class.java
                )
        ) { transfer -> }

        // One FlutterBizData event can carry several flags. Each is checked on its own in this
        // order, so one event may trigger several sends.
        observable = RxBus.getDefault().onSubscribe(
                RxBus.getDefault().toObservable(
                        FlutterBizData::class.java
                )
        ) { data ->
            if (data.isLoginExpire) { //登录过期回调
                showExpireDialog()
            }
            // Only a true isAccount overwrites both fields. The accounting message is sent later
            // from onResume, not here.
            if (data.isAccount) {
                isAccount = data.isAccount
                isExpense = data.isExpense
            }
            // While paused the change is not forwarded here; the delayed task in onResume sends
            // the current settings anyway.
            if (data.isModifySound && isResume) {
                modifySoundToFlutter()
            }
            if (data.isObtainNewProps) {
                obtainNewPropsToFlutter()
            }
            if (data.isChangePrivacyState) {
                privacyState()
            }
            if (data.isChangeEnvelopment) {
                setupDebugApiHeader()
            }
            if (data.isPlayAd) {
                requestAward(data.adFrom)
            }
            if (data.vipBuySucc) vipBuySucc()
            // When simpleDateChange is present, its previous/next, ledger, date, detail-type and
            // filter fields are passed through to rebuild the bookkeeping data.
            data.simpleDateChange.let {
                if (it != null) {
                    setSimpleModeDataToFlutter(
                            isFirstData,
                            it.isPre,
                            it.isNext,
                            it.ledgerId,
                            it.date,
                            it.detailType,
                            it.filter
                    )
                }
            }

            if (data.isUpdateDialog) {
                showUpdateDialog(data.updateInfo)
            }
            if (data.isShowWelFare) {
                showWelfareToFlutter()
            }
            if (data.isVisitMemberTask) {
                visitVipBean = data.visitMemberTaskBean
                visitMemberTaskToFlutter(data.visitMemberTaskBean)
            }
            if (data.isVipStateChange) {
                managerBenefitsToFlutter()
            }
        }

        // Starts the floating-ball foreground service only when overlay permission is granted, its
        // switch is on and the service is not already running.
        if (Settings.canDrawOverlays(this) && AutoAccountCache.getSwitchFloatBall() && !FloatingBallService.isServiceRunning()) {
            ContextCompat.startForegroundService(this, Intent(this, FloatingBallService::class.java))
        }
    }

    /**
     * Login data is sent only after privacy is agreed and a LoginInfo is stored; otherwise nothing
     * is sent.
     */
    private fun notifyFlutterLoginData() {
        val isAgreePrivacy = Configs.getInstance().decodeBool("isAgreePrivacy", false)
        val userInfoBean = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
        if (isAgreePrivacy && userInfoBean != null) {
            val map = HashMap<String, Any>()
            // Cancels a send still in progress so an older map cannot arrive after a newer one.
            job?.cancel()
            // Config values are read on the IO dispatcher, and the map is handed to invokeMethod
            // on the main dispatcher.
            job = CoroutineScope(Dispatchers.IO).launch {
                map["i_am_a_simple_token"] = "whatever_you_want_to_set"
                map["appType"] = "38"
                // The uuid value is passed as the default when reading umid; a null result becomes
                // an empty string.
                map["deviceCode"] = Configs.getInstance().decodeString(
                    "umid",
                    Configs.getInstance().decodeString("uuid")
                ) ?: ""
                // loginType and versionCode are sent as strings, while userId stays an Int.
                map["loginType"] = Configs.getInstance().decodeInt("loginType", 0).toString()
                map["userId"] = Configs.getInstance().decodeInt("userId", 0)
                map["np-book-token"] = Configs.getInstance().decodeString("token") ?: ""
                map["accessToken"] = Configs.getInstance().decodeString("ttjz_accessToken") ?: ""
                map["refreshToken"] = Configs.getInstance().decodeString("ttjz_refreshToken") ?: ""
                map["version"] = Configs.getInstance().decodeString("versionName") ?: ""
                map["versionCode"] = Configs.getInstance().decodeLong("versionCode", 0L).toString()
                map["sys"] = "2"
                map["channel"] = Configs.getInstance().decodeString("channel") ?: ""
                withContext(Dispatchers.Main) {
                    invokeMethod("loginedToFlutter", map)
                }
            }
        }
    }

    /**
     * Sent from onResume's delayed task after a FlutterBizData event set isAccount.
     */
    private fun sendAccountingToFlutter(isExpense: Boolean) {
        val map = HashMap<String, Any?>()
        map["isExpense"] = isExpense
        invokeMethod("sendAccountingToFlutter", map)
    }

    /**
     * Defaults apply when a key is missing: both sounds on, vibration off, homeType 1, guidance
     * on.
     */
    private fun modifySoundToFlutter() {
        val map = HashMap<String, Any?>()
        map["isBackgroundSound"] = Configs.getInstance().decodeBool("showBackGroundSound", true)
        map["isInteractSound"] = Configs.getInstance().decodeBool("showInteractSound", true)
        map["isVibration"] = Configs.getInstance().decodeBool("showVibrate", false)
        map["homeType"] = Configs.getInstance().decodeInt("flutterHomeType", 1)
        map["isMinimalistGuidance"] = Configs.getInstance().decodeBool("isMinimalistGuidance", true)
        invokeMethod("modifySoundToFlutter", map)
    }

    private fun obtainNewPropsToFlutter() {
        invokeMethod("obtainNewPropsToFlutter", HashMap<String, Any?>())
    }

    /**
     * Any en value other than 2, including the default 0, sends isDebug false.
     */
    private fun setupDebugApiHeader() {
        val map = HashMap<String, Any?>()
        val en = Configs.getInstance().decodeInt("en", 0)
        map["isDebug"] = en == 2 // en == 2表示测试包
        invokeMethod("setupDebugApiHeader", map)
    }

    /**
     * Sends the stored agreement flag, or false if it was never set.
     */
    private fun privacyState() {
        val map = HashMap<String, Any?>()
        val isAgreePrivacy = Configs.getInstance().decodeBool("isAgreePrivacy", false)
        map["isAgree"] = isAgreePrivacy
        invokeMethod("privacyState", map)
    }

    /**
     * adFrom from the event is forwarded unchanged under the key type.
     */
    private fun requestAward(adFrom: Int) {
        val map = HashMap<String, Any?>()
        map["type"] = adFrom
        invokeMethod("requestAwardToFlutter", map)
    }

    private fun vipBuySucc() {
        invokeMethod("vipBuySucc", HashMap<String, Any?>())
    }

    /**
     * A null filesDir is sent as an empty path string.
     */
    private fun setCachePathToFlutter() {
        val map = HashMap<String, Any?>()
        LogUtil.d(msg = "setCachePathToFlutter: " + this.filesDir?.absolutePath)
        map["path"] = this.filesDir?.absolutePath ?: ""
        invokeMethod("setCachePathToFlutter", map)
    }

    private fun showWelfareToFlutter() {
        invokeMethod("showWelfareToFlutter", HashMap<String, Any?>())
    }

    /**
     * A null bean sends a map whose five values are all null.
     */
    private fun visitMemberTaskToFlutter(bean: ExpVipTaskResult.Tasks.NEWDAILY?) {
        val map = HashMap<String, Any?>()
        map["name"] = bean?.name
        map["title"] = bean?.title
        map["state"] = bean?.state
        map["coin"] = bean?.coin
        map["achieveType"] = bean?.achieveType
        invokeMethod("visitMemberTaskToFlutter", map)
    }

    /**
     * Values come from LoginCache; with no cached user every field is null.
     */
    private fun managerBenefitsToFlutter() {
        val map = HashMap<String, Any?>()
        val user = LoginCache.getUser()
        map["isADFree"] = user?.adVipBoolean
        map["isVisitMember"] = user?.visitVipBoolean
        map["visitVipDtSub"] = user?.visitVipDtSub
        map["normalVipForever"] = user?.normalVipForever
        map["normalVipBoolean"] = user?.normalVipBoolean
        invokeMethod("managerBenefitsToFlutter", map)
    }

    /**
     * With the defaults, a call with no arguments asks for non-first data with no navigation
     * target.
     */
    private fun setSimpleModeDataToFlutter(
            isFirst: Boolean = false,
            isPre: Boolean? = null,
            isNext: Boolean? = null,
            targetLedgerId: Int? = null,
            targetDate: DateBean? = null,
            targetDetailType: Int? = null,
            targetBillFilter: BillFilterEntity? = null
    ) {
        // Builds the data on the IO dispatcher. An exception while building or sending is printed,
        // and that send is dropped.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val data = simpleDataHelper.createFlutterDate(
                        isFirst,
                        isPre,
                        isNext,
                        targetLedgerId,
                        targetDate,
                        targetDetailType,
                        targetBillFilter
                )
                // The whole payload is turned into one JSON string by Gson, sent under the key
                // contentAndroid.
                invokeMethod(
                        "bookkeepingDateToFlutter",
                        mutableMapOf("contentAndroid" to Gson().toJson(data))
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tells Flutter the page is visible, then sets isResume.
        invokeMethod("showPageToFlutter", HashMap<String, Any?>())
        isResume = true
        //延迟加载
        Handler().postDelayed({
            if (isAccount) {
                sendAccountingToFlutter(isExpense)
                isAccount = false
            }
            if (!isFirstData) setSimpleModeDataToFlutter(false)
            managerBenefitsToFlutter()
        }, 500)

        // Sound settings are sent again on every resume after the same delay.
        Handler().postDelayed({
            modifySoundToFlutter()
        }, 500)
    }

     /**
      * Treats clipboard text as a ledger-join code when logged in. On success it shows the joined
      * ledger's name and reloads the ledger list with a listener that ignores every callback. The
      * clipboard is cleared right after the request is sent, without waiting for the result. Empty
      * text returns early and clears nothing.
      */
     fun checkClipboard() {
        val isAlreadyLogin = MyApplication.app?.isAlreadyLogin == true
        if (isAlreadyLogin) { //已登录
            val text = ClipboardUtil.getText(this)
            if (text.isNullOrEmpty()) return
            val httpMethods = HttpMethods.getInstance(1)
            httpMethods.multiLedgerJoin(
                text,
                object : RequestListener<RespMultiLedgerJoinInfo?> {
                    override fun onSuccess(respMultiLedgerJoinInfo: RespMultiLedgerJoinInfo?) {
                        respMultiLedgerJoinInfo?.let {
                            applicationContext.showNormalSnackBar("成功加入账本【${it.name}】")
                            InitAndLoginPresenter.requestMultiLedger(
                                AppDatabase.getDatabase(),
                                object : InitAndLoginPresenter.InitAndLoginListener {
                                    override fun loginSuccess() {

                                    }

                                    override fun getSuccess() {}
                                    override fun setUpdateInfo(
                                        updateInfo: UpdateInfo?,
                                        isBackstage: Int,
                                        isMustUp: Int
                                    ) {
                                    }

                                    override fun loginError(e: RequestException?) {}
                                }
                            )
                        }
                    }

                    override fun onError(e: RequestException?) {}
                }
            )
            /**
             * 清空剪切板
             */
            ClipboardUtil.clearFirstClipboard(this)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    private var listAdInterce = Stack<String>()

    /**
     * Shows the interstitial. Closing, skipping or earning its reward reruns the clipboard check;
     * clicks and load success do nothing.
     */
    private fun openInsertAD(isColdStart: Boolean) {
        FuseAdManager.getInstance().showInsertADFlutterSpine(this, object : FuseAdManager.AdListener {
            override fun onAdClose(closeType: Int) {
                checkClipboard()
            }

            override fun onAdSkip() {
                checkClipboard()
            }

            override fun onAdReward() {
                checkClipboard()
            }

            override fun onAdClick() {}
            override fun onLoadSuccess(view: View?) {}
        }, isColdStart)
    }

    /**
     * Tells Flutter the page is hidden and stops forwarding sound updates from the bus.
     */
    override fun onStop() {
        super.onStop()
        invokeMethod("hidePageToFlutter", HashMap<String, Any?>())
        isResume = false
    }

    override fun onDestroy() {
        // The ad subscription is released before super.onDestroy and the others after it; each is
        // unsubscribed only if still active.
        if (onSubscribe?.isUnsubscribed == false) {
            onSubscribe!!.unsubscribe()
        }
        super.onDestroy()
        job?.cancel()
        if (observable?.isUnsubscribed == false) {
            observable!!.unsubscribe()
        }
        if (subscription?.isUnsubscribed == false) {
            subscription!!.unsubscribe()
        }
        if (mSubscription?.isUnsubscribed == false) {
            mSubscription!!.unsubscribe()
        }
        if (mShowLoading?.isUnsubscribed == false) {
            mShowLoading!!.unsubscribe()
        }
    }
}
