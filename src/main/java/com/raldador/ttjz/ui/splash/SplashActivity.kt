package com.raldador.ttjz.ui.splash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IdSupplier
import com.raldador.ttjz.FlutterBizData
import com.raldador.ttjz.ad.FuseAdManager
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AdManager
import com.raldador.ttjz.bean.InitSDK
import com.raldador.ttjz.databinding.ActivitySplashBinding
import com.raldador.ttjz.flutter.FlutterSpineActivity
import com.raldador.ttjz.ui.login.LoginActivity
import com.raldador.ttjz.ui.member.MemberBuyActivity
import com.raldador.ttjz.ui.password.PasswordActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.FileUtil
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.PrivacyDialog
import com.tencent.tauth.Tencent
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig

/**
 * 启动页: shows the privacy notice until it is agreed, starts the SDKs, asks for the app password,
 * then checks for an update, logs in and loads the base info while the cold splash ad shows, and
 * opens the home page with the extras it was given.
 */
class SplashActivity : BasePresenterActivity<SplashContract.MyPresenter, SplashContract.MyView>(), SplashContract.MyView {

    private lateinit var binding: ActivitySplashBinding
    private lateinit var passwordLauncher: ActivityResultLauncher<Intent>
    private val mHandler = Handler(Looper.getMainLooper())
    private val adTimeout = Runnable { onAdEnd() }
    private var isAdEnd = false //广告关闭、失败或不展示
    private var isLoginEnd = false //更新检查、登录和基础信息结束
    private var isAdClicked = false
    private var isRemoveAd = false
    private var isMainStarted = false

    override fun setPresenter(): SplashContract.MyPresenter = SplashPresenter()

