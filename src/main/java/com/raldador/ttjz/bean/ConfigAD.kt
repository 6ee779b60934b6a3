/*
 * Wraps a single optional AD instance that defaults to null.
 */
package com.raldador.ttjz.bean

data class ConfigAD(
    var ad: AD? = null,
)
