package com.raldador.ttjz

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
 * target/start/screen-*.png (to be looked at), and checks that each picture holds more than a background.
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
}
