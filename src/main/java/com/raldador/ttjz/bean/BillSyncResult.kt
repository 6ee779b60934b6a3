package com.raldador.ttjz.bean

/**
 * 同步后返回数据
 */
data class BillSyncResult(
    var lastTime:Long?=null,
    var billCount: Int = 0,
)
