/*
 * Handles the result of a ledger upload request. On success it saves the ledgers with true as the
 * sync argument and passes isAdd through. On error, isAdd decides: new ledgers are still saved
 * once their sync flag is cleared, and other uploads fall back to requestUserLedger.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.resp.RespSyncUserLedgerInfo
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener

class UpdateLedgerListener(
    private val appDatabase: AppDatabase,
    private val ledgerList: ArrayList<Ledger>,
    private val listener: InitAndLoginPresenter.InitAndLoginListener,
    private val isAdd: Boolean
) : RequestListener<RespSyncUserLedgerInfo> {

    override fun onSuccess(t: RespSyncUserLedgerInfo?) {
        InitAndLoginPresenter.saveLedger(appDatabase, ledgerList, listener, true, isAdd)
    }

    override fun onError(e: RequestException?) {
        if (isAdd) {
            // Upload failed: keep the new ledgers locally, marked as not synced
            for (ledger in ledgerList) {
                ledger.sync = false
            }
            // This call matches the success call; only the per-ledger sync values set in the loop
            // above differ.
            InitAndLoginPresenter.saveLedger(appDatabase, ledgerList, listener, true, isAdd)
        } else {
            // Nothing is saved on this branch, and isAdd is always false here.
            InitAndLoginPresenter.requestUserLedger(appDatabase, listener, isAdd = isAdd)
        }
    }
}
