/*
 * Wraps a single read-only coin count that defaults to null.
 */
package com.raldador.ttjz.bean

data class CoinResult(
    val coinNumber: Int? = null
)
