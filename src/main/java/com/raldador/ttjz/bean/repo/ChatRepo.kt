/*
 * Keeps chats in the local database and exchanges them with the server. Uploads serialize chats to
 * JSON with Gson and turn the callback result into a suspended Boolean. Downloads page through the
 * server from a per-user start time kept in Configs, save that time after each page, and insert
 * everything received at the end. deleteFromBill uses both sides: it edits a chat, tries to upload
 * it, and then stores it locally.
 */
package com.raldador.ttjz.bean.repo

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Chat
import com.raldador.ttjz.bean.ChatNetwork
import com.raldador.ttjz.bean.ChatSyncResult
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.ConfigCache
import com.raldador.ttjz.utils.Configs
import com.google.gson.Gson

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

object ChatRepo {

    suspend fun deleteFromBill(bill: Bill?, chat: Chat?) {
        if (chat == null || bill == null) return
        try {
            // A null billUuid list skips the removal and also counts as empty below, so that chat
            // is marked deleted.
            chat.billUuid?.remove(bill.uuid)
            if (chat.billUuid.isNullOrEmpty()) {
                chat.delete = true
            }
            val isAllSyncSuc = postSerer(chat)
            if (!isAllSyncSuc) {
                chat.sync = false
            }
            // The chat is stored whether or not the upload succeeded, with sync set to false after
            // a failure.
            insertDB(chat)
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops; any other exception is
            // swallowed, and if it comes before insertDB the chat is not saved.
            if (e is CancellationException) throw e
            // 忽略异常
        }
    }

    suspend fun queryByUUid(uuid: String): Chat? {
        return AppDatabase.getDatabase().chatDao().queryByUUid(uuid)
    }

    suspend fun query(from: Int = 0, pageSize: Int = 100): List<Chat> {
        return AppDatabase.getDatabase().chatDao().query(from, pageSize)
    }

    suspend fun insertDefaultChat() {
        val count = AppDatabase.getDatabase().chatDao().getCount()
        // The welcome chat is inserted only when the chat table is empty, so once any chat exists
        // this does nothing.
        if (count == 0) {
            ConfigCache.setFirstUserChatWelcomeMsg(true)
            val chat = Chat(type = 2)
            chat.welcomeChat()
            insertDB(chat)
        }
    }

    suspend fun insertDB(chat: Chat) {
        AppDatabase.getDatabase().chatDao().insertChat(chat)
    }

    suspend fun insertListDB(chatList: List<Chat>) {
        AppDatabase.getDatabase().chatDao().insertChatList(chatList)
    }

    suspend fun deleteDB(chat: Chat) {
        AppDatabase.getDatabase().chatDao().delete(chat)
    }


    /* ---------- Chat上传服务器 ---------- */

    suspend fun postSerer(chat: Chat): Boolean {
        return postListServer(listOf(chat))
    }

    /**
     * Bridges the callback API into a suspend call: success resumes true and a request error
     * resumes false instead of throwing.
     */
    suspend fun postListServer(chatList: List<Chat>): Boolean = suspendCancellableCoroutine { cont ->
        HttpMethods.getInstance(1).syncUserChat(
            Gson().toJson(chatList), object : RequestListener<ChatSyncResult> {
                override fun onSuccess(t: ChatSyncResult?) {
                    cont.resume(true, null)
                }

                override fun onError(e: RequestException?) {
                    cont.resume(false, null)
                }
            })
    }

    /* ---------- Chat 同步网络 ---------- */

    suspend fun queryUnSyncList(): List<Chat> {
        return AppDatabase.getDatabase().chatDao().queryUnSync()
    }

    suspend fun requestUserChat(): List<Chat> {
        val list = arrayListOf<Chat>()
        // Trace: page 1 starts at the cached time (0 for a new user); if it returns next page 2
        // and lastTime T, T is saved and page 2 is requested with start time T; a page with no
        // next page ends the loop.
        var (resList, nextPage, timestamp) = requestUserChatPage(getCacheTimestamp())
        while (true) {
            if (resList.isNotEmpty()) {
                list.addAll(resList)
            }
            if (timestamp != null) saveCacheTimestamp(timestamp)
            if (nextPage == null) break
            val res = requestUserChatPage(getCacheTimestamp(), nextPage)
            resList = res.first
            nextPage = res.second
            timestamp = res.third
        }
        // Chats are written only after the loop, so a cancellation partway through stores none of
        // them, though the timestamps already saved stay.
        if (list.isNotEmpty()) {
            insertListDB(list) // 写入数据库
        }
        return list
    }

    private suspend fun requestUserChatPage(startTime: Long, page: Int = 1): Triple<List<Chat>, Int?, Long?> =
        suspendCancellableCoroutine { cont ->
            // 用一组局部变量统一收集
            val resList = arrayListOf<Chat>()
            var nextPage: Int? = null
            var timestamp: Long? = null
            HttpMethods.getInstance(1).getUserChat(startTime, page, object : RequestListener<ChatNetwork?> {
                override fun onSuccess(t: ChatNetwork?) {
                    t?.also {
                        // 分页字段
                        nextPage = it.next?.page
                        timestamp = it.lastTime
                        it.list?.forEach { chat -> chat?.also { resList.add(it) } }
                    }
                    cont.resume(Triple(resList, nextPage, timestamp), null)
                }

                override fun onError(e: RequestException?) {
                    // On error the triple holds an empty list and a null page and timestamp, which
                    // ends the caller's loop without saving a time.
                    cont.resume(Triple(resList, nextPage, timestamp), null)
                }
            })
        }

    private fun getCacheTimestamp(): Long {
        // Keyed by userId (default 0) so each account keeps its own sync start; a missing value
        // starts from 0.
        val userId = Configs.instance.decodeInt("userId", 0)
        return Configs.instance.decodeLong("chat_sync_startTime_$userId", 0)
    }

    private fun saveCacheTimestamp(time: Long) {
        val userId = Configs.instance.decodeInt("userId", 0)
        Configs.instance.encode("chat_sync_startTime_$userId", time)
    }
}
