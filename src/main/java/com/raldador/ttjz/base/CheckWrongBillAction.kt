/*
 * Second link of the check chain: runs the bill check, then the budget check for the same user.
 */
package com.raldador.ttjz.base

class CheckWrongBillAction(private val application: MyApplication, private val userId: Int) :
    (() -> Unit) {
    override fun invoke() {
        application.checkWrongBill(
            CheckWrongBudgetAction(application, userId)
        )
    }
}
