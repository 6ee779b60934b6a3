/*
 * Drives WeChat and QQ sign-in for the app and shows its top-of-screen messages. initWechat sends
 * a WeChat auth request, and the reply comes back as an Intent to onNewIntent. initQQ starts a QQ
 * login whose result must be routed through onActivityResult to the listener it stores. Both paths
 * write the third-party credentials into Configs and then call doLogin, which sends the server
 * login, saves the returned session and broadcasts it on RxBus. Failures along the way surface
 * through showSnackBar, which picks a warning or normal toast layout and can tint parts of the
 * text.
 */
package com.raldador.ttjz.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.Gravity

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.base.InitAndLoginPresenter
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.databinding.LayoutToastNormalBinding
import com.raldador.ttjz.databinding.LayoutToastWarningBinding
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.ui.password.ForgetPasswordEvent
import com.raldador.ttjz.widget.ConfirmDialog2
import com.raldador.ttjz.widget.MyClickSpan
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import java.lang.ref.WeakReference
import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

object SocialHelper {
    /**
     * Every initWechat call replaces this, so only the most recently created API instance is kept.
     */
    private var mIWXAPI: IWXAPI? = null
    private var mTencent: Tencent? = null
    /**
     * initQQ sets this, and onActivityResult hands it to Tencent.onActivityResultData, so initQQ
     * has to run before the QQ login result is delivered.
     */
    private var mIUiListener2: IUiListener? = null

    /**
     * Held weakly so this singleton does not keep the dialog alive. Once the dialog is collected,
     * get() returns null and a new dialog may be shown.
     */
    private var mBindingErrorDlg: WeakReference<ConfirmDialog2>? = null

    /**
     * Passed to the server login and stored under "loginType". showErrorBindingDialog also uses it
     * to decide which sign-in to restart.
     */
    const val LOGIN_TYPE_WX = 1
    const val LOGIN_TYPE_QQ = 2

    fun onNewIntent(activity: FragmentActivity, intent: Intent?, forgetPassword: Boolean = false) {
        val errCode = intent?.getIntExtra("err_code", BaseResp.ErrCode.ERR_SENT_FAILED)
        val code: String? = intent?.getStringExtra("code")
        // Only an intent with a non-empty code reaches the errCode branches. A null intent or a
        // reply without a code returns here with no message, whatever its error code.
        if (code.isNullOrEmpty()) {
            return
        }
        when (errCode) {
            ErrCode.ERR_OK -> {
                // The WeChat code is saved before doLogin sends the server request.
                Configs.getInstance().encode("code", code)
                doLogin(activity, LOGIN_TYPE_WX, forgetPassword)
            }
            ErrCode.ERR_USER_CANCEL -> {
                showSnackBar(activity, BaseActivity.TOAST_TYPE_WARNING, "取消登录")
            }
            ErrCode.ERR_AUTH_DENIED -> {
                showSnackBar(activity, BaseActivity.TOAST_TYPE_WARNING, "登录失败")
            }
            else -> {
                showSnackBar(activity, BaseActivity.TOAST_TYPE_WARNING, "登录异常")
            }
        }
    }


    fun initWechat(context: Context?, activityName: String): Boolean {
        if (context == null) return false
        mIWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        mIWXAPI?.registerApp("YOUR_WECHAT_APP_ID")
        // The installed WeChat client is too old for the auth request
        if (mIWXAPI!!.getWXAppSupportAPI() < 570425345) {
            return false
        }
        // The login flag is raised only after the version check passes, so a false return leaves
        // it untouched.
        MyApplication.setLogin(true)
        val req: SendAuth.Req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // The activity name goes into both the state and the transaction of the request.
        req.state = activityName
        req.transaction = activityName
        // True means only that the request was sent; the sign-in outcome is not reported by this
        // method.
        mIWXAPI?.sendReq(req)
        return true
    }

