/*
 * When invoked with a chat that has an image URL, marks the activity for download, stores the path
 * and starts its permission check; otherwise does nothing.
 */
package com.raldador.ttjz.ui.chat

import com.raldador.ttjz.ui.chat.adapter.ChatAdapterBean

/** Download chat bill discern image. */
internal class DownloadChatImageAction(
    private val bean: ChatAdapterBean.Base?,
    private val activity: ChatActivity
) : () -> Unit {
    override fun invoke() {
        bean?.chat?.billDiscernImgUrl?.let { path ->
            activity.download = true
            activity.downloadPath = path
            activity.checkPermission()
        }
    }
}
