/*
 * Runs the launch screen: it asks for privacy consent, can show a hot or cold splash ad, checks
 * the app password, and then either finishes or forwards to a chosen Flutter page. initView parses
 * the launch extras, may hand a cold external launch to SplashActivity, starts the ad timeout
 * timer and opens the privacy flow. Consent leads to agreePrivacy, which initializes the
 * device-ID, ad and analytics SDKs, starts the ad and requests base info. UMID polling from
 * initUMENG ends in checkPassword. Ad callbacks, the two timers and gotoPage share the flags
 * isShowAd and isAdCloseOrEnd to decide when finish runs.
 */
package com.raldador.ttjz.ui.foreground

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IdSupplier
import com.raldador.ttjz.FlutterBizData
import com.raldador.ttjz.R
import com.raldador.ttjz.ad.FuseAdManager
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AdManager
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.InitSDK
import com.raldador.ttjz.bean.OpenInsertAdEvent
import com.raldador.ttjz.databinding.ActivitySplashBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.flutter.FlutterSpineActivity
import com.raldador.ttjz.ui.ActivityManager
import com.raldador.ttjz.ui.member.MemberBuyActivity
import com.raldador.ttjz.ui.password.PasswordActivity
import com.raldador.ttjz.ui.splash.SplashActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.PrivacyDialog
import com.tencent.tauth.Tencent
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

/**
 * 启动时
 */
class ForegroundActivity : BasePresenterActivity<ForegroundContract.MyPresenter, ForegroundContract.MyView>(), ForegroundContract.MyView {
    /**
     * Fields from here to type are read from the launch intent and forwarded unchanged to
     * FlutterSpineActivity by gotoPage.
     */
    private var category: Category? = null
    private var bill: Bill? = null
    private var selectedTab = 0 //选中的路由
    private var isExpenditure = true //是否支出
    private var isAuto = false
    private var index = 0
    private var type = 0

    private lateinit var binding: ActivitySplashBinding
    override fun setPresenter(): ForegroundContract.MyPresenter = ForegroundPresenter()

    override fun getContentView(): View {
        // Only on API level 26, the requested orientation is reset to unspecified before the
        // layout is inflated.
        if (Build.VERSION.SDK_INT == 26) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        binding = ActivitySplashBinding.inflate(layoutInflater)
        return binding.root //返回你的页面
    }

    /**
     * Held weakly so the activity does not keep a dismissed dialog alive. showPrivacy uses it only
     * to avoid stacking a second dialog while one is showing.
     */
    private var privacyDialog: WeakReference<PrivacyDialog>? = null

    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>

    private var isStart = false
    private var gotoType = -1 //广告打开单个flutter页面 有值
    private var isShowAd = false //是否需要展开广告
    private var isAdCloseOrEnd = false //广告关闭或者广告结束
    private var isAdClicked = false //广告被点击
    /**
     * Timeout in seconds for the ad to load, counted by initTimer. The stored AdManager can
     * override it, with a default of 10.
     */
    private var adWaitSeconds = 10 //广告等待时间
    /**
     * Seconds the ad stays up after it loads before initTimer2 finishes the screen.
     */
    private var splashWaitShowSeconds = 5 //加载后继续显示的时间
    private var splashStayTimeStamp: Long? = null //广告开始显示当前时间
    private var isHotAd = true //广告类型: 热启动、冷启动
    /**
     * Set by the show, close, skip and error ad callbacks. If it is true, onDestroy posts
     * OpenInsertAdEvent.
     */
    private var adSuccessOkShow = false

