/*
 * Runs once categories have been fetched: for a ledger whose id is 1 it hands the list straight
 * back, otherwise it starts the bill and budget category updates first.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Ledger

class CheckBillCategoryAction(
    val ledger: Ledger,
    val callback: (List<Category>) -> Unit,
    val result: List<Category>,
    val application: MyApplication
) : (() -> Unit) {
    override fun invoke() {
        // Any id other than 1 runs the bill update, whose completion chains into the budget update
        // and only then into the callback.
        if (ledger.id == 1) {
            callback(result)
        } else {
            application.updateAllBillCategory(
                ledger.id, result,
                UpdateBudgetCategoryAction(application, ledger, result, callback)
            )
        }
    }
}
