/*
 * A transparent activity that hosts a PhoneLoginDialog and turns its outcome into navigation. On
 * success it fetches base info through LoginPresenter and closes; on failure it opens the binding
 * error screen; dismissing the dialog finishes this host. The two flags passed by start control
 * close. When the flow was started by an expiry and isCloseAllWhenExpire is set, the app restarts
 * from SplashActivity and every activity is finished. Otherwise only this one finishes and an
 * AllLoginPage event is posted on RxBus.
 */
package com.raldador.ttjz.ui.login

import android.content.Context
import android.content.Intent
import android.view.View
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.databinding.ActivityQqTransparentBinding
import com.raldador.ttjz.event.AllLoginPage
import com.raldador.ttjz.ui.splash.SplashActivity
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.widget.PhoneLoginDialog
import java.lang.ref.WeakReference

class TransparentPhoneLoginPullResultActivity : BasePresenterActivity<LoginContract.MyPresenter, LoginContract.MyView>(), LoginContract.MyView {

    companion object {
        /**
         * A null context starts nothing; the defaults mean an ordinary login, not one caused by
         * expiry.
         */
        fun start(mContext: Context?, isExpire: Boolean = false, isCloseAllWhenExpire: Boolean = true) {
            mContext?.let {
                val intent = Intent(mContext, TransparentPhoneLoginPullResultActivity::class.java)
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

    private var isCloseAllWhenExpire = true
    private var numberBtnDayDialog: WeakReference<PhoneLoginDialog>? = null
    override fun initView() {
        // Missing extras keep the defaults, false and true.
        isExpire = intent.getBooleanExtra("isExpire", isExpire)
        isCloseAllWhenExpire = intent?.getBooleanExtra("isCloseAllWhenExpire", true) ?: true
        showPhoneLoginDialog()
    }

    private fun showPhoneLoginDialog() {
        // Skips building a second dialog while the referenced one is still showing; a collected
        // reference reads as not showing.
        if (numberBtnDayDialog?.get()?.isShowing == true) return
        val dialog = PhoneLoginDialog(false)
        dialog.setOnLoginSuccess {
            loginSuccess()
            numberBtnDayDialog?.get()?.dismiss()
            close()
        }
        dialog.setOnLoginFailed {
            // The failure pair carries the LoginInfo in its second element. showBindErrorActivity
            // also finishes this activity.
            showBindErrorActivity(11, it.second)
            numberBtnDayDialog?.get()?.dismiss()
        }
        dialog.setOnDismiss {
            // Ending the host when the dialog goes away keeps an invisible screen from staying on
            // the stack.
            finish()
        }
        numberBtnDayDialog = WeakReference(dialog)
        numberBtnDayDialog?.get()?.show(supportFragmentManager)
    }


    private lateinit var binding: ActivityQqTransparentBinding
    override fun getContentView(): View {
        binding = ActivityQqTransparentBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun requestQQ() {

    }

    override fun requestWechat() {

    }

    override fun loginSuccess() {
        // queryUserCategory has an empty body in LoginPresenter, so getBaseInfo is the call that
        // does the work.
        mPresenter.queryUserCategory(AppDatabase.getDatabase())
        mPresenter.getBaseInfo()
    }


    override fun close() {
        // Example: start(ctx, true, true) restarts from SplashActivity; start(ctx, true, false)
        // only finishes this activity and posts the event.
        if (isExpire && isCloseAllWhenExpire) {
            startActivity(Intent(this, SplashActivity::class.java))
            finishAllActivity()
        } else {
            finish()
            RxBus.getDefault().post(AllLoginPage())
        }
    }

    override fun showBindErrorActivity(type: Int, loginInfo: LoginInfo?) {
        BindingErrorActivity.start(this, type, loginInfo)
        finish()
    }

}
