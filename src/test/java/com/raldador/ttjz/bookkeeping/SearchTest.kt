package com.raldador.ttjz.bookkeeping

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.TestSupport.waitUntil
import com.raldador.ttjz.ui.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 5: searching bills by keyword from the home page, and the long-press delete in the results. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Test
    fun findsByKeywordAndDeletesOnLongPress() {
        Books.login()
        val (coffee) = Books.add(Books.bill("12", "咖啡"), Books.bill("30", "晚饭"))
        val search = Books.open(SearchActivity::class.java, Books.flutter("clickSimpleSearchFromFlutter"))
        search.findViewById<EditText>(R.id.searchEdit).setText("咖")
        val list = search.findViewById<RecyclerView>(R.id.detailRecycler)
        waitUntil { Books.rows(list).any { it.findViewById<android.widget.TextView>(R.id.categoryText)?.text?.toString() == "咖啡" } }
        assertEquals(0, Books.rows(list).count { it.findViewById<android.widget.TextView>(R.id.categoryText)?.text?.toString() == "晚饭" })

        Books.row(list, "咖啡").performLongClick()
        Books.tapInDialog(R.id.sureText)
        waitUntil { Books.db.billDao().queryBillByUUID(coffee.uuid).isDelete }
        waitUntil { Books.server("bill").any { it.asJsonObject["uuid"].asString == coffee.uuid && it.asJsonObject["isDelete"].asBoolean } }
    }
}
