/*
 * Wraps one nullable, mutable name string in a data class.
 */
package com.raldador.ttjz.bean.resp

data class RespMultiLedgerJoinInfo(var name: String?)
