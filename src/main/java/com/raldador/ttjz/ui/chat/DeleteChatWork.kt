/*
 * Soft-deletes a chat by saving it locally as deleted and unsynced, then refreshes the list before
 * the server call; only a successful post re-saves it as synced.
 */
package com.raldador.ttjz.ui.chat

import com.raldador.ttjz.bean.Chat
import com.raldador.ttjz.bean.repo.ChatRepo

/**
 * 删除聊天记录
 */
internal suspend fun ChatVM.deleteChatWork(chat: Chat) {
    chat.apply {
        delete = true
        sync = false
    }
    ChatRepo.insertDB(chat)

    loadData(false)

    val success = ChatRepo.postSerer(chat)
    if (success) {
        chat.sync = true
        ChatRepo.insertDB(chat)
    }
}
