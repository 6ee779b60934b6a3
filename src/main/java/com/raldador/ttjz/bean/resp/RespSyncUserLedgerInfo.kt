/*
 * Pairs a nullable integer lastTime with a nullable list of Ledger records.
 */
package com.raldador.ttjz.bean.resp

import com.raldador.ttjz.bean.Ledger

import java.util.ArrayList

data class RespSyncUserLedgerInfo(
        var lastTime: Int?,
        var list: ArrayList<Ledger>?
)
