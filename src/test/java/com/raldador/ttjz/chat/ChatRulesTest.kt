package com.raldador.ttjz.chat

import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Chat
import com.raldador.ttjz.bean.resp.RespChatCompletion
import com.raldador.ttjz.bean.resp.RespChatCompletionBill
import com.raldador.ttjz.ui.chat.ChatOP
import com.raldador.ttjz.ui.chat.ChatVM
import com.raldador.ttjz.utils.ConfigCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the chat rests on. */
@RunWith(RobolectricTestRunner::class)
class ChatRulesTest {
    private val db get() = AppDatabase.getDatabase()

    private fun item(amount: String?, kind: String?, date: String? = null) =
        RespChatCompletionBill(amount, kind, null, date, "备注", null, null, null, null)

    @Test
    fun answersBecomeBillsAndAReply() {
        val (bills, reply) = RespChatCompletion(listOf(item("25.50", "支出", "2024-03-05"), item("3000", "收入"), item("0", "支出"), item("x", "支出")), "记下2笔")
            .analysis(true)
        assertEquals(listOf("25.50", "3000"), bills!!.map { it.search })
        assertEquals(listOf(true, false), bills.map { it.isExpense })
        assertEquals(listOf(48, -15), bills.map { it.categoryId })
        assertTrue(bills.all { it.isAI && it.assetsId == 0 && it.assetsName == "不计入账户" })
        assertTrue(bills[0].date!!.startsWith("2024-03-05"))
        assertEquals("记下2笔", reply)
        assertNull(RespChatCompletion(listOf(item("9", "支出")), "记下1笔").analysis(false).second)
        // No bill: only the AI's words, whatever the greeting switch says.
        assertEquals(Pair(null, "你好"), RespChatCompletion(null, "你好").analysis(false))
    }

    @Test
    fun chatsArePagedNewestFirstAndEarlierPagesAreAddedBefore() {
        TestSupport.useServer()
        ConfigCache.setShowMonthBillInputTimestamp()
        db.chatDao().insertChatList((1..150).map { Chat(content = "第$it", statusType = 1).apply { isUser = true; time = it.toLong() } })
        val vm = ChatVM()
        val ops = mutableListOf<ChatOP>()
        vm.chatListChangeLD.observeForever { ops.add(it) }
        fun texts(op: ChatOP) = op.chatList.map { it.chat.chatText }

        vm.loadData()
        TestSupport.waitUntil { ops.size == 1 }
        assertEquals((51..150).map { "第$it" }, texts(ops[0]))
        assertFalse(ops[0].finishRefresh)
        vm.loadData(false, true)
        TestSupport.waitUntil { ops.size == 2 }
        assertEquals((1..50).map { "第$it" }, texts(ops[1]))
        assertTrue(ops[1].finishRefresh)
        vm.loadData(false, true)
        TestSupport.waitUntil { ops.size == 3 }
        assertTrue(ops[2].chatList.isEmpty())
        // A refresh rereads every chat held so far, not only the first page.
        vm.loadData(false)
        TestSupport.waitUntil { ops.size == 4 }
        assertEquals(150, ops[3].chatList.size)
    }

    @Test
    fun deletingTheLastBillOfAChatDeletesTheChat() {
        // Deleting one of several bills, which keeps the chat, is ChatTest's path.
        ChatFixture.login()
        val bill = Bill(search = "25").apply { isAI = true }
        val chat = Chat(type = 4).apply { billUuid = arrayListOf(bill.uuid) }
        bill.chatUuid = chat.uuid
        db.billDao().insertBill(bill)
        db.chatDao().insertChat(chat)
        val vm = ChatVM()

        vm.deleteChatBill(bill, chat)
        TestSupport.waitUntil { db.chatDao().queryByUUid(chat.uuid).isDelete }
        assertTrue(db.billDao().getBillList().single().isDelete)
        vm.deleteChatBill(null, chat)
        assertEquals("数据异常", ChatFixture.lastToast())
    }
}
