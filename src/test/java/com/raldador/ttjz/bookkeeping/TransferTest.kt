package com.raldador.ttjz.bookkeeping

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.TestSupport.waitUntil
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.ui.transfer.TransferActivity
import com.raldador.ttjz.ui.transfer_detail.TransferDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 8: a transfer between two accounts with a fee, its detail, edit and delete; the links between its bills hold. */
@RunWith(RobolectricTestRunner::class)
class TransferTest {

    private fun TransferActivity.type(field: Int, vararg keys: Int) {
        findViewById<View>(field).performClick()
        keys.forEach { Books.tapInDialog(it) }
        Books.tapInDialog(R.id.completeText)
    }

    private fun transferBills() = Books.db.billDao().getBillList().filter { it.correlation?.startsWith("transfer:") == true && !it.isDelete }

    /** Signs in and transfers 50 from 现金 to 银行卡 with a fee of 4, as a user does; returns the three bills. */
    private fun transferFiftyWithAFeeOfFour(): List<Bill> {
        Books.login()
        Books.db.assetsDao().insertAssetsList(listOf(Assets(name = "现金", accountName = "现金"), Assets(name = "银行卡", accountName = "银行卡")))
        TestSupport.reload()
        // reload may end on an earlier query's event, before the new accounts are read.
        waitUntil { Books.app.assetsList.any { it.accountName == "现金" } }
        // As an account's page starts it: the account is handed over in TransferActivity.firstAssets.
        TransferActivity.firstAssets = Books.app.assetsList.first { it.accountName == "现金" }.copy()
        val transfer = Robolectric.buildActivity(TransferActivity::class.java, Intent(Books.app, TransferActivity::class.java)).setup().get()
        transfer.findViewById<View>(R.id.secondAssetView).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.recycler) != null }
        Books.row(ShadowDialog.getLatestDialog().findViewById(R.id.recycler), "银行卡").performClick()
        transfer.type(R.id.firstTransferText, R.id.num5, R.id.num0)
        transfer.type(R.id.commissionView, R.id.num4)
        transfer.findViewById<View>(R.id.transferText).performClick()
        waitUntil { transferBills().size == 3 && transfer.isFinishing }
        return transferBills()
    }

    /** Opens the transfer detail of this bill and taps 编辑, as a user does; returns the edit screen. */
    private fun editFromDetail(bill: Bill): TransferActivity {
        val detail = Robolectric.buildActivity(TransferDetailActivity::class.java, Intent().putExtra("bill", bill)).setup().get()
        detail.findViewById<View>(R.id.editText).performClick()
        return Books.open(TransferActivity::class.java, Books.next(detail))
    }

    @Test
    fun transfersEditsAndDeletesKeepingTheirLinks() {
        val created = transferFiftyWithAFeeOfFour()
        assertEquals(setOf("50", "4"), created.map { Books.amount(it.search) }.toSet())
        assertEquals(1, created.map { it.correlation }.toSet().size)
        assertEquals(created.map { it.uuid }.toSet(), created[0].correlation!!.removePrefix("transfer:").split(",").toSet())
        waitUntil { Books.server("bill").count { it.asJsonObject["correlation"]?.asString == created[0].correlation } == 3 }

        // The detail shows all three; edit the amount: the same three bills, still linked.
        val out = created.first { it.isExpense && it.categoryName == "内部转账" }
        val edit = editFromDetail(out)
        waitUntil { edit.findViewById<TextView>(R.id.firstTransferText).text.endsWith("50.00") }
        edit.type(R.id.firstTransferText, R.id.deleteImg, R.id.deleteImg, R.id.num6)
        edit.findViewById<View>(R.id.transferText).performClick()
        waitUntil { edit.isFinishing }
        val edited = transferBills()
        assertEquals(created.map { it.uuid }.toSet(), edited.map { it.uuid }.toSet())
        assertEquals(setOf(created[0].correlation), edited.map { it.correlation }.toSet())
        assertEquals("6", Books.amount(edited.first { it.uuid == out.uuid }.search))

        // Deleting from the detail deletes every linked bill.
        val again = Robolectric.buildActivity(TransferDetailActivity::class.java, Intent().putExtra("bill", Books.db.billDao().queryBillByUUID(out.uuid) as Bill)).setup().get()
        waitUntil { again.findViewById<TextView>(R.id.amountText).text.endsWith("6.00") }
        again.findViewById<View>(R.id.deleteText).performClick()
        Books.tapInDialog(R.id.sureText)
        waitUntil { transferBills().isEmpty() && again.isFinishing }
        waitUntil { Books.server("bill").all { it.asJsonObject["isDelete"].asBoolean } }
    }

    @Test
    fun aFeeSetToZeroOnEditDeletesTheFeeBill() {
        val fee = transferFiftyWithAFeeOfFour().first { it.categoryName == "手续费" }

        // The fee set to 0 on edit: its bill is deleted, here and on the server, and no longer linked.
        val edit = editFromDetail(fee)
        waitUntil { edit.findViewById<TextView>(R.id.commissionText).text.endsWith("4.00") }
        edit.type(R.id.commissionView, R.id.deleteImg)
        edit.findViewById<View>(R.id.transferText).performClick()
        waitUntil { edit.isFinishing }
        assertEquals(setOf("50"), transferBills().map { Books.amount(it.search) }.toSet())
        assertEquals(2, transferBills().single { it.isExpense }.correlation!!.split(",").size)
        waitUntil { Books.server("bill").single { it.asJsonObject["uuid"].asString == fee.uuid }.asJsonObject["isDelete"].asBoolean }
    }
}
