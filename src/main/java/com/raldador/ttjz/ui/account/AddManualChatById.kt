/*
 * Looks up one bill by uuid and links it to a new chat record. The bill is then stored and posted,
 * followed by the chat, and each is marked synced. If a post fails, that sync flag is reverted and
 * the row is stored again. A ChatEvent is posted afterwards whether or not the bill was found.
 */
package com.raldador.ttjz.ui.account

import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Chat
import com.raldador.ttjz.bean.repo.ChatRepo
import com.raldador.ttjz.biz.repo.BillRepo
import com.raldador.ttjz.eventbus.chat.ChatEvent
import com.raldador.ttjz.utils.Utils
import org.greenrobot.eventbus.EventBus

/**
 * 为单个账单创建聊天记录并同步
 */
suspend fun addManualChatById(billId: String) {
    // Each list holds at most one item here, because only one uuid is queried.
    val chatList = arrayListOf<Chat>()
    val billList = arrayListOf<Bill>()
        // 读取Bill
        BillRepo.queryByUUid(billId)?.let { it ->
            billList.add(it)
        }

    // If no bill matches the uuid, nothing is stored or posted and only the event below is sent.
    if (billList.isNotEmpty()) {
        val chat = Chat(type = 4)
        val billUuidList = arrayListOf<String>()
        for (bill in billList) {
            bill.sync = true
            bill.chatUuid = chat.uuid
            // A bill without a uuid gets a fresh one, so the chat's uuid list holds no null.
            if (bill.uuid != null) {
                billUuidList.add(bill.uuid!!)
            } else {
                bill.uuid = Utils.createUUID()
                billUuidList.add(bill.uuid!!)
            }
        }
        // 更新db库
        BillRepo.insertListDB(billList)
        // 发服务器
        val result = BillRepo.postListServer(billList)
        // Sync is set true before the first insert; on a failed post the flag is cleared and the
        // list written again, leaving the rows marked unsynced.
        if (!result) {
            for (bill in billList){
                bill.sync = false
            }
            BillRepo.insertListDB(billList)
        }
        // Copying gives the chat its own ArrayList of bill uuids.
        chat.billUuid = ArrayList(billUuidList)
        chatList.add(chat)
    }

    // The chat follows the same mark, store, post and revert sequence as the bills.
    if (chatList.isNotEmpty()){
        for (chat in chatList) {
            chat.sync = true
        }
        // 更新db库
        ChatRepo.insertListDB(chatList)
        val result = ChatRepo.postListServer(chatList)
        if (!result){
            for (chat in chatList){
                chat.sync = false
            }
            ChatRepo.insertListDB(chatList)
        }
    }
    EventBus.getDefault().post(ChatEvent())
}
