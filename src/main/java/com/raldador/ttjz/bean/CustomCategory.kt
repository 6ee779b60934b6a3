/*
 * Groups Custom entries under one type name; the list may be null.
 */
package com.raldador.ttjz.bean

import androidx.annotation.Keep

@Keep
data class CustomCategory(
    var typeName: String? = null,
    var list: ArrayList<Custom>? = null,
)
