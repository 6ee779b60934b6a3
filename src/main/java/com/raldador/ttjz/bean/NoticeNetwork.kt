package com.raldador.ttjz.bean

/**
 * One page of bill/warn/search; lastTime is the cursor for the next incremental search.
 */
data class NoticeNetwork(var lastTime: Long? = null, var list: ArrayList<Notice>? = null, var next: Next? = null)
