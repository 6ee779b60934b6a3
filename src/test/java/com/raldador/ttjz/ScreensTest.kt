package com.raldador.ttjz

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.ui.feedback.FeedbackActivity
import com.raldador.ttjz.ui.personal.PersonalActivity
import com.raldador.ttjz.ui.widget.WidgetAllActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import javax.imageio.ImageIO

/**
 * Draws the personal page, the record-a-bill page and its date dialog with real graphics to
 * target/start/screen-*.png (to be looked at), and checks that each picture holds more than a background; taps the
 * words on the screens as a user does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ScreensTest {

    private fun assertDrawn(name: String) {
        val image = ImageIO.read(File("target/start/$name.png"))
        val colours = HashSet<Int>()
        for (x in 0 until image.width step 4) for (y in 0 until image.height step 4) colours.add(image.getRGB(x, y))
        assertTrue("$name is nearly blank", colours.size > 20)
    }

    @Test
    fun personalAndRecordPagesAndADialogAreDrawn() {
        val driver = Driver()
        driver.startToHome()
        driver.step("call:clickMine")
        driver.report("screen-personal")
        assertDrawn("screen-personal")
        driver.top!!.finish()
        driver.follow()
        driver.step("call:clickBookkeeping")
        driver.report("screen-record-bill")
        assertDrawn("screen-record-bill")
        driver.tap(driver.find("todayText")!!)
        driver.report("screen-date-dialog")
        assertDrawn("screen-date-dialog")
    }

    /**
     * A tap lands where a finger would: the words on the Mine page reach the entries under them, and a bill is recorded
     * by the bookkeeping screen's words, its income categories reached through the page the income switch turns to.
     */
    @Test
    fun wordsOnTheScreenReachTheirJobs() {
        val driver = Driver()
        driver.startToHome()
        driver.step("call:clickMine")
        driver.step("click:意见反馈")
        assertTrue(driver.top is FeedbackActivity)
        driver.step("click:返回")
        assertTrue(driver.top is PersonalActivity)
        driver.step("click:桌面组件")
        assertTrue(driver.top is WidgetAllActivity)

        driver.step("call:clickBookkeeping")
        driver.step("click:完成")
        assertEquals("哎呀，金额不能为0哦~", TestSupport.lastToast())
        for (word in listOf("5", "0", "0", "收入", "工资", "完成")) driver.step("click:$word")
        TestSupport.waitUntil { AppDatabase.getDatabase().billDao().getBillList().any { it.categoryName == "工资" && !it.isExpense } }
    }
}
