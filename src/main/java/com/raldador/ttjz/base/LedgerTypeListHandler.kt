/*
 * Accepts a ledger type list and discards it, for callers needing a handler.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.LedgerType

object LedgerTypeListHandler : (java.util.ArrayList<LedgerType>) -> Unit {
    override fun invoke(it: java.util.ArrayList<LedgerType>) {
    }
}
