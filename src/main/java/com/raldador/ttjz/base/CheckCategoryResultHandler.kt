/*
 * Receives a category list, then asks the application for categories before starting the ledger's
 * bill and budget update chain.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Ledger

class CheckCategoryResultHandler(
    private val application: MyApplication,
    private val ledger: Ledger,
    private val callback: (List<Category>) -> Unit
) :
    (List<Category>) -> Unit {
    /**
     * The list received here, not anything from getCategory, is what the chain passes on.
     */
    override fun invoke(result: List<Category>) {
        application.getCategory(
            CheckBillCategoryAction(ledger, callback, result, application)
        )
    }

}
