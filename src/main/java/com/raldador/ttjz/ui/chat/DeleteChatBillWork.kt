/*
 * Marks a bill as deleted, posts it to the server and saves it locally, then announces a
 * BillNetwork event, removes the bill from the chat and reloads the data without its default
 * argument.
 */
package com.raldador.ttjz.ui.chat

import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.Chat
import com.raldador.ttjz.bean.repo.ChatRepo
import com.raldador.ttjz.biz.repo.BillRepo
import com.raldador.ttjz.utils.RxBus

/**
 * 删除账单
 */
internal suspend fun ChatVM.deleteChatBillWork(bill: Bill, chat: Chat) {
    try {
        bill.delete = true
        val success = BillRepo.postServer(bill)
        // A failed upload marks the bill unsynced before it is written to the database.
        if (!success) bill.sync = false
        BillRepo.insertDB(bill)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // These steps run even when the upload or the save threw.
    RxBus.getDefault().post(BillNetwork())
    ChatRepo.deleteFromBill(bill, chat)

    loadData(false)
}
