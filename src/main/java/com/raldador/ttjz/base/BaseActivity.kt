/*
 * BaseActivity is an abstract base for the app's screens that handles window setup, click
 * feedback, custom toasts, the login-expired and update dialogs, WeChat and QQ sign-in binding,
 * and screen-capture permission. onCreate registers the activity with ActivityManager, styles the
 * window, prepares the click sound and vibrator, sets the subclass's view and then calls
 * initCreate. It finally registers a local receiver for EXIT_ACTION, which onDestroy unregisters.
 * The isRequestWechat and isRequestQQ flags must be set before a sign-in flow starts, because
 * onNewIntent and onActivityResult ignore results while they are false. Both sign-in routes end in
 * doLogin, which stores the returned LoginInfo and reports task 2001.
 */
package com.raldador.ttjz.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.media.AudioManager
import android.media.SoundPool
import android.media.projection.MediaProjection
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.databinding.LayoutToastNormalBinding
import com.raldador.ttjz.databinding.LayoutToastWarningBinding
import com.raldador.ttjz.flutter.FlutterSpineActivity
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.ui.ActivityManager
import com.raldador.ttjz.ui.auto.SingleMediaProjection
import com.raldador.ttjz.ui.login.LoginActivity
import com.raldador.ttjz.ui.splash.SplashActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.MarketUtils
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.SocialHelper
import com.raldador.ttjz.utils.toast
import com.raldador.ttjz.widget.LoadingAlertDialog
import com.raldador.ttjz.widget.LoginExpireDialog
import com.raldador.ttjz.widget.MyClickSpan
import com.raldador.ttjz.widget.UpdateDialog
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.Method
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses supply the root view through getContentView and their setup through initCreate; the
 * BaseView callbacks are implemented here for every subclass.
 */
