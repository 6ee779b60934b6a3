package com.raldador.ttjz.eventbus.chat

/**
 * Posted on EventBus when chats changed; the chat page reloads when isRefresh is true.
 */
class ChatEvent(val isRefresh: Boolean = true, val type: Int = 0, val data: Any? = null)
