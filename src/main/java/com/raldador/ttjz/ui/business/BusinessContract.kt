/*
 * Declares the presenter contract for the bill business screen. It covers computing a budget for a
 * ledger, period type and date, building the shown bill list with an optional filter, and writing
 * edited bills to the database.
 */
package com.raldador.ttjz.ui.business

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.ui.detail.BillFilterEntity
import java.math.BigDecimal

interface BusinessContract {

    interface MyView : BaseView


    abstract class MyPresenter : BasePresenter<MyView>() {
        abstract fun dealBudget(
            mBudgetList: ArrayList<Budget>,
            ledger: Ledger?,
            type: Int,
            date: DateBean
        ): Budget?
        abstract fun dealList(mBillList: java.util.ArrayList<Bill>,ledger: Ledger?,type: Int,date: DateBean,filter: BillFilterEntity? = null
        ):ArrayList<Bill>
        abstract fun updateBillList(database: AppDatabase,editBillList:ArrayList<Bill>,isSyncSuccess:Boolean=false)

        /**
         * These fields have the same names, types and starting values as BillRepository's result
         * fields: per-day sums by month-day key, overall totals and unfiltered category lists.
         */
        var expenditureHashMap = HashMap<String, String>()
        var incomeHashMap = HashMap<String, String>()
        var total = BigDecimal(0.0) //合计
        var expenditure = BigDecimal(0.0) //支出合计
        var income = BigDecimal(0.0) //收入合计
        val expendCategoryListNoFilter = mutableListOf<Category>() //支出分类列表(不包括筛选后的分类列表)
        val incomeCategoryListNoFilter = mutableListOf<Category>() //收入分类列表(不包括筛选后的分类列表)
    }
}
