/*
 * Holds one goods record as a mutable data class whose properties are all nullable and have
 * defaults, so it can be built with no arguments and filled in field by field.
 */
package com.raldador.ttjz.bean

data class NewGoodsInfo(
    var level: Int? = 0,
    var expNumber: Int? = 0,
    var resource: String? = "",
    var resourceVersion: Int? = 0,
    var description: String? = "",
    var remark: String? = "",
    var type: Int? = 0,
    var duration: Int? = 0,
    var videoPath: String? = "",
    var number: Int? = 1,
    var appType: Int? = 0,
    var imageUrl: String? = "",
    var name: String? = "",
    var id: Int? = 0,
    var cid: Int? = 0,
    var deleted: Int? = 0,
    var status: String? = null
)
