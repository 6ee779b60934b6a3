/*
 * Shows the login screen, which offers phone, WeChat, QQ and one-key sign-in. The last-used method
 * is shown as the one large button and the other two become small icons. Every login button first
 * checks the privacy-agreement flag; if it is off, a confirm dialog ticks the box and clicks the
 * same button again. For WeChat and QQ, the screen builds the SDK object and hands it to the
 * presenter, which calls back requestWechat or requestQQ to start authorisation. WeChat results
 * arrive in onNewIntent, QQ results go through onActivityResult into the stored listener, and
 * finished logins end in close(). The companion first asks the server for the last login type,
 * then realStart opens either one-key login or this screen.
 */
package com.raldador.ttjz.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.LastLoginBean
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.databinding.ActivityLoginBinding
import com.raldador.ttjz.event.AllLoginPage
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.ui.WebComActivity
import com.raldador.ttjz.ui.splash.SplashActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.widget.ConfirmOneBtnDialog
import com.raldador.ttjz.widget.MyClickSpan
import com.raldador.ttjz.widget.PhoneLoginDialog
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONException
import org.json.JSONObject
import rx.Subscription
import java.lang.ref.WeakReference

/**
 * Serves as the view for LoginPresenter: the overrides requestQQ, requestWechat, loginSuccess,
 * close and showBindErrorActivity are its contract callbacks.
 */
class LoginActivity : BasePresenterActivity<LoginContract.MyPresenter, LoginContract.MyView>(), LoginContract.MyView {

    private lateinit var binding: ActivityLoginBinding
    private var mTencent: Tencent? = null
    private var mIUiListener2: IUiListener? = null
    private var mIWXAPI: IWXAPI? = null
    /**
     * Mirrors the selected state of privacySelectImg; the click handler flips both together, and
     * the start functions read it at click time.
     */
    private var agree = false

    /**
     * Records which path was started last: "wechat", "qq" or "phone".
     */
    private var loginType = "wechat"
    /**
     * Held weakly so the activity does not keep the dialog alive; it only serves to skip a second
     * show while one is already showing.
     */
    private var numberBtnDayDialog: WeakReference<PhoneLoginDialog>? = null

    /**
     * When true, the skip text is hidden and back presses are ignored, so the user must log in to
     * leave.
     */
    private var isExpire = false
    /**
     * Together with isExpire, makes close() restart from the splash screen instead of only
     * finishing.
     */
    private var isCloseAllWhenExpire = true
    /**
     * Only affects the phone button label when the last type is VISITOR; true drops the "(last
     * used)" suffix.
     */
    private var isVisitorFlag = true

    private var lastLoginType = LastLoginType.PHONE.type

    private var confirmDlg: WeakReference<ConfirmOneBtnDialog>? = null

    override fun setPresenter(): LoginContract.MyPresenter {
        return LoginPresenter();
    }

    override fun getContentView(): View {
        binding = ActivityLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The WeChat result relaunches this activity. A missing extra keeps the current isExpire
        // value rather than resetting it.
        isExpire = intent?.getBooleanExtra("isExpire", isExpire) ?: isExpire
        binding.notLoginText.visibility = if (isExpire) View.GONE else View.VISIBLE
        val errcode = intent?.getIntExtra("err_code", -3)
        val code = intent?.getStringExtra("code")
        //如果code为空，直接取消，不做表现
        if (code.isNullOrEmpty()) {
            return
        }
        when (errcode) {
            BaseResp.ErrCode.ERR_OK -> {
                // The auth code is stored under "code" before the presenter is asked with type 1;
                // the QQ path stores its tokens instead and uses type 2.
                Configs.getInstance().encode("code", code)
                mPresenter.getUpdateInfo(1)
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                showSnackBar(0, "取消登录")
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                showSnackBar(0, "登录失败")
            }
            else -> {
                showSnackBar(0, "登录异常")
            }
        }
    }

    /**
     * Small-icon candidates in a fixed order (phone, WeChat, QQ), while bigBtnMap keys the same
     * three containers by LastLoginType value.
     */
    private val smallBtmList = ArrayList<View>()
    private val bigBtnMap = HashMap<Int, View>()

