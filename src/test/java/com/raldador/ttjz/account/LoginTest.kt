package com.raldador.ttjz.account

import android.app.Activity
import android.view.View
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.databinding.ActivityLoginBinding
import com.raldador.ttjz.databinding.LayoutConfirm2Binding
import com.raldador.ttjz.flutter.FlutterSpineActivity
import com.raldador.ttjz.ui.login.BindingErrorActivity
import com.raldador.ttjz.ui.login.ConfirmDialogActivity
import com.raldador.ttjz.ui.login.LoginActivity
import com.raldador.ttjz.ui.login.TransparentOneKeyLoginPullResultActivity
import com.raldador.ttjz.ui.login.TransparentPhoneLoginPullResultActivity
import com.raldador.ttjz.ui.member.MemberBuyActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.widget.ConfirmOneBtnDialog
import com.raldador.ttjz.widget.LoginExpireDialog
import com.raldador.ttjz.widget.PhoneLoginDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private fun caller(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun type(dialog: PhoneLoginDialog, digits: String) {
        val root = dialog.binding.root
        for (c in digits) root.findViewById<View>(root.resources.getIdentifier("num$c", "id", Accounts.app.packageName)).performClick()
    }

    /** Types the phone, asks the server for a code and types the code it issued. */
    private fun phoneLogin(dialog: PhoneLoginDialog, phone: String) {
        type(dialog, phone)
        dialog.binding.nextText.performClick()
        TestSupport.waitUntil { dialog.binding.codeGroup.visibility == View.VISIBLE }
        type(dialog, Accounts.server().smsCode(phone))
    }

    @Test
    fun lastTypeFromTheServerConsentSmsCodeAndABindingConflict() {
        val visitor = Accounts.visitor()
        // The phone's account belongs to another user, last used on this device.
        val phone = Accounts.newPhone()
        val owner = Accounts.phoneUser(phone, store = false)

        val login = Accounts.launch(LoginActivity::class.java) { LoginActivity.start(caller()) }
        val b: ActivityLoginBinding = Accounts.field(login, "binding")
        assertEquals("手机号登录（上次使用）", b.phoneText.text.toString())
        // Without the privacy tick the consent comes first; agreeing ticks it and goes on.
        b.phoneLoginViewContainer.performClick()
        TestSupport.dialog(login, ConfirmOneBtnDialog::class.java).binding.btnGreen.performClick()
        assertTrue(b.privacySelectImg.isSelected)
        phoneLogin(TestSupport.dialog(login, PhoneLoginDialog::class.java), phone)

        val conflict = Accounts.next(BindingErrorActivity::class.java)
        assertTrue(login.isFinishing)
        assertEquals(visitor.userId, Configs.instance.decodeInt("userId", -1))
        Accounts.field<LayoutConfirm2Binding>(conflict, "binding").btnBottom.performClick()
        assertEquals(owner.userId, Configs.instance.decodeInt("userId", -1))
        assertEquals(11, Configs.instance.decodeInt("loginType", 0))
        // The home page hears of a phone user as one.
        val home = Robolectric.buildActivity(FlutterSpineActivity::class.java).setup().get().flutterEngine.dartExecutor
        home.send("com.iBookkeep.app", "channelReadyFromFlutter", null)
        TestSupport.waitUntil { home.sent.any { it.method == "loginedToFlutter" } }
        assertEquals("11", (home.sent.last { it.method == "loginedToFlutter" }.arguments as Map<*, *>)["loginType"])
    }

    @Test
    fun signInStandInsCancelAndTheOneKeyPageCarriesOutTheConsentedWay() {
        Accounts.visitor()
        // A visitor's last type is the one-key page, which falls back to this screen without one-key.
        val host = Accounts.launch(TransparentOneKeyLoginPullResultActivity::class.java) { LoginActivity.start(caller()) }
        val login = Accounts.next(LoginActivity::class.java)
        val b: ActivityLoginBinding = Accounts.field(login, "binding")
        assertEquals(View.GONE, b.oneKeyLoginView.visibility)
        b.privacySelectImg.performClick()
        b.wechatViewContainer.performClick()
        assertEquals("你还没有安装微信，喵~", TestSupport.lastToast())
        b.qqViewContainer.performClick()
        assertEquals("取消登录", TestSupport.lastToast())

        // Consent asked on the one-key page for the phone way starts that way's screen.
        assertFalse(host.isFinishing)
        ConfirmDialogActivity.start(type = 3)
        val confirm = Accounts.next(ConfirmDialogActivity::class.java)
        TestSupport.dialog(confirm, ConfirmOneBtnDialog::class.java).binding.btnGreen.performClick()
        val phone = Accounts.next(TransparentPhoneLoginPullResultActivity::class.java)
        assertTrue(host.isFinishing)
        TestSupport.dialog(phone, PhoneLoginDialog::class.java)
    }

    @Test
    fun anExpiredLoginSignsAVisitorInAgainAndSendsOthersToTheLoginScreen() {
        Accounts.visitor()
        Configs.instance.encode("ttjz_accessToken", "expired")
        var page = Accounts.open(MemberBuyActivity::class.java)
        TestSupport.dialog(page, LoginExpireDialog::class.java).binding.sureText.performClick()
        Accounts.nextIntent(FlutterSpineActivity::class.java)
        assertNotEquals("expired", Configs.instance.decodeString("ttjz_accessToken"))

        Accounts.phoneUser()
        Configs.instance.encode("ttjz_accessToken", "expired")
        page = Accounts.open(MemberBuyActivity::class.java)
        TestSupport.dialog(page, LoginExpireDialog::class.java).binding.sureText.performClick()
        val login = Accounts.next(LoginActivity::class.java)
        assertEquals(View.GONE, Accounts.field<ActivityLoginBinding>(login, "binding").notLoginText.visibility)
    }
}
