/*
 * Reacts to a user bill sync request. Success does nothing. Failure flags every bill in the list
 * as unsynced and passes the list to saveBill with true.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillSyncResult
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener

class SyncUserBillListener(
        private val billList: ArrayList<Bill>,
        private val application: MyApplication
) : RequestListener<BillSyncResult> {
    override fun onSuccess(t: BillSyncResult?) {
    }

    override fun onError(e: RequestException?) {
        for (item in billList) {
            item.sync = false
        }
        application.saveBill(billList, true)
    }
}
