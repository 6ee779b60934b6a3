package com.raldador.ttjz.bean

/**
 * One entry of the open list that Flutter sends; openId names the opened feature.
 */
data class OpenListBean(var openId: Int? = null)
