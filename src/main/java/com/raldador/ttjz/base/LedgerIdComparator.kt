/*
 * Orders ledgers by ascending id, for sorting ledger lists.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.Ledger

class LedgerIdComparator : Comparator<Ledger> {
    override fun compare(first: Ledger, second: Ledger) = compareValues(first.id, second.id)


}
