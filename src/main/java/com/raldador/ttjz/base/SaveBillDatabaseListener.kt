/*
 * Database task that inserts a bill list and then, unless a sync error was flagged, passes the
 * same list to syncUserBill.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DatabaseListener

class SaveBillDatabaseListener(
    private val billList: java.util.ArrayList<Bill>,
    private val isSyncError: Boolean,
    private val application: MyApplication
) : DatabaseListener<Unit> {
    override fun startTask(appDatabase: AppDatabase) {
        appDatabase.billDao().insertBillList(billList)
    }

    override fun onComplete(result: Unit) {
        // When isSyncError is true, the bills stay in the local database only and nothing else
        // runs.
        if (!isSyncError) {
            application.syncUserBill(billList)
        }
    }
}
