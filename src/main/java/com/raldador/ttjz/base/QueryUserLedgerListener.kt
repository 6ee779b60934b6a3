/*
 * Reads ledgers via getSyncLedger(false) and, on completion, either sends them to updateLedger or
 * falls through to requestUserLedger. The same listener is passed along so the init-and-login
 * chain continues.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.Ledger

class QueryUserLedgerListener(private val appDatabase: AppDatabase, private val listener: InitAndLoginPresenter.InitAndLoginListener) : DatabaseListener<List<Ledger>?>{

    override fun startTask(appDatabase: AppDatabase): List<Ledger>? {
        return appDatabase.ledgerDao().getSyncLedger(false)
    }

    /**
     * Each unsynced ledger returned is marked synced and passed to updateLedger. With none
     * pending, requestUserLedger runs with isAdd false.
     */
    override fun onComplete(result: List<Ledger>?) {
        val updateLedgerList = ArrayList<Ledger>()
        if (!result.isNullOrEmpty()) {
            for (ledger in result) {
                // Null entries are skipped, so a list holding only nulls counts as nothing
                // pending.
                if (ledger != null) {
                    ledger.sync = true
                    updateLedgerList.add(ledger)
                }
            }
        }

        if (updateLedgerList.isEmpty()) {
            InitAndLoginPresenter.requestUserLedger(appDatabase, listener, isAdd = false)
        } else {
            // Both branches pass false as the flag, whether or not anything was updated.
            InitAndLoginPresenter.updateLedger(appDatabase, updateLedgerList, false, listener)
        }
    }
}
