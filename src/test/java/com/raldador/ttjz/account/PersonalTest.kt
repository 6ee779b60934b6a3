package com.raldador.ttjz.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.TextView
import com.raldador.ttjz.R
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.bean.CustomHead
import com.raldador.ttjz.databinding.ActivityAboutUsBinding
import com.raldador.ttjz.databinding.ActivityCancelAccountBinding
import com.raldador.ttjz.databinding.ActivityEditInfoBinding
import com.raldador.ttjz.databinding.ActivityPersonalBinding
import com.raldador.ttjz.databinding.ActivityPersonalSettingBinding
import com.raldador.ttjz.databinding.ActivityPriceNoticeBinding
import com.raldador.ttjz.databinding.ActivityWebComBinding
import com.raldador.ttjz.databinding.AppDialogBinding
import com.raldador.ttjz.flutter.FlutterSpineActivity
import com.raldador.ttjz.ui.AboutUsActivity
import com.raldador.ttjz.ui.AppConfirmDialogActivity
import com.raldador.ttjz.ui.PriceNoticeActivity
import com.raldador.ttjz.ui.WebComActivity
import com.raldador.ttjz.ui.editInfo.EditInfoActivity
import com.raldador.ttjz.ui.editInfo.EditInfoContract
import com.raldador.ttjz.ui.login.LoginActivity
import com.raldador.ttjz.ui.login.TransparentOneKeyLoginPullResultActivity
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.ui.output.OutputActivity
import com.raldador.ttjz.ui.personal.CancelAccountActivity
import com.raldador.ttjz.ui.personal.PersonalActivity
import com.raldador.ttjz.ui.personal_setting.KeyboardNumStyle
import com.raldador.ttjz.ui.personal_setting.PersonalSettingActivity
import com.raldador.ttjz.ui.rate.set.RateSettingActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.widget.ConfirmDialog
import com.raldador.ttjz.widget.PhoneLoginDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PersonalTest {

    private fun caller(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun personalPageExportGateAboutWebPagesAndPriceNotes() {
        val visitor = Accounts.visitor()
        // The home page's clickMine opens it.
        val personal = Accounts.open(PersonalActivity::class.java)
        val b: ActivityPersonalBinding = Accounts.field(personal, "binding")
        assertEquals("未登录", b.userNameText.text.toString())
        assertEquals("游客ID:${visitor.user!!.nickId}", b.tipText.text.toString())
        Accounts.tapItem(b.recycler, "账单导出")
        assertEquals(10, Accounts.nextIntent(MemberBenefitActivity::class.java).getIntExtra("tabIndex", -1))
        Accounts.makeMember()
        Accounts.tapItem(b.recycler, "账单导出")
        Accounts.nextIntent(OutputActivity::class.java)

        b.aboutUsView.performClick()
        val about = Accounts.next(AboutUsActivity::class.java)
        val a: ActivityAboutUsBinding = Accounts.field(about, "binding")
        assertEquals("V" + Configs.instance.decodeString("versionName"), a.appVersion.text.toString())
        a.privacyText.performClick()
        val web = Accounts.next(WebComActivity::class.java)
        val w: ActivityWebComBinding = Accounts.field(web, "binding")
        assertEquals("隐私协议", w.layoutTitle.titleText.text.toString())
        assertEquals("http://app.example/private.html", shadowOf(w.webView).lastLoadedUrl)

        // A link to another app asks first, and opens it only once confirmed.
        val link = Uri.parse("weixin://dl/business")
        shadowOf(w.webView).webViewClient.shouldOverrideUrlLoading(w.webView, object : WebResourceRequest {
            override fun getUrl() = link
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        val confirm = Accounts.next(AppConfirmDialogActivity::class.java)
        Accounts.field<AppDialogBinding>(confirm, "binding").sureText.performClick()
        assertEquals(link, Accounts.awaitStarted().data)

        val notice = Accounts.open(PriceNoticeActivity::class.java)
        assertEquals(personal.getString(R.string.price_notice_content),
            Accounts.field<ActivityPriceNoticeBinding>(notice, "binding").content.text.toString())
    }

    @Test
    fun editProfileNicknameAvatarAndPhoneBinding() {
        Accounts.visitor()
        Configs.instance.encode("customHead", CustomHead())
        val screen = Robolectric.buildActivity(EditInfoActivity::class.java).setup()
        val edit = screen.get()
        val b: ActivityEditInfoBinding = Accounts.field(edit, "binding")
        // The phone binding turns the visitor into a user with a phone.
        val phone = Accounts.newPhone()
        b.phoneView.performClick()
        val dialog = TestSupport.dialog(edit, PhoneLoginDialog::class.java)
        val root = dialog.binding.root
        fun type(digits: String) = digits.forEach {
            root.findViewById<View>(root.resources.getIdentifier("num$it", "id", Accounts.app.packageName)).performClick()
        }
        type(phone)
        dialog.binding.nextText.performClick()
        TestSupport.waitUntil { dialog.binding.codeGroup.visibility == View.VISIBLE }
        type(Accounts.server().smsCode(phone))
        TestSupport.waitUntil { b.phoneText.visibility == View.VISIBLE }
        assertEquals(phone, b.phoneText.text.toString())
        assertFalse(LoginCache.isVisitor)

        // The nickname is sent when the keyboard closes.
        b.userNameEdit.setText("小团子")
        Accounts.field<EditInfoContract.MyPresenter>(edit, "mPresenter").checkUserInfo(b.userNameEdit.text)
        TestSupport.waitUntil { LoginCache.user?.nickName == "小团子" }

        // The avatar: the picked picture is uploaded.
        shadowOf(Accounts.app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES)
        val picture = File(Accounts.app.cacheDir, "head.png")
        picture.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        b.userHeadImg.performClick()
        val pick = shadowOf(edit).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        TestSupport.waitUntil { LoginCache.user?.headImage != null }
        // Closed, so that the new avatar's late loading doesn't lay out this screen in the next test.
        screen.pause().stop().destroy()
    }

    @Test
    fun logOutAndCancelTheAccount() {
        Accounts.phoneUser()
        var edit = Accounts.open(EditInfoActivity::class.java)
        Accounts.field<ActivityEditInfoBinding>(edit, "binding").changeAccountText.performClick()
        TestSupport.dialog(edit, ConfirmDialog::class.java).binding.sureText.performClick()
        assertNull(Configs.instance.decodeString("ttjz_accessToken"))
        // The screen also signs in as a visitor on the logout's event; when that reaches the server before the query of
        // the device's last login type, the login opens through one-key login.
        val login = Accounts.awaitStarted().component!!.className
        assertTrue(login in listOf(LoginActivity::class.java.name, TransparentOneKeyLoginPullResultActivity::class.java.name))
        TestSupport.waitUntil { Configs.instance.decodeInt("loginType", -1) == 0 }

        val user = Accounts.phoneUser()
        edit = Accounts.open(EditInfoActivity::class.java)
        Accounts.field<ActivityEditInfoBinding>(edit, "binding").layoutTitle.subtitleText.performClick()
        val apply = Accounts.next(CancelAccountActivity::class.java)
        Accounts.field<ActivityCancelAccountBinding>(apply, "binding").btn.performClick()
        val risks = Accounts.next(CancelAccountActivity::class.java)
        val r: ActivityCancelAccountBinding = Accounts.field(risks, "binding")
        r.btn.performClick()
        assertEquals("请先勾选我已知晓", TestSupport.lastToast())
        r.selectImg.performClick()
        r.btn.performClick()
        val last = Accounts.next(CancelAccountActivity::class.java)
        Accounts.field<ActivityCancelAccountBinding>(last, "binding").tvConfirmCancellation.performClick()
        TestSupport.waitUntil { last.findViewById<TextView>(R.id.tv_gray_text).text.contains("用户ID：${user.userId}") }
        TestSupport.waitUntil { Configs.instance.decodeInt("userId", user.userId) != user.userId }
    }

    @Test
    fun personalSettingsAreStoredAndTheHomePageIsToldOfSoundChanges() {
        Accounts.visitor()
        val home = Robolectric.buildActivity(FlutterSpineActivity::class.java).setup().get()
        home.flutterEngine.dartExecutor.send("com.iBookkeep.app", "channelReadyFromFlutter", null)
        val settings = Accounts.open(PersonalSettingActivity::class.java)
        val b: ActivityPersonalSettingBinding = Accounts.field(settings, "binding")
        b.vibrateSwitch.performClick()
        assertTrue(Configs.instance.decodeBool("showVibrate", false))
        TestSupport.waitUntil {
            home.flutterEngine.dartExecutor.sent.any { it.method == "modifySoundToFlutter" && (it.arguments as Map<*, *>)["isVibration"] == true }
        }
        b.categorySwitch.performClick()
        assertTrue(Configs.instance.decodeBool("categoryAssets", false))
        b.ivKeyboardStyleAsc.performClick()
        assertFalse(KeyboardNumStyle.isDesc())
        b.ivSimpleMode.performClick()
        assertEquals(0, Configs.instance.decodeInt("flutterHomeType", 1))
        b.settingView7.performClick()
        Accounts.nextIntent(RateSettingActivity::class.java)
    }
}
