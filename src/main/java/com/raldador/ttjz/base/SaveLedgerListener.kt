/*
 * Writes the ledger list to the local database, then picks the next step in InitAndLoginPresenter.
 * If isSync is set, it calls requestUserLedger and passes isAdd along. Otherwise it calls
 * queryLedger when isAdd is false, or queryUserBudget when it is true.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.Ledger

class SaveLedgerListener(
    private val ledgerList: List<Ledger>,
    private val isSync: Boolean,
    private val appDatabase: AppDatabase,
    private val listener: InitAndLoginPresenter.InitAndLoginListener,
    private val isAdd: Boolean
) :
    DatabaseListener<Unit> {

    override fun startTask(appDatabase: AppDatabase) {
        appDatabase.ledgerDao().insertLedgerList(ledgerList)
    }

    override fun onComplete(result: Unit) {
        // isSync outranks isAdd, so isAdd only picks between the two queries when no sync is asked
        // for.
        if (isSync) {
            InitAndLoginPresenter.requestUserLedger(appDatabase, listener, isAdd = isAdd)
        } else {
            if (!isAdd) {
                InitAndLoginPresenter.queryLedger(appDatabase, listener)
            } else {
                InitAndLoginPresenter.queryUserBudget(appDatabase, listener)
            }
        }
    }
}
