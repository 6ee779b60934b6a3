/*
 * Handles the server reply to a bill sync request. On success, it stores the returned bill count
 * under "autoNum_" plus the saved userId (0 if unset, e.g. "autoNum_7"). It then marks the bill
 * synced and calls adapter.deleteBill with true. On error, it only shows a warning snackbar, and
 * the bill stays unsynced.
 */
package com.raldador.ttjz.ui.detail

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillSyncResult
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.showWarningSnackBar

class SyncUserBillListener(
        private val bill: Bill,
        private val adapter: DetailAdapterEdit,
        private val appDatabase: AppDatabase) : RequestListener<BillSyncResult> {
    override fun onSuccess(t: BillSyncResult?) {
        val userId = Configs.getInstance().decodeInt("userId", 0)
        // 存在本地
        if (t != null) {
            Configs.getInstance().encode("autoNum_$userId", t.billCount)
        }
        bill.isSync = true
        adapter.deleteBill(appDatabase,bill, true)
    }

    override fun onError(e: RequestException?) {
        adapter.activity.applicationContext.showWarningSnackBar("删除成功")
    }

}
