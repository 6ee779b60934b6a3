/*
 * Writes the bill through insertBill and rereads it by UUID on a database task. If it is not yet
 * synced and was found, it goes to the adapter for server sync. Otherwise a success message is
 * shown and BillNetwork is posted on RxBus.
 */
package com.raldador.ttjz.ui.detail

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.showNormalSnackBar

class DeleteBillListener(private val bill: Bill, private val isSyncSuccess: Boolean, private val adapter: DetailAdapterEdit, private val database: AppDatabase) : DatabaseListener<Bill?> {

    override fun startTask(appDatabase: AppDatabase): Bill? {
        appDatabase.billDao().insertBill(bill)
        return appDatabase.billDao().queryBillByUUID(bill.uuid)
    }

    override fun onComplete(result: Bill?) {
        if (!isSyncSuccess && result != null) {
            adapter.syncUserBill(result, database)
        } else {
            adapter.activity.applicationContext.showNormalSnackBar("删除成功")
            RxBus.getDefault().post(BillNetwork())
        }
    }
}
