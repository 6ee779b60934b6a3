/*
 * Links the transfer detail screen to its presenter. The presenter loads records and reports them
 * back through setBillInfo.
 */
package com.raldador.ttjz.ui.transfer_detail

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill

interface TransferDetailContract {
    interface MyView : BaseView {
        fun setBillInfo(billList : ArrayList<Bill>)
    }

    abstract class MyPresenter: BasePresenter<MyView>() {
        /**
         * The screen hands this list to deleteBill, so deletion covers the records last loaded.
         */
        val billList = ArrayList<Bill>()
        var bill : Bill? = null
        abstract fun getBill(database: AppDatabase,bill: Bill?)
        abstract fun deleteBill(database: AppDatabase, billList: ArrayList<Bill>, isSyncError: Boolean = false)
    }
}
