package com.raldador.ttjz.bookkeeping

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.TestSupport.waitUntil
import com.raldador.ttjz.ui.category_bill.CategoryBillActivity
import com.raldador.ttjz.ui.statistics.DetailRankAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 6: one category's bills, with the extras the statistics ranking sends, by time and by amount. */
@RunWith(RobolectricTestRunner::class)
class CategoryBillTest {

    @Test
    fun showsOneCategorysMonthInBothOrders() {
        Books.login()
        val now = System.currentTimeMillis()
        val bills = Books.add(Books.bill("5", "早"), Books.bill("40", "中", time = now - 1000), Books.bill("9", "收", expense = false))
        val first = bills[0]
        val intent = Intent(Books.app, CategoryBillActivity::class.java)
            .putExtra("date", first.fDate).putExtra("type", 2).putExtra("isExpenditure", true)
            .putExtra("categoryId", first.categoryId).putExtra("categoryName", first.categoryName)
            .putExtra("ledger", Books.app.getDefaultLedger(1))
        val screen = Robolectric.buildActivity(CategoryBillActivity::class.java, intent).setup().get()
        waitUntil { screen.findViewById<TextView>(R.id.maxAmount).text.endsWith("45.00") }

        screen.findViewById<View>(R.id.amountWay).performClick()
        val byAmount = screen.findViewById<RecyclerView>(R.id.amountRecycler)
        assertEquals(View.VISIBLE, byAmount.visibility)
        assertEquals(listOf("40", "5"), (byAmount.adapter as DetailRankAdapter).billInfoList.map { Books.amount(it.search) })
        screen.findViewById<View>(R.id.timeWay).performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.timeRecycler).visibility)
    }
}
