package com.raldador.ttjz.money

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.databinding.ActivityAddAssetBinding
import com.raldador.ttjz.databinding.ActivityAssetDetailBinding
import com.raldador.ttjz.databinding.ActivityAssetStatisticsBinding
import com.raldador.ttjz.databinding.ActivityEditAssetBinding
import com.raldador.ttjz.databinding.FragmentAssetBinding
import com.raldador.ttjz.ui.add_asset.AddAssetActivity
import com.raldador.ttjz.ui.asset.AssetActivity
import com.raldador.ttjz.ui.asset.AssetFragment
import com.raldador.ttjz.ui.asset.AssetsAdapter
import com.raldador.ttjz.ui.asset_detail.AssetDetailActivity
import com.raldador.ttjz.ui.asset_detail.AssetDetailAdapter
import com.raldador.ttjz.ui.asset_statics.AssetStaticsActivity
import com.raldador.ttjz.ui.asset_statics.AssetStaticsPresenter
import com.raldador.ttjz.ui.edit_asset.EditAssetActivity
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.widget.DeleteAssetsDialog
import com.raldador.ttjz.widget.KeyboardDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class AssetTest {

    /** An account as the add screen stores it, with the bills that make up its balance. */
    private fun account(id: Int, name: String, vararg bills: Bill, amountType: Int = 0): Assets {
        val assets = Assets(id = id, name = name, icon = "assets_icon1", accountName = name, amount = "0", fDate = id.toLong(), type = 1, amountType = amountType)
        Money.db.assetsDao().insertAssets(assets)
        bills.forEach { it.assetsId = id; it.assetsName = name }
        Money.addBills(*bills)
        return assets
    }

    private fun bill(amount: String, expense: Boolean, time: Long = System.currentTimeMillis(), amountType: Int = 0) =
        Bill(categoryId = 1, categoryName = "c", search = amount, isExpense = expense, fDate = time, amountType = amountType)

    private fun overview(): Pair<AssetFragment, FragmentAssetBinding> {
        val activity = Money.open(AssetActivity::class.java)
        TestSupport.waitUntil { activity.supportFragmentManager.fragments.any { it is AssetFragment && it.view != null } }
        val fragment = activity.supportFragmentManager.fragments.first { it is AssetFragment } as AssetFragment
        return fragment to Money.binding(fragment)
    }

    @Test
    fun overviewShowsNetWorthHidesAmountsReordersAndLimitsFreeAccounts() {
        Money.signIn()
        account(1, "cash", bill("500", false), bill("20", true))
        account(2, "card", bill("200", true))
        val (fragment, b) = overview()
        assertTrue(b.assetAmount.text.endsWith("280.00"))
        assertTrue(b.allAssetText.text.endsWith("480.00"))
        assertTrue(b.liabilitiesText.text.startsWith("-") && b.liabilitiesText.text.endsWith("200.00"))

        b.amountStatus.performClick()
        assertEquals("*********", b.assetAmount.text.toString())
        assertEquals(false, Configs.instance.decodeBool("showAmount", true))
        b.amountStatus.performClick()

        // A drag that moves the card above the cash saves the new order.
        val helper = (0 until b.assetRecycler.itemDecorationCount).map { b.assetRecycler.getItemDecorationAt(it) }.first { it is ItemTouchHelper }
        val callback = Money.field<ItemTouchHelper.Callback>(helper, "mCallback")
        Money.row(b.assetRecycler, 0)
        val first = b.assetRecycler.findViewHolderForAdapterPosition(0)!!
        val second = b.assetRecycler.findViewHolderForAdapterPosition(1)!!
        assertTrue(callback.onMove(b.assetRecycler, second, first))
        callback.clearView(b.assetRecycler, second)
        TestSupport.waitUntil { Money.app.assetsList.map { it.accountName } == listOf("card", "cash") }

        // A free user with three accounts is sent to membership; a member may add more.
        account(3, "alipay", bill("1", false))
        TestSupport.waitUntil { (b.assetRecycler.adapter as AssetsAdapter).assetsList.size == 3 }
        b.addBg.performClick()
        assertEquals(MemberBenefitActivity::class.java.name, Money.started()?.component?.className)
        Money.makeMember()
        b.addBg.performClick()
        assertEquals(AddAssetActivity::class.java.name, Money.started()?.component?.className)
        assertTrue(fragment.isAdded)
    }

    @Test
    fun addAnAccountThroughTheTypeGridAndTheEditScreen() {
        Money.signIn()
        val (_, overview) = overview()
        val add = Money.launch(AddAssetActivity::class.java) { overview.addBg.performClick() }
        val grid = Money.binding<ActivityAddAssetBinding>(add).assetTypeRecycler
        // Row 0 is the first group's title, row 1 its first type (cash).
        val edit = Money.launch(EditAssetActivity::class.java) { Money.row(grid, 1).performClick() }
        assertTrue(edit.intent.getBooleanExtra("isAdd", false))
        val e = Money.binding<ActivityEditAssetBinding>(edit)
        e.nameText.setText("wallet")
        e.amountView.performClick()
        Money.type(TestSupport.dialog(edit, KeyboardDialog::class.java), "150")
        e.saveText.performClick()
        TestSupport.waitUntil { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        val saved = Money.db.assetsDao().getAssetsList().single()
        assertEquals("wallet", saved.accountName)
        assertEquals(1, saved.type)
        // The opening balance is booked as an income bill of the account.
        val opening = Money.db.billDao().getBillListWithAssets(saved.id).single()
        assertEquals("150", opening.search)
        assertEquals(false, opening.isExpense)
        TestSupport.waitUntil { Money.app.assetsList.singleOrNull()?.amount == "150.00" }
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        assertTrue(add.isFinishing)
    }

    @Test
    fun editAndDeleteAnAccountRewriteItsBills() {
        Money.signIn()
        account(1, "cash", bill("500", false), bill("30", true))
        val detail = Money.open(AssetDetailActivity::class.java, Intent().putExtra("assetsId", 1))
        val d = Money.binding<ActivityAssetDetailBinding>(detail)
        var edit = Money.launch(EditAssetActivity::class.java) { d.editText.performClick() }
        var e = Money.binding<ActivityEditAssetBinding>(edit)
        assertTrue(e.assetText.text.endsWith("470.00"))
        e.amountView.performClick()
        Money.type(TestSupport.dialog(edit, KeyboardDialog::class.java), "400")
        e.saveText.performClick()
        TestSupport.waitUntil { edit.isFinishing }
        // Lowering the balance books the difference as an expense of the account.
        val adjust = Money.db.billDao().getBillListWithAssets(1).single { it.categoryName == "余额调整" }
        assertEquals(0, BigDecimal(70).compareTo(BigDecimal(adjust.search)))
        assertTrue(adjust.isExpense)
        TestSupport.waitUntil { Money.app.assetsList.single().amount == "400.00" }

        // Deleting and keeping the bills moves them out of the account.
        edit = Money.launch(EditAssetActivity::class.java) { d.editText.performClick() }
        e = Money.binding<ActivityEditAssetBinding>(edit)
        e.deleteAssetImg.performClick()
        TestSupport.dialog(edit, DeleteAssetsDialog::class.java).binding.sureText.performClick()
        TestSupport.waitUntil { edit.isFinishing }
        assertEquals(2, shadowOf(edit).resultIntent.getIntExtra("type", 0))
        assertEquals(true, Money.db.assetsDao().queryAssetsById(1).isDelete)
        val bills = Money.db.billDao().getBillList()
        assertTrue(bills.single { it.search == "30" }.let { it.assetsId == 0 && !it.isDelete })
        assertTrue(bills.filter { it.categoryId == 0 }.all { it.isDelete })
        shadowOf(detail).receiveResult(shadowOf(detail).nextStartedActivityForResult.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        assertTrue(detail.isFinishing)
    }

    @Test
    fun oneAccountsBillsByPeriodAndTheYearlyReport() {
        Money.signIn()
        val lastYear = System.currentTimeMillis() - 400L * 86_400_000
        account(1, "cash", bill("500", false), bill("30", true), bill("1000", false, lastYear))
        account(2, "card", bill("200", true))
        val (_, overview) = overview()
        val detail = Money.launch(AssetDetailActivity::class.java) { Money.row(overview.assetRecycler, 0).performClick() }
        val d = Money.binding<ActivityAssetDetailBinding>(detail)
        val adapter = d.detailRecycler.adapter as AssetDetailAdapter
        assertEquals(listOf("30", "500"), adapter.billInfoList.filter { !it.isTitle }.mapNotNull { it.search }.sorted())
        assertEquals(BigDecimal("470.00"), adapter.total.setScale(2))
        d.yearTitle.performClick()
        assertEquals(3, adapter.detailType)

        val report = Money.launch(AssetStaticsActivity::class.java) { overview.assetTrend.performClick() }
        val presenter = report.mPresenter as AssetStaticsPresenter
        assertEquals(BigDecimal("1270"), presenter.total.setScale(0))
        assertEquals(BigDecimal("1470"), presenter.income.setScale(0))
        assertEquals(BigDecimal("-200"), presenter.expenditure.setScale(0))
        val r = Money.binding<ActivityAssetStatisticsBinding>(report)
        r.incomeTitle.performClick()
        assertEquals(View.VISIBLE, r.rankLayout.visibility)
        assertEquals(1, r.rankRecycler.adapter!!.itemCount)
    }

    /** Balances in other currencies are converted; zero and negative balances are liabilities. */
    @Test
    fun assetTotalsWithLiabilitiesAndCurrencies() {
        Money.signIn()
        account(1, "cash", bill("100", false))
        account(2, "loan", bill("300", true))
        account(3, "empty")
        val usd = com.raldador.ttjz.bean.LocalCurrencyList.getExchangeRate(1)
        account(4, "usd", bill("10", false, amountType = 1), amountType = 1)
        val (fragment, b) = overview()
        val usdInCny = BigDecimal("10").divide(BigDecimal(usd.amountOrManual), 10, java.math.RoundingMode.HALF_UP)
        val presenter = Money.field<com.raldador.ttjz.ui.asset.AssetContract.MyPresenter>(fragment, "mPresenter")
        assertEquals(BigDecimal("100").add(usdInCny).setScale(2, java.math.RoundingMode.HALF_UP), presenter.asset)
        assertEquals(BigDecimal("-300.00"), presenter.liabilities)
        assertEquals(BigDecimal("-200").add(usdInCny).setScale(2, java.math.RoundingMode.HALF_UP), presenter.amount)
        assertTrue(b.assetAmount.text.startsWith("-"))
        assertEquals(4, (b.assetRecycler.adapter as AssetsAdapter).assetsList.size)
    }
}
