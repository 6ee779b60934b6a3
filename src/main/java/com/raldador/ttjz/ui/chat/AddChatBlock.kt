package com.raldador.ttjz.ui.chat

import com.raldador.ttjz.bean.Chat
import com.raldador.ttjz.bean.repo.AIRepo
import com.raldador.ttjz.bean.repo.ChatRepo
import com.raldador.ttjz.bean.repo.LedgerRepo
import com.raldador.ttjz.biz.repo.BillRepo
import com.raldador.ttjz.utils.ConfigCache
import com.raldador.ttjz.utils.FIleUtils
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 发送消息给AI记账. The user's message (chatType 0 voice, 1 text; 2 the picked image at pathImg,
 * uploaded first and recognised with voiceType "62") and a loading AI reply are shown at once. The
 * AI's answer becomes bills, saved with isAI and the uuid of their bill chat (viewType 4), then
 * the AI's words (3) and its emoji (5). Without an answer the loading reply is dropped and the
 * manual-bookkeeping tip is shown when offline.
 */
internal fun addChatBlock(voiceType: String, pathImg: String, vm: ChatVM, text: String?, chatType: Int): suspend CoroutineScope.() -> Unit = {
    val isImg = chatType == 2
    var chatTime = System.currentTimeMillis() * 1000
    val userChat = Chat(content = text, statusType = if (isImg) 6 else 1).apply {
        isUser = true
        time = chatTime++
        if (isImg) billDiscernImgUrl = pathImg
    }
    val loadingChat = Chat(type = 3).apply { time = chatTime++ }
    ChatRepo.insertDB(userChat)
    ChatRepo.insertDB(loadingChat)
    vm.loadData()

    // An image is recognised from its uploaded copy; the chat keeps that server path.
    val imgUrl = if (!isImg) "" else try {
        val file = withContext(Dispatchers.IO) { FIleUtils.convertToJpeg(pathImg) }
        BillRepo.updateMoreFile(arrayListOf(file)).info?.get("f0")?.asString.orEmpty().also { file.delete() }
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
    if (imgUrl.isNotEmpty()) userChat.billDiscernImgUrl = imgUrl
    val ledgerId = if (LoginCache.currentLedgerId_2 == 0) LoginCache.defaultLedgerId else LoginCache.currentLedgerId_2
    val ledger = LedgerRepo.getDefaultLedger(ledgerId)
    val result = if (isImg && imgUrl.isEmpty()) null
    else AIRepo.postByWord(word = text.orEmpty(), voiceType = voiceType, pathImgUrl = arrayListOf(imgUrl))
    ChatRepo.deleteDB(loadingChat)

    val answer = result?.info
    if (answer == null) {
        ChatRepo.insertDB(userChat)
        vm.checkNetworkInsertChat()
        ToastUtils.show("网络错误, 请稍后重试")
    } else {
        val (bills, reply) = answer.analysis(!ConfigCache.isChatSupplementClose(), ledger)
        val chatList = arrayListOf(userChat)
        chatTime = System.currentTimeMillis() * 1000
        if (!bills.isNullOrEmpty()) {
            val billChat = Chat(type = 4).apply { time = chatTime++ }
            val asset = vm.getParamsOrDefaultAsset()
            bills.forEach { bill ->
                bill.chatUuid = billChat.uuid
                bill.ledgerId = ledger?.id ?: ledgerId
                bill.ledgerName = ledger?.name
                // The account the AI didn't name is the one chosen in the chat bar.
                if (bill.assetsId == 0 && asset != null) {
                    bill.assetsId = asset.id
                    bill.assetsName = asset.name
                }
                bill.sync = true
            }
            billChat.billUuid = ArrayList(bills.map { it.uuid })
            BillRepo.insertListDB(bills)
            if (!BillRepo.postListServer(bills)) {
                bills.forEach { it.sync = false }
                BillRepo.insertListDB(bills)
            }
            chatList.add(billChat)
        }
        if (!reply.isNullOrEmpty()) chatList.add(Chat(content = reply, statusType = 3).apply { time = chatTime++ })
        if (!answer.emotionUrl.isNullOrEmpty() && ConfigCache.isAIEmojiLike) {
            chatList.add(Chat(type = 5).apply { emotionUrl = answer.emotionUrl; time = chatTime })
        }
        chatList.forEach { it.sync = true }
        ChatRepo.insertListDB(chatList)
        if (!ChatRepo.postListServer(chatList)) {
            chatList.forEach { it.sync = false }
            ChatRepo.insertListDB(chatList)
        }
        if (!bills.isNullOrEmpty()) vm.completeTask(2002)
        if (isImg) vm.addFreeCount()
        vm.checkShowCommentDialog()
    }
    vm.loadData()
}
