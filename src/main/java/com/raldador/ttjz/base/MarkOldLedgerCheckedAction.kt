/*
 * Final link of the check chain: sets the per-user checked flag so later starts skip the chain.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.utils.Configs

class MarkOldLedgerCheckedAction(
    private val userId: Int,
    val application: MyApplication
) : () -> Unit {
    override fun invoke() {
        Configs.instance.encode("isOldLedgerChecked2$userId", true)
        // The flag is saved before this call, so the chain is recorded as done before the users
        // load.
        application.getMultiLedgerUsers()
    }
}
