/*
 * Turns a raw bill list into the bills shown for one ledger over one day, week, month or year,
 * together with the sums for that view. dealList keeps only undeleted bills that belong to the
 * ledger and fall in the time range. It asks dealFilterAndCategoryList whether the filter drops
 * each bill, then adds the rest to per-day and overall income and expense sums. Results are left
 * in the public fields, which each dealList call overwrites, so callers read them after the call
 * returns. The unfiltered category lists are rebuilt only on calls without a filter, so a filtered
 * call keeps the lists from the last unfiltered one.
 */
package com.raldador.ttjz.ui.business

import android.text.TextUtils
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.ui.detail.BillFilterEntity
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal
import java.util.Calendar

class BillRepository {
    /**
     * Per-day sums keyed by month and day, stored as strings in the ledger's currency; both maps
     * are cleared at the start of each dealList call.
     */
    var expenditureHashMap = HashMap<String, String>()
    var incomeHashMap = HashMap<String, String>()
    var total = BigDecimal(0.0) //合计
    var expenditure = BigDecimal(0.0) //支出合计
    var income = BigDecimal(0.0) //收入合计
    val expendCategoryListNoFilter = mutableListOf<Category>() //支出分类列表(不包括筛选后的分类列表)
    val incomeCategoryListNoFilter = mutableListOf<Category>() //收入分类列表(不包括筛选后的分类列表)
    /**
     * Holds the sorted list from the latest dealList call, the same list object that call returns.
     */
    var tempBillList: ArrayList<Bill>? = null

    /**
     * 处理传入的billList，得到页面中展示的billList
     */
    fun dealList(
        mBillList: java.util.ArrayList<Bill>,
        ledger: Ledger?,
        type: Int,
        date: DateBean,
        filter: BillFilterEntity?//筛选条件
    ): ArrayList<Bill> {
        // This is null when no ledger is passed, and the final totals are then converted with that
        // null amount type.
        val amountType = ledger?.amountType
        expenditureHashMap.clear()
        incomeHashMap.clear()
        //未指定账本时按所有账本处理
        var fCurrentLedger: Ledger? = ledger ?: Ledger(0, "所有账本", ledgerType = 1)
        //获取时间范围
        val startTime: Long
        val endTime: Long
        // Each range is half-open: start included, end excluded. Day and week add fixed lengths,
        // where 86400000 ms is 24 hours and 604800000 ms is 7 days, so a week that starts at
        // midnight on its first day ends just before midnight seven days later. Month and year
        // ranges come from the ledger's monthStartTime.
        when (type) {
            0 -> {
                startTime = Utils.getDayFirstTime(date).timeInMillis
                endTime = startTime + 86400000L
            }
            1 -> {
                startTime = Utils.getWeekFirstDay(date).timeInMillis
                endTime = startTime + 604800000L
            }
            2 -> {
                startTime = Utils.getCustomFirstDayMonth(date, fCurrentLedger!!.monthStartTime).timeInMillis
                endTime = Utils.getCustomEndDayMonth(date, fCurrentLedger.monthStartTime).timeInMillis
            }
            else -> {
                startTime = Utils.getCustomFirstDayYear(date, fCurrentLedger!!.monthStartTime).timeInMillis
                endTime = Utils.getCustomEndDayYear(date, fCurrentLedger.monthStartTime).timeInMillis
            }
        }
        val billList = ArrayList<Bill>()

        //没有筛选条件时重新收集分类(下面的Set只用来避免在分类列表中加入重复的分类)
        if (filter == null) {
            expendCategoryListNoFilter.clear()
            incomeCategoryListNoFilter.clear()
        }
        val tempExpendCateIdSet = mutableSetOf<Int>() //记录添加到了expendCategoryListNoFilter的支出分类
        val tempIncomeCateIdSet = mutableSetOf<Int>() //记录添加到了incomeCategoryListNoFilter的收入分类

        //汇总项
        var incomeSum = "0"
        var expenditureSum = "0"
        var totalSum = "0"
        mBillList.forEach { bill ->
            //过滤账本、是否删除、时间范围
            if (((fCurrentLedger!!.isLedgerTypeAll) || fCurrentLedger.id == bill.ledgerId)
                && !bill.isDelete
                && bill.fDate >= startTime
                && bill.fDate < endTime
            ) {
                //处理过滤条件，被筛掉的账单跳过
                val isFilterOK = dealFilterAndCategoryList(filter, bill, tempExpendCateIdSet, tempIncomeCateIdSet, ledger)
                // isFilterOK is true when the filter rejects the bill, and return@forEach then
                // moves on to the next bill without adding it to any sum or to the list.
                if (isFilterOK) return@forEach
                //按日汇总
                val tempMonth = Calendar.getInstance().apply { timeInMillis = bill.fDate }.get(Calendar.MONTH)
                val tempDay = Calendar.getInstance().apply { timeInMillis = bill.fDate }.get(Calendar.DATE)
                // The key is Calendar.MONTH (0-based), "-" and the day. For example, 5 March gives
                // "2-5". Seeding "0" gives the conversion below a value to read.
                if (expenditureHashMap[tempMonth.toString() + "-" + tempDay] == null) {
                    expenditureHashMap[tempMonth.toString() + "-" + tempDay] = "0"
                }
                if (incomeHashMap[tempMonth.toString() + "-" + tempDay] == null) {
                    incomeHashMap[tempMonth.toString() + "-" + tempDay] = "0"
                }

                //所有项的总汇总
                val curAmount = Utils.toRMBString(bill.search, bill.amountType)
                if (bill.isExpense) {
                    //本天
                    val curSum = Utils.addSameCurrency(
                        Utils.toRMBString(expenditureHashMap[tempMonth.toString() + "-" + tempDay],ledger?.amountType),
                        curAmount
                    )
                    expenditureHashMap[tempMonth.toString() + "-" + tempDay] =
                        Utils.toCurrencyString(curSum, ledger?.amountType)
                    //总
                    expenditureSum = Utils.addSameCurrency(expenditureSum, curAmount)
                    // Expenses reduce the net total, while income adds to it in the other branch.
                    totalSum = Utils.subtractSameCurrency(totalSum, curAmount)
                } else {
                    //本天
                    val curSum = Utils.addSameCurrency(
                        Utils.toRMBString(incomeHashMap[tempMonth.toString() + "-" + tempDay],ledger?.amountType),
                        curAmount
                    )
                    incomeHashMap[tempMonth.toString() + "-" + tempDay] = Utils.toCurrencyString(curSum,ledger?.amountType)
                    //总
                    incomeSum = Utils.addSameCurrency(incomeSum, curAmount)
                    totalSum = Utils.addSameCurrency(totalSum, curAmount)
                }
                billList.add(bill)
            }
        }
        //筛选后的账单的合计项
        total = CalUtil.textBig(big = Utils.toCurrencyBig(totalSum, amountType))
        expenditure = CalUtil.textBig(big = Utils.toCurrencyBig(expenditureSum, amountType))
        income = CalUtil.textBig(big = Utils.toCurrencyBig(incomeSum, amountType))
        // Sorting uses Bill's natural ordering.
        billList.sort()
        tempBillList = billList
        return billList
    }