    fun initQQ(activity: FragmentActivity, forgetPassword: Boolean = false) {
        mIUiListener2 = object : IUiListener {
            override fun onComplete(o: Any) {
                // Every callback clears the login flag that initQQ raised before calling login.
                MyApplication.setLogin(false)
                try {
                    // A completed response lacking access_token or openid throws JSONException.
                    // That exception is only printed, so doLogin is skipped and no message is
                    // shown.
                    val accessToken = (o as JSONObject).getString("access_token")
                    val openId = o.getString("openid")
                    Configs.getInstance().encode("accessToken", accessToken)
                    Configs.getInstance().encode("openID", openId)
                    doLogin(activity, LOGIN_TYPE_QQ, forgetPassword)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError(uiError: UiError) {
                MyApplication.setLogin(false)
                val msg = uiError.toString()
                showSnackBar(activity, BaseActivity.TOAST_TYPE_WARNING, msg)
            }

            override fun onCancel() {
                MyApplication.setLogin(false)
                showSnackBar(activity, BaseActivity.TOAST_TYPE_WARNING, "取消登录")
            }

            override fun onWarning(code: Int) {
                MyApplication.setLogin(false)
            }

        }
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity)
        // The flag is raised before login starts, and each listener callback lowers it again.
        MyApplication.setLogin(true)
        mTencent?.login(activity, "all", mIUiListener2)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwards the QQ activity result so Tencent can call back the listener stored by the
        // latest initQQ.
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener2)
    }

    fun showErrorBindingDialog(loginType: Int, activity: FragmentActivity, activityName: String) {
        val mIsForgetPasswordDialog = mBindingErrorDlg?.get()
        // A dialog that is still showing blocks a second one, so repeated binding errors open at
        // most one dialog at a time.
        if (mIsForgetPasswordDialog != null && mIsForgetPasswordDialog.isShowing) {
            return
        }
        val dlg = ConfirmDialog2()
        val bundle = Bundle()
        bundle.putString(
                "content",
                "您登录的账号不是空账号\n登录将清空当前APP内的数据"
        )
        bundle.putString("btnGreen", "放弃登录")
        bundle.putString("btnBottom", "继续登录")
        dlg.arguments = bundle
        dlg.setGreenClick { dlg.dismiss() }
        // Continuing restarts the same sign-in. For a loginType other than the two constants,
        // neither branch runs and the dialog stays open.
        dlg.setBottomClick {
            if (loginType == LOGIN_TYPE_WX) {
                initWechat(activity, activityName)
                dlg.dismiss()
            } else if (loginType == LOGIN_TYPE_QQ) {
                // A restarted QQ login always passes forgetPassword as false, and activityName is
                // used only on the WeChat branch.
                initQQ(activity, false)
                dlg.dismiss()
            }
        }
        mBindingErrorDlg = WeakReference(dlg)
        mBindingErrorDlg?.get()?.show(activity.supportFragmentManager)
    }

    internal fun doLogin(activity: FragmentActivity, loginType: Int, isForgetPassword: Boolean = false) {
        HttpMethods.getInstance(1).login(loginType, object : RequestListener<LoginInfo> {
            override fun onSuccess(result: LoginInfo?) {
                // A null result on success is ignored: nothing is stored and no event is posted.
                if (result != null) {
                    MyApplication.getApp()?.setAlreadyLogin(true)
                    // All session fields are written to Configs before the result is posted on
                    // RxBus.
                    Configs.getInstance().encode("userId", result.userId)
                    Configs.getInstance().encode("ttjz_accessToken", result.accessToken)
                    Configs.getInstance().encode("ttjz_refreshToken", result.refreshToken)
                    Configs.getInstance().encode("loginType", loginType)
                    Configs.getInstance().encode("loginInfo", result)
                    Configs.getInstance().encode("pet", result.pet)
                    RxBus.getDefault().post(result)
                    // ForgetPasswordEvent is posted after the LoginInfo event only when the caller
                    // came from the forgot-password flow.
                    if (isForgetPassword) {
                        RxBus.getDefault().post(ForgetPasswordEvent())
                    }
                    // The category query runs after the posts. Its listener only calls the super
                    // implementations or does nothing, so its outcome is not acted on here.
                    InitAndLoginPresenter.queryUserCategory(AppDatabase.getDatabase(), object : InitAndLoginPresenter.InitAndLoginListener {
                        override fun bindError(code: Int, info: LoginInfo?, requestException: RequestException?) {
                            super.bindError(code, info, requestException)
                        }

                        override fun bindSuccess() {
                            super.bindSuccess()
                        }

                        override fun getSuccess() {
                        }

                        override fun loginError(requestException: RequestException?) {
                        }

                        override fun loginSuccess() {
                        }

                        override fun setUpdateInfo(info: UpdateInfo?, type: Int, loginType: Int) {

                        }

                    })
                }
            }

            override fun onError(requestException: RequestException?) {
                if (requestException != null) {
                    // No toast is shown for errors that need a fresh login, for a null exception,
                    // or for an error with a null message.
                    if (!requestException.isNeedReLogin()) {
                        requestException.errorMsg?.let { showSnackBar(activity, BaseActivity.TOAST_TYPE_WARNING, it) }
                    }
                }
            }

        })
    }

