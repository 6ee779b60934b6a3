/*
 * Declares the contract between the receipt box presenter and its view. dealList fills the shared
 * list and bottomHint, then notifies the view through setBillList or showDefault, and positions it
 * with setInfo.
 */
package com.raldador.ttjz.ui.receipt_box

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Ledger

interface ReceiptBoxContract {

    abstract class MyPresenter: BasePresenter<MyView>(){
        var list: ArrayList<Receipt> = ArrayList()
        var bottomHint: String? = null
        abstract fun dealList(mBillList: ArrayList<Bill>, ledger: Ledger?, currentTime: Long)
    }

    interface MyView : BaseView {
        fun setInfo(date: Long, index: Int)
        fun setBillList()
        fun showDefault()
    }
}
