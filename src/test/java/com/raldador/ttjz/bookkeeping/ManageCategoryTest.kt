package com.raldador.ttjz.bookkeeping

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.raldador.ttjz.R
import com.raldador.ttjz.TestSupport.waitQuiet
import com.raldador.ttjz.TestSupport.waitUntil
import com.raldador.ttjz.ui.manage_category.ManagerCategoryActivity
import com.raldador.ttjz.ui.manage_category.ManagerCategoryAdapter
import com.raldador.ttjz.ui.manage_category.SimpleItemTouchCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 7: managing categories, opened as the category pickers open it (categoryJson + type, no ledger). */
@RunWith(RobolectricTestRunner::class)
class ManageCategoryTest {

    @Test
    fun reordersAndHidesAndSavesOnLeaving() {
        Books.login()
        val expense = Books.categories().filter { it.isExpense }
        val intent = Intent(Books.app, ManagerCategoryActivity::class.java)
            .putExtra("categoryJson", Gson().toJson(expense)).putExtra("type", 0)
        val controller = Robolectric.buildActivity(ManagerCategoryActivity::class.java, intent).setup()
        val screen = controller.get()
        val list = screen.findViewById<RecyclerView>(R.id.showRecycler)
        val adapter = list.adapter as ManagerCategoryAdapter
        waitUntil { adapter.categoryList.size == expense.count { it.isShow } }
        // A Bill that the login's load posts later reloads the categories: wait until no reload comes.
        waitQuiet { adapter.categoryList.map(System::identityHashCode) }
        val (first, second) = adapter.categoryList

        // Drag the second above the first, then hide the first one shown.
        Books.rows(list)
        SimpleItemTouchCallback(adapter, screen).onMove(list, list.findViewHolderForAdapterPosition(1)!!, list.findViewHolderForAdapterPosition(0)!!)
        assertEquals(second.id, adapter.categoryList[0].id)
        Books.rows(list)[1].findViewById<View>(R.id.hideImg).performClick()
        assertEquals(first.id, adapter.hideList.single().id)

        screen.findViewById<View>(R.id.addCategory).performClick()
        val add = Books.next(screen)!!
        assertEquals(1, add.getParcelableExtra<com.raldador.ttjz.bean.Ledger>("ledger")!!.id)

        controller.pause()
        waitUntil { !Books.db.categoryDao().getCategory(first.id).isShow }
        val saved = Books.db.categoryDao().getCategoryList().associateBy { it.id }
        assertTrue(saved.getValue(second.id).fDate < saved.getValue(adapter.categoryList[1].id).fDate)
        waitUntil { Books.server("category").any { it.asJsonObject["id"].asInt == first.id && !it.asJsonObject["isShow"].asBoolean } }
        assertFalse(Books.categories().first { it.id == first.id }.isShow)
    }
}
