/*
 * Last update step for a ledger: updates the budget categories for its id, then delivers the
 * original category list through CheckCategoryResultCallback.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Ledger

class UpdateBudgetCategoryAction(
    val application: MyApplication,
    val ledger: Ledger,
    val result: List<Category>,
    val callback: (List<Category>) -> Unit
) : (() -> Unit) {
    override fun invoke() {
        application.updateAllBudgetCategory(
            ledger.id,
            result,
            CheckCategoryResultCallback(callback, result)
        )
    }
}
