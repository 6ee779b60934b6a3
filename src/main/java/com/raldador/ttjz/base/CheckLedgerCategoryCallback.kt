/*
 * Invoked with a list of categories, this asks the application to check the ledger at the next
 * index. The change flag carries forward once any list comes back non-empty.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.Category

internal class CheckLedgerCategoryCallback(
        private val isCategoryChange: Boolean,
        private val application: MyApplication,
        private val index: Int,
        private val finishCallBack: (isSuccess: Boolean) -> Unit
) : (List<Category>) -> Unit {
    override fun invoke(it: List<Category>) {
        application.startCheckLedgerCategory(
                index + 1,
                isCategoryChange || it.isNotEmpty(),
                finishCallBack
        )
    }
}
