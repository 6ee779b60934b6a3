/*
 * Reduces a bill list to the totals, side lists, ranked category groups and peak day or month that
 * the statistics view reads, then tells the view what to draw. dealResult does the full
 * recomputation. changeExpenditure only picks the peaks again and re-notifies the view from the
 * stored lists, so it reflects whatever the last dealResult stored. Each bill's amount is turned
 * into a string by toRMBString with the bill's own amountType and added with addSameCurrency. The
 * sums go through toCurrencyBig with the ledger's amountType at the end.
 */
package com.raldador.ttjz.ui.statistics

import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashMap

class StatisticsPresenter : StatisticsContract.MyPresenter() {

    /**
     * Resets everything before each recomputation. The list fields are emptied in place rather
     * than replaced, and the maximum bills become empty Bill objects, not null.
     */
    private fun clearDate() {
        expenditure = BigDecimal(0.0)
        maxExpenditureBill = Bill()
        income = BigDecimal(0.0)
        maxIncomeBill = Bill()
        expenditureList.clear()
        incomeList.clear()
        categoryExpenditureList.clear()
        categoryIncomeList.clear()
    }

    override fun dealResult(
        billList: ArrayList<Bill>,
        type: Int,
        isExpenditure: Boolean,
        ledger: Ledger?
    ) {
        // Sorts the caller's list in place by toRMBBig amount, highest first, so both side lists
        // and every category group inherit that order.
        Collections.sort(billList) { o1, o2 ->
            Utils.toRMBBig(o2.search, o2.amountType).compareTo(
                Utils.toRMBBig(
                    o1.search,
                    o1.amountType
                )
            )
        }
        clearDate()
        val categoryExpenditure = HashMap<String, ArrayList<Bill>>()
        val categoryIncome = HashMap<String, ArrayList<Bill>>()

        var expenditureCount = "0"
        var incomeCount = "0"
        billList.forEach { bill ->
            val cost = Utils.toRMBString(bill.search, bill.amountType)
            if (bill.isExpense) {
                // Bills without a category are grouped under "其它", the same fallback label the pie
                // chart uses.
                val categoryName = bill.categoryName ?: "其它"
                // The first bill of a category creates its group; later bills of that category are
                // appended.
                if (categoryExpenditure.containsKey(categoryName) && categoryExpenditure[categoryName] != null) {
                    categoryExpenditure[categoryName]?.add(bill)
                } else {
                    categoryExpenditure[categoryName] = ArrayList()
                    categoryExpenditure[categoryName]?.add(bill)
                }
                expenditureCount = Utils.addSameCurrency(expenditureCount, cost)
                expenditureList.add(bill)
            } else {
                val categoryName = bill.categoryName ?: "其它"
                if (categoryIncome.containsKey(categoryName) && categoryIncome[categoryName] != null) {
                    categoryIncome[categoryName]?.add(bill)
                } else {
                    categoryIncome[categoryName] = ArrayList()
                    categoryIncome[categoryName]?.add(bill)
                }
                incomeCount = Utils.addSameCurrency(incomeCount, cost)
                incomeList.add(bill)
            }
        }
        // With no ledger, the conversion receives a null amountType.
        expenditure = Utils.toCurrencyBig(expenditureCount, ledger?.amountType)
        income = Utils.toCurrencyBig(incomeCount, ledger?.amountType)
        categoryExpenditureList = getCategoryRankList(categoryExpenditure)
        categoryIncomeList = getCategoryRankList(categoryIncome)
        // Finishes through changeExpenditure, so the view is redrawn from the data just built.
        changeExpenditure(type, isExpenditure, ledger)
    }

