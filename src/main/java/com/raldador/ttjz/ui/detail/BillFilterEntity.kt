/*
 * Holds the filter criteria for bills and decides for each bill whether it is excluded. isFilter
 * returns true as soon as any one check rejects the bill, so a bill is kept only when it passes
 * every criterion that is set. Criteria left unset (null bounds, empty sets, empty remark,
 * isRemarkImg not true) never reject anything.
 */
package com.raldador.ttjz.ui.detail

import android.text.TextUtils
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal

data class BillFilterEntity(var lowPrice: BigDecimal? = null,
                            var highPrice: BigDecimal? = null,
                            var expendSet: MutableSet<Int> = mutableSetOf(),
                            var incomeSet: MutableSet<Int> = mutableSetOf(),
                            var remark: String? = "",
                            var isRemarkImg: Boolean? = false) {
    /**
     * True only when both bounds are set and the low one exceeds the high one; equal bounds are
     * allowed.
     */
    val isIllegal: Boolean
        get() {
            if (lowPrice != null && highPrice != null) {
                // 最低价格不得大于最高价格
                if (lowPrice!! > highPrice!!) {
                    return true
                }
            }
            return false
        }

    fun isFilter(bill: Bill, amountType: Int?): Boolean {
        return isFilterRemarkImg(bill) || isFilterRemark(bill) || isFilterPrice(bill, amountType) || isFilterCategory(bill)
    }

    private fun isFilterRemarkImg(bill: Bill): Boolean {
        return if (isRemarkImg == true) {
            bill.remarkImages == null || bill.remarkImages!!.isEmpty()
        } else false
    }

    private fun isFilterRemark(bill: Bill): Boolean {
        return if (TextUtils.isEmpty(remark)) {
            false
        } else bill.remark.isNullOrEmpty() || !bill.remark!!.contains(remark!!)
    }

    private fun isFilterCategory(bill: Bill): Boolean {
        return if (expendSet.isEmpty() && incomeSet.isEmpty()) {
            false
        } else {
            if (bill.isExpense) {
                // Each bill is checked only against the set for its own type. If only expense
                // categories are picked, every income bill is rejected, because the empty income
                // set contains nothing.
                !expendSet.contains(bill.categoryId)
            } else {
                !incomeSet.contains(bill.categoryId)
            }
        }
    }

    private fun isFilterPrice(bill: Bill, amountType: Int?): Boolean {
        if (amountType == null) {
            return false
        }
        if (lowPrice == null && highPrice == null) {
            return false
        }
        val money = Utils.convertCurrencyBetween(bill.search, bill.amountType, amountType)
        // Both bounds are inclusive. With low 10 and high 100, an amount of 10 or 100 is kept and
        // 100.01 is rejected.
        val left = lowPrice != null && money < lowPrice!!
        val right = highPrice != null && money > highPrice!!
        return left || right
    }

}
