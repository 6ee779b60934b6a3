/*
 * Third link of the check chain: runs the budget check, then marks the user's ledgers as checked.
 */
package com.raldador.ttjz.base

class CheckWrongBudgetAction(
    val application: MyApplication,
    val userId: Int
) :
    (() -> Unit) {
    override fun invoke() {
        application.checkWrongBudget(
            MarkOldLedgerCheckedAction(userId, application)
        )
    }

}
