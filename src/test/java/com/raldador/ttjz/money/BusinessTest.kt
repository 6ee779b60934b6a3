package com.raldador.ttjz.money

import android.content.Intent
import android.view.View
import com.google.gson.JsonParser
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.databinding.ActivityBusinessNewBinding
import com.raldador.ttjz.databinding.ActivityCustomCategoryBinding
import com.raldador.ttjz.databinding.ActivityStatisticsBinding
import com.raldador.ttjz.databinding.FragmentStatisticsBinding
import com.raldador.ttjz.flutter.FlutterSpineActivity
import com.raldador.ttjz.ui.asset.AssetActivity
import com.raldador.ttjz.ui.bill_detail.BillDetailActivity
import com.raldador.ttjz.ui.budget.BudgetActivity
import com.raldador.ttjz.ui.business.NewBusinessActivity
import com.raldador.ttjz.ui.business.adapter.BillListAdapter
import com.raldador.ttjz.ui.calendar.CalendarActivity
import com.raldador.ttjz.ui.category_bill.CategoryBillActivity
import com.raldador.ttjz.ui.custom.CustomCategoryActivity
import com.raldador.ttjz.ui.detail.BillFilterEntity
import com.raldador.ttjz.ui.savings.SavingsPlanGuide
import com.raldador.ttjz.ui.search.SearchActivity
import com.raldador.ttjz.ui.statistics.StatisticsActivity
import com.raldador.ttjz.ui.statistics.StatisticsFragment
import com.raldador.ttjz.ui.statistics.StatisticsPresenter
import com.raldador.ttjz.widget.BillFilterDialog
import com.raldador.ttjz.widget.ConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BusinessTest {

    private fun bill(amount: String, expense: Boolean, categoryId: Int, time: Long = System.currentTimeMillis()) =
        Bill(categoryId = categoryId, categoryName = "c$categoryId", search = amount, isExpense = expense, fDate = time, amountType = 0)

    private fun monthAgo() = Calendar.getInstance().apply { set(Calendar.DATE, 1); add(Calendar.DATE, -3) }.timeInMillis

    private fun shownBills(adapter: BillListAdapter) = adapter.billInfoList.filter { !it.isTitle }.mapNotNull { it.search }.sorted()

    @Test
    fun ledgerFlowByPeriodFilterMultiSelectDeleteAndHub() {
        Money.signIn()
        Money.addBills(bill("30", true, 1), bill("100", false, 2), bill("50", true, 1, monthAgo()))
        val flow = Robolectric.buildActivity(NewBusinessActivity::class.java,
            Intent(Money.app, NewBusinessActivity::class.java).putExtra("defaultId", 1)).setup().get()
        val b = Money.binding<ActivityBusinessNewBinding>(flow)
        val adapter = b.recyclerView.adapter as BillListAdapter
        TestSupport.waitUntil { shownBills(adapter) == listOf("100", "30") }
        // The list has the room under the overview, and its rows are drawn.
        TestSupport.waitUntil { b.recyclerView.height > 0 && (b.recyclerView.getChildAt(0)?.width ?: 0) > 0 }
        assertTrue(b.tvExpend.text.endsWith("30.00") && b.tvIncome.text.endsWith("100.00") && b.tvBalance.text.endsWith("70.00"))
        b.ivTimeRight.performClick()
        TestSupport.waitUntil { shownBills(adapter) == listOf("50") }
        b.ivTimeLeft.performClick()
        TestSupport.waitUntil { shownBills(adapter) == listOf("100", "30") }

        // A filter from 40 up keeps only the income.
        b.btnBillFilter.performClick()
        TestSupport.dialog(flow, BillFilterDialog::class.java).listener!!.onFilterStart(BillFilterEntity(lowPrice = BigDecimal(40)))
        TestSupport.waitUntil { shownBills(adapter) == listOf("100") }
        TestSupport.dialog(flow, BillFilterDialog::class.java).dismiss()
        flow.vm.refreshBillList(targetBillFilter = null)
        TestSupport.waitUntil { shownBills(adapter) == listOf("100", "30") }

        // Long press, "batch edit", select both bills, delete.
        val rows = adapter.billInfoList.withIndex().filter { !it.value.isTitle }.map { it.index }
        Money.row(b.recyclerView, rows[0]).performLongClick()
        TestSupport.dialog(flow, ConfirmDialog::class.java).binding.cancelText.performClick()
        rows.forEach { Money.row(b.recyclerView, it).performClick() }
        TestSupport.waitUntil { b.sizeText.text == "2" }
        b.deleteText.performClick()
        TestSupport.dialog(flow, ConfirmDialog::class.java).binding.sureText.performClick()
        TestSupport.waitUntil { Money.db.billDao().getBillList().count { it.isDelete } == 2 }
        TestSupport.waitUntil { adapter.billInfoList.none { !it.isTitle } }

        // The hub.
        for ((view, screen) in listOf(b.llStatistics to StatisticsActivity::class.java, b.llAsset to AssetActivity::class.java,
                b.llBudget to BudgetActivity::class.java, b.llCalendar to CalendarActivity::class.java,
                b.llSavings to SavingsPlanGuide::class.java, b.searchImg to SearchActivity::class.java)) {
            view.performClick()
            assertEquals(screen.name, Money.started()?.component?.className)
        }
    }

    @Test
    fun homePageGetsTheSimpleModeData() {
        Money.signIn()
        val spent = bill("30", true, 1)
        Money.addBills(spent, bill("100", false, 2))
        val home = Robolectric.buildActivity(FlutterSpineActivity::class.java).setup().get()
        home.flutterEngine.dartExecutor.send("com.iBookkeep.app", "channelReadyFromFlutter", null)
        val sent = home.flutterEngine.dartExecutor.sent
        TestSupport.waitUntil(20_000) {
            sent.lastOrNull { it.method == "bookkeepingDateToFlutter" }?.arguments.toString().contains(spent.uuid)
        }
        val content = (sent.last { it.method == "bookkeepingDateToFlutter" }.arguments as Map<*, *>)["contentAndroid"] as String
        val data = JsonParser.parseString(content).asJsonObject
        assertEquals("1", data["accountBookId"].asString)
        assertTrue(data["expend"].asString.endsWith("30.00") && data["income"].asString.endsWith("100.00"))
        val rows = data["billList"].asJsonArray.map { it.asJsonObject }
        assertTrue(rows.first()["isTitle"].asBoolean)
        val row = rows.single { it.has("billId") && it["billId"].asString == spent.uuid }
        assertTrue(row["amount"].asString.let { it.startsWith("-") && it.endsWith("30") })
    }

    @Test
    fun statisticsPieRankingsTrendAndTaps() {
        Money.signIn()
        Money.addBills(bill("30", true, 1), bill("20", true, 3), bill("5", true, 1), bill("100", false, 2))
        val flow = Robolectric.buildActivity(NewBusinessActivity::class.java,
            Intent(Money.app, NewBusinessActivity::class.java).putExtra("defaultId", 1)).setup().get()
        val stats = Money.launch(StatisticsActivity::class.java) { Money.binding<ActivityBusinessNewBinding>(flow).llStatistics.performClick() }
        TestSupport.waitUntil { stats.supportFragmentManager.fragments.any { it is StatisticsFragment && it.view != null } }
        val fragment = stats.supportFragmentManager.fragments.first { it is StatisticsFragment }
        val presenter = Money.field<StatisticsPresenter>(fragment, "mPresenter")
        TestSupport.waitUntil { presenter.expenditure.compareTo(BigDecimal(55)) == 0 }
        assertEquals(listOf(35, 20), presenter.categoryExpenditureList.map { list -> list.sumOf { it.search!!.toInt() } })
        val f = Money.binding<FragmentStatisticsBinding>(fragment)
        assertEquals(2, f.categoryRankRecycler.adapter!!.itemCount)
        assertEquals(3, f.detailRankRecycler.adapter!!.itemCount)

        Money.launch(CategoryBillActivity::class.java) { Money.row(f.categoryRankRecycler, 0).performClick() }.also {
            assertEquals(1, it.intent.getIntExtra("categoryId", 0))
        }
        Money.launch(BillDetailActivity::class.java) { Money.row(f.detailRankRecycler, 0).performClick() }.also {
            assertEquals("30", it.intent.getParcelableExtra<Bill>("bill")!!.search)
        }
        f.incomeBg.performClick()
        TestSupport.waitUntil { f.detailRankRecycler.adapter!!.itemCount == 1 }
        Money.binding<ActivityStatisticsBinding>(stats).yearTitle.performClick()
        TestSupport.waitUntil { stats.detailType == 3 }
    }

    /** Which bills a period of the statistics holds: a Monday-first week, a month, a year, each at its edges. */
    @Test
    fun statisticsGroupingByPeriod() {
        Money.signIn()
        fun at(y: Int, m: Int, d: Int, h: Int = 0) = Calendar.getInstance().apply { clear(); set(y, m, d, h, 0) }.timeInMillis
        Money.addBills(bill("1", true, 1, at(2023, 11, 31, 23)), bill("2", true, 1, at(2024, 0, 5)),
            bill("4", true, 1, at(2024, 5, 3)), bill("8", true, 1, at(2024, 5, 10)), bill("16", true, 1, at(2024, 5, 16, 23)),
            bill("32", true, 1, at(2024, 5, 17)), bill("64", true, 1, at(2024, 11, 31, 23)), bill("128", true, 1, at(2025, 0, 1)))
        val stats = Money.open(StatisticsActivity::class.java, Intent().putExtra("date", DateBean(2024, 5, 12) as android.os.Parcelable).putExtra("type", 1))
        val b = Money.binding<ActivityStatisticsBinding>(stats)
        val fragment = stats.supportFragmentManager.fragments.first { it is StatisticsFragment }
        val presenter = Money.field<StatisticsPresenter>(fragment, "mPresenter")
        fun total() = presenter.expenditure.toInt()
        TestSupport.waitUntil { total() == 8 + 16 }
        b.monthTitle.performClick()
        TestSupport.waitUntil { total() == 4 + 8 + 16 + 32 }
        b.yearTitle.performClick()
        TestSupport.waitUntil { total() == 2 + 4 + 8 + 16 + 32 + 64 }
        assertEquals(View.VISIBLE, Money.binding<FragmentStatisticsBinding>(fragment).root.visibility)
    }

    @Test
    fun customCategoryCreateAndEditWithServerIcons() {
        Money.signIn()
        val ledger = Money.app.getLedgerById(1)!!
        val create = Money.open(CustomCategoryActivity::class.java, Intent().putExtra("ledger", ledger).putExtra("type", 0))
        val c = Money.binding<ActivityCustomCategoryBinding>(create)
        // The icon grid comes from the server: a title row, then its icons.
        Money.row(c.categoryRecycler, 2).performClick()
        c.nameEdit.setText("宠物")
        c.layoutTitle.subtitleText.performClick()
        TestSupport.waitUntil { create.isFinishing }
        assertEquals(0, shadowOf(create).resultIntent.getIntExtra("type", -1))
        val saved = Money.db.categoryDao().getCategoryList().single { it.name == "宠物" }
        assertEquals("custom/pet.png", saved.icon)
        assertTrue(saved.isExpense && saved.ledgerId == 1)
        // Its sync round trip brings the server's copy back: a rename made meanwhile would be overwritten.
        TestSupport.waitQuiet { Money.db.categoryDao().getCategoryList() }

        // Renaming rewrites the copies its bills hold.
        Money.addBills(bill("9", true, saved.id).apply { categoryName = "宠物"; categoryIcon = saved.icon })
        val edit = Money.open(CustomCategoryActivity::class.java, Intent().putExtra("ledger", ledger).putExtra("category", saved).putExtra("type", 0))
        val e = Money.binding<ActivityCustomCategoryBinding>(edit)
        Money.row(e.categoryRecycler, 1)
        e.nameEdit.setText("猫粮")
        e.layoutTitle.subtitleText.performClick()
        TestSupport.waitUntil { edit.isFinishing }
        assertEquals("猫粮", Money.db.categoryDao().getCategory(saved.id).name)
        assertEquals("猫粮", Money.db.billDao().getBillListByCategoryId(saved.id).single().categoryName)
    }
}
