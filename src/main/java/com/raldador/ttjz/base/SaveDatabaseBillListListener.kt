/*
 * Inserts bills into the database and then either syncs them with the server or, if a sync error
 * was flagged, calls back at once.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DatabaseListener

class SaveDatabaseBillListListener(
    private val billList: List<Bill>,
    private val isSyncError: Boolean,
    val application: MyApplication,
    val callback: () -> Unit
) : DatabaseListener<Unit> {
    override fun startTask(appDatabase: AppDatabase) {
        appDatabase.billDao().insertBillList(billList)
    }

    /**
     * Both branches end with the callback, run here or passed to syncServerBillList, so a flagged
     * sync error still reaches the caller.
     */
    override fun onComplete(result: Unit) {
        if (!isSyncError) {
            application.syncServerBillList(billList, callback)
        } else {
            callback()
        }
    }
}
