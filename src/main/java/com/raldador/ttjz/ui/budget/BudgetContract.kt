/*
 * Defines the contract between the budget screen and its presenter. The view supplies callbacks
 * for showing amounts, category lists, a default state and a confirm dialog. The presenter keeps a
 * total that starts at zero and a map from a Budget to a list of Budgets, and declares abstract
 * operations that build, save and update budgets through an AppDatabase for a given ledger and
 * date.
 */
package com.raldador.ttjz.ui.budget

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger

import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

interface BudgetContract {
    interface MyView: BaseView {
        fun setAmount()
        fun setCategoryList(categoryBudgetList: ArrayList<Budget>)
        fun showDefault()
        /**
         * deleteBudget defaults to null, so callers may pass only isAll.
         */
        fun showConfirmDialog(isAll: Boolean, deleteBudget: Budget? = null)
    }

    abstract class MyPresenter: BasePresenter<MyView>() {
        var total = BigDecimal(0)
        /**
         * Budget is the map key, so lookups depend on how Budget implements equals and hashCode.
         */
        val budgetHashMap = HashMap<Budget, ArrayList<Budget>>()

        abstract fun dealList(budget: Budget?, amountType: Int?)
        /**
         * The result is nullable, so callers must handle a null Budget.
         */
        abstract fun dealBudget(mBudgetList: ArrayList<Budget>,
                                ledger: Ledger?,
                                type: Int,
                                date: DateBean) : Budget?
        abstract fun updateCategoryBudget(appDatabase: AppDatabase, thisBudget: Budget?,
                                          deleteBudget: Budget?, ledger: Ledger?, date: DateBean,
                                          detailType: Int)
        abstract fun saveBudget(appDatabase: AppDatabase, amount: BigDecimal, budget: Budget?,
                                ledger: Ledger?, date: DateBean, detailType: Int,
                                isConfirm : Boolean)
    }

}
