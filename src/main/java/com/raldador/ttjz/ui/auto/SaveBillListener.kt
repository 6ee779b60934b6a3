/*
 * Saves a new bill, then either closes the floating view locally or hands the bill to the
 * service's sync. startTask inserts the bill and reads it back by uuid, and onComplete receives
 * that row.
 */
package com.raldador.ttjz.ui.auto

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.utils.RxBus

class SaveBillListener(
    private val bill: Bill,
    private val isSyncError: Boolean,
    private val service: MyAccessibilityService,
    private val appDatabase: AppDatabase,
    private val toastGroup: Group?,
    private val text: TextView?
) : DatabaseListener<Bill?> {
    override fun startTask(appDatabase: AppDatabase): Bill {
        appDatabase.billDao().insertBill(bill)
        //从数据库中查询出这条数据
        return appDatabase.billDao().queryBillByUUID(bill.uuid)
    }

    override fun onComplete(bill: Bill?) {
        // The local finish runs when the caller flagged a sync error or no row came back.
        // Otherwise the saved bill and the toast views go to syncUserBill.
        if (isSyncError || bill == null) {
            service.completeTask()
            text?.text = "叮咚，完成一笔新的记账~"
            toastGroup?.visibility = View.VISIBLE
            RxBus.getDefault().post(BillNetwork())
            // After one second the toast hides and the floating view is removed, but only while
            // the service is enabled. isShow is cleared in either case.
            service.handler.postDelayed({
                toastGroup?.visibility = View.GONE
                if (MyAccessibilityService.isServiceEnable()) {
                    service.removeViewSafe(service.windowManager, service.floatingView)
                }
                service.isShow = false
            }, 1000)
        } else {
            service.syncUserBill(bill, appDatabase, toastGroup, text)
        }
    }
}
