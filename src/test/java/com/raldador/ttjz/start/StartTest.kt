package com.raldador.ttjz.start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import com.raldador.ttjz.Driver
import com.raldador.ttjz.R
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.flutter.FlutterSpineActivity
import com.raldador.ttjz.ui.account.AccountActivity
import com.raldador.ttjz.ui.foreground.ForegroundActivity
import com.raldador.ttjz.ui.personal.PersonalActivity
import com.raldador.ttjz.ui.savings.SavingsPlanDetailActivity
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
import org.robolectric.annotation.GraphicsMode
import java.io.File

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

    private fun steps(vararg steps: String) = steps.forEach(driver::step)

    // The start command plays the device where jobs stopped.

    @Test
    fun backWithAPasswordSetReturnsToTheScreenBelowWithoutTheLock() {
        driver.startToHome()
        Configs.instance.encode("password", "111111")
        steps("call:clickMine", "click:backImg")
        assertTrue(driver.top is FlutterSpineActivity)
    }

    @Test
    fun savingsGuideRunsPastTheScrollingListToTheNewPlansDetail() {
        driver.startToHome()
        steps("call:clickSaveMoney", "click:下一步", "click:创建存钱计划", "click:下一步", "click:type52Week", "click:createSavingsPlanBtn")
        TestSupport.waitUntil { driver.follow(); driver.find("content") != null }
        driver.step("click:content")
        assertTrue(driver.top is SavingsPlanDetailActivity)
    }

    @Test
    fun placedSmallWidgetShowsTodaysSpendingOnceChosenOnItsSelectPage() {
        driver.startToHome()
        AppDatabase.getDatabase().billDao().insertBillList(listOf("12", "8").map {
            Bill(categoryId = 1, categoryName = "餐饮", search = it, fDate = System.currentTimeMillis(), ledgerId = 1)
        })
        Configs.instance.encode("widgetList", "[2]")
        steps("widget:SmallWidget", "click:holderImg", "click:addText")
        TestSupport.waitUntil(30_000) { driver.follow(); driver.widgetViews().single().findViewById<TextView>(R.id.expensesText).text == "20.00" }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickedPhotoIsUploadedWithTheBillAndShownInItsDetail() {
        val photo = File.createTempFile("photo", ".jpg").apply { deleteOnExit() }
        photo.outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        driver.startToHome()
        steps("call:clickBookkeeping", "click:餐饮", "click:cameraImg", "click:img", "pick:$photo", "click:确定", "click:num6", "click:completeText")
        TestSupport.waitUntil { driver.follow(); AppDatabase.getDatabase().billDao().getBillList().any { it.remarkImages?.single()?.startsWith("file/") == true } }
        steps("call:clickCalendar", "click:餐饮")
        val shown = driver.find("oneImg") as ImageView
        TestSupport.waitUntil { driver.follow(); (shown.drawable as? BitmapDrawable)?.bitmap?.width == 30 }
    }
}
