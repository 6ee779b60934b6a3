/*
 * Replaces the stored ledgers with the given list, then ends the processing run. It clears the
 * presenter's shared isProcessing flag, posts a BillNetwork event on RxBus and continues with
 * queryFileInfo.
 */
package com.raldador.ttjz.base

import android.util.Log
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.utils.RxBus

class SaveMultiLedgerListener(
    private val ledgerList: ArrayList<Ledger>,
    private val appDatabase: AppDatabase,
    private val listener: InitAndLoginPresenter.InitAndLoginListener
) : DatabaseListener<Unit> {

    override fun startTask(appDatabase: AppDatabase) {
        appDatabase.ledgerDao().replaceLedgers(ledgerList)
    }

    override fun onComplete(result: Unit) {
        // The flag is cleared before the event is posted and before queryFileInfo runs, so
        // anything those trigger already sees processing as finished.
        InitAndLoginPresenter.isProcessing.set(false)
        Log.d("test_lock", "处理完成，设置isProcessing=false")

        RxBus.getDefault().post(BillNetwork())

        InitAndLoginPresenter.queryFileInfo(appDatabase, listener)
    }
}
