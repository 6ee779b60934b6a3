package com.raldador.ttjz.ui.login

import android.content.Context
import android.content.Intent
import android.view.View
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.databinding.ActivityQqTransparentBinding
import com.raldador.ttjz.event.AllLoginPage
import com.raldador.ttjz.ui.splash.SplashActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Transparent activity that runs the WeChat login. WXEntryActivity brings the auth result back
 * to it by its transaction name, as the "code" and "err_code" extras of onNewIntent.
 */
class TransparentWeChatPullResultActivity : BasePresenterActivity<LoginContract.MyPresenter, LoginContract.MyView>(), LoginContract.MyView {

    companion object {
        fun start(mContext: Context?, isExpire: Boolean = false, isCloseAllWhenExpire: Boolean = true) {
            mContext?.let {
                val intent = Intent(mContext, TransparentWeChatPullResultActivity::class.java)
                intent.putExtra("isExpire", isExpire)
                intent.putExtra("isCloseAllWhenExpire", isCloseAllWhenExpire)
                it.startActivity(intent)
            }
        }
    }

    private var isExpire = false
    private var isCloseAllWhenExpire = true
    private var mIWXAPI: IWXAPI? = null

    override fun setPresenter(): LoginContract.MyPresenter {
        return LoginPresenter()
    }

    private lateinit var binding: ActivityQqTransparentBinding
    override fun getContentView(): View {
        binding = ActivityQqTransparentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        isExpire = intent.getBooleanExtra("isExpire", isExpire)
        isCloseAllWhenExpire = intent.getBooleanExtra("isCloseAllWhenExpire", true)
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        mIWXAPI?.registerApp("YOUR_WECHAT_APP_ID")
        // Privacy was agreed before this screen was started.
        mPresenter.wechatLogin(true, mIWXAPI)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        MyApplication.setLogin(false)
        val code = intent?.getStringExtra("code")
        when (intent?.getIntExtra("err_code", -3)) {
            BaseResp.ErrCode.ERR_OK -> if (!code.isNullOrEmpty()) {
                Configs.instance.encode("code", code)
                mPresenter.getUpdateInfo(LastLoginType.WX.type)
                return
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> showSnackBar(0, "取消登录")
            BaseResp.ErrCode.ERR_AUTH_DENIED -> showSnackBar(0, "登录失败")
            else -> showSnackBar(0, "登录异常")
        }
        finish()
    }

    override fun requestQQ() {

    }

    override fun requestWechat() {
        MyApplication.setLogin(true)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "TransparentWeChatPullResultActivity"
        req.transaction = "TransparentWeChatPullResultActivity"
        mIWXAPI?.sendReq(req)
    }

    override fun loginSuccess() {
        mPresenter.queryUserCategory(AppDatabase.getDatabase())
        mPresenter.getBaseInfo()
    }

    override fun close() {
        if (isExpire && isCloseAllWhenExpire) {
            startActivity(Intent(this, SplashActivity::class.java))
            finishAllActivity()
        } else {
            finish()
            RxBus.getDefault().post(AllLoginPage())
        }
    }

    override fun showBindErrorActivity(bindType: Int, loginInfo: LoginInfo?) {
        BindingErrorActivity.start(this, bindType, loginInfo)
        finish()
    }
}
