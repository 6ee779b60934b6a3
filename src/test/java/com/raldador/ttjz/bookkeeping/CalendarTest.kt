package com.raldador.ttjz.bookkeeping

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.TestSupport.waitUntil
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.ui.calendar.CalendarActivity
import com.raldador.ttjz.ui.detail.MonthFragmentNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** Job 4: the calendar screen from the home page: a day's bills, month paging, batch delete. */
@RunWith(RobolectricTestRunner::class)
class CalendarTest {

    @Test
    fun listsTheDayAndBatchDeletes() {
        Books.login()
        val bills = Books.add(Books.bill("20", "午饭"), Books.bill("30", "晚饭"))
        val calendar = Books.open(CalendarActivity::class.java, Books.flutter("clickCalendarFromFlutter"))
        val list = calendar.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { Books.rows(list).any { it.findViewById<TextView>(R.id.categoryText)?.text == "午饭" } }

        // Long press: "批量编辑", pick both, delete them.
        Books.row(list, "午饭").performLongClick()
        Books.tapInDialog(R.id.cancelText)
        Books.row(list, "午饭").performClick()
        Books.row(list, "晚饭").performClick()
        calendar.findViewById<View>(R.id.deleteText).performClick()
        Books.tapInDialog(R.id.sureText)
        waitUntil { bills.all { Books.db.billDao().queryBillByUUID(it.uuid).isDelete } }
        waitUntil { Books.server("bill").count { it.asJsonObject["isDelete"].asBoolean } == 2 }

        // Paging goes to the next month and back (to its first day, so the day list changes).
        val month = calendar.findViewById<TextView>(R.id.tv_time).text.toString()
        calendar.findViewById<View>(R.id.iv_time_right).performClick()
        waitUntil { calendar.findViewById<TextView>(R.id.tv_time).text.toString() != month }
        calendar.findViewById<View>(R.id.iv_time_left).performClick()
        waitUntil { calendar.findViewById<TextView>(R.id.tv_time).text.toString() == month }
        assertNotEquals("", month)
    }

    /** Each month page reads its own days: 1 December (page built beside February) does not show 11 February's sum. */
    @Test
    fun monthPagesShowTheirOwnDays() {
        Books.login()
        Books.add(Books.bill("30", time = Calendar.getInstance().apply { clear(); set(2024, 1, 11, 12, 0) }.timeInMillis))
        val calendar = Books.open(CalendarActivity::class.java, Intent(Books.app, CalendarActivity::class.java).putExtra("date", DateBean(2024, 1, 11)))
        fun page(month: Int) = calendar.supportFragmentManager.fragments.filterIsInstance<MonthFragmentNew>()
            .firstOrNull { it.arguments!!.getInt("month") == month && it.view != null }
        fun shown(month: Int) = Books.rows(page(month)!!.requireView().findViewById(R.id.dayRecycler))
            .mapNotNull { it.findViewById<TextView>(R.id.expenditureText) }.filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
        waitUntil { page(11) != null && page(1) != null && shown(1) == listOf("-30.00") }
        assertEquals(listOf<String>(), shown(11))
    }
}
