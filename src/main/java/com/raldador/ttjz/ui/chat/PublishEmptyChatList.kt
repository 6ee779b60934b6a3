/*
 * Publishes an empty chat list to chatListChangeLD with the given scroll and previous-page flags.
 */
package com.raldador.ttjz.ui.chat

internal suspend fun publishEmptyChatList(vm: ChatVM, scrollToNew: Boolean, addPrePage: Boolean) {
    vm.chatListChangeLD.value = ChatOP(scrollToNew, arrayListOf(), addPrePage)
}
