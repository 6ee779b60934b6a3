package com.raldador.ttjz.bean

/**
 * @param number 数量
 * @param goodsId 道具id
 */
data class NewGoods(var number: Int? = 0, var goodsId: Int? = 0)
