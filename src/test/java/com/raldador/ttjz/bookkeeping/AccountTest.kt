package com.raldador.ttjz.bookkeeping

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.TestSupport.waitUntil
import com.raldador.ttjz.ui.account.AccountActivity
import com.raldador.ttjz.ui.category.CategoryFragment
import com.raldador.ttjz.ui.personal_setting.KeyboardNumStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Job 1: recording a bill on AccountActivity, and the keypad expression its presenter keeps. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Before
    fun login() = Books.login()

    private fun open(intent: Intent): AccountActivity {
        val account = Robolectric.buildActivity(AccountActivity::class.java, intent).setup().get()
        waitUntil { account.supportFragmentManager.fragments.count { it is CategoryFragment && it.view != null } == 2 }
        return account
    }

    private fun AccountActivity.tap(vararg ids: Int) = ids.forEach { findViewById<View>(it).performClick() }

    private val AccountActivity.shown get() = findViewById<TextView>(R.id.numText).text.toString()

    /** Taps the first category on a page (expense 0, income 1), on the page shown now: each Bill event rebuilds the pages. */
    private fun AccountActivity.pickCategory(page: Int) {
        lateinit var row: View
        waitUntil {
            val fragment = supportFragmentManager.fragments.filterIsInstance<CategoryFragment>()
                .firstOrNull { it.isAdded && it.view != null && it.requireArguments().getInt("categoryType") == page }
            val rows = fragment?.let { Books.rows(it.requireView().findViewById<RecyclerView>(R.id.categoryRecycler)) }
            (fragment?.isAdded == true && !rows.isNullOrEmpty()).also { if (it) row = rows!![0] }
        }
        row.performClick()
    }

    private fun bills() = Books.db.billDao().getBillList().filter { !it.isDelete }

    @Test
    fun recordsExpenseIncomeContinuouslyAndEdits() {
        val intent = Books.flutter("clickBookkeepingFromFlutter")
        assertEquals(AccountActivity::class.java.name, intent.component!!.className)
        val account = open(intent)
        // Continuous mode: the page stays open after each bill.
        account.tap(R.id.changeWayImg)
        account.pickCategory(0)
        account.tap(R.id.num1, R.id.num2, R.id.addText, R.id.num3, R.id.completeText)
        waitUntil { bills().size == 1 }
        account.tap(R.id.incomeImg)
        account.pickCategory(1)
        account.tap(R.id.num5, R.id.completeText)
        waitUntil { bills().size == 2 && Books.server("bill").size() == 2 }
        assertFalse(account.isFinishing)
        val expense = bills().first { it.isExpense }
        assertEquals("15", Books.amount(expense.search))
        assertEquals("5", Books.amount(bills().first { !it.isExpense }.search))

        // Edit: the bill extra as BillDetailActivity sends it; single mode closes the page.
        account.tap(R.id.changeWayImg)
        val edit = open(Intent().putExtra("bill", expense))
        assertEquals("15", Books.amount(edit.shown))
        repeat(6) { edit.tap(R.id.deleteImg) }
        edit.tap(R.id.num8, R.id.completeText)
        waitUntil { Books.amount(Books.db.billDao().queryBillByUUID(expense.uuid).search) == "8" && edit.isFinishing }
        assertEquals(2, bills().size)
        waitUntil { Books.server("bill").any { it.asJsonObject["uuid"].asString == expense.uuid && Books.amount(it.asJsonObject["search"].asString) == "8" } }
    }

    /** Saves an edit of a bill with these images, as it stands, and returns the images the bill was saved with. */
    private fun savedImages(vararg images: String): List<String>? {
        val (bill) = Books.add(Books.bill("20").apply { remarkImages = arrayListOf(*images) })
        val edit = open(Intent().putExtra("bill", bill))
        edit.tap(R.id.completeText)
        waitUntil { edit.isFinishing }
        return Books.db.billDao().queryBillByUUID(bill.uuid).remarkImages
    }

    private fun photo() = "file:" + File(Books.app.filesDir, "b.jpg").apply { writeBytes(byteArrayOf(1)) }

    @Test
    fun failedImageUploadKeepsTheEditedBillsUploadedImages() {
        val server = TestSupport.useServer()
        server.failing = "/user/upload"
        try {
            assertEquals(listOf("file/1_a.jpg", photo()), savedImages("file/1_a.jpg", photo()))
        } finally {
            server.failing = null
        }
    }

    @Test
    fun imageWhoseFileIsGoneKeepsItsPlaceAndTheNextIsUploaded() {
        val images = savedImages("file:/gone.jpg", photo())!!
        assertEquals("file:/gone.jpg", images.first())
        assertTrue(images.last().startsWith("file/"))
    }

    @Test
    fun keypadKeepsOneExpressionWithTwoDecimalsAndRefusesNoAmount() {
        val account = open(Intent())
        account.pickCategory(0)
        account.tap(R.id.num0, R.id.num1, R.id.dot_text, R.id.num2, R.id.num3, R.id.num4, R.id.dot_text)
        assertEquals("1.23", account.shown)
        account.tap(R.id.addText, R.id.dot_text, R.id.num5)
        assertEquals("1.23+0.5", account.shown)
        account.tap(R.id.deleteImg, R.id.deleteImg, R.id.deleteImg, R.id.deleteImg)
        assertEquals("1.23", account.shown)
        // A total of 0 or less is refused; nothing is saved.
        account.tap(R.id.reduceText, R.id.num2, R.id.completeText)
        waitUntil { true }
        assertTrue(bills().isEmpty())
        account.tap(R.id.deleteImg, R.id.deleteImg, R.id.deleteImg, R.id.deleteImg, R.id.deleteImg, R.id.deleteImg)
        assertEquals("0", account.shown)
        // A second operator settles the pending one first.
        account.tap(R.id.num5, R.id.addText, R.id.num3, R.id.reduceText)
        assertEquals("8-", account.shown)
        account.tap(R.id.num1, R.id.dot_text, R.id.num5, R.id.completeText)
        waitUntil { bills().size == 1 }
        assertEquals("6.5", Books.amount(bills()[0].search))
    }

    @Test
    fun keypadFollowsTheChosenKeyOrder() {
        KeyboardNumStyle.setStyle(false)
        val account = open(Intent())
        assertEquals("7", account.findViewById<TextView>(R.id.num1).text.toString())
        account.tap(R.id.num1, R.id.num9, R.id.num5)
        assertEquals("735", account.shown)
    }
}
