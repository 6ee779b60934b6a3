/*
 * Defines how the statistics view and presenter talk to each other. The presenter fills its public
 * totals, lists and maximum bills, then calls back the view, which reads those fields to draw.
 */
package com.raldador.ttjz.ui.statistics

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Ledger
import java.math.BigDecimal
import java.util.ArrayList

/**
 *  统计界面的P、V接口层
 */
interface StatisticsContract {
    interface MyView : BaseView {
        fun setWeekInfo()
        fun setMonthInfo()
        fun setYearInfo()
        fun showBillInfo()
        /**
         * The presenter calls this without an argument when the selected side's list is empty.
         */
        fun setDefault(isResetData: Boolean = true)
    }

    abstract class MyPresenter : BasePresenter<MyView>() {
        //最大开销
        var maxExpenditureBill: Bill? = null
        //最大收入
        var maxIncomeBill: Bill? = null
        //总开销
        var expenditure = BigDecimal(0.0)
        //总收入
        var income = BigDecimal(0.0)
        //开销统计列表
        val expenditureList = ArrayList<Bill>()
        //收入统计列表
        val incomeList = ArrayList<Bill>()
        //开销分类统计列表
        var categoryExpenditureList: ArrayList<ArrayList<Bill>> = ArrayList()
        //收入分类统计列表
        var categoryIncomeList: ArrayList<ArrayList<Bill>> = ArrayList()

        /**
         * Recomputes every field from billList, then behaves as changeExpenditure with the same
         * type and ledger.
         */
        abstract fun dealResult(
            billList: ArrayList<Bill>,
            type: Int,
            isExpenditure: Boolean,
            ledger: Ledger?
        )

        /**
         * Re-notifies the view from the stored lists without regrouping the bills.
         */
        abstract fun changeExpenditure(type: Int, isExpenditure: Boolean, ledger: Ledger?)
    }
}
