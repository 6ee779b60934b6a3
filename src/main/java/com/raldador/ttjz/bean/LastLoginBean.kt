/*
 * Holds a single mutable integer lastLogin value, with no default value.
 */
package com.raldador.ttjz.bean

data class LastLoginBean(
    var lastLogin: Int
)
