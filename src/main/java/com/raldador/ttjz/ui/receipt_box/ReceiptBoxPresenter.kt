/*
 * Turns a flat bill list into one Receipt per calendar day for the receipt box. dealList skips
 * deleted bills and bills from other ledgers. It groups each day's bills by category (plus remark
 * when remarks are shown), sums income, expense and net total, and attaches a random footer line.
 * It then stores the days newest first in list, tells the view whether anything exists, and calls
 * setInfo with a date and index to position on.
 */
package com.raldador.ttjz.ui.receipt_box

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils
import java.util.Calendar
import java.util.Random
import kotlin.math.abs

class ReceiptBoxPresenter : ReceiptBoxContract.MyPresenter() {
    /**
     * Parsed again on each dealList call from the JSON stored under receiptBottomHint. When null
     * or empty, receipts get the fixed fallback line and bottomHint is not set.
     */
    var receiptBottomHintList: java.util.ArrayList<String>? = null

    override fun dealList(mBillList: ArrayList<Bill>, ledger: Ledger?, currentTime: Long) {
        val listStr: String = Configs.getInstance().decodeString("receiptBottomHint")
        receiptBottomHintList = Gson().fromJson(listStr, object :
            TypeToken<ArrayList<String>>() {}.type)

        // The default Ledger is used only for filtering. Receipts store the original ledger
        // argument, which may be null.
        val mLedger: Ledger = ledger ?: Ledger(0, "所有账本", 0, 0, 1, null)
        val dateToReceipt = HashMap<Long, Receipt>()

        val amountType = ledger?.amountType ?: RateUtil.getSystemCurrencyAmountId()
        for (billBean in mBillList) {
            if (!mLedger.isLedgerTypeAll && mLedger.id != billBean.ledgerId) continue
            if (billBean.isDelete) continue
            // dateLong is the day's first instant and nextDateLong adds 86400000 ms, exactly 24
            // hours, as the exclusive end of that day.
            val dayFirstTime = Utils.getDayFirstTime1(billBean.fDate)
            val dateLong = dayFirstTime.timeInMillis
            val nextDateLong = dateLong + 86400000L
            // Only the first bill seen for a day builds its receipt. The inner loop rescans every
            // bill for that day, so work grows with bill count times distinct days.
            if (dateToReceipt[dateLong] == null) {
                val isShowRemark = Configs.getInstance().decodeBool("showRemark", true)
                val categoryInfo = HashMap<String, ArrayList<Bill>>()
                //总收入，总支出，合计
                var income = "0"
                var expense = "0"
                var total = "0"
                var billNum = 0

                for (billBeanT in mBillList) {
                    if (!mLedger.isLedgerTypeAll && mLedger.id != billBeanT.ledgerId) continue
                    if (billBeanT.isDelete) continue
                    // Half-open range: a bill exactly at nextDateLong belongs to the next day.
                    if (billBeanT.fDate < dateLong || billBeanT.fDate >= nextDateLong) continue
                    //分类-备注
                    val category =
                        if (!isShowRemark) billBeanT.categoryId.toString() else "${billBeanT.categoryId}-${billBeanT.remark}"
                    if (categoryInfo[category] == null) {
                        categoryInfo[category] = arrayListOf(billBeanT)
                    } else {
                       categoryInfo[category]?.add(billBeanT)
                    }
                    //总收入，总支出
                    val search = Utils.toRMBString(billBeanT.search, billBeanT.amountType)
                    // Expenses raise expense and lower the net total, while income raises both
                    // income and total.
                    if (billBeanT.isExpense) {
                        expense = Utils.addSameCurrency(expense, search)
                        total = Utils.subtractSameCurrency(total, search)
                    } else {
                        income = Utils.addSameCurrency(income, search)
                        total = Utils.addSameCurrency(total, search)
                    }

                    billNum++
                }

                val billListR = getBillList(categoryInfo)
                //底部随机话
                val size = receiptBottomHintList?.size ?: 0
                // Guarding null and empty avoids Random.nextInt(0), which throws
                // IllegalArgumentException.
                val i = if (receiptBottomHintList == null || receiptBottomHintList?.isEmpty() == true) null else {
                    val index = Random().nextInt(size)
                    if (index in 0 until size) {
                        receiptBottomHintList?.get(index)
                    } else {
                        null
                    }
                }
                // Calendar.MONTH is zero-based, so January is stored as 0 in the DateBean.
                val receipt = Receipt(
                    DateBean(dayFirstTime.get(Calendar.YEAR), dayFirstTime.get(Calendar.MONTH), dayFirstTime.get(Calendar.DAY_OF_MONTH)),
                    dateLong, ledger, billListR, Utils.toCurrencyBig(total, amountType),
                    Utils.toCurrencyBig(expense, amountType), Utils.toCurrencyBig(income, amountType), billNum,
                    i ?: "大口吃肉精神抖擞~"
                )
                dateToReceipt[dateLong] = receipt
            }
        }

        var currentNo = 0
        //底部随机话
        val size = receiptBottomHintList?.size ?: 0
        // A separate random pick sets the presenter-level bottomHint, independent of the
        // per-receipt lines.
        if (receiptBottomHintList != null && receiptBottomHintList?.isEmpty() == false) {
            val index = Random().nextInt(size)
            if (index in 0 until size) {
                bottomHint = receiptBottomHintList?.get(index)
            }
        }
        list = getReceiptList(dateToReceipt)

        // The view is told which state applies before positioning, so setInfo always follows
        // setBillList or showDefault.
        if (list.isEmpty()) {
            mView?.showDefault()
        } else {
            mView?.setBillList()
        }
        //当前日期，小票子定位
        val findDate = Utils.getDayFirstTime1(currentTime).timeInMillis
        var minDate = 0L
        // Keeps the index of a receipt whose time is closer to today's start than the previously
        // chosen time is to currentTime.
        for ((index, receipt) in list.withIndex()) {
            if (abs(receipt.time - findDate) < abs(minDate - currentTime)) {
                minDate = receipt.time
                currentNo = index
            }
        }
        // If no receipt was chosen, minDate stays 0 and the view is positioned on currentTime at
        // index 0.
        mView?.setInfo(if (minDate > 0) minDate else currentTime, currentNo)
    }

    private fun getBillList(hashMap: HashMap<String, ArrayList<Bill>>): ArrayList<ArrayList<Bill>> {
        val listR = ArrayList<ArrayList<Bill>>()
        // Groups come out in HashMap iteration order, so which group is first is unspecified.
        for ((_, value) in hashMap) {
            if (value.isNotEmpty()) {
                listR.add(value)
            }
        }
        return listR
    }

    private fun getReceiptList(hashMap: HashMap<Long, Receipt>): ArrayList<Receipt> {
        val listR = ArrayList<Receipt>()
        for ((_, value) in hashMap) {
            if (value.receiptList.isNotEmpty()) {
                listR.add(value)
            }
        }
        // Sorts newest first: times 300, 100 and 200 end up as 300, 200, 100.
        listR.sortWith { o1, o2 ->
            return@sortWith o2.time.compareTo(o1.time)
        }
        return listR
    }
}
