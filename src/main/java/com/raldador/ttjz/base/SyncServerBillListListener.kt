/*
 * Handles the server's reply to a bill-list sync. Success just runs the callback. An error marks
 * every bill as unsynced and hands the list and the callback to saveDatabaseBillList.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillSyncResult
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener

class SyncServerBillListListener(
        private val callback: () -> Unit,
        private val billList: List<Bill>,
        private val application: MyApplication
) : RequestListener<BillSyncResult> {
    override fun onSuccess(t: BillSyncResult?) {
        callback()
    }

    override fun onError(e: RequestException?) {
        for (bill in billList) bill.sync = false
        application.saveDatabaseBillList(billList, true, callback)
    }

}