    override fun getContentView(): View {
        binding = ActivitySplashBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        passwordLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // type 1: the password was entered
            if (result.resultCode == Activity.RESULT_OK && result.data?.getIntExtra("type", 0) == 1) {
                startLogin()
            }
        }
        if (Configs.getInstance().decodeBool("isAgreePrivacy", false)) {
            agreePrivacy()
        } else {
            showPrivacy(0)
        }
    }

    /**
     * type 0 is the notice; 1 and 2 are the prompts after a refusal, whose buttons read "再次查看"
     * (back to the notice) and "仍不同意". Refusing the last one opens the basic home page.
     */
    private fun showPrivacy(type: Int) {
        val dialog = PrivacyDialog()
        dialog.arguments = Bundle().apply { putInt("type", type) }
        dialog.setListener(object : PrivacyDialog.ClickListener {
            override fun onClickAgree() {
                dialog.dismiss()
                if (type == 0) agreePrivacy() else showPrivacy(0)
            }

            override fun onClickDisagree() {
                dialog.dismiss()
                if (type < 2) {
                    showPrivacy(type + 1)
                } else {
                    isAdEnd = true
                    isLoginEnd = true
                    openMain()
                }
            }
        })
        dialog.show(supportFragmentManager)
    }

    private fun agreePrivacy() {
        Configs.getInstance().encode("isAgreePrivacy", true)
        val flutterBizData = FlutterBizData()
        flutterBizData.isChangePrivacyState = true
        RxBus.getDefault().post(InitSDK())
        RxBus.getDefault().post(flutterBizData)
        initOaid()
        FuseAdManager.getInstance().initAdSDK(application)
        initUMENG()
        checkPassword()
    }

    private fun initOaid() {
        if (!TextUtils.isEmpty(Configs.getInstance().decodeString("oaid"))) return
        try {
            MdidSdkHelper.InitCert(this, Utils.loadPemFromAssetFile(this, "$packageName.cert.pem"))
            MdidSdkHelper.InitSdk(this, true, true, false, false) { idSupplier: IdSupplier ->
                Configs.getInstance().encode("oaid", idSupplier.oaid)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initUMENG() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", Configs.getInstance().decodeString("channel"), UMConfigure.DEVICE_TYPE_PHONE, "")
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET")
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        Tencent.setIsPermissionGranted(true)
        PlatformConfig.setFileProvider("com.raldador.ttjz.fileprovider")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.getOaid(this) { s -> if (s != null) Configs.getInstance().encode("oaid", s) }
    }

    /**
     * The app lock, as ForegroundActivity asks for it: with a password set, once the check interval
     * is off or 2 minutes have passed. A bill opened from outside (gotoType 1) goes on, and the
     * password is asked for on the next return to the app.
     */
    private fun checkPassword() {
        val password = Configs.getInstance().decodeString("password")
        val checkInterval = Configs.getInstance().decodeBool("checkInterval", true)
        val lastCheckTime = Configs.getInstance().decodeLong("lastCheckTime")
        if (!TextUtils.isEmpty(password) && (!checkInterval || System.currentTimeMillis() - lastCheckTime >= 2 * 60 * 1000)) {
            if (intent.getIntExtra("gotoType", -1) == 1) {
                MyApplication.setNeedPassword(true)
            } else {
                passwordLauncher.launch(Intent(this, PasswordActivity::class.java))
                return
            }
        }
        startLogin()
    }

    private fun startLogin() {
        showSplashAd()
        mPresenter.getUpdateInfo()
    }

    /**
     * The cold splash ad, unless the stored AdManager turns ads off or the member has the ad-free
     * benefit. Without an answer within the cold wait time the page goes on.
     */
    private fun showSplashAd() {
        val adManager = Configs.getInstance().decodeParcelable("adManager", AdManager::class.java)
        if (adManager?.isShowAd() == false || LoginCache.isVipCheckOr(normal = true, ad = true)) {
            onAdEnd()
            return
        }
        binding.umid.text = Configs.getInstance().decodeString("umid") ?: ""
        mHandler.postDelayed(adTimeout, (adManager?.getColdSplashTime() ?: 10) * 1000L)
        binding.mSplashContainer.onRemoveAdClick = {
            isRemoveAd = true
            onAdEnd()
        }
        FuseAdManager.getInstance().showSplashAD(this, binding.mSplashContainer, object : FuseAdManager.AdListener {
            override fun onLoadSuccess(adView: View?) {
                binding.adLayout.visibility = View.VISIBLE
            }

            override fun onAdShow(gmAdEcpmInfo: String?) {
                mHandler.removeCallbacks(adTimeout)
            }

            override fun onAdClick() {
                // Returning from the ad goes on in onResume.
                mHandler.removeCallbacks(adTimeout)
                isAdClicked = true
            }

            override fun onAdClose(closeType: Int) = onAdEnd()

            override fun onAdSkip() = onAdEnd()

            override fun onError(adErrorInfo: String?, code: String?, msg: String?) = onAdEnd()

            override fun onAdReward() {}
        })
    }

    private fun onAdEnd() {
        mHandler.removeCallbacks(adTimeout)
        isAdEnd = true
        openMain()
    }

    /**
     * Opens the home page once both the ad and the login are over, with every extra this page was
     * started with (gotoType, index, type, isAuto, category, bill, selectedTab, isExpenditure,
     * external_cold_start...), and a shared or opened file as gotoType 9.
     */
    private fun openMain() {
        if (!isAdEnd || !isLoginEnd || isMainStarted) return
        isMainStarted = true
        val mainIntent = Intent(this, FlutterSpineActivity::class.java)
        intent.extras?.let { mainIntent.putExtras(it) }
        receiveFile(mainIntent)
        startActivity(mainIntent)
        if (isRemoveAd) {
            MemberBuyActivity.startByOpenMemberBenefit(this, 0)
        }
        finish()
    }

    /**
     * A CSV shared to the app (ACTION_SEND) or opened with it (ACTION_VIEW) is copied into the cache
     * under its display name, for the home page to open the import with.
     */
    private fun receiveFile(mainIntent: Intent) {
        val uri = when (intent.action) {
            Intent.ACTION_SEND -> intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            Intent.ACTION_VIEW -> intent.data
            else -> null
        } ?: return
        val fileName = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: return
        val file = FileUtil.createCacheFile(this, fileName) ?: return
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        mainIntent.putExtra("gotoType", 9).putExtra("file", file).putExtra("fileName", fileName).putExtra("fileSize", file.length())
    }

    override fun loginSuccess() {
        mPresenter.getBaseInfo()
    }

    override fun getBaseInfo() {
        startMainActivity(true)
    }

    /**
     * The rest of the start (device id, data repair and sync, config) goes on in the background
     * through AppBizInitHelper; the home page shows what it reports.
     */
    override fun startMainActivity(login: Boolean) {
        if (isLoginEnd) return
        isLoginEnd = true
        AppBizInitHelper.start()
        openMain()
    }

    override fun startToLogin() {
        LoginActivity.start(this, true)
    }

    // ForegroundActivity brings a running splash back with CLEAR_TOP | SINGLE_TOP: its extras are
    // the ones passed on.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        if (isAdClicked) {
            onAdEnd()
        }
    }

    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