    /**
     * Orders the groups by their summed amount, largest first; the sums are recomputed on every
     * comparison. Groups with equal sums keep the HashMap's iteration order, which is unspecified.
     */
    private fun getCategoryRankList(hashMap: HashMap<String, ArrayList<Bill>>): ArrayList<ArrayList<Bill>> {
        val result = arrayListOf<ArrayList<Bill>>()
        hashMap.entries.forEach {
            result.add(it.value)
        }
        Collections.sort(result) { o1, o2 ->
            var a = "0"
            o1.forEach {
                val cost = Utils.toRMBString(it.search, it.amountType)
                a = Utils.addSameCurrency(a, cost)
            }

            var b = "0"
            o2.forEach {
                val cost = Utils.toRMBString(it.search, it.amountType)
                b = Utils.addSameCurrency(b, cost)
            }
            b.toBigDecimal().compareTo(a.toBigDecimal())
        }
        return result
    }

    /**
     * Buckets bills by the calendar month of fDate into 12 placeholder bills; each bucket's fDate
     * ends up as the date of the last bill in list order. The result is the first bucket whose
     * converted total beats the running maximum, and that bucket's search is rewritten to the
     * total. If no bucket beats the starting empty Bill, that empty Bill is returned.
     */
    private fun getYearMax(billList: ArrayList<Bill>, ledger: Ledger?): Bill {
        val monthTotal = arrayListOf<Bill>()
        for (index in 0 until 12) {
            val bill = Bill()
            bill.search = "0"
            monthTotal.add(bill)
        }
        billList.forEach {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it.fDate
            val month = calendar.get(Calendar.MONTH)
            if (month < monthTotal.size) {
                val cost = Utils.toRMBString(it.search, it.amountType)
                monthTotal[month].search = Utils.addSameCurrency(monthTotal[month].search, cost)
                monthTotal[month].fDate = it.fDate
            }
        }
        var max = Bill()
        monthTotal.forEach {
            val money = Utils.toCurrencyBig(it.search, ledger?.amountType)
            if (Utils.toBig(max.search) < money) {
                it.search = money.toString()
                max = it
            }
        }
        return max
    }

    /**
     * Same as getYearMax, but over 31 day-of-month buckets. Bills from different months with the
     * same day number share a bucket, because month and year play no part here.
     */
    private fun getDayMax(billList: ArrayList<Bill>, ledger: Ledger?): Bill {
        val dayTotal = arrayListOf<Bill>()
        for (index in 0 until 31) {
            val bill = Bill()
            bill.search = "0"
            dayTotal.add(bill)
        }
        billList.forEach {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it.fDate
            // DAY_OF_MONTH 从1开始，转成下标
            val day = calendar.get(Calendar.DAY_OF_MONTH) - 1
            if (day < dayTotal.size) {
                val cost = Utils.toRMBString(it.search, it.amountType)
                dayTotal[day].search = Utils.addSameCurrency(dayTotal[day].search, cost)
                dayTotal[day].fDate = it.fDate
            }
        }
        var max = Bill()
        dayTotal.forEach {
            val money = Utils.toCurrencyBig(it.search, ledger?.amountType)
            if (Utils.toBig(max.search) < money) {
                it.search = money.toString()
                max = it
            }
        }
        return max
    }

    /**
     * First chooses between the empty state and the full sections, based on the selected side's
     * list. It then recomputes both maximum bills, by day for types 1 and 2 and by month
     * otherwise, before calling the matching set*Info.
     */
    override fun changeExpenditure(
        type: Int,
        isExpenditure: Boolean,
        ledger: Ledger?
    ) {
        if (isExpenditure) {
            if (expenditureList.isEmpty()) {
                mView?.setDefault()
            } else {
                mView?.showBillInfo()
            }
        } else {
            if (incomeList.isEmpty()) {
                mView?.setDefault()
            } else {
                mView?.showBillInfo()
            }
        }

        when (type) {
            1 -> {
                maxExpenditureBill = getDayMax(expenditureList, ledger)
                maxIncomeBill = getDayMax(incomeList, ledger)
                mView?.setWeekInfo()
            }
            2 -> {
                maxExpenditureBill = getDayMax(expenditureList, ledger)
                maxIncomeBill = getDayMax(incomeList, ledger)

                mView?.setMonthInfo()
            }
            else -> {
                maxExpenditureBill = getYearMax(expenditureList, ledger)
                maxIncomeBill = getYearMax(incomeList, ledger)

                mView?.setYearInfo()
            }
        }
    }
}
