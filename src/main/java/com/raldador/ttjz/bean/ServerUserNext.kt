package com.raldador.ttjz.bean

/**
 * Holds paging values: a last-page flag, page string, size and start time.
 */
data class ServerUserNext(
    val isLast: Boolean,
    val page: String,
    val size: Long,
    val startTime: Long
)
