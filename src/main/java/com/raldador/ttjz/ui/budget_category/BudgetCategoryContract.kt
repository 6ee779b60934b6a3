/*
 * Pairs the budget-category screen's view with an abstract presenter that holds a map from budgets
 * to lists of budgets plus one current budget. The screen calls dealBudget during setup and
 * saveBudget when the user saves.
 */
package com.raldador.ttjz.ui.budget_category

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import java.math.BigDecimal

interface BudgetCategoryContract {
    abstract class MyPresenter : BasePresenter<MyView>() {
        val budgetHashMap = HashMap<Budget, ArrayList<Budget>>()
        var thisBudget: Budget? = null
        /**
         * Category and ledger may be null; the screen sends true for isConfirm.
         */
        abstract fun saveBudget(
            appDatabase: AppDatabase,
            amount: BigDecimal,
            category: Category?,
            ledger: Ledger?,
            date: DateBean,
            detailType: Int,
            isConfirm: Boolean
        )
        abstract fun dealBudget(
            mBudgetList: ArrayList<Budget>,
            ledger: Ledger?,
            type: Int,
            date: DateBean,
        )
        }
    interface MyView : BaseView
}