    fun showSnackBar(activity: FragmentActivity, toastType: Int, text: String, positionList: ArrayList<Int>? = null) {
        // TOAST_TYPE_WARNING gives the warning style, and any other value gives the normal style.
        when (toastType) {
            BaseActivity.TOAST_TYPE_WARNING -> {
                showWarningSnackBar(activity, text, positionList)
            }
            else -> {
                showNormalSnackBar(activity, text, positionList)
            }
        }
    }

    private fun showWarningSnackBar(activity: FragmentActivity, snackText: String, positionList: ArrayList<Int>? = null) {
        // The lambda builds the custom view into the toast it receives and returns that same
        // toast.
        toast("", 1) { toast, _, _ ->
            val dialogToastWarningBinding = LayoutToastWarningBinding.inflate(activity.layoutInflater)
            val string = SpannableString(snackText)
            // positionList holds start/end pairs of the ranges to highlight
            positionList?.let {
                if (it.isNotEmpty()) {
                    // Even indexes start a pair. For [0, 3, 5, 8], spans cover 0..3 and 5..8 with
                    // the end excluded. With [0, 3, 5], the unpaired 5 fails i + 1 < size and is
                    // skipped. Offsets must lie within snackText, as setSpan rejects out-of-range
                    // ones.
                    for (i in it.indices) {
                        if (i % 2 != 1) {
                            if (i + 1 < it.size) {
                                string.setSpan(object : MyClickSpan(ContextCompat.getColor(activity, R.color.color_red14), false) {
                                }, it[i], it[i + 1], Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                        }
                    }
                }
            }
            dialogToastWarningBinding.text.text = string
            // The toast is pinned to the top of the screen with a vertical offset of 30 pixels,
            // and the inflated warning layout replaces its default view.
            toast.setGravity(Gravity.TOP, 0, 30)
            toast.view = dialogToastWarningBinding.root
            toast
        }
    }

    private fun showNormalSnackBar(activity: FragmentActivity, snackText: String, positionList: ArrayList<Int>?) {
        toast("", 1) { toast, _, _ ->
            val dialogToastNormalBinding = LayoutToastNormalBinding.inflate(activity.layoutInflater)
            val string = SpannableString(snackText)
            // positionList holds start/end pairs of the ranges to highlight
            positionList?.let {
                if (it.isNotEmpty()) {
                    // Uses the same pairing of offsets as the warning toast.
                    for (i in it.indices) {
                        if (i % 2 != 1) {
                            if (i + 1 < it.size) {
                                // Highlighted ranges use the green color here, where the warning
                                // toast uses red.
                                string.setSpan(object : MyClickSpan(ContextCompat.getColor(activity, R.color.color_green1), false) {
                                }, it[i], it[i + 1], Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                        }
                    }
                }
            }
            dialogToastNormalBinding.text.text = string
            // Same top placement and offset as the warning toast, with the normal layout as the
            // view.
            toast.setGravity(Gravity.TOP, 0, 30)
            toast.view = dialogToastNormalBinding.root
            toast
        }
    }
}
