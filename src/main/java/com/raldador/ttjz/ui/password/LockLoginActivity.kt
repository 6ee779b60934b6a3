/*
 * Shows a lock screen where the user signs in again through the WeChat or QQ account bound in
 * LoginCache, as LockLoginVM chooses. initViews fills the avatar, nickname and button texts, then
 * sets click listeners and an RxBus subscription. WeChat results arrive through onNewIntent and QQ
 * results through onActivityResult, and both are passed to SocialHelper. A ForgetPasswordEvent
 * clears the stored password and closes the screen. The subscription is kept in a field so
 * onDestroy can end it.
 */
package com.raldador.ttjz.ui.password

import android.content.Intent
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseVMActivity
import com.raldador.ttjz.databinding.ActivityLockLoginBinding
import com.raldador.ttjz.ui.login.LoginActivity
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.SocialHelper
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.utils.ViewUtils
import rx.Subscription

class LockLoginActivity : BaseVMActivity<ActivityLockLoginBinding, LockLoginVM>() {
    private var subscription: Subscription? = null

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        //微信回调
        SocialHelper.onNewIntent(this, intent, true)
    }

    override fun initViews() {
        ViewUtils.expandTouchView(binding.ivClose, 20)
        // With no cached user or no head image, the block is skipped and no image load starts.
        LoginCache.getUser()?.headImage?.apply {
            Utils.glideLoadImage(
                this@LockLoginActivity,
                this,
                binding.ivHead,
                R.mipmap.app_icon,
                "app_icon"
            )
        }
        binding.tvName.text = vm.socialName
        binding.btnLogin.text = "${vm.loginTypeText}登录"
        binding.tvLoginTip.text = getString(R.string.lock_login_tip, vm.loginTypeText)
        initListener()
        initEventBus()
    }

    private fun initListener() {
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.btnLogin.setOnClickListener {
            if (vm.isLoginTypeWX) {
                // A false return shows a snackbar saying WeChat is not available on the device.
                if (!SocialHelper.initWechat(this, "LockLoginActivity")) {
                    showSnackBar(0, "本地没有微信", null)
                }
            } else {
                SocialHelper.initQQ(this, true)
            }
        }
        binding.ivQuit.setOnClickListener {
            LoginActivity.start(this, true)
        }
    }


    /**
     * 监听忘记密码
     */
    private fun initEventBus() {
        subscription = RxBus.getDefault()
            .onSubscribe(RxBus.getDefault().toObservable(ForgetPasswordEvent::class.java)) {
                PasswordHelper.clearPassword()
                finish()
            }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //QQ回调
        SocialHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null subscription passes this check, but the safe call then does nothing.
        if (subscription?.isUnsubscribed != true) {
            subscription?.unsubscribe()
        }
    }
}
