/*
 * Pairs the bill detail view, which receives a possibly null Bill, with its presenter, which loads
 * a bill by uuid from AppDatabase and deletes one, optionally along with a Chat.
 */
package com.raldador.ttjz.ui.bill_detail

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Chat

interface BillDetailContract {
    interface MyView : BaseView {
        fun setBillInfo(bill: Bill?)
    }

    abstract class MyPresenter : BasePresenter<MyView>() {

        abstract fun getBill(database: AppDatabase, uuid: String?)

        abstract fun deleteBill(database: AppDatabase, myBill: Bill?, mChat: Chat?, isSyncError: Boolean = false)
    }
}