    override fun initView() {
        bigBtnMap[LastLoginType.PHONE.type] = binding.phoneLoginViewContainer
        bigBtnMap[LastLoginType.WX.type] = binding.wechatViewContainer
        bigBtnMap[LastLoginType.QQ.type] = binding.qqViewContainer

        smallBtmList.add(binding.phoneLoginViewContainer)
        smallBtmList.add(binding.wechatViewContainer)
        smallBtmList.add(binding.qqViewContainer)

        isExpire = intent.getBooleanExtra("isExpire", isExpire)
        // Defaults to VISITOR when the extra is absent, which switchLastType shows as the phone
        // button.
        lastLoginType = intent.getIntExtra("lastLoginType", LastLoginType.VISITOR.type)
        isVisitorFlag = intent.getBooleanExtra("isVisitorFlag", false)
        try {
            //代表游客
            if (isExpire || !LoginCache.hasLogin()) {
                mPresenter.setIsBind(false)
            } else {
                mPresenter.setIsBind(true)
            }
        } catch (e: Exception) {

        }

        isCloseAllWhenExpire = intent?.getBooleanExtra("isCloseAllWhenExpire", true) ?: true

        // A status of -100010 hides the one-key entry; the same status makes realStart compute
        // isVisitorFlag.
        if (intent?.getIntExtra("status", 0) == -100010) {
            binding.oneKeyLoginView.visibility = View.GONE
        } else {
            binding.oneKeyLoginView.visibility = View.VISIBLE
        }

        binding.notLoginText.visibility = if (isExpire) View.GONE else View.VISIBLE

        initPrivacyClick()

        binding.notLoginText.setOnClickListener {
            clickOperate()
            // Finishes only when not expired, matching onBackPressed; the text is hidden when
            // expired anyway.
            if (!isExpire) {
                finish()
            }
        }

        binding.privacySelectImg.setOnClickListener {
            clickOperate()
            // agree and isSelected are toggled separately, so they stay in step only if nothing
            // else changes one of them. The start functions read agree, while the presenter is
            // passed isSelected.
            agree = !agree
            binding.privacySelectImg.isSelected = !binding.privacySelectImg.isSelected
        }

        binding.wechatViewContainer.setOnClickListener {
            clickOperate()
            startWeChat(agree)
        }
        binding.qqViewContainer.setOnClickListener {
            clickOperate()
            startQQ(agree)
        }
        binding.phoneLoginViewContainer.setOnClickListener {
            startPhone(agree)
        }

        binding.oneKeyLoginView.setOnClickListener {
            clickOperate()
            // Hands the one-key flow to the transparent activity with isBind false, passing the
            // current expiry settings along.
            TransparentOneKeyLoginPullResultActivity.start(this, lastLoginType, isExpire, false, isCloseAllWhenExpire)
        }

        switchLastType(lastLoginType)

        // Any AllLoginPage event on the bus finishes this screen; the subscription is kept so
        // onDestroy can release it.
        allLoginPageSub = RxBus.getDefault().onSubscribe(RxBus.getDefault().toObservable(AllLoginPage::class.java)) {
            finish()
        }
    }

    /**
     * Without agreement, the dialog's button clicks the checkbox, which sets agree to true, and
     * then clicks this container again. That re-enters this function with agree true.
     */
    private fun startWeChat(agree: Boolean) {
        if (agree) {
            loginType = "wechat"
            initWechat()
        } else {
            showConfirmDialog {
                binding.wechatViewContainer.performClick()
            }
        }
    }

    private fun startQQ(agree: Boolean) {
        if (agree) {
            loginType = "qq"
            initQQ()
        } else {
            showConfirmDialog {
                binding.qqViewContainer.performClick()
            }
        }
    }

    private fun startPhone(agree: Boolean) {
        if (agree) {
            loginType = "phone"
            showPhoneLoginDialog()
        } else {
            showConfirmDialog {
                binding.phoneLoginViewContainer.performClick()
            }
        }
    }

