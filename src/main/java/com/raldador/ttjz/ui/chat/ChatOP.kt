/*
 * Bundles a chat list with flags for scrolling to the bottom and ending refresh.
 */
package com.raldador.ttjz.ui.chat

import com.raldador.ttjz.ui.chat.adapter.ChatAdapterBean

data class ChatOP(
    //聊天列表是否需要滚动到最底部
    val scrollToNew: Boolean,
    val chatList: List<ChatAdapterBean.Base>,
    val finishRefresh: Boolean = false
)
