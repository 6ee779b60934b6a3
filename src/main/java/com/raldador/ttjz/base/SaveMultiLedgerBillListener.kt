/*
 * Inserts the bill list into the database, then calls saveMultiLedger from onComplete with the
 * nullable ledger list, so the bills are stored before the ledgers are handed on.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.Ledger

class SaveMultiLedgerBillListener(
    private val billList: ArrayList<Bill>,
    private val appDatabase: AppDatabase,
    private val listener: InitAndLoginPresenter.InitAndLoginListener,
    private val ledgerList: ArrayList<Ledger>?
) : DatabaseListener<Unit> {

    override fun startTask(appDatabase: AppDatabase) {
        appDatabase.billDao().insertBillList(billList)
    }

    override fun onComplete(result: Unit) {
        InitAndLoginPresenter.saveMultiLedger(appDatabase, listener, ledgerList)
    }
}