    /**
     * ONE_LOGIN_PHONE and VISITOR both show the phone button. Values outside the five listed make
     * no call, so the buttons keep their layout visibility.
     */
    private fun switchLastType(lastType: Int) {
        if (lastType == LastLoginType.WX.type) {
            visibileLoginBtn(LastLoginType.WX.type, false)
        } else if (lastType == LastLoginType.QQ.type) {
            visibileLoginBtn(LastLoginType.QQ.type, false)
        } else if (lastType == LastLoginType.PHONE.type) {
            visibileLoginBtn(LastLoginType.PHONE.type, false)
        } else if (lastType == LastLoginType.ONE_LOGIN_PHONE.type) {
            visibileLoginBtn(LastLoginType.PHONE.type, false)
        } else if (lastType == LastLoginType.VISITOR.type) {
            visibileLoginBtn(LastLoginType.PHONE.type, isVisitorFlag)
        }
    }


    /**
     * Shows only the big button mapped to loginType and sets its label, with the "(last used)"
     * suffix unless isVisitor is true. It then assigns the other two methods to the small icons.
     */
    private fun visibileLoginBtn(loginType: Int, isVisitor: Boolean) {
        var selectBtnView: View? = null
        bigBtnMap.entries.forEach {
            if (it.key == loginType) {
                it.value.visibility = View.VISIBLE
                selectBtnView = it.value
            } else {
                it.value.visibility = View.GONE
            }
        }
        if (!isVisitor) {
            if (loginType == LastLoginType.PHONE.type) {
                binding.phoneText.text = "手机号登录（上次使用）"
            }
            if (loginType == LastLoginType.WX.type) {
                binding.wechatText.text = "微信登录（上次使用）"
            }
            if (loginType == LastLoginType.QQ.type) {
                binding.qqText.text = "QQ登录（上次使用）"
            }
            if (loginType == LastLoginType.VISITOR.type) {

            }
        } else {
            if (loginType == LastLoginType.PHONE.type) {
                binding.phoneText.text = "手机号登录"
            }
            if (loginType == LastLoginType.WX.type) {
                binding.wechatText.text = "微信登录"
            }
            if (loginType == LastLoginType.QQ.type) {
                binding.qqText.text = "QQ登录"
            }
            if (loginType == LastLoginType.VISITOR.type) {

            }
        }

        // Example: loginType WX leaves otherList as [phone, qq], so loginImg1 gets the phone icon
        // and loginImg2 the QQ icon, while loginImg3 is untouched. Each icon clicks its hidden big
        // container, so that container's own handler and agreement check still run.
        if (selectBtnView != null) {
            val otherList = ArrayList<View>()
            otherList.addAll(smallBtmList)
            otherList.remove(selectBtnView)
            val imgList = ArrayList<ImageView>().apply {
                add(binding.loginImg1)
                add(binding.loginImg2)
                add(binding.loginImg3)
            }
            otherList.forEachIndexed { index, view ->
                if (view == binding.phoneLoginViewContainer) {
                    imgList[index].setImageResource(R.mipmap.phone_small_login)
                    imgList[index].setOnClickListener {
                        binding.phoneLoginViewContainer.performClick()
                    }
                } else if (view == binding.wechatViewContainer) {
                    imgList[index].setImageResource(R.mipmap.weixin_small_login)
                    imgList[index].setOnClickListener {
                        binding.wechatViewContainer.performClick()
                    }
                } else if (view == binding.qqViewContainer) {
                    imgList[index].setImageResource(R.mipmap.qq_small_login)
                    imgList[index].setOnClickListener {
                        binding.qqViewContainer.performClick()
                    }
                }
            }

        }
    }

    private var allLoginPageSub: Subscription? = null

    override fun onDestroy() {
        // Released before super so the bus cannot call finish on a destroyed activity.
        allLoginPageSub?.unsubscribe()
        allLoginPageSub = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        // super is not called, so a back press while expired does nothing.
        if (!isExpire) {
            finish()
        }
    }

    override fun close() {

        // An expired session that must close everything restarts from SplashActivity and finishes
        // all activities; any other case only finishes this screen.
        if (isExpire && isCloseAllWhenExpire) {
            startActivity(Intent(this, SplashActivity::class.java))
            finishAllActivity()
        } else {
            finish()
        }
    }

