/*
 * A transparent activity that runs the QQ SDK login and feeds its result into LoginPresenter's
 * update-then-login chain. initView builds the IUiListener and the Tencent instance, then qqLogin
 * decides whether requestQQ launches the SDK login. The SDK reports back through onActivityResult,
 * which forwards to Tencent.onActivityResultData with the same listener. On completion the token
 * and openid are saved to Configs and getUpdateInfo is requested for QQ, which leads through
 * doLogin to loginSuccess and close. MyApplication.setLogin is set to true before the launch and
 * reset to false on each of the four listener outcomes.
 */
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
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONException
import org.json.JSONObject

class TransparentQQPullResultActivity : BasePresenterActivity<LoginContract.MyPresenter, LoginContract.MyView>(), LoginContract.MyView {

    companion object {
        fun start(mContext: Context?, isExpire: Boolean = false, isCloseAllWhenExpire: Boolean = true) {
            mContext?.let {
                val intent = Intent(mContext, TransparentQQPullResultActivity::class.java)
                intent.putExtra("isExpire", isExpire)
                intent.putExtra("isCloseAllWhenExpire", isCloseAllWhenExpire)
                it.startActivity(intent)
            }
        }
    }


    private var isExpire = false
    override fun setPresenter(): LoginContract.MyPresenter {
        return LoginPresenter()
    }

    private var loginType = "qq"
    private var uiListener: IUiListener? = null
    private var mTencent: Tencent? = null
    private var isCloseAllWhenExpire = true


    override fun initView() {
        // Missing extras keep the defaults, false and true.
        isExpire = intent.getBooleanExtra("isExpire", isExpire)
        isCloseAllWhenExpire = intent?.getBooleanExtra("isCloseAllWhenExpire", true) ?: true
        initQQ()
    }

    private fun initQQ() {
        //普通方式区分登录回调
        uiListener = object : IUiListener {
            override fun onComplete(o: Any) {
                MyApplication.setLogin(false)
                try {
                    // A missing key throws JSONException, caught below; nothing is then saved, no
                    // update request is made and the user sees no message.
                    val accessToken: String = (o as JSONObject).getString("access_token")
                    val openID: String = (o as JSONObject).getString("openid")
                    Configs.instance.encode("accessToken", accessToken)
                    Configs.instance.encode("openID", openID)
                    //请求更新
                    mPresenter.getUpdateInfo(LastLoginType.QQ.type)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError(uiError: UiError) {
                MyApplication.setLogin(false)
                val s = uiError.toString()
                // The raw UiError text is shown as it is.
                showSnackBar(0, s)
            }

            override fun onCancel() {
                MyApplication.setLogin(false)
                showSnackBar(0, "取消登录")
            }

            override fun onWarning(warning: Int) {
                MyApplication.setLogin(false)
            }
        }
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this)

        // Consent is passed as already given, so only the session state decides whether requestQQ
        // is called.
        mPresenter.qqLogin(true, mTencent?.isSessionValid)
    }


    private lateinit var binding: ActivityQqTransparentBinding
    override fun getContentView(): View {
        binding = ActivityQqTransparentBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun requestQQ() {
        // Set before the SDK launch; every listener callback clears it again.
        MyApplication.setLogin(true)
        mTencent?.login(this, "all", uiListener)
    }

    override fun requestWechat() {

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

    override fun showBindErrorActivity(type: Int, loginInfo: LoginInfo?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // loginType is never changed from "qq", so every result is passed to the SDK with the
        // shared listener.
        when (loginType) {
            "qq" -> Tencent.onActivityResultData(requestCode, resultCode, data, uiListener)
        }
    }
}
