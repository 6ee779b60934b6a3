/*
 * Refreshes the category picker for a category name. The service updates its category state on the
 * IO dispatcher, then on Main the adapter gets the current category and both lists and is redrawn.
 */
package com.raldador.ttjz.ui.auto

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun selectLedgerCategory(
    service: MyAccessibilityService,
    categoryName: String?,
    numberLayout: View?
) {
    withContext(Dispatchers.IO) {
        service.updateCategory(categoryName)
        withContext(Dispatchers.Main) {
            service.adapter.category = service.mCategory
            service.adapter.incomeList = service.incomeCategoryList
            service.adapter.expenditureList = service.expenseCategoryList
            service.adapter?.notifyDataSetChanged()
            // The number layout is shown only when a category was resolved.
            if (service.mCategory == null) {
                numberLayout?.visibility = View.GONE
            } else {
                numberLayout?.visibility = View.VISIBLE
            }
        }
    }
}