    private fun showPhoneLoginDialog() {
        // Skips the call while a previous phone dialog is still showing.
        if (numberBtnDayDialog?.get()?.isShowing == true) {
            return
        }

        val dlg = PhoneLoginDialog(false).apply {
            setOnLoginSuccess {
                loginSuccess()
                numberBtnDayDialog?.get()?.dismiss()
                close()
            }
            setOnLoginFailed {
                // Failure opens the bind-error screen with type 11 and the second element of the
                // failure pair, and that call also finishes this activity.
                showBindErrorActivity(11, it.second)
                numberBtnDayDialog?.get()?.dismiss()
            }
        }
        numberBtnDayDialog = WeakReference(dlg)
        numberBtnDayDialog?.get()?.show(supportFragmentManager)
    }

    override fun showBindErrorActivity(bindType: Int, loginInfo: LoginInfo?) {
        BindingErrorActivity.start(this, bindType, loginInfo)
        finish()
    }

    /**
     * The two links cover fixed character ranges 7–11 and 12–16 of the string resource, so editing
     * that text needs matching index changes. LinkMovementMethod is what lets the ClickableSpans
     * receive taps.
     */
    private fun initPrivacyClick() {
        val sp = SpannableString(getString(R.string.privacy_policy_simple))
        val color = Color.parseColor("#4B9B81")
        sp.setSpan(object : MyClickSpan(color, false) {
            override fun onClick(widget: View) {
                super.onClick(widget)
                startWebComActivity("隐私协议", "http://app.example/private.html")
            }
        }, 7, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val color2 = Color.parseColor("#4B9B81")
        sp.setSpan(object : MyClickSpan(color2, false) {
            override fun onClick(widget: View) {
                super.onClick(widget)
                startWebComActivity("使用协议", "http://app.example/user.html")
            }
        }, 12, 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyText.setHintTextColor(Color.TRANSPARENT)
        binding.privacyText.text = sp
    }

    private fun startWebComActivity(title: String, url: String) {
        val intent = Intent(this, WebComActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    private fun initQQ() {
        // Built before the presenter call because requestQQ and onActivityResult both pass this
        // listener to the SDK. Every callback sets the login flag back to false after requestQQ
        // set it to true.
        mIUiListener2 = object : IUiListener {
            override fun onComplete(o: Any) {
                MyApplication.setLogin(false)
                val accessToken: String
                val openID: String
                try {
                    // The access token and openid are saved before getUpdateInfo(2). If either key
                    // is missing, a JSONException is only printed and no further step happens.
                    accessToken = (o as JSONObject).getString("access_token")
                    openID = (o as JSONObject).getString("openid")
                    Configs.getInstance().encode("accessToken", accessToken)
                    Configs.getInstance().encode("openID", openID)
                    mPresenter.getUpdateInfo(2)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError(uiError: UiError) {
                MyApplication.setLogin(false)
                val msg = "$uiError"
                showSnackBar(0, msg)
            }

            override fun onCancel() {
                MyApplication.setLogin(false)
                showSnackBar(0, "取消登录")
            }

            override fun onWarning(i: Int) {
                MyApplication.setLogin(false)
            }
        }

        // A new instance is created on every QQ click. The presenter receives the checkbox state
        // and whether the session is already valid.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this)
        mPresenter.qqLogin(binding.privacySelectImg.isSelected, mTencent?.isSessionValid)
    }

    override fun requestQQ() {
        MyApplication.setLogin(true)
        mTencent?.login(this, "all", mIUiListener2)
    }

    private fun initWechat() {
        // The API is created and registered on every WeChat click before it is passed to the
        // presenter.
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        mIWXAPI?.registerApp("YOUR_WECHAT_APP_ID")
        mPresenter.wechatLogin(binding.privacySelectImg.isSelected, mIWXAPI)
    }

    override fun requestWechat() {
        // The flag is set before sending; onNewIntent is the handler in this class for the
        // err_code and code extras the result carries.
        MyApplication.setLogin(true)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "LoginActivity"
        req.transaction = "LoginActivity"
        mIWXAPI?.sendReq(req)
    }

    override fun loginSuccess() {
        // After a login, the user category is queried from the local database and base info is
        // fetched, both through the presenter.
        mPresenter.queryUserCategory(AppDatabase.getDatabase())
        mPresenter.getBaseInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Routes QQ login results to mIUiListener2; before any QQ attempt, that listener is still
        // null.
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener2)
    }

    private fun showConfirmDialog(block: () -> Unit) {
        // Skips the call while a confirm dialog is already showing, so repeated taps do not stack
        // dialogs.
        if (confirmDlg?.get()?.isShowing == true) {
            return
        }

        val dlg = ConfirmOneBtnDialog().apply {
            this.arguments = Bundle().apply {
                this.putString("btnGreen", "同意并继续")
                this.putString("title", "请阅读并同意以下条款")
            }
            this.setGreenClick {
                // The dialog only opens when agree is false, so this click turns it true before
                // block clicks the original button.
                this@LoginActivity.binding.privacySelectImg.performClick()
                block()
                this.dismiss()
            }
            // Builds the dialog title from gray plain text and two green, underlined agreement
            // names.
            this.titleSpannedRenderL = {
                val sp = SpannableStringBuilder().apply {
                    this.append("我已同意并阅读", ForegroundColorSpan(Color.parseColor("#666666")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    this.append("用户协议", object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = Color.parseColor("#4B9B81")
                            ds.isUnderlineText = true
                        }

                        override fun onClick(widget: View) {
                        }
                    }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    this.append("和", ForegroundColorSpan(Color.parseColor("#666666")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    this.append("隐私政策", object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = Color.parseColor("#4B9B81")
                            ds.isUnderlineText = true
                        }

                        override fun onClick(widget: View) {
                        }
                    }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                SpannedString(sp)
            }
        }
        confirmDlg = WeakReference(dlg)
        confirmDlg?.get()?.show(supportFragmentManager)
    }


    companion object {
        /**
         * @param isExpire 数据过期，需要登录后才能查看
         * @param isBind 是否已经有绑定的账号了
         */
        fun start(
            context: Context?,
            isExpire: Boolean = false,
            isBind: Boolean = false,
            expireCloseAll: Boolean = true,
        ) {
            if (context == null) return
            HttpMethods.getInstance(1).queryLoginLastType(object : RequestListener<LastLoginBean> {
                override fun onSuccess(t: LastLoginBean?) {
                    val lastType = t?.lastLogin ?: LastLoginType.VISITOR.type
                    realStart(context, lastType, isExpire, isBind, expireCloseAll)
                }

                override fun onError(e: RequestException?) {
                    realStart(context, LastLoginType.VISITOR.type, isExpire, isBind, expireCloseAll)
                }
            })
        }

        fun realStart(
            context: Context?,
            loginType: Int,
            isExpire: Boolean = false,
            isBind: Boolean = false,
            expireCloseAll: Boolean = true,
            status: Int = 0,
            needOnkeyLogin: Boolean = true
        ) {
            if (context == null) return

            // Example: loginType VISITOR with needOnkeyLogin true opens the one-key activity. A
            // PHONE, WX or QQ value, or needOnkeyLogin false, opens this screen.
            if (needOnkeyLogin && (loginType == LastLoginType.ONE_LOGIN_PHONE.type || loginType == LastLoginType.VISITOR.type)) {
                TransparentOneKeyLoginPullResultActivity.start(context, loginType, isExpire, isBind, expireCloseAll)
            } else {
                val intent = Intent(context, LoginActivity::class.java)
                intent.putExtra("isExpire", isExpire)
                intent.putExtra("isBind", isBind)
                intent.putExtra("isCloseAllWhenExpire", expireCloseAll)
                intent.putExtra("lastLoginType", loginType)
                intent.putExtra("status", status)
                // isVisitorFlag comes from LoginCache.isAllNotBind only when status is -100010; in
                // every other case it is false.
                intent.putExtra("isVisitorFlag", if (status == -100010) LoginCache.isAllNotBind() else false)
                context.startActivity(intent)
            }
        }
    }
}
