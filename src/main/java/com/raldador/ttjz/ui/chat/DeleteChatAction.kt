/*
 * When invoked, asks the activity's ViewModel to delete the bean's chat; a null bean or chat does
 * nothing.
 */
package com.raldador.ttjz.ui.chat

import com.raldador.ttjz.ui.chat.adapter.ChatAdapterBean

/** Delete chat from ViewModel. */
internal class DeleteChatAction(
    private val bean: ChatAdapterBean.Base?,
    private val activity: ChatActivity
) : () -> Unit {
    override fun invoke() {
        bean?.chat?.let { activity.vm.deleteChat(it) }
    }
}
