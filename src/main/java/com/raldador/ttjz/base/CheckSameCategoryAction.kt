/*
 * Starts a per-user chain of checks for same categories, wrong bills and wrong budgets; once it is
 * marked done, only multi-ledger users are loaded.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.utils.Configs

class CheckSameCategoryAction(private val application: MyApplication) : () -> Unit {
    override fun invoke() {
        // Falls back to 0 if no userId is stored.
        val userId = Configs.instance.decodeInt("userId", 0)
        // The flag key ends with the user id, so each user runs the chain once, and a missing flag
        // counts as false.
        if (!Configs.instance.decodeBool("isOldLedgerChecked2$userId", false)) {
            application.checkSameCategory(
                CheckWrongBillAction(application, userId)
            )
        } else {
            application.getMultiLedgerUsers()
        }
    }
}
