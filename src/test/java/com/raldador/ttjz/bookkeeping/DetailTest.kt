package com.raldador.ttjz.bookkeeping

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.TestSupport.waitUntil
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.ui.account.AccountActivity
import com.raldador.ttjz.ui.bill_detail.BillDetailActivity
import com.raldador.ttjz.ui.business.BusinessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 3: the detail tab of BusinessActivity (DetailFragment + DetailAdapterEdit). */
@RunWith(RobolectricTestRunner::class)
class DetailTest {

    @Test
    fun showsTotalsOpensRecordAndDetailAndDeletesOnLongPress() {
        Books.login()
        val (lunch) = Books.add(Books.bill("20", "午饭"), Books.bill("100", "工资", expense = false))
        val business = Robolectric.buildActivity(BusinessActivity::class.java, Intent()).setup().get()
        lateinit var recycler: RecyclerView
        waitUntil { business.findViewById<RecyclerView>(R.id.detailRecycler)?.also { recycler = it }?.adapter?.itemCount ?: 0 > 2 }
        val top = Books.rows(recycler)[0]
        // Every row is drawn with a width of its own.
        assertTrue(Books.rows(recycler).all { it.width > 0 })
        assertTrue(top.findViewById<TextView>(R.id.expenditureText).text.endsWith("20.00"))
        assertTrue(top.findViewById<TextView>(R.id.incomeText).text.endsWith("100.00"))
        assertTrue(top.findViewById<TextView>(R.id.totalText).text.endsWith("80.00"))

        top.findViewById<View>(R.id.gotoAccountText).performClick()
        val record = Books.next(business)!!
        assertEquals(AccountActivity::class.java.name, record.component!!.className)
        assertEquals(DateBean.today(), record.getParcelableExtra<DateBean>("date"))

        Books.row(recycler, "午饭").performClick()
        assertEquals(BillDetailActivity::class.java.name, Books.next(business)!!.component!!.className)

        Books.row(recycler, "午饭").performLongClick()
        Books.tapInDialog(R.id.sureText)
        waitUntil { Books.db.billDao().queryBillByUUID(lunch.uuid).isDelete }
        waitUntil { Books.server("bill").any { it.asJsonObject["uuid"].asString == lunch.uuid && it.asJsonObject["isDelete"].asBoolean } }
    }
}
