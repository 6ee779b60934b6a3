package com.raldador.ttjz.flutter

import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal

/**
 * Builds the simple-mode home data that goes to Flutter as "bookkeepingDateToFlutter": the header
 * values by position, then the bill rows. A bill row carries its uuid as billId, which Flutter
 * sends back through clickBillDetailFromFlutter.
 */
object SimpleDataHelper {

    private val headerKeys = arrayOf(
        "accountBookId", "accountBookName", "dateText",
        "incomeTitle", "income", "expendTitle", "expend", "balanceTitle", "balance",
        "showNumber", "filter", "showNewUserGuidePopWindow"
    )

    fun createSimpleDate(values: Array<String>, billList: List<Bill>): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        for (i in headerKeys.indices) {
            map[headerKeys[i]] = values.getOrElse(i) { "" }
        }
        map["billList"] = billList.map { bill ->
            if (bill.isTitle) {
                mapOf(
                    "isTitle" to true,
                    "date" to Utils.getDateFromTimeMillis1(bill.fDate) + " " + Utils.getWeekOfDate(bill.fDate),
                    "titleText" to (bill.titleText ?: "")
                )
            } else {
                val symbol = LocalCurrencyList.getSymbol(bill.amountType)
                mapOf(
                    "isTitle" to false,
                    "billId" to bill.uuid,
                    "categoryName" to (bill.categoryName ?: ""),
                    "categoryIcon" to (bill.categoryIcon ?: ""),
                    "remark" to (bill.remark ?: ""),
                    "assetsName" to (if (bill.assetsId != 0) bill.assetsName ?: "" else ""),
                    "isExpense" to bill.isExpense,
                    "amount" to (if (bill.isExpense) "-" else "+") + symbol +
                            Utils.formatDecimalMax2(BigDecimal(bill.search ?: "0"))
                )
            }
        }
        return map
    }
}
