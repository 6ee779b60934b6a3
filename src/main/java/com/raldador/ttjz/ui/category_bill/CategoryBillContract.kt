/*
 * Declares the presenter and view pair for a category bill screen. The presenter keeps the
 * filtered bills, the separate expense and income lists and their totals. The view reads these
 * fields once the presenter calls it back.
 */
package com.raldador.ttjz.ui.category_bill

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import java.math.BigDecimal

interface CategoryBillContract {
    abstract class MyPresenter : BasePresenter<MyView>() {
        var myBillList = ArrayList<Bill>()
        var expenditure = BigDecimal(0.0)
        var income = BigDecimal(0.0)
        val expenditureList = ArrayList<Bill>()
        val incomeList = ArrayList<Bill>()

        /**
         * Implementations refill the shared lists and totals from billList, then notify the view.
         */
        abstract fun dealResult(
            billList: ArrayList<Bill>,
            type: Int,
            isExpenditure: Boolean,
            date: DateBean,
            ledger: Ledger?,
            categoryName: String
        )
    }

    interface MyView : BaseView {
        fun setAmountType(amountType: Int)
        fun setDefault()
        fun showBillInfo()
        fun setWeekInfo()
        fun setMonthInfo()
        fun setYearInfo()
    }
}
