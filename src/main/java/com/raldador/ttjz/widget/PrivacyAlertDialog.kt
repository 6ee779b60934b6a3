package com.raldador.ttjz.widget

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.raldador.ttjz.FlutterBizData
import com.raldador.ttjz.ad.FuseAdManager
import com.raldador.ttjz.base.InitAndLoginPresenter
import com.raldador.ttjz.bean.InitSDK
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus

/**
 * The privacy notice (PrivacyDialog) for code that holds its page only as an Activity, such as
 * the Flutter register; the page itself is a FragmentActivity. Agreeing does what the start screen
 * does once privacy is agreed, then checks for an update and logs in; the host shows the update
 * dialog or the login-expired prompt through [listener]. Disagreeing only closes the notice.
 */
class PrivacyAlertDialog(private val activity: Activity, private val listener: PrivacyListener) {

    private val dialog = PrivacyDialog()

    fun show() {
        dialog.listener = object : PrivacyDialog.ClickListener {
            override fun onClickAgree() {
                dialog.dismiss()
                agreePrivacy()
            }

            override fun onClickDisagree() {
                dialog.dismiss()
            }
        }
        dialog.show((activity as FragmentActivity).supportFragmentManager)
    }

    fun dismiss() {
        dialog.dismiss()
    }

    private fun agreePrivacy() {
        Configs.getInstance().encode("isAgreePrivacy", true)
        val flutterBizData = FlutterBizData()
        flutterBizData.isChangePrivacyState = true
        RxBus.getDefault().post(InitSDK())
        RxBus.getDefault().post(flutterBizData)
        FuseAdManager.getInstance().initAdSDK(activity.application)
        InitAndLoginPresenter.getBaseInfo()
        InitAndLoginPresenter.getUpdateInfo(loginListener)
    }

    private val loginListener = object : InitAndLoginPresenter.InitAndLoginListener {
        override fun setUpdateInfo(updateInfo: UpdateInfo?, type: Int, loginType: Int) {
            // An update to offer goes to the host, whose update dialog logs in once it is passed.
            if (type != 0 && updateInfo != null) {
                listener.showUpdateDialog(updateInfo)
            } else {
                InitAndLoginPresenter.login(this)
            }
        }

        override fun loginSuccess() {}

        override fun loginError(e: RequestException?) {
            if (e?.isNeedReLogin == true) listener.loginExpire()
        }

        override fun getSuccess() {}
    }

    interface PrivacyListener {
        fun loginExpire()
        fun showUpdateDialog(updateInfo: UpdateInfo)
    }
}
