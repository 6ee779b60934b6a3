package com.raldador.ttjz.start

import android.content.Intent
import com.raldador.ttjz.Driver
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.flutter.FlutterSpineActivity
import com.raldador.ttjz.ui.account.AccountActivity
import com.raldador.ttjz.ui.foreground.ForegroundActivity
import com.raldador.ttjz.ui.personal.PersonalActivity
import com.raldador.ttjz.ui.splash.SplashActivity
import com.raldador.ttjz.utils.Configs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val driver by lazy { Driver() }

    @After
    fun close() = driver.close()

    @Test
    fun launcherLeadsThroughPrivacyAndLoginToTheHomeScreen() {
        assertEquals(SplashActivity::class.java.name, driver.launcherIntent().component!!.className)
        val home = driver.startToHome()
        assertTrue(driver.top is FlutterSpineActivity)
        assertTrue(Configs.instance.decodeBool("isAgreePrivacy", false))
        // The page hears of the visitor the server issued.
        val login = driver.dart(home).sent.last { it.method == "loginedToFlutter" }.arguments as Map<*, *>
        val userId = Configs.instance.decodeInt("userId", 0)
        assertNotEquals(0, userId)
        assertEquals(userId, login["userId"])
        assertEquals(Configs.instance.decodeString("ttjz_accessToken"), login["accessToken"])
    }

    @Test
    fun billScreenFromOutsideOpensOnceThePrivacyNoticeIsAgreedAndNotBefore() {
        TestSupport.useServer()
        // Cold, the intent goes through the splash, whose notice holds everything back.
        driver.launch(addBill())
        driver.settle()
        assertTrue(driver.top is SplashActivity)
        assertNotNull(driver.find("agreeText"))
        driver.agreePrivacy()
        TestSupport.waitUntil(30_000) { driver.follow(); driver.top is AccountActivity }
        assertTrue(driver.stack().any { it is FlutterSpineActivity })
    }

    @Test
    fun refusedPrivacyNoticeOpensTheHomeScreenWithoutTheBillScreen() {
        TestSupport.useServer()
        driver.launch(addBill())
        driver.settle()
        for (i in 0 until 3) driver.tap(driver.find("disagreeText")!!)
        TestSupport.waitUntil { driver.follow(); driver.top is FlutterSpineActivity }
        driver.settle()
        assertTrue(driver.top is FlutterSpineActivity)
        assertFalse(Configs.instance.decodeBool("isAgreePrivacy", false))
    }

    /** What a widget or notification sends to add a bill. */
    private fun addBill() =
        Intent(driver.app, ForegroundActivity::class.java).putExtra("gotoType", 1).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    @Test
    fun channelCallFromThePageOpensItsScreen() {
        driver.startToHome()
        driver.step("call:clickMine")
        assertTrue(driver.top is PersonalActivity)
    }
}
