/*
 * When invoked, passes the chat's text, or an empty string if it is null, to textCopyThenPost; a
 * null bean or chat does nothing.
 */
package com.raldador.ttjz.ui.chat

import com.raldador.ttjz.ui.chat.adapter.ChatAdapterBean

/** Copy chat text and post. */
internal class CopyChatTextAction(
    private val bean: ChatAdapterBean.Base?,
    private val activity: ChatActivity
) : () -> Unit {
    override fun invoke() {
        bean?.chat?.let { chat ->
            activity.textCopyThenPost(chat.chatText ?: "")
        }
    }
}
