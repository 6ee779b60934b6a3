/*
 * Task record whose fields are all nullable vars with defaults, so it can be created empty and
 * filled in later.
 */
package com.raldador.ttjz.bean

/**
 * probabilityList is typed Any?, so readers must check its runtime type before use.
 */
data class TaskInfo(
    var id: Int? = 0,
    var name: String? = "",
    var title: String? = "",
    var obtainType: Int? = 0,
    var state: Int? = 0,                //任务状态： 0：未完成 1：已完成 2：已领取
    var number: Int? = 0,               //完成度
    var taskType: Int? = 0,
    var rewardType: Int? = 0,
    var achieveType: Int? = 0,          //任务达成条件
    var ad: Boolean? = false,
    var ranking: Int? = 0,              //成就任务进度
    var goodsList: List<NewGoods>? = null,
    var newGoodsList: List<NewGoodsInfo>? = null,
    var probabilityList: Any? = null,
    var image:List<String>?=null,
)
