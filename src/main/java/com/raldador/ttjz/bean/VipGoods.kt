/*
 * Pairs a goods type code with a VIP type code.
 */
package com.raldador.ttjz.bean

data class VipGoods(
    val type: Int,
    val vipType: Int    // vip类型
)
