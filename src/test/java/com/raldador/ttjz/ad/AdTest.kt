package com.raldador.ttjz.ad

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.anythink.core.api.ATSDK
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.raldador.ttjz.R
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.bean.AdManager
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.UserInfo
import com.raldador.ttjz.chat.ChatFixture
import com.raldador.ttjz.flutter.FlutterSpineActivity
import com.raldador.ttjz.flutter.constants.FlutterConstants
import com.raldador.ttjz.ui.foreground.ForegroundActivity
import com.raldador.ttjz.ui.splash.SplashActivity
import com.raldador.ttjz.utils.Configs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app's ad paths through the ad-network stand-ins, which answer "no ad" unless a test fills them. */
@RunWith(RobolectricTestRunner::class)
class AdTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** What an ad path told its caller, in order. */
    private class Heard : FuseAdManager.AdListener {
        val events = mutableListOf<String>()
        var view: View? = null
        override fun onLoadSuccess(adView: View?) { events += "load"; view = adView }
        override fun onAdShow(gmAdEcpmInfo: String?) { events += "show" }
        override fun onAdReward() { events += "reward" }
        override fun onAdClose(closeType: Int) { events += "close" }
        override fun onAdClick() { events += "click" }
        override fun onError(adErrorInfo: String?, code: String?, msg: String?) { events += "error" }
        override fun onAdSkip() { events += "skip" }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun fill(on: Boolean) {
        TTAdSdk.fill = on
        ATSDK.fill = on
    }

    private fun home(): FlutterSpineActivity = Robolectric.buildActivity(FlutterSpineActivity::class.java).setup().get().also {
        it.flutterEngine.dartExecutor.send(FlutterConstants.CHANNEL_NAME, "channelReadyFromFlutter", null)
        idle()
    }

    private fun FlutterSpineActivity.call(method: String, arguments: Any? = null): Any? =
        flutterEngine.dartExecutor.send(FlutterConstants.CHANNEL_NAME, method, arguments).also { idle() }

    @Before
    fun agreePrivacy() {
        TestSupport.useServer()
        Configs.instance.encode("isAgreePrivacy", true)
        FuseAdManager.getInstance().initAdSDK(app)
    }

    @After
    fun emptyAdNetworks() = fill(false)

    @Test
    fun coldSplashWithoutAnAdGoesHomeAtOnce() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestSupport.waitUntil { splash.isFinishing }
        assertEquals(listOf(FlutterSpineActivity::class.java.name), ChatFixture.started(splash))
        assertEquals(View.GONE, splash.findViewById<View>(R.id.adLayout).visibility)
    }

    @Test
    fun hotSplashAfterTheBackgroundGoesOnAtOnceAndIsTimed() {
        Configs.instance.encode("adManager", AdManager(isAppHotNew = true, isAppHotInterval = 3600, coldWaitSeconds = null, splashWaitShowSeconds = null))
        val page = Robolectric.buildActivity(Activity::class.java).setup()
        fun backAndForth() = page.pause().stop().restart().resume().let { shadowOf(page.get()).nextStartedActivity }

        // Within the interval since the start, no hot splash.
        assertEquals(null, backAndForth())
        Configs.instance.encode("adManager", AdManager(isAppHotNew = true, isAppHotInterval = 0, coldWaitSeconds = null, splashWaitShowSeconds = null))
        val hot = backAndForth()
        assertEquals(ForegroundActivity::class.java.name, hot.component!!.className)
        assertTrue(hot.getBooleanExtra("isShowAd", false) && hot.getBooleanExtra("isHotAd", false))
        val splash = Robolectric.buildActivity(ForegroundActivity::class.java, hot).setup()
        TestSupport.waitUntil { splash.get().isFinishing }
        assertEquals(emptyList<String>(), ChatFixture.started(splash.get()))
        splash.pause().stop().destroy()

        // The hot splash just shown starts the interval again.
        Configs.instance.encode("adManager", AdManager(isAppHotNew = true, isAppHotInterval = 3600, coldWaitSeconds = null, splashWaitShowSeconds = null))
        assertEquals(null, backAndForth())
    }

    @Test
    fun rewardAdsRewardOnlyWhenTheAdRewards() {
        ChatFixture.login()
        val home = home()
        fun watch() = home.call("bizActionFromFlutter", mapOf("action" to 2, "adFrom" to 1))
        fun awards() = home.flutterEngine.dartExecutor.sent.filter { it.method == "requestAwardToFlutter" }.map { it.arguments }

        watch()
        assertEquals(emptyList<Any?>(), awards())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        Thread.sleep(1000)
        fill(true)
        watch()
        TestSupport.waitUntil { awards().isNotEmpty() }
        assertEquals(listOf(mapOf("type" to 1)), awards())

        // The exp-VIP exchange asks the server only after a reward; the stand-in refuses to grant membership.
        fill(false)
        home.call("visitMemberPopupFromFlutter")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
        idle()
        assertNotEquals("任务不可用", ChatFixture.lastToast())
        fill(true)
        home.call("visitMemberPopupFromFlutter")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
        TestSupport.waitUntil { ChatFixture.lastToast() == "任务不可用" }
    }

    @Test
    fun interstitialsAndTheNativeAdShowAndClose() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun heard(show: (Heard) -> Unit) = Heard().also(show).events
        val ads = FuseAdManager.getInstance()
        fun all() = listOf(
            heard { ads.showInsertADTikTok(activity, it) },
            heard { ads.showInsertADFlutterSpine(activity, it, true) },
            heard { ads.showInsertADFlutterSpine(activity, it, false) },
            heard { ads.showNativeADForumSquare(activity, FrameLayout(activity), it) })
        assertEquals(List(4) { listOf("error") }, all())
        fill(true)
        // The native ad is closed through its dislike choice.
        assertEquals(listOf(listOf("show", "close"), listOf("load", "show", "close"), listOf("load", "show", "close"), listOf("load", "show", "close")), all())

        // On Huawei the TikTok interstitial is the app's own native ad page, with its close button.
        Configs.instance.encode("channel", "huawei")
        val home = home()
        home.call("pushTiktokMallPage")
        val page = Robolectric.buildActivity(CustomAdActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals(1, page.findViewById<FrameLayout>(R.id.ad_container).childCount)
        page.findViewById<View>(R.id.btn_close).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun adRulesThrottlePrivacyAndAdFreeMembers() {
        // Reward and interstitial share one throttle of a second.
        Configs.instance.encode("channel", "huawei")
        val home = home()
        home.call("pushTiktokMallPage")
        assertNotEquals("点太快啦~", ChatFixture.lastToast())
        home.call("bizActionFromFlutter", mapOf("action" to 2, "adFrom" to 0))
        assertEquals("点太快啦~", ChatFixture.lastToast())
        home.call("pushTiktokMallPage")
        assertEquals(listOf(CustomAdActivity::class.java.name), ChatFixture.started(home))

        // Before privacy is agreed no ad network starts, and ad requests wait for it.
        for (holder in listOf(GMAdManagerHolder::class.java, ToPonAdManagerHolder::class.java)) {
            holder.getDeclaredField("sInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        Configs.instance.encode("isAgreePrivacy", false)
        val waiting = Heard()
        FuseAdManager.getInstance().showRewardAD(home, waiting)
        FuseAdManager.getInstance().initAdSDK(app)
        assertEquals(emptyList<String>(), waiting.events)
        Configs.instance.encode("isAgreePrivacy", true)
        FuseAdManager.getInstance().initAdSDK(app)
        assertEquals(listOf("error"), waiting.events)

        // A splash ad that is there shows, except to an ad-free member (set here by the test).
        fill(true)
        fun splashAd() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val shown = splashAd()
        assertEquals(View.VISIBLE, shown.findViewById<View>(R.id.adLayout).visibility)
        TestSupport.waitUntil { shown.isFinishing }
        Configs.instance.encode("loginInfo", LoginInfo(userId = 1, user = UserInfo(adVipBoolean = true)))
        assertEquals(mapOf("isADFree" to true), home.call("isAdFreeFromFlutter"))
        assertEquals(View.GONE, splashAd().findViewById<View>(R.id.adLayout).visibility)
    }
}
