/*
 * Models one bill record as a mutable data class whose defaults describe a new expense: ledger 1,
 * assets account 0, the current time, the system currency and the stored user id.
 */
package com.raldador.ttjz.bean

import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils

/**
 * Kotlin evaluates each default whenever that argument is omitted, so every new instance gets its
 * own UUID, timestamp and a userId read from Configs at that moment.
 */
data class BillNet(
    var uuid: String? = Utils.createUUID(),
    var id: Int? = null,
    var recordId: Int? = null,

    var categoryId: Int? = null,
    var categoryName: String? = null,
    var categoryIcon: String? = null,

    var ledgerId: Int = 1,
    var ledgerName: String? = "默认账本",

    var assetsId: Int = 0,
    var assetsName: String? = "不计入账户",

    var petId: Int? = null,
    var search: String? = "0",
    var amountType: Int = RateUtil.systemCurrencyAmountId,

    var isExpense: Boolean = true,
    var fDate: Long = System.currentTimeMillis(),
    var date: String? = null,

    var remark: String? = null,
    var remarkImages: ArrayList<String>? = null,

    var isDelete: Boolean = false,
    var isSync: Boolean = false,

    var correlation: String? = null,
    var isAuto: Boolean = false,
    var isAI: Boolean = false,
    var chatUuid: String? = null,
    var userId:Int = Configs.getInstance().decodeInt("userId", 0)
)
