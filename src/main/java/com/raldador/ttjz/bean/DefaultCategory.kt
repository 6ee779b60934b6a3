package com.raldador.ttjz.bean

/**
 * A preset category of a ledger type; image is the icon name.
 */
data class DefaultCategory(
    var id: Int = 0,
    var name: String? = null,
    var image: String? = null,
    var isExpense: Boolean = true
)
