package com.raldador.ttjz.ui.receipt_box

import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger

import java.math.BigDecimal

/**
 * 收据单
 */
class Receipt(
    var date: DateBean?,
    var time: Long,
    var ledger: Ledger?,
    var receiptList: ArrayList<ArrayList<Bill>>,
    var total: BigDecimal,
    var expense: BigDecimal,
    var income: BigDecimal,
    var size: Int,
    var bottomHind: String
) {
}
