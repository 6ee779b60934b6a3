/*
 * The id defaults to 0; name, enName, symbol and image default to null.
 */
package com.raldador.ttjz.bean

data class Currency(
    val id: Int = 0,
    val name: String? = null,
    val enName: String? = null,
    val symbol: String? = null,
    val image: String? = null,
)
