/*
 * Four nullable fields, all null by default, so an unset value stays distinct from zero or false.
 */
package com.raldador.ttjz.bean

data class Next(
        var page: Int?=null,
        var startTime: Long?=null,
        var size: Int?=null,
        var isLast: Boolean?=null
)
