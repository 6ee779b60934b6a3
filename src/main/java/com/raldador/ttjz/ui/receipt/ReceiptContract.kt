/*
 * Pairs the receipt presenter with its view. The presenter's dealList filters and groups bills for
 * one day, then delivers the groups, totals, count and bottom hint line through a single setInfo
 * call.
 */
package com.raldador.ttjz.ui.receipt

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger

import java.math.BigDecimal

interface ReceiptContract {

    abstract class MyPresenter : BasePresenter<MyView>() {
        abstract fun dealList(mBillList: ArrayList<Bill>, ledger: Ledger?, date: DateBean?)
    }

    interface MyView : BaseView {
        fun setInfo(
            receiptList: ArrayList<ArrayList<Bill>>,
            total: BigDecimal,
            expense: BigDecimal,
            income: BigDecimal,
            size: Int,
            bottomHind: String
        )
    }
}
