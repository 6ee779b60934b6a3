/*
 * Builds a one-day receipt from a bill list. On construction it picks a random bottom hint from
 * the JSON list stored under receiptBottomHint, and keeps the default text when that list is
 * missing or empty. dealList keeps undeleted bills from the given ledger, or from all ledgers,
 * whose fDate falls within the day. It groups them by category, and also by remark when showRemark
 * is on, and totals expense, income and net as strings. Everything is then passed to the view in
 * one setInfo call.
 */
package com.raldador.ttjz.ui.receipt

import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils
import com.google.gson.Gson

import java.util.Random

class ReceiptPresenter: ReceiptContract.MyPresenter() {
    /**
     * Default hint, kept when no stored entry is chosen or the chosen entry is null.
     */
    var text = "大口吃肉精神抖擞~"

    init {
        // 处理收据底部推荐语库
        val sp = Configs.getInstance()
        val receiptBottomHint = sp.decodeString("receiptBottomHint")
        val gson = Gson()
        // Gson gives null for a missing string, which the null-safe size and isNullOrEmpty checks
        // handle.
        val strings = gson.fromJson<ArrayList<String>>(receiptBottomHint, ReceiptBottomHintListType().type)
        val size = strings?.size ?: 0
        if (!strings.isNullOrEmpty()) {
            val random = Random().nextInt(size)
            if (random in 0 until size) {
                text = strings[random] ?: text
            }
        }
    }

    override fun dealList(mBillList: ArrayList<Bill>, ledger: Ledger?, date: DateBean?) {
        val showRemark = Configs.getInstance().decodeBool("showRemark", true)
        val amountTypeId = ledger?.amountType ?: RateUtil.getSystemCurrencyAmountId()
        // A null ledger becomes a placeholder Ledger so the filter below can read isLedgerTypeAll
        // and id.
        val tmpLedger = ledger ?: Ledger(0, "所有账本", 0, 0, 1)
        val startTime =
            (if (date != null) Utils.getDayFirstTime(date) else Utils.getDayFirstTime1(System.currentTimeMillis())).timeInMillis
        // The day is the half-open range [startTime, startTime + 86,400,000 ms), so a bill at
        // exactly endTime falls on the next day.
        val endTime = startTime + 24 * 60 * 60 * 1000
        val hashMap: HashMap<String, ArrayList<Bill>> = HashMap()
        var countAll = 0
        var total = "0"
        var expense = "0"
        var income = "0"
        for (bill in mBillList) {
            if (
                (tmpLedger.isLedgerTypeAll || tmpLedger.id == bill.ledgerId)
                && !bill.isDelete
                && bill.fDate >= startTime
                && bill.fDate < endTime
            ) {
                // Category 5 with remark "lunch" gives key "5-lunch" when remarks are shown,
                // otherwise "5", merging all remarks.
                val key = if (showRemark) {
                    "${bill.categoryId}-${bill.remark}"
                } else {
                    "${bill.categoryId}"
                }

                if (hashMap[key] == null) {
                    hashMap[key] = arrayListOf(bill)
                } else {
                    hashMap[key]?.add(bill)
                }

                // Sums use a common base. Expense is subtracted from total, so income 100 and
                // expense 30 give total 70.
                val baseMoney = Utils.toRMBString(bill.search, bill.amountType)
                if (bill.isExpense) {
                    expense = Utils.addSameCurrency(expense, baseMoney)
                    total = Utils.subtractSameCurrency(total, baseMoney)
                } else {
                    income = Utils.addSameCurrency(income, baseMoney)
                    total = Utils.addSameCurrency(total, baseMoney)
                }
                countAll += 1
            }
        }

        // Nothing is delivered when mView is null.
        mView?.setInfo(
            getReceiptList(hashMap),
            Utils.toCurrencyBig(total, amountTypeId),
            Utils.toCurrencyBig(expense, amountTypeId),
            Utils.toCurrencyBig(income, amountTypeId),
            countAll,
            text
        )
    }

    /**
     * Row order follows HashMap iteration, not bill time or insertion order.
     */
    private fun getReceiptList(hashMap: HashMap<String, ArrayList<Bill>>): ArrayList<ArrayList<Bill>> {
        val arrayList = ArrayList<ArrayList<Bill>>()
        for (entrySet in hashMap.entries) {
            val value = entrySet.value
            if (value.isNotEmpty()) {
                arrayList.add(value)
            }
        }
        return arrayList
    }
}