    //处理过滤条件，返回true表示账单被筛掉
    private fun dealFilterAndCategoryList(
        filter: BillFilterEntity?,
        bill: Bill,
        tempExpendCateIdSet: MutableSet<Int>,
        tempIncomeCateIdSet: MutableSet<Int>,
        ledger: Ledger?
    ): Boolean {
        //没有过筛选条件的分类
        if (filter == null) {
            //支出
            val isExpense = bill.isExpense
            // Category collection runs only without a filter, and in that case the method returns
            // false, so no bill is dropped.
            val categoryId = bill.categoryId
            val categoryName = bill.categoryName
            // Bills with a null category id or an empty category name add no category.
            if (categoryId != null && !TextUtils.isEmpty(categoryName)) {
                // Each id is added once per dealList call, in the order it first appears among
                // bills in range.
                if (isExpense && !tempExpendCateIdSet.contains(categoryId)) {
                    tempExpendCateIdSet.add(categoryId)
                    expendCategoryListNoFilter.add(
                        Category(
                            categoryId,
                            categoryName,
                            bill.categoryIcon
                        )
                    )
                } else if (!isExpense && !tempIncomeCateIdSet.contains(categoryId)) {
                    tempIncomeCateIdSet.add(categoryId)
                    incomeCategoryListNoFilter.add(
                        Category(
                            categoryId,
                            categoryName,
                            bill.categoryIcon
                        )
                    )
                }
            }
        }
        //过滤
        return filter?.isFilter(bill, ledger?.amountType) ?: false
    }

}
