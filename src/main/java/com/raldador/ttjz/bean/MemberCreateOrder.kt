/*
 * Carries one created order's fields: its id, amount, goods and user ids, payment id, status and
 * text, and creation and update times.
 */
package com.raldador.ttjz.bean

data class MemberCreateOrder(
        val createDt: String,//订单创建时间
        val goodsId: Int,
        val id: String,//订单id
        val money: Double,//金额
        val payDt: Any,
        val payId: Int,
        val payStatus: Int,
        val payText: String,
        val type: Int,//类型
        val updateDt: String,//订单更新时间
        val userId: Int
)
