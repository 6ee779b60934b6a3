package com.raldador.ttjz.bean

/**
 * The sign-in reward that Flutter sends: obtainType picks the box animation, goodsList the goods.
 */
class Task(map: Map<String, Any?>) {
    val obtainType: Int = map["obtainType"] as Int? ?: 0
    val goodsList: List<GoodsInfo>? = Operate.getList(map["goodsList"])
}
