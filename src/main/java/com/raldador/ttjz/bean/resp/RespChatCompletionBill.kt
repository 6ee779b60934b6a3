package com.raldador.ttjz.bean.resp

import androidx.annotation.Keep

/**
 * When amountType is null, the bill uses the ledger currency, then the system currency.
 */
@Keep
data class RespChatCompletionBill(
    val amount: String?,//金额
    val categoryName: String?,//所属收支      收入 or 支出
    val classification: String?,//一级分类
    val date: String?,//时间      例如2025-01-02     并不一定可以解析
    val remark: String?,//标记
    val supplementaryInfo: String?,//补充信息
    val remarkImage: String?,
    val assetsId: Int?,
    val assetsName: String?,
    val amountType: Int? = 0
)
