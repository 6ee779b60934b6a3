/*
 * Narrows a bill list to one category, one ledger and a day, week, month or year window, then
 * splits the result into expense and income lists with summed totals. dealResult rebuilds
 * myBillList, expenditureList, incomeList and both totals on every call, so the view should read
 * these shared fields only from inside its callbacks. The callbacks run in a fixed order:
 * setAmountType, then setDefault or showBillInfo, then one period info call.
 */
package com.raldador.ttjz.ui.category_bill

import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal

class CategoryBillPresenter : CategoryBillContract.MyPresenter() {

    /**
     * Resets the totals and split lists so each dealResult call starts from zero instead of adding
     * to the previous result.
     */
    private fun clearDate() {
        expenditure = BigDecimal(0.0)
        income = BigDecimal(0.0)
        expenditureList.clear()
        incomeList.clear()
    }

    override fun dealResult(
        billList: ArrayList<Bill>,
        type: Int,
        isExpenditure: Boolean,
        date: DateBean,
        ledger: Ledger?,
        categoryName: String
    ) {
        // Emptied first because myBillList is shared state reused across calls.
        myBillList.clear()

        val y: Long
        val maxY: Long

        // 0 = day, 1 = week, 2 = month, anything else = year
        when (type) {
            0 -> {
                y = Utils.getDayFirstTime(date).timeInMillis
                // The window spans 86,400,000 ms (24 h) and its end is exclusive, so a bill at
                // exactly y + 86400000 belongs to the next day.
                maxY = y + 86400000L
            }
            1 -> {
                y = Utils.getWeekFirstDay(date).timeInMillis
                maxY = y + 604800000L
            }
            2 -> {
                // Month and year windows follow the ledger's monthStartTime, falling back to 1
                // when no ledger is given.
                y = Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime ?: 1)
                    .timeInMillis
                maxY = Utils.getCustomEndDayMonth(date, ledger?.monthStartTime ?: 1)
                    .timeInMillis
            }
            else -> {
                y = Utils.getCustomFirstDayYear(date, ledger?.monthStartTime ?: 1)
                    .timeInMillis
                maxY = Utils.getCustomEndDayYear(date, ledger?.monthStartTime ?: 1)
                    .timeInMillis
            }
        }

        for (bill in billList) {
            if (bill.isDelete) {
                continue
            }
            if (bill.fDate < y || bill.fDate >= maxY) {
                continue
            }
            if (bill.categoryName != categoryName) {
                continue
            }

            // Ledger id 0 includes bills from every ledger
            if (!(ledger != null && ledger.id == 0) && bill.ledgerId != ledger?.id) {
                continue
            }
            myBillList.add(bill)
        }

        clearDate()

        var costWeekSum = "0"
        var inputWeekSum = "0"

        for (bill in myBillList) {
            // Totals are built up as strings through Utils, then turned into BigDecimal in the
            // ledger's amount type after the loop.
            val rmb = Utils.toRMBString(bill.search, bill.amountType)
            if (bill.isExpense) {
                costWeekSum = Utils.addSameCurrency(costWeekSum, rmb)
                expenditureList.add(bill)
            } else {
                inputWeekSum = Utils.addSameCurrency(inputWeekSum, rmb)
                incomeList.add(bill)
            }
        }

        expenditure = Utils.toCurrencyBig(costWeekSum, ledger?.amountType)
        income = Utils.toCurrencyBig(inputWeekSum, ledger?.amountType)
        mView?.setAmountType(ledger?.amountType ?: 0)

        // Only the side chosen by isExpenditure decides between the empty state and the bill list.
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
                mView?.setWeekInfo()
            }
            2 -> {
                mView?.setMonthInfo()
            }
            else -> {
                mView?.setYearInfo()
            }
        }
    }

}
