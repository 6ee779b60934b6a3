package com.raldador.ttjz.bookkeeping

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.raldador.ttjz.R
import com.raldador.ttjz.TestSupport.waitUntil
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.ui.account.AccountActivity
import com.raldador.ttjz.ui.receipt.ReceiptActivity
import com.raldador.ttjz.ui.receipt_box.ReceiptBoxActivity
import com.raldador.ttjz.ui.share.ShareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 9: today's receipt and the receipt box from the home page, and sharing the receipt image. */
@RunWith(RobolectricTestRunner::class)
class ReceiptTest {

    @Test
    fun showsTheDaysReceiptAndSharesItsImage() {
        Books.login()
        Books.baseInfo()
        Books.add(Books.bill("20", "午饭"), Books.bill("100", "工资", expense = false))
        val receipt = Books.open(ReceiptActivity::class.java, Books.flutter("clickDailyDetailsFromFlutter"))
        waitUntil { receipt.findViewById<TextView>(R.id.sizeText).text.toString() == "2" }
        assertTrue(receipt.findViewById<TextView>(R.id.expenseText).text.endsWith("20.00"))
        assertTrue(receipt.findViewById<TextView>(R.id.incomeText).text.endsWith("100.00"))
        receipt.findViewById<View>(R.id.shareText).performClick()
        val share = Books.next(receipt)!!
        assertEquals(ShareActivity::class.java.name, share.component!!.className)
        assertEquals(1, share.getIntExtra("shareType", 0))
        assertNotNull(MyApplication.shareBitmap)

        val box = Books.open(ReceiptBoxActivity::class.java, Books.flutter("pushTicketPage"))
        waitUntil { (box.findViewById<ViewPager2>(R.id.viewPager).adapter?.itemCount ?: 0) > 0 }
        box.findViewById<View>(R.id.defaultButton).performClick()
        val record = Books.next(box)!!
        assertEquals(AccountActivity::class.java.name, record.component!!.className)
        assertNotNull(record.getParcelableExtra<com.raldador.ttjz.bean.DateBean>("date"))
    }

    @Test
    fun aDayThatEvensOutShowsNoMinus() {
        Books.login()
        Books.baseInfo()
        Books.add(Books.bill("20", "午饭"), Books.bill("20", "红包", expense = false))
        val receipt = Books.open(ReceiptActivity::class.java, Books.flutter("clickDailyDetailsFromFlutter"))
        waitUntil { receipt.findViewById<TextView>(R.id.sizeText).text.toString() == "2" }
        val total = receipt.findViewById<TextView>(R.id.totalText).text.toString()
        assertTrue(total, !total.startsWith("-") && total.endsWith("0.00"))
    }
}
