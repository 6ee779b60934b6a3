/*
 * Holds a ledger list, a lastTime value and a Next object, all nullable.
 */
package com.raldador.ttjz.bean

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class LedgerNetwork(
    var lastTime: Long? = null,
    var list: ArrayList<Ledger>? = null,
    var next: Next? = null
)
