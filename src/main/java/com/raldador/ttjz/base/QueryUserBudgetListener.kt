/*
 * Finds budgets through getSyncBudget(false), sets sync = true on every non-null one and passes
 * that batch to updateBudget. When nothing comes back, it moves on to requestUserBudget instead.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.DatabaseListener

class QueryUserBudgetListener(private val appDatabase: AppDatabase, private val listener: InitAndLoginPresenter.InitAndLoginListener) : DatabaseListener<List<Budget>?>{
    override fun startTask(appDatabase: AppDatabase): List<Budget>? {
        return appDatabase.budgetDao().getSyncBudget(false)
    }

    override fun onComplete(result: List<Budget>?) {
        val updateCategoryList = ArrayList<Budget>()
        if (!result.isNullOrEmpty()) {
            for (category in result) {
                // Null entries are dropped, so a result holding only nulls also leads to
                // requestUserBudget.
                if (category != null) {
                    category.sync = true
                    updateCategoryList.add(category)
                }
            }
        }

        if (updateCategoryList.isEmpty()) {
            InitAndLoginPresenter.requestUserBudget(appDatabase, listener)
        } else {
            InitAndLoginPresenter.updateBudget(appDatabase, updateCategoryList, listener)
        }
    }

}