abstract class BaseActivity: AppCompatActivity(), BaseView {
    /**
     * Weak reference so the activity does not hold the dialog itself; showUpdateDialog checks it
     * to avoid stacking a second update dialog over one that is still showing.
     */
    private var updateDialog: WeakReference<UpdateDialog>? = null
    /**
     * Read by loginExpire to skip creating another dialog while one is showing, and dismissed
     * whenever the flow moves on to LoginActivity.
     */
    var loginExpireDialog: WeakReference<LoginExpireDialog>? = null
    private var exitReceiver: ExitReceiver? = null
    private var loadingDialog: LoadingAlertDialog? = null
    private var soundPool: SoundPool? = null
    /**
     * Sample ID returned by SoundPool.load in onCreate; the lifecycle methods pause and resume the
     * stream only while it is non-null.
     */
    private var soundId: Int? = null
    /**
     * Stream ID returned by the most recent play call in clickOperate; stays 0 until a click sound
     * has been played.
     */
    private var streamId: Int = 0
    private var vibrator: Vibrator? = null
    /**
     * Gates onActivityResult so that only a QQ sign-in started by this activity is forwarded to
     * Tencent; each mIUiListener callback clears it.
     */
    @JvmField var isRequestQQ = false
    @JvmField var isRequestWechat = false
    private var mediaProjection: MediaProjection? = null
    /**
     * Created as a field initializer because Activity Result launchers must be registered before
     * the activity reaches STARTED; calling registerForActivityResult later would throw.
     */
    @JvmField val startMediaProjection = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onCapturePermission(it)
    }

    open fun onCapturePermission(result: ActivityResult) {
        if(result.resultCode == Activity.RESULT_OK && result.data != null) {
            // The result code and data Intent from the system capture prompt are turned into a
            // MediaProjection and shared through SingleMediaProjection.
            mediaProjection = SingleMediaProjection.mediaProjectionManager.getMediaProjection(
                result.resultCode,
                result.data!!
            )
            SingleMediaProjection.mediaProjection = mediaProjection
            MyApplication.isCanCaptured = true
        } else {
            // A denied prompt, or one that returned no data, leaves the projection field unchanged
            // and marks capture as unavailable.
            MyApplication.isCanCaptured = false
        }
    }

    /**
     * Returns the same launcher as the field, for callers that use a getter.
     */
    fun getStartMediaProjection(): ActivityResultLauncher<Intent> = startMediaProjection

    protected abstract fun getContentView(): View?
    protected abstract fun initCreate()
    /**
     * Subclasses that return false keep the system bars, because onWindowFocusChanged then skips
     * the immersive flags.
     */
    protected open fun isFullScreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before anything else so the activity is tracked even if later setup fails;
        // onDestroy removes it.
        ActivityManager.addActivity(this)
        // clear the fixed orientation of translucent or floating activities on API 26
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Runs before super.onCreate so the orientation is already unspecified when the
            // platform's onCreate checks it on this API level.
            if(isTranslucentOrFloating()) {
                fixOrientation()
            }
        }
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()
        // At most 3 click sounds can play at once on the music stream.
        soundPool = SoundPool(3, AudioManager.STREAM_MUSIC, 100)
        // load returns an ID at once but decodes in the background, so a click right after
        // onCreate may play nothing.
        soundId = soundPool!!.load(this, R.raw.keyboard, 1)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // The view must be set before initCreate, since subclasses usually look up or bind their
        // views there.
        setContentView(getContentView())
        initCreate()
        exitReceiver = ExitReceiver(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction(EXIT_ACTION)
        // The receiver stays registered until onDestroy, so finishAllActivity reaches every
        // BaseActivity that is still alive.
        LocalBroadcastManager.getInstance(this).registerReceiver((exitReceiver)!!, intentFilter)
    }

    /**
     * Both preferences are read on every call, so a settings change applies to the next click. The
     * sound defaults to on and vibration defaults to off.
     */
    fun clickOperate() {
        if(Configs.getInstance().decodeBool("showInteractSound", true) && soundId != null && soundPool != null) {
            // Plays at half volume on both channels, priority 1, no loop, normal rate.
            streamId = soundPool!!.play(soundId!!, 0.5f, 0.5f, 1, 0, 1f)
        }
        if(Configs.getInstance().decodeBool("showVibrate", false)) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A 100 ms pulse at amplitude 100 on the 1 to 255 scale; older releases get the
                // same 100 ms without amplitude control.
                val vibrationEffect = VibrationEffect.createOneShot(100, 100)
                vibrator?.vibrate(vibrationEffect)
            } else {
                vibrator?.vibrate(100)
            }
        }
    }

    /**
     * Any toastType other than TOAST_TYPE_WARNING, including unknown values, falls through to the
     * normal style.
     */
    override fun showSnackBar(toastType: Int, text: String, positionList: ArrayList<Int>?) {
        if(toastType == TOAST_TYPE_WARNING) {
            showWarningSnackBar(text, positionList)
        } else {
            showNormalSnackBar(text, positionList)
        }
    }

    /**
     * positionList holds start and end offsets in pairs. For example, [2,5,8] gives one red span
     * at 2..5: at index 0 the check 1<3 passes, index 1 is odd, and at index 2 the check 3<3
     * fails, so the unpaired 8 is ignored. Offsets must fit the text with start no greater than
     * end, or setSpan throws.
     */
    private fun showWarningSnackBar(snackText: String, positionList: ArrayList<Int>?) {
        // The toast helper passes a Toast into the lambda, which customises it and must return it.
        toast("", Toast.LENGTH_LONG) { toast, _, _ ->
            val bind = LayoutToastWarningBinding.inflate(this@BaseActivity.layoutInflater)
            var text = SpannableString(snackText)
            if(positionList != null && positionList.isNotEmpty()) {
                for(index in positionList.indices) {
                    if(index % 2 != 1 && (index + 1) < positionList.size) {
                        text.setSpan(object: MyClickSpan(ContextCompat.getColor(this@BaseActivity, R.color.color_red14), false){
                        }, positionList[index], positionList[index + 1], Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            bind.text.text = text
            // Shown at the top of the screen, 30 px below the edge, rather than at the default
            // bottom position.
            toast.setGravity(Gravity.TOP, 0, 30)
            toast.view = bind.root
            toast
        }
    }

    /**
     * Works the same way as showWarningSnackBar, with the normal layout and green spans.
     */
    private fun showNormalSnackBar(snackText: String, positionList: ArrayList<Int>?) {
        toast("", Toast.LENGTH_LONG) { toast, _, _ ->
            val bind = LayoutToastNormalBinding.inflate(this@BaseActivity.layoutInflater)
            var text = SpannableString(snackText)
            if(positionList != null && positionList.isNotEmpty()) {
                for(index in positionList.indices) {
                    if(index % 2 != 1 && (index + 1) < positionList.size) {
                        text.setSpan(object: MyClickSpan(ContextCompat.getColor(this@BaseActivity, R.color.color_green1), false){
                        }, positionList[index], positionList[index + 1], Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            bind.text.text = text
            toast.setGravity(Gravity.TOP, 0, 30)
            toast.view = bind.root
            toast
        }
    }

    /**
     * Closes only this activity; finishAllActivity is the broadcast-based variant.
     */
    override fun finishActivity() {
        this@BaseActivity.finish()
    }

    fun finishAllActivity() {
        // Sent only through LocalBroadcastManager, so only receivers registered in this process,
        // such as each activity's ExitReceiver, get it.
        val intent = Intent().setAction(EXIT_ACTION)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun loginExpire() {
        // The splash screen never shows the dialog. A stored loginType of 0 (the default) retries
        // the silent login, and any other value opens the login screen directly.
        if(this is SplashActivity) {
            if(Configs.getInstance().decodeInt("loginType", 0) == 0) {
                login()
            } else {
                LoginActivity.start(this, true)
                loginExpireDialog?.get()?.dismiss()
            }
            return
        }
        // Returns early while an earlier expire dialog is still visible, so repeated expired
        // responses produce a single dialog.
        if(loginExpireDialog != null && loginExpireDialog!!.get()?.isShowing == true) return
        val loginExpireDlg = LoginExpireDialog()
        loginExpireDlg.listener = object: LoginExpireDialog.ConfirmListener {
            override fun onSure() {
                if(Configs.getInstance().decodeInt("loginType", 0) == 0) {
                    login()
                } else {
                    LoginActivity.start(this@BaseActivity, true)
                    loginExpireDialog?.get()?.dismiss()
                }
            }
        }
        loginExpireDialog = WeakReference(loginExpireDlg)
        loginExpireDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * Silent re-login for loginType 0. On success it saves the credentials, posts the LoginInfo on
     * RxBus, opens FlutterSpineActivity and then broadcasts EXIT_ACTION. A null body returns
     * without any change, and any error falls back to the login screen.
     */
    private fun login() {
        HttpMethods.getInstance(1).login(0, object: RequestListener<LoginInfo> {
            override fun onSuccess(t: LoginInfo?) {
                t ?: return
                MyApplication.app?.alreadyLogin = true
                Configs.getInstance().encode("userId", t.userId)
                Configs.getInstance().encode("ttjz_accessToken", t.accessToken)
                Configs.getInstance().encode("ttjz_refreshToken", t.refreshToken)
                Configs.getInstance().encode("loginType", 0)
                Configs.getInstance().encode("loginInfo", t)
                Configs.getInstance().encode("pet", t.pet)
                RxBus.getDefault().post(t)
                startActivity(Intent(this@BaseActivity, FlutterSpineActivity::class.java))
                finishAllActivity()
            }

            override fun onError(e: RequestException?) {
                LoginActivity.start(this@BaseActivity, true)
                loginExpireDialog?.get()?.dismiss()
            }
        })
    }

    override fun showUpdateDialog(updateInfo: UpdateInfo, updateListener: UpdateListener) {
        // A dialog that is still showing wins, so a second update check does not replace it.
        if(updateDialog != null && updateDialog!!.get()?.isShowing == true) return
        val dialog = UpdateDialog()
        val bundle = Bundle()
        bundle.putParcelable("updateInfo", updateInfo)
        dialog.arguments = bundle
        dialog.listener = object: UpdateDialog.ClickListener{
            override fun onClickIgnore() {
                // Ignoring stores the current time and resets updateIgnoreNum to 0 before telling
                // the caller.
                Configs.getInstance().encode("updateIgnoreTime", System.currentTimeMillis())
                Configs.getInstance().encode("updateIgnoreNum", 0)
                updateDialog?.get()?.dismiss()
                updateListener.ignore()
            }

            // Tries the app market first. If that fails, a warning is shown, and unless updateType
            // is 2 the dialog is handled as if ignored. With updateType 2 the dialog stays open
            // and the listener is not called.
            override fun downloadError() {
                val isStartMarket = MarketUtils.startMarket(this@BaseActivity)
                if(!isStartMarket) {
                    showWarningSnackBar("下载更新失败~", null)
                }
                if(!isStartMarket && updateInfo.updateType != 2) {
                    Configs.getInstance().encode("updateIgnoreTime", System.currentTimeMillis())
                    Configs.getInstance().encode("updateIgnoreNum", 0)
                    updateDialog?.get()?.dismiss()
                    updateListener.ignore()
                }
            }
        }
        updateDialog = WeakReference(dialog)
        updateDialog?.get()?.show(supportFragmentManager)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied on each focus gain, so the bars are hidden again after something else held
        // focus.
        if (isFullScreen() && hasFocus) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.or(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    .or(View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                    .or(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                    .or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            )
        }
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        //还原字体大小
        val configuration = res.configuration
        // For example, a system font scale of 1.3 is forced back to 1, so sp text sizes do not
        // grow. The shared configuration is changed in place and a new configuration context is
        // built on every call that sees a non-default scale.
        if(configuration.fontScale != 1f) {//非默认值
            configuration.fontScale = 1f
            val context = createConfigurationContext(configuration)
            return context.resources
        }
        return res
    }

    /**
     * Lets the layout extend under a transparent status bar and asks for dark status bar icons.
     * Subclasses can override it; onCreate calls it before setContentView.
     */
    open fun makeStatusBarTransparent() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * Reads the internal Window styleable and calls the hidden
     * ActivityInfo.isTranslucentOrFloating through reflection. Any failure is logged and treated
     * as false, so fixOrientation is skipped. The TypedArray is recycled in every case.
     */
    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        var ta: TypedArray? = null
        try {
            val styleableRes = Class.forName("com.android.internal.R\$styleable").getField("Window").get(null) as IntArray
            ta = obtainStyledAttributes(styleableRes)
            val m: Method = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            m.isAccessible = true
            isTranslucentOrFloating = m.invoke(null, ta) as Boolean
            m.isAccessible = false
        } catch(e: Exception) {
            e.printStackTrace()
        } finally {
            ta?.recycle()
        }
        return isTranslucentOrFloating
    }

    /**
     * Sets the activity's private ActivityInfo to an unspecified orientation through reflection.
     * onCreate ignores the returned result.
     */
    private fun fixOrientation(): Boolean {
        try {
            val field: Field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o: ActivityInfo = field.get(this) as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch(e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    override fun onResume() {
        super.onResume()
        if(soundId != null) {
            // Resumes the last click stream; onStart does the same, and onPause and onStop pause
            // it.
            soundPool?.resume(streamId)
        }
    }

    override fun onStart() {
        super.onStart()
        if(soundId != null) {
            soundPool?.resume(streamId)
        }
    }

    override fun onPause() {
        super.onPause()
        if(soundId != null) {
            soundPool?.pause(streamId)
        }
    }

    override fun onStop() {
        super.onStop()
        if(soundId != null) {
            soundPool?.pause(streamId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if(exitReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver((exitReceiver)!!)
        }
        // Frees the sound samples after the receiver is removed; ActivityManager forgets the
        // activity last.
        soundPool?.release()
        ActivityManager.removeActivity(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only reacts while a WeChat bind is pending. An intent with no code returns before the
        // flag is cleared, so the flag stays set.
        if(!isRequestWechat) return
        // A missing err_code defaults to ERR_SENT_FAILED, which ends up in the else branch.
        val errCode = intent?.getIntExtra("err_code", BaseResp.ErrCode.ERR_SENT_FAILED)
        val code = intent?.getStringExtra("code")
        if(code.isNullOrEmpty()) return
        when(errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // The WeChat code is stored before doLogin so the bind request can read it.
                Configs.getInstance().encode("code", code)
                doLogin(SocialHelper.LOGIN_TYPE_WX)
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                showSnackBar(TOAST_TYPE_WARNING, "取消绑定", null)
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                showSnackBar(TOAST_TYPE_WARNING, "绑定失败", null)
            }
            else -> {
                showSnackBar(TOAST_TYPE_WARNING, "绑定异常", null)
            }
        }
        isRequestWechat = false
    }

    /**
     * Binds the social account given by loginType and stores the result with that type.
     * completeTask(2001) is sent even when the body is null. Errors that need a new login go to
     * loginExpire; other errors show their message when there is one.
     */
    private fun doLogin(loginType: Int) {
        HttpMethods.getInstance(1).bind(loginType, object: RequestListener<LoginInfo> {
            override fun onSuccess(t: LoginInfo?) {
                if(t != null) {
                    MyApplication.app?.alreadyLogin = true
                    Configs.getInstance().encode("userId", t.userId)
                    Configs.getInstance().encode("ttjz_accessToken", t.accessToken)
                    Configs.getInstance().encode("ttjz_refreshToken", t.refreshToken)
                    Configs.getInstance().encode("loginType", loginType)
                    Configs.getInstance().encode("loginInfo", t)
                    Configs.getInstance().encode("pet", t.pet)
                    RxBus.getDefault().post(t)
                    showSnackBar(TOAST_TYPE_NORMAL, "绑定成功", null)
                }
                completeTask(2001)
            }

            override fun onError(e: RequestException?) {
                if(e != null && e.isNeedReLogin) {
                    loginExpire()
                } else if(e?.errorMsg != null) {
                    showSnackBar(TOAST_TYPE_WARNING, e.errorMsg!!,null)
                }
            }
        })
    }

    protected fun showLoadingDlg2() {
        // Dismissing first also sets the field to null, so each call creates a fresh
        // LoadingAlertDialog.
        dismissLoadingDlg2()
        if(loadingDialog == null) {
            loadingDialog = LoadingAlertDialog(this)
        }
        loadingDialog?.show()
    }

    protected fun dismissLoadingDlg2() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Success is ignored. Errors are handled the same way as in doLogin.
     */
    private fun completeTask(taskType: Int) {
        HttpMethods.getInstance(1).completeTask(taskType, object: RequestListener<Any>{
            override fun onSuccess(t: Any?) { }
            override fun onError(e: RequestException?) {
                if(e != null && e.isNeedReLogin) {
                    loginExpire()
                } else if(e?.errorMsg != null) {
                    showSnackBar(TOAST_TYPE_WARNING, e.errorMsg!!,null)
                }
            }
        })
    }

    fun setRequestQQ(isRequestQQ: Boolean) {
        this.isRequestQQ = isRequestQQ
    }

    fun setRequestWechat(isRequestWechat: Boolean) {
        this.isRequestWechat = isRequestWechat
    }

    fun getMIUiListener(): IUiListener = mIUiListener

    fun setSoundId(soundId: Int?) {
        this.soundId = soundId
    }

    fun getSoundId(): Int? {
        return soundId
    }

    fun setMediaProjection(mediaProjection: MediaProjection?) {
        this.mediaProjection = mediaProjection
    }

    fun getMediaProjection(): MediaProjection? {
        return mediaProjection
    }

    interface UpdateListener {
        fun ignore()
    }

    companion object {
        const val EXIT_ACTION = "action.exit"
        /**
         * Any value other than TOAST_TYPE_WARNING is shown in the normal style by showSnackBar.
         */
        const val TOAST_TYPE_WARNING = 0//警告类
        const val TOAST_TYPE_NORMAL = 1//普通
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the Tencent SDK only while isRequestQQ is set.
        if(!isRequestQQ) return
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener)
    }

    /**
     * Every callback clears isRequestQQ. On completion the response's access_token and openid are
     * stored, then doLogin runs with LOGIN_TYPE_QQ. A JSONException is only logged, so no bind
     * happens.
     */
    @JvmField var mIUiListener: IUiListener = object: IUiListener {
        override fun onComplete(p0: Any) {
            try {
                val jsonResult = p0 as JSONObject
                val access_token = jsonResult.getString("access_token")
                val openID = jsonResult.getString("openid")
                Configs.getInstance().encode("accessToken", access_token)
                Configs.getInstance().encode("openID", openID)
                doLogin(SocialHelper.LOGIN_TYPE_QQ)
            } catch(e: JSONException) {
                e.printStackTrace()
            }
            isRequestQQ = false
        }
        override fun onError(p0: UiError) {
            showSnackBar(TOAST_TYPE_WARNING, p0.toString(), null)
            isRequestQQ = false
        }
        override fun onCancel() {
            showSnackBar(TOAST_TYPE_WARNING, "取消登录", null)
            isRequestQQ = false
        }
        override fun onWarning(p0: Int) { isRequestQQ = false }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Sets the font scale to 1 before the base context is attached, so even the earliest
        // resource lookups skip the user's font size.
        super.attachBaseContext(getConfigurationContext(newBase))
    }

    /**
     * Edits the configuration of newBase's resources in place. A null context or configuration
     * yields a null context.
     */
    private fun getConfigurationContext(newBase: Context?): Context? {
        val configuration = newBase?.resources?.configuration
        configuration?.fontScale = 1f
        return if (configuration != null) {
            newBase.createConfigurationContext(configuration)
        } else {
            null
        }
    }
}
