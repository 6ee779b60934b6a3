package com.raldador.ttjz.money

import android.view.View
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.Visitor
import com.raldador.ttjz.databinding.ActivityBudgetBinding
import com.raldador.ttjz.databinding.ActivityBudgetCategoryBinding
import com.raldador.ttjz.databinding.ActivityBudgetDetailBinding
import com.raldador.ttjz.ui.budget.BudgetActivity
import com.raldador.ttjz.ui.budget_category.BudgetCategoryActivity
import com.raldador.ttjz.ui.budget_detail.BudgetDetailActivity
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.widget.ConfirmDialog
import com.raldador.ttjz.widget.KeyboardDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BudgetTest {

    private fun expense(amount: String, categoryId: Int, time: Long, ledgerId: Int = 1) =
        Bill(categoryId = categoryId, categoryName = "c$categoryId", search = amount, amountType = 0, fDate = time, ledgerId = ledgerId)

    @Test
    fun totalBudgetSetSpentRemainingPerDayAndClear() {
        Money.signIn()
        val ledger = Money.app.getLedgerById(1)!!
        val food = Money.app.allCategoryList.first { it.ledgerId == 1 && it.isExpense }
        Money.addBills(expense("30", food.id, System.currentTimeMillis()))

        val activity = Money.launch(BudgetActivity::class.java) { BudgetActivity.start(Money.host(), ledger, null, 2) }
        val b = Money.binding<ActivityBudgetBinding>(activity)
        b.budgetView.performClick()
        Money.type(TestSupport.dialog(activity, KeyboardDialog::class.java), "100")
        TestSupport.waitUntil { Money.db.budgetDao().getBudgetList().any { it.amount == "100" && it.categoryId == 0 && it.isMonth == true } }
        TestSupport.waitUntil { b.expenseText.text.endsWith("30.00") }
        assertTrue(b.budgetText.text.endsWith("100.00"))
        assertTrue(b.remainText.text.endsWith("70.00"))
        val now = Calendar.getInstance()
        val daysLeft = now.getActualMaximum(Calendar.DATE) - now[Calendar.DATE] + 1
        assertTrue(b.avgText.text.endsWith(String.format("%.2f", 70.0 / daysLeft)))

        // Clearing asks first, then stores a zero total.
        b.deleteImg.performClick()
        TestSupport.dialog(activity, ConfirmDialog::class.java).binding.sureText.performClick()
        TestSupport.waitUntil { Money.db.budgetDao().getBudgetList().all { it.amount == "0" } }
        TestSupport.waitUntil { b.remainText.text.endsWith("0.00") && b.budgetText.text.endsWith("0.00") }
    }

    @Test
    fun onASharedLedgerOnlyTheFirstMemberMayEdit() {
        Money.signIn()
        val me = Configs.instance.decodeInt("userId", 0)
        val shared = Ledger(id = 100001, name = "shared", isPublic = true, userList = arrayListOf(Visitor(me + 1000), Visitor(me)))
        val activity = Money.launch(BudgetActivity::class.java) { BudgetActivity.start(Money.host(), shared, null, 1) }
        val b = Money.binding<ActivityBudgetBinding>(activity)
        b.budgetView.performClick()
        assertEquals("只有管理员才能新建、编辑预算", TestSupport.lastToast())
        assertFalse(activity.supportFragmentManager.fragments.any { it is KeyboardDialog })
        b.deleteImg.performClick()
        assertEquals("只有管理员才能删除预算", TestSupport.lastToast())
    }

    @Test
    fun categoryBudgetNeedsMembershipThenSavesAndShowsItsDetail() {
        Money.signIn()
        val ledger = Money.app.getLedgerById(1)!!
        var activity = Money.launch(BudgetActivity::class.java) { BudgetActivity.start(Money.host(), ledger, null, 2) }
        Money.binding<ActivityBudgetBinding>(activity).addBg.performClick()
        assertEquals(MemberBenefitActivity::class.java.name, Money.started()?.component?.className)

        Money.makeMember()
        val categories = Money.app.allCategoryList.filter { it.ledgerId == 1 && it.isExpense && it.isShow }.sorted()
        Money.addBills(expense("25", categories[1].id, System.currentTimeMillis()), expense("9", categories[0].id, System.currentTimeMillis()))
        activity = Money.launch(BudgetActivity::class.java) { BudgetActivity.start(Money.host(), ledger, null, 2) }
        val add = Money.launch(BudgetCategoryActivity::class.java) { Money.binding<ActivityBudgetBinding>(activity).addBg.performClick() }
        val c = Money.binding<ActivityBudgetCategoryBinding>(add)
        Money.row(c.recycler, 1).performClick()
        c.amountBg.performClick()
        Money.type(TestSupport.dialog(add, KeyboardDialog::class.java), "40")
        c.layoutTitle.subtitleText.performClick()
        TestSupport.waitUntil { add.isFinishing }
        val saved = Money.db.budgetDao().getBudgetList()
        assertTrue(saved.any { it.categoryId == categories[1].id && it.amount == "40" && it.isMonth == true })
        // The total follows the category budgets up.
        assertTrue(saved.any { it.categoryId == 0 && it.amount == "40" })

        // The category budget's row opens its detail with the bills of the period.
        val budgetScreen = Money.binding<ActivityBudgetBinding>(activity)
        val detail = Money.launch(BudgetDetailActivity::class.java) { Money.row(budgetScreen.recycler, 0).performClick() }
        TestSupport.waitUntil { Money.binding<ActivityBudgetDetailBinding>(detail).recycler.visibility == View.VISIBLE }
        assertEquals(0, BigDecimal(25).compareTo(detail.mPresenter.total))
    }

    /** The bills a budget counts: its week (Monday first) or its month, at the edges of both. */
    @Test
    fun budgetPeriodsAtMonthAndWeekEdges() {
        Money.signIn()
        fun at(y: Int, m: Int, d: Int, h: Int = 0, min: Int = 0) = Calendar.getInstance().apply { clear(); set(y, m, d, h, min) }.timeInMillis
        Money.db.budgetDao().insertBudgetList(listOf(
            Budget(1, 1, 0, null, null, "500", "2023-01-01", at(2023, 0, 1), true, false, true),
            Budget(2, 1, 0, null, null, "100", "2023-01-01", at(2023, 0, 1), false, true, true)))
        Money.addBills(
            expense("1", 1, at(2023, 11, 31, 23, 59)), expense("2", 1, at(2024, 0, 1)), expense("4", 1, at(2024, 0, 31, 23, 59)),
            expense("8", 1, at(2024, 1, 1)), expense("16", 1, at(2024, 1, 26)), expense("32", 1, at(2024, 2, 3, 23, 59)),
            expense("64", 1, at(2024, 2, 4)))
        fun spent(date: DateBean, week: Boolean) =
            Money.app.getBudgetList(date).first { it.isWeek == week }.billList!!.sumOf { it.search!!.toInt() }
        assertEquals(2 + 4, spent(DateBean(2024, 0, 31), false))
        assertEquals(8 + 16, spent(DateBean(2024, 1, 29), false))
        // 2024-01-01 is a Monday; the week of 2023-12-31 (a Sunday) starts on 12-25.
        assertEquals(2, spent(DateBean(2024, 0, 7), true))
        assertEquals(1, spent(DateBean(2023, 11, 31), true))
        // A week across a month end: Monday 2024-02-26 to Sunday 03-03.
        assertEquals(16 + 32, spent(DateBean(2024, 2, 1), true))
        // A month that starts on the ledger's 15th runs from the 15th to the 14th.
        Money.db.ledgerDao().insertLedger(Money.app.getLedgerById(1)!!.copy(monthStartTime = 15))
        TestSupport.reload()
        Money.addBills(expense("128", 1, at(2024, 0, 20)))
        assertEquals(128 + 4 + 8, spent(DateBean(2024, 0, 20), false))
    }

    /** On a shared ledger a save that the server fails, tapped again, stores one total, not two. */
    @Test
    fun categoryBudgetSavedAgainAfterAFailedSaveMakesOneTotal() {
        Money.signIn()
        Money.makeMember()
        val shared = Money.app.getLedgerById(1)!!.copy(isPublic = true)
        val activity = Money.launch(BudgetActivity::class.java) { BudgetActivity.start(Money.host(), shared, null, 2) }
        val add = Money.launch(BudgetCategoryActivity::class.java) { Money.binding<ActivityBudgetBinding>(activity).addBg.performClick() }
        val c = Money.binding<ActivityBudgetCategoryBinding>(add)
        Money.row(c.recycler, 1).performClick()
        c.amountBg.performClick()
        Money.type(TestSupport.dialog(add, KeyboardDialog::class.java), "40")
        TestSupport.useServer().failing = "budget/sync"
        c.layoutTitle.subtitleText.performClick()
        TestSupport.waitUntil { TestSupport.lastToast() == "网络错误" }
        TestSupport.useServer().failing = null
        c.layoutTitle.subtitleText.performClick()
        TestSupport.waitUntil { add.isFinishing }
        assertEquals(listOf("40"), Money.db.budgetDao().getBudgetList().filter { it.categoryId == 0 }.map { it.amount })
    }
}
