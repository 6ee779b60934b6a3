/*
 * Loads ledgers through the ledger DAO with getLedgerList(false) and fills them in place with data
 * from BillRepo. It can add a bill count, or a net amount built from the ledger's bills and
 * formatted in the ledger's own amountType. getDefaultLedger and getCurrentLedger look a ledger up
 * by id in the list returned by getAll.
 */
package com.raldador.ttjz.bean.repo

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.biz.repo.BillRepo
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.Utils

object LedgerRepo {

    /**
     * Only when isNeedBillCount is true, size is set by one BillRepo count query per ledger;
     * otherwise size stays as loaded.
     */
    suspend fun getAll(isNeedBillCount: Boolean = false): List<Ledger> {
        val list = AppDatabase.getDatabase().ledgerDao().getLedgerList(false) ?: emptyList()
        if (isNeedBillCount && !list.isNullOrEmpty()) {
            list.forEach {
                it.size = BillRepo.getBillCountByLedgerId(it.id)
            }
        }
        return list
    }

    suspend fun getAllAndAmount(): List<Ledger> {
        val list = AppDatabase.getDatabase().ledgerDao().getLedgerList(false) ?: emptyList()
        if (list.isNullOrEmpty()) return list
        for (ledger in list) {
            val billList = BillRepo.getBillListByLedgerId(ledger.id)

            // The total is kept as a string starting at "0", with each bill converted by
            // toRMBString first. For example, income of 100 and an expense of 30 give 70 before
            // the result is converted to the ledger's amountType.
            var result = "0"
            val type = ledger.amountType
            val queryList = mutableListOf<Bill>()
            if (!billList.isNullOrEmpty()) {
                for (bill in billList) {
                    // Bills with a different ledgerId are left out of both the amount and size.
                    if (bill.ledgerId == ledger.id) {
                        val value = Utils.toRMBString(bill.search, bill.amountType)

                        if (bill.isExpense) {
                            result = Utils.subtractSameCurrency(result, value)
                        } else if (!bill.isExpense) {
                            result = Utils.addSameCurrency(result, value)
                        }

                        queryList.add(bill)
                    }
                }
            }

            ledger.amount = CalUtil.text(Utils.toCurrencyString(result, type))
            ledger.size = queryList.size
        }

        return list
    }

    suspend fun getDefaultLedger(defaultId: Int): Ledger? {
        // Id 0 stands for the "all ledgers" entry
        if (defaultId == 0) return Ledger(0, "所有账本", ledgerType = 1)
        var ledger: Ledger? = null
        var allLedger: Ledger? = null
        val list = getAll()
        if (list.isNullOrEmpty()) return null
        for (item in list) {
            if (defaultId == item.id) {
                ledger = item
            }
            if (defaultId == 0) {
                allLedger = item
            }
        }

        ledger?.run {
            return ledger
        }
        return allLedger
    }

    /**
     * Returns the first ledger whose id equals currentId, or null when none matches or the list is
     * empty.
     */
    suspend fun getCurrentLedger(currentId: Int): Ledger? {
        var ledger: Ledger? = null
        val list = getAll()
        if (list.isNullOrEmpty()) return null
        for (item in list) {
            if (currentId == item.id) {
                ledger = item
                break
            }
        }
        return ledger
    }
}