    private var isCertInit = false
    /**
     * Counts initOaid passes. The guard oaidNum <= 100 allows at most 101 passes.
     */
    private var oaidNum = 0
    /**
     * Handler for delayed steps: agreePrivacy after the dialog closes, and the UMID retries.
     * onDestroy clears it.
     */
    private var mHandler = Handler()
    private var mTask: TimerTask? = null
    private var mTask2: TimerTask? = null
    private var mTimer: Timer? = null
    private var mTimer2: Timer? = null
    override fun initView() {
        parseLaunchIntent(intent)
        // Returns early after a redirect because the activity is already finishing. In that case
        // the timers and the result launcher are never set up.
        if (redirectColdExternalLaunchToSplash()) {
            return
        }

        if (isShowAd) {
            val adManager = Configs.getInstance().decodeParcelable("adManager", AdManager::class.java)
            adWaitSeconds = adManager?.getColdSplashTime() ?: 10 //广告等待时间
            splashWaitShowSeconds = adManager?.getSplashWaitShowTime() ?: 5
            splashStayTimeStamp = System.currentTimeMillis()
            window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.splash_view))
            initTimer()
        }

        // Registered before showPrivacy because the consent chain can reach startPasswordActivity
        // synchronously. The launcher is lateinit, so launching before this line would throw.
        intentActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result?.resultCode == Activity.RESULT_OK) { //说明有结果返回
                result.data?.let {
                    val type = it.getIntExtra("type", 0)
                    // A result with type 1 means the password was accepted. The app then continues
                    // to the update check and clears the need-password flag.
                    if (type == 1) { //密码输入成功
                        mPresenter.getUpdateInfo()
                        MyApplication.setNeedPassword(false)
                    }
                }
            }
        }

        isStart = false
        showPrivacy()
        // Removing the ad ends the ad session: both timers stop, the member purchase page opens
        // and this screen finishes.
        binding.mSplashContainer.onRemoveAdClick = {
            isAdCloseOrEnd = true
            stopCountDown()
            stopCountDown2()
            MemberBuyActivity.startByOpenMemberBenefit(
                this,
                0,
                object : MemberBuyActivity.DismissCallback {
                    override fun dismiss(isBuy: Boolean) {}
                })
            finish()
        }
    }

    /**
     * 停止计时
     */
    @Synchronized
    private fun stopCountDown() {
        // @Synchronized because the timer thread calls this from inside its own task as well as
        // from the ad callbacks.
        if (mTask != null) {
            mTask!!.cancel();
        }
        mTask = null;
        if (mTimer != null) {
            mTimer!!.cancel();
        }
        mTimer = null;
    }

    /**
     * 初始化启动计时 广告超时会退出
     */
    private fun initTimer() {
        stopCountDown()
        mTimer = Timer()
        mTask = object : TimerTask() {
            var count = 0
            override fun run() { //当间隔期后运行该函数
                // The first run comes after 1000 ms and count starts at 0. With adWaitSeconds =
                // 10, finish happens at the 11th tick, about 11 s after the ad started.
                // onLoadSuccess cancels this timer first if the ad loads in time.
                if (count >= adWaitSeconds) {
                    //倒计时结束了
                    stopCountDown()
                    finish()
                }
                count++
            }
        }
        mTimer!!.schedule(mTask, 1000L, 1000L)
    }

    /**
     * 停止计时
     */
    @Synchronized
    private fun stopCountDown2() {
        if (mTask2 != null) {
            mTask2!!.cancel();
        }
        mTask2 = null;
        if (mTimer2 != null) {
            mTimer2!!.cancel();
        }
        mTimer2 = null;
    }

    /**
     * 初始化广告等待时的计时
     */
    private fun initTimer2() {
        stopCountDown2()
        mTimer2 = Timer()
        mTask2 = object : TimerTask() {
            var count = 0
            override fun run() { //当间隔期后运行该函数
                // This timer runs immediately (delay 0). With splashWaitShowSeconds = 5, count
                // reaches 5 on the tick about 5 s after load. onAdShow, onAdClick and onAdClose
                // stop it earlier.
                if (count >= splashWaitShowSeconds) {
                    //倒计时结束了
                    stopCountDown2()
                    finish()
                }
                count++
            }
        }
        mTimer2!!.schedule(mTask2, 0L, 1000L)
    }

    //发消息记录冷启动用时
    private fun sendColdTrackEvent() {
        // Applies only to cold-start ad sessions. The time is measured from the timestamp taken in
        // initView.
        if (isShowAd && !isHotAd && splashStayTimeStamp != null) {
            val mStart = splashStayTimeStamp!!.toLong()
            try {
                // Integer division drops the fraction: 3499 ms gives 3.
                val seconds: Long = (System.currentTimeMillis() - mStart) / 1000
                BizEvent.sendFlashTime(seconds.toInt())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //重新调起时解析新的数据
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Re-parsing only updates the fields. The consent, ad and password flow in initView
            // does not run again for the new intent.
            setIntent(intent)
            this.parseLaunchIntent(intent)
        }
    }

    //解析数据
    private fun parseLaunchIntent(intent: Intent) {
        // Without gotoType the value is -1, which means no Flutter page is opened. isShowAd
        // defaults to false and isHotAd to true.
        gotoType = intent.getIntExtra("gotoType", -1)
        index = intent.getIntExtra("index", 0)
        type = intent.getIntExtra("type", 0)
        isAuto = intent.getBooleanExtra("isAuto", false)
        category = intent.getParcelableExtra("category")
        bill = intent.getParcelableExtra("bill")
        selectedTab = intent.getIntExtra("selectedTab", 0)
        isExpenditure = intent.getBooleanExtra("isExpenditure", true)
        isShowAd = intent.getBooleanExtra("isShowAd", false)
        isHotAd = intent.getBooleanExtra("isHotAd", true)
    }

    //冷启动时候带着打开其他flutter页的 打开SplashActivity
    private fun redirectColdExternalLaunchToSplash(): Boolean {
        // Only a launch with no ad and a gotoType of 0 or more is redirected, and only when no
        // live FlutterSpineActivity exists to receive it.
        if (isShowAd || gotoType < 0) {
            return false
        }
        val flutterActivity = ActivityManager.findActivity(
            FlutterSpineActivity::class.java
        )
        if (flutterActivity != null && !flutterActivity.isFinishing && !flutterActivity.isDestroyed) {
            return false
        }
        val splashIntent = Intent(this, SplashActivity::class.java)
        val launchIntent = intent
        if (launchIntent != null && launchIntent.extras != null) {
            // All original extras are copied so SplashActivity receives the same routing data.
            // EXTRA_EXTERNAL_COLD_START marks the source of the launch.
            splashIntent.putExtras(launchIntent.extras!!)
        }
        splashIntent.putExtra(EXTRA_EXTERNAL_COLD_START, true)
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(splashIntent)
        finish()
        return true
    }


    private fun showPrivacy() {
        // Once consent is stored, the dialog is skipped and the SDK chain runs directly.
        if (Configs.getInstance().decodeBool("isAgreePrivacy", false)) {
            agreePrivacy()
            return
        }
        if (privacyDialog == null || privacyDialog!!.get() == null || !privacyDialog!!.get()!!.isShowing) {
            val splashDialog = PrivacyDialog()
            val arguments = Bundle()
            arguments.putInt("type", 0)
            splashDialog.arguments = arguments
            splashDialog.setListener(object : PrivacyDialog.ClickListener {
                override fun onClickAgree() {
                    privacyDialog?.get()?.dismiss()
                    // The 100 ms delay lets the dismissal go through before SDK initialization
                    // starts.
                    mHandler.postDelayed({
                        agreePrivacy()
                    }, 100)
                }

                override fun onClickDisagree() {
                    privacyDialog?.get()?.dismiss()
                    // Declining skips all SDK initialization. Without an ad, gotoPage finishes
                    // this screen. In ad mode it does not finish, and the timeout timer from
                    // initView ends the screen.
                    gotoPage()
                }
            })
            privacyDialog = WeakReference(splashDialog)
            privacyDialog?.get()?.show(supportFragmentManager)
        }
    }

    private fun agreePrivacy() {
        // Consent is stored first so later launches skip the dialog. The two RxBus posts tell
        // other listeners to initialize SDKs and that the privacy state changed.
        Configs.getInstance().encode("isAgreePrivacy", true)
        val flutterBizData = FlutterBizData()
        flutterBizData.isChangePrivacyState = true
        RxBus.getDefault().post(InitSDK())
        RxBus.getDefault().post(flutterBizData)
        initOaid()
        // The ad SDK is initialized before showADCheck requests the splash ad.
        FuseAdManager.getInstance().initAdSDK(application)
        initUMENG()
        showADCheck() //显示广告
        mPresenter.getBaseInfo()
    }

    override fun onBackPressed() {
        // While an ad session is running, back is ignored. The screen ends only through the ad
        // callbacks, the timers or ad removal.
        if (!isShowAd) {
            super.onBackPressed()
        }
    }

    /**
     * 检测是否需要展示广告，倒计时跳转
     */
    private fun showADCheck() {
        if (!isShowAd) {
            return
        }

        // Shows the stored UMID, or empty text if none has been saved yet.
        binding.umid.text = Configs.getInstance().decodeString("umid") ?: ""

        val akListener = object : FuseAdManager.AdListener {
            override fun onLoadSuccess(view: View?) {
                // Once the ad loads, the load timeout is swapped for the display timer.
                binding.adLayout.visibility = View.VISIBLE
                stopCountDown()
                initTimer2()
            }

            override fun onAdClose(closeType: Int) {
                isAdCloseOrEnd = true
                stopCountDown()
                stopCountDown2()
                // gotoPage sees isAdCloseOrEnd as already true, so this screen finishes even in ad
                // mode.
                gotoPage()
                adSuccessOkShow = true
            }

            override fun onAdShow(adName: String?) {
                super.onAdShow(adName)
                sendColdTrackEvent()
                stopCountDown() //结束倒计时
                stopCountDown2() //结束倒计时
                adSuccessOkShow = true
            }

            override fun onAdSkip() {
                isAdCloseOrEnd = true
                gotoPage()
                adSuccessOkShow = true
            }

            override fun onAdClick() {
                Log.d("yumi", "onAdClick")
                // Both timers stop so the screen is not finished by a timeout while the user is on
                // the ad's target. onResume finishes it on return.
                stopCountDown()
                stopCountDown2()
                isAdClicked = true
            }

            override fun onAdReward() {
            }

            override fun onError(adErrorInfo: String?, code: String?, msg: String?) {
                // A failed ad counts as ended, so the app continues to the target page and
                // finishes at once. The elapsed time is still recorded for cold starts.
                super.onError(adErrorInfo, code, msg)
                isAdCloseOrEnd = true
                gotoPage()
                sendColdTrackEvent()
                adSuccessOkShow = true
            }
        }

        // isHotAd comes from the launch intent and picks which FuseAdManager entry point loads the
        // ad.
        if (isHotAd) { //热启动广告
            Log.d("yumi", "showHotSplashAD")
            FuseAdManager.getInstance().showHotSplashAD(this, binding.mSplashContainer, akListener)
        } else {
            Log.d("yumi", "showSplashAD")
            FuseAdManager.getInstance().showSplashAD(this, binding.mSplashContainer, akListener)
        }
    }

    override fun onResume() {
        super.onResume()
        // This is true only after an ad click. When the user returns from the ad's target, the
        // screen is closed instead of being shown again.
        if (isAdClicked) {
            finish()
        }
    }

    /**
     * 初始化友盟
     */
    private fun initUMENG() {
        UMConfigure.setLogEnabled(true)
        val channel = Configs.getInstance().decodeString("channel")
        UMConfigure.init(
            this,
            "YOUR_UMENG_APP_KEY",
            channel,
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET")
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        Tencent.setIsPermissionGranted(true)
        PlatformConfig.setFileProvider("com.raldador.ttjz.fileprovider")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        // The OAID reported by the analytics SDK is stored under the same key that initOaid
        // checks, so either source can fill it.
        UMConfigure.getOaid(
            this
        ) { s -> if (s != null) Configs.getInstance().encode("oaid", s) }
        // getUmid is the step that leads into checkPassword, so the password check waits until a
        // UMID exists.
        getUmid()
    }

    private fun getUmid() {
        val umid = Configs.getInstance().decodeString("umid")
        if (umid.isNullOrEmpty()) {
            val umidString = UMConfigure.getUMIDString(this)
            if (umidString.isNullOrEmpty()) {
                // Polls every 100 ms until the analytics SDK returns a UMID. onDestroy stops the
                // polling by clearing the handler.
                mHandler.postDelayed({ getUmid() }, 100)
            } else {
                Configs.getInstance().encode("umid", umidString)
                checkPassword()
            }
        } else {
            checkPassword()
        }
    }

    private fun initOaid() {
        // Recurses while no OAID is stored, up to the pass limit. isCertInit limits certificate
        // and SDK initialization to passes before InitCert has returned true.
        if (TextUtils.isEmpty(Configs.getInstance().decodeString("oaid")) && oaidNum <= 100) {
            oaidNum += 1
            if (!isCertInit) {
                try {
                    isCertInit = MdidSdkHelper.InitCert(
                        this, Utils.loadPemFromAssetFile(
                            this, "$packageName.cert.pem"
                        )
                    )
                    MdidSdkHelper.InitSdk(
                        this,
                        true,
                        true,
                        false,
                        false
                    ) { idSupplier: IdSupplier ->
                        Configs.getInstance().encode(
                            "oaid",
                            idSupplier.oaid
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (TextUtils.isEmpty(Configs.getInstance().decodeString("oaid"))) {
                initOaid()
            }
        }
    }

    /**
     * Navigation happens first, and the category query is then handed to the presenter.
     */
    override fun loginSuccess() {
        gotoPage()
        mPresenter.queryUserCategory(AppDatabase.getDatabase())
    }

    private fun checkPassword() {
        val password = Configs.getInstance().decodeString("password")
        val checkInterval = Configs.getInstance().decodeBool("checkInterval", true)
        val lastCheckTime = Configs.getInstance().decodeLong("lastCheckTime")
        // A password is required if one is set and the interval check is off or at least 120000 ms
        // (2 minutes) have passed since lastCheckTime. For example, 90 s since the last check
        // skips the prompt.
        if (!TextUtils.isEmpty(password) && (!checkInterval || System.currentTimeMillis() - lastCheckTime >= 2 * 60 * 1000)) {
            // With gotoType 1 no password screen opens here. The need-password flag is set
            // instead.
            if (gotoType == 1) {
                mPresenter.getUpdateInfo()
                MyApplication.setNeedPassword(true)
            } else {
                startPasswordActivity(false)
            }
        } else {
            mPresenter.getUpdateInfo()
            MyApplication.setNeedPassword(false)
        }
    }

    private fun startPasswordActivity(setPassword: Boolean) {
        val intent = Intent(this, PasswordActivity::class.java)
        intent.putExtra("isSetPassword", setPassword)
        intentActivityResultLauncher.launch(intent)
    }

    private fun gotoPage() {
        // A gotoType of 0 or more opens FlutterSpineActivity with every parsed extra. This happens
        // before finishing in either mode.
        if (gotoType >= 0) { //打开指定页面
            val intent = Intent(this, FlutterSpineActivity::class.java)
            intent.putExtra("gotoType", gotoType)
            intent.putExtra("index", index)
            intent.putExtra("type", type)
            intent.putExtra("isAuto", isAuto)
            intent.putExtra("category", category)
            intent.putExtra("bill", bill)
            intent.putExtra("selectedTab", selectedTab)
            intent.putExtra("isExpenditure", isExpenditure)
            startActivity(intent)
        }
        // In ad mode the screen stays until the ad is closed, skipped or has failed. Otherwise it
        // finishes right away.
        if (isShowAd) {
            if (isAdCloseOrEnd) {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so the share SDK can complete its login or share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes pending UMID retries and any delayed agreePrivacy before the timers are
        // cancelled.
        mHandler.removeCallbacksAndMessages(null)
        stopCountDown()
        stopCountDown2()

        if (adSuccessOkShow) {
            RxBus.getDefault().post(OpenInsertAdEvent())
        }
    }

    /**
     * 热启动广告页结束时记录时间
     */
    override fun finish() {
        // Every exit path goes through here, including the timer timeouts, so the time of the last
        // hot splash is recorded each time a hot ad session ends.
        if (isShowAd && isHotAd) {
            MyApplication.getApp()?.refreshLastHotSplashTime()
        }
        Log.d("yumi", "finish finish")
        super.finish()
    }


    companion object {
        /**
         * Extra set on the intent that redirectColdExternalLaunchToSplash sends to SplashActivity.
         */
        const val EXTRA_EXTERNAL_COLD_START = "external_cold_start"
    }
}
