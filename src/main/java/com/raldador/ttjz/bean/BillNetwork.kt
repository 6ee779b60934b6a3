package com.raldador.ttjz.bean

/**
 * 接口数据bean
 */
data class BillNetwork(
    var lastTime: Long? = null,
    var list: ArrayList<BillNet>? = null,
    var next: Next? = null,
    var billCount: Int = 0
)
