package com.raldador.ttjz.bean

/**
 *   描述： 问答请求分页
 * */
data class ChatNetwork(
    var lastTime: Long? = null,   // 上一页时间
    var list: ArrayList<Chat>? = null,  // 问答列表
    var next: Next? = null // 下一页
)
