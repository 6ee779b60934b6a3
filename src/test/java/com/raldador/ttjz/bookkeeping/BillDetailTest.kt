package com.raldador.ttjz.bookkeeping

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.raldador.ttjz.R
import com.raldador.ttjz.TestSupport.waitUntil
import com.raldador.ttjz.ui.account.AccountActivity
import com.raldador.ttjz.ui.bill_detail.BillDetailActivity
import com.raldador.ttjz.ui.bill_detail.PreviewPhotoNewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 2: a bill's detail page from the home page, its photos, editing (creator only) and the soft delete. */
@RunWith(RobolectricTestRunner::class)
class BillDetailTest {

    @Test
    fun showsEditsAndSoftDeletesABillAndItsPhotos() {
        Books.login()
        val (bill) = Books.add(Books.bill("20", "午饭").apply { remarkImages = arrayListOf("file/1_a.jpg", "file/2_b.jpg") })
        val detail = Books.open(BillDetailActivity::class.java, Books.flutter("clickBillDetailFromFlutter", hashMapOf("billId" to bill.uuid)))
        waitUntil { detail.findViewById<TextView>(R.id.remarkText).text.toString() == "午饭" }
        assertTrue(detail.findViewById<TextView>(R.id.amountText).text.endsWith("20.00"))

        // The second photo, deleted in the preview: the bill keeps the first one, here and on the server.
        detail.findViewById<View>(R.id.twoImg2).performClick()
        val preview = Books.open(PreviewPhotoNewActivity::class.java, Books.next(detail))
        preview.findViewById<View>(R.id.ll_delete).performClick()
        Books.tapInDialog(R.id.sureText)
        waitUntil { Books.db.billDao().queryBillByUUID(bill.uuid).remarkImages == arrayListOf("file/1_a.jpg") }
        waitUntil { Books.server("bill").any { it.asJsonObject["remarkImages"].asJsonArray.size() == 1 } }

        detail.findViewById<View>(R.id.editText).performClick()
        val edit = Books.next(detail)!!
        assertEquals(AccountActivity::class.java.name, edit.component!!.className)
        assertEquals(bill.uuid, edit.getParcelableExtra<com.raldador.ttjz.bean.Bill>("bill")!!.uuid)

        detail.findViewById<View>(R.id.deleteText).performClick()
        Books.tapInDialog(R.id.sureText)
        waitUntil { Books.db.billDao().queryBillByUUID(bill.uuid).isDelete && detail.isFinishing }
        waitUntil { Books.server("bill")[0].asJsonObject["isDelete"].asBoolean }
    }

    @Test
    fun onlyTheCreatorMayEditOrDelete() {
        Books.login()
        val (bill) = Books.add(Books.bill("20").apply { userId = 999 })
        val detail = Books.open(BillDetailActivity::class.java, Intent(Books.app, BillDetailActivity::class.java).putExtra("bill", bill))
        waitUntil { detail.findViewById<TextView>(R.id.amountText).text.isNotEmpty() }
        detail.findViewById<View>(R.id.editText).performClick()
        detail.findViewById<View>(R.id.deleteText).performClick()
        assertNull(Books.next(detail))
        assertTrue(!Books.db.billDao().queryBillByUUID(bill.uuid).isDelete)
    }
}
