package com.raldador.ttjz.account

import android.content.Intent
import android.os.Looper
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.databinding.ActivityLockLoginBinding
import com.raldador.ttjz.databinding.ActivityPasswordBinding
import com.raldador.ttjz.databinding.ActivityPasswordSettingBinding
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.pay.PayManager
import com.raldador.ttjz.pay.abs.PayListener
import com.raldador.ttjz.ui.foreground.ForegroundActivity
import com.raldador.ttjz.ui.password.LockLoginActivity
import com.raldador.ttjz.ui.password.PasswordActivity
import com.raldador.ttjz.ui.password_setting.PasswordSettingActivity
import com.raldador.ttjz.ui.personal.PersonalActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.wxapi.WXEntryActivity
import com.raldador.ttjz.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PasswordTest {

    private fun type(page: PasswordActivity, digits: String) {
        val keys = Accounts.field<ActivityPasswordBinding>(page, "binding").passwordKeyboard
        val byDigit = listOf(keys.password0, keys.password1, keys.password2, keys.password3, keys.password4,
            keys.password5, keys.password6, keys.password7, keys.password8, keys.password9)
        digits.forEach { byDigit[it - '0'].performClick() }
    }

    /** Signs in with a WeChat account, as the server knows it by the code WeChat gives. */
    private fun weChatUser(code: String): LoginInfo {
        Accounts.server()
        Configs.instance.encode("code", code)
        return Accounts.store(Accounts.call { HttpMethods.getInstance(1).login(1, it) }!!, 1)
    }

    @Test
    fun setCheckAndForgetThePasswordBySigningInWithWeChatAgain() {
        weChatUser("wx-lock-user")
        val setting = Accounts.open(PasswordSettingActivity::class.java)
        val s: ActivityPasswordSettingBinding = Accounts.field(setting, "binding")
        s.passwordSwitch.performClick()
        val request = shadowOf(setting).nextStartedActivityForResult
        val set = Robolectric.buildActivity(PasswordActivity::class.java, request.intent).setup().get()
        type(set, "123456")
        type(set, "123456")
        assertEquals("123456", Configs.instance.decodeString("password"))
        shadowOf(setting).receiveResult(request.intent, shadowOf(set).resultCode, shadowOf(set).resultIntent)
        assertTrue(s.passwordSwitch.isChecked)

        val check = Accounts.open(PasswordActivity::class.java, Intent().putExtra("isSetPassword", false))
        type(check, "654321")
        assertEquals("哎呀，密码错误~", TestSupport.lastToast())
        Accounts.field<ActivityPasswordBinding>(check, "binding").ivForget.performClick()
        val lock = Robolectric.buildActivity(LockLoginActivity::class.java, Accounts.nextIntent(LockLoginActivity::class.java)).setup()
        val l: ActivityLockLoginBinding = Accounts.field(lock.get(), "binding")
        assertEquals("微信登录", l.btnLogin.text.toString())
        l.btnLogin.performClick()
        assertEquals("本地没有微信", TestSupport.lastToast())

        // WeChat's answer comes back through WXEntryActivity, which hands it to the screen that asked.
        val answer = SendAuth.Resp().apply {
            errCode = 0
            code = "wx-lock-user"
            transaction = "LockLoginActivity"
        }
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, Accounts.fromWeChat(WXEntryActivity::class.java, answer)).setup().get()
        assertTrue(entry.isFinishing)
        val routed = Accounts.nextIntent(LockLoginActivity::class.java)
        assertEquals("wx-lock-user", routed.getStringExtra("code"))
        lock.newIntent(routed)
        TestSupport.waitUntil { check.isFinishing }
        assertEquals("", Configs.instance.decodeString("password"))
        assertTrue(lock.get().isFinishing)
        assertEquals(4, shadowOf(check).resultIntent.getIntExtra("type", 0))
    }

    @Test
    fun returningToTheAppAsksForThePasswordOnlyAfterTheInterval() {
        Accounts.visitor()
        // No sign-in or system lock prompt is under way (process-wide flags).
        MyApplication.setLogin(false)
        MyApplication.setPassword(false)
        Configs.instance.encode("umid", "device-umid")
        Configs.instance.encode("password", "123456")
        val page = Robolectric.buildActivity(PersonalActivity::class.java).setup()
        for ((passed, interval, asked) in listOf(Triple(60_000L, true, false), Triple(130_000L, true, true), Triple(60_000L, false, true))) {
            Configs.instance.encode("lastCheckTime", System.currentTimeMillis() - passed)
            Configs.instance.encode("checkInterval", interval)
            shadowOf(Accounts.app).clearNextStartedActivities()
            page.pause().stop()
            page.restart()
            val foreground = Robolectric.buildActivity(ForegroundActivity::class.java, Accounts.nextIntent(ForegroundActivity::class.java)).setup()
            val next = Accounts.started()
            assertEquals("$passed ms, interval $interval", asked, next?.component?.className == PasswordActivity::class.java.name)
            foreground.pause().stop().destroy()
            page.resume()
        }
    }

    @Test
    fun turningTheScreenAsksForNoPassword() {
        Accounts.visitor()
        MyApplication.setLogin(false)
        MyApplication.setPassword(false)
        Configs.instance.encode("umid", "device-umid")
        Configs.instance.encode("password", "123456")
        Configs.instance.encode("lastCheckTime", System.currentTimeMillis() - 130_000L)
        Configs.instance.encode("checkInterval", true)
        val page = Robolectric.buildActivity(PersonalActivity::class.java).setup()
        shadowOf(Accounts.app).clearNextStartedActivities()
        page.recreate()
        assertTrue(generateSequence { Accounts.started() }.none { it.component?.className == ForegroundActivity::class.java.name })
    }

    @Test
    fun weChatPayResultsReachThePaymentInProgress() {
        var result: String? = null
        val wxPay = PayManager.instance.wxPay
        val field = generateSequence<Class<*>>(wxPay.javaClass) { it.superclass }.first { c -> c.declaredFields.any { it.name == "mCallback" } }
            .getDeclaredField("mCallback").apply { isAccessible = true }
        // A WeChat payment under way (WeChat itself isn't installed here).
        field.set(wxPay, object : PayListener<String> {
            override fun onSuccess(t: String?) {
                result = "paid"
            }

            override fun onError(sdkError: String?, serverError: String?) {
                result = sdkError
            }
        })
        try {
            val cancel = PayResp().apply { errCode = -2 }
            Robolectric.buildActivity(WXPayEntryActivity::class.java, Accounts.fromWeChat(WXPayEntryActivity::class.java, cancel)).setup()
            assertEquals("支付取消", result)
            val paid = PayResp().apply { errCode = 0 }
            Robolectric.buildActivity(WXPayEntryActivity::class.java, Accounts.fromWeChat(WXPayEntryActivity::class.java, paid)).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            assertEquals("paid", result)
        } finally {
            field.set(wxPay, null)
        }
    }
}
