package com.raldador.ttjz.bookkeeping

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.TestSupport.waitUntil
import com.raldador.ttjz.ui.edit_ledger.EditLedgerActivity
import com.raldador.ttjz.ui.ledger_manager.LedgerManagerActivity
import com.raldador.ttjz.utils.Configs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 12: a ledger created from the ledger manager (type, cover, default), then deleted with its bills moved to ledger 1. */
@RunWith(RobolectricTestRunner::class)
class LedgerTest {

    private fun manager() = Robolectric.buildActivity(LedgerManagerActivity::class.java, Intent(Books.app, LedgerManagerActivity::class.java)).setup().get()

    private fun defaultId() = Configs.instance.decodeInt("defaultId_" + Configs.instance.decodeInt("userId", 0), 1)

    @Test
    fun createsATravelLedgerAsDefaultThenDeletesItMovingItsBills() {
        Books.login()
        Books.baseInfo()
        val dailyTaxi = Books.categories().single { it.name == "交通" && it.isExpense }
        val manager = manager()
        manager.findViewById<View>(R.id.createText).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter != null }
        Books.row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "旅行").performClick()
        val create = Books.open(EditLedgerActivity::class.java, Books.next(manager))
        create.findViewById<EditText>(R.id.nameEdit).setText("去海边")
        create.findViewById<View>(R.id.defaultSwitch).performClick()
        create.findViewById<View>(R.id.saveText).performClick()
        waitUntil { create.isFinishing }
        val ledger = Books.db.ledgerDao().getLedgerList().single { it.name == "去海边" }
        assertEquals(2, ledger.ledgerType)
        assertEquals(ledger.id, defaultId())
        val travel = Books.db.categoryDao().getCategoryList().filter { it.ledgerId == ledger.id }
        assertEquals(5, travel.size)
        waitUntil { Books.server("ledger").any { it.asJsonObject["name"].asString == "去海边" } }

        val taxi = travel.first { it.name == "交通" && it.isExpense }
        val bill = Books.add(Books.bill("30", "打车").apply { ledgerId = ledger.id; categoryId = taxi.id; categoryName = taxi.name })[0]
        val again = manager()
        val row = Books.row(again.findViewById(R.id.ledgerRecycler), "去海边")
        // The ledger shows its own balance and bill count.
        assertEquals("累计:1笔", row.findViewById<TextView>(R.id.billSize).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.amountText).text.startsWith("结余:-"))
        row.findViewById<View>(R.id.editImg).performClick()
        val edit = Books.open(EditLedgerActivity::class.java, Books.next(again))
        edit.findViewById<View>(R.id.subtitleText).performClick()
        Books.tapInDialog(R.id.sureText)
        waitUntil { edit.isFinishing }
        assertTrue(Books.db.ledgerDao().queryLedgerById(ledger.id).isDelete)
        assertEquals(1, defaultId())
        val moved = Books.db.billDao().getBillList().single { it.uuid == bill.uuid }
        assertEquals(1, moved.ledgerId)
        assertEquals(dailyTaxi.id, moved.categoryId)
    }
}
