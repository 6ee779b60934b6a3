/*
 * Inserts downloaded bills, then continues the chain. If isSync is true, onComplete requests bills
 * again; if false, it goes to requestMultiLedger. The request listeners pass false, so their save
 * ends the bill download.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DatabaseListener

class SaveBillListListener constructor(
    private val billList: List<Bill>,
    private val isSync: Boolean,
    private val appDatabase: AppDatabase,
    private val listener: InitAndLoginPresenter.InitAndLoginListener
) : DatabaseListener<Unit> {

    override fun startTask(appDatabase: AppDatabase) {
        appDatabase.billDao().insertBillList(billList)
    }

    override fun onComplete(result: Unit) {
        if (isSync) {
            InitAndLoginPresenter.requestUserBill(appDatabase, listener)
        } else {
            InitAndLoginPresenter.requestMultiLedger(appDatabase, listener)
        }
    }
}
