package com.raldador.ttjz.ui.login

import android.content.Context
import android.content.Intent
import com.raldador.ttjz.base.BaseVMActivity
import com.raldador.ttjz.databinding.ActivityQqTransparentBinding
import com.raldador.ttjz.event.PhoneLoginEvent
import com.raldador.ttjz.event.QqConfirmEvent
import com.raldador.ttjz.event.WxConfirmEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Transparent host of the one-key (carrier number) login. No carrier auth SDK is part of this
 * build, so its auth page can never be pulled up: the login falls back at once to LoginActivity,
 * with one-key hidden (status -100010). This host stays under that page, and the consent that
 * ConfirmDialogActivity asks for another login way (WeChat, QQ, phone) is carried out here.
 */
class TransparentOneKeyLoginPullResultActivity : BaseVMActivity<ActivityQqTransparentBinding, LOginVM>() {

    companion object {
        fun start(context: Context?, lastLoginType: Int, isExpire: Boolean = false, isBind: Boolean = false, expireCloseAll: Boolean = true) {
            context ?: return
            val intent = Intent(context, TransparentOneKeyLoginPullResultActivity::class.java)
            intent.putExtra("lastLoginType", lastLoginType)
            intent.putExtra("isExpire", isExpire)
            intent.putExtra("isBind", isBind)
            intent.putExtra("isCloseAllWhenExpire", expireCloseAll)
            context.startActivity(intent)
        }
    }

    override fun initIntent() {
        vm.lastLoginType = intent.getIntExtra("lastLoginType", LastLoginType.VISITOR.type)
        vm.isExpire = intent.getBooleanExtra("isExpire", false)
        vm.isBind = intent.getBooleanExtra("isBind", false)
        vm.isCloseAllWhenExpire = intent.getBooleanExtra("isCloseAllWhenExpire", true)
    }

    override fun initViews() {
        EventBus.getDefault().register(this)
        LoginActivity.realStart(this, vm.lastLoginType, vm.isExpire, vm.isBind, vm.isCloseAllWhenExpire, -100010, false)
    }

    // Back on top: the login page is gone, so there is nothing left to carry out.
    override fun onRestart() {
        super.onRestart()
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxConfirm(event: WxConfirmEvent) {
        TransparentWeChatPullResultActivity.start(this, vm.isExpire, vm.isCloseAllWhenExpire)
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQqConfirm(event: QqConfirmEvent) {
        TransparentQQPullResultActivity.start(this, vm.isExpire, vm.isCloseAllWhenExpire)
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneLogin(event: PhoneLoginEvent) {
        TransparentPhoneLoginPullResultActivity.start(this, vm.isExpire, vm.isCloseAllWhenExpire)
        finish()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
