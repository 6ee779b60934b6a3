/*
 * Publishes a chat list to chatListChangeLD in reversed order, along with the scroll and
 * previous-page flags.
 */
package com.raldador.ttjz.ui.chat

import com.raldador.ttjz.ui.chat.adapter.ChatAdapterBean

internal suspend fun publishChatList(vm: ChatVM, scrollToNew: Boolean, chatHolderBeanList: List<ChatAdapterBean.Base>, addPrePage: Boolean) {
    // Assigning value is a LiveData setValue, which must run on the main thread.
    vm.chatListChangeLD.value = ChatOP(scrollToNew, chatHolderBeanList.reversed(), addPrePage)
}
