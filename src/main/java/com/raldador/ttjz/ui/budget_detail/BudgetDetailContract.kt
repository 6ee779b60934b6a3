/*
 * Declares the view and presenter pair for a budget detail screen. The presenter works out budgets
 * for a ledger, date and period type, and saves an amount. The view receives the budget, a bill
 * list, an amount refresh, an empty state or a confirm dialog.
 */
package com.raldador.ttjz.ui.budget_detail

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import java.math.BigDecimal

interface BudgetDetailContract {

    interface MyView :
        BaseView {
        fun setData(budget: Budget?)
        fun setAmount()
        fun setBillList(billList: ArrayList<Bill>)
        fun showDefault()
        fun showConfirmDialog(isAll: Boolean)
    }
    abstract class MyPresenter : BasePresenter<MyView>() {
        abstract fun dealBudget(
            mBudgetList: ArrayList<Budget>,
            budget: Budget?,
            ledger: Ledger?,
            type: Int,
            date: DateBean
        )
        abstract fun saveBudget(appDatabase: AppDatabase,amount: BigDecimal,budget: Budget?,ledger: Ledger?,date: DateBean,detailType:Int,isConfirm:Boolean)
        abstract fun dealList(budget: Budget?,amountType:Int?)

        var thisBudget: Budget?=null
        var total = BigDecimal(0)
        /**
         * Maps one Budget key to a list of Budget values; as a HashMap, lookups rely on Budget's
         * equals and hashCode.
         */
        val budgetHashMap= HashMap<Budget, ArrayList<Budget>>()

    }
}
