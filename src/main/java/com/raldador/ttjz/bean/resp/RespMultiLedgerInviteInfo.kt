/*
 * Pairs a nullable code string with nullable content; both stay mutable.
 */
package com.raldador.ttjz.bean.resp

data class RespMultiLedgerInviteInfo(var code: String?, var content: String?)
