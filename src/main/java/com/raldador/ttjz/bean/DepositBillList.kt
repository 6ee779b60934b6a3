/*
 * Wraps a nullable list of DepositBill records with optional lastTime and next values.
 */
package com.raldador.ttjz.bean

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class DepositBillList(
    val lastTime: Long? = null,
    val list : ArrayList<DepositBill>?,
    val next : ServerUserNext? = null
)
