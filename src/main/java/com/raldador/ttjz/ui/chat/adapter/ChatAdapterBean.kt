/*
 * Wraps a Chat with a fixed view-type constant, which ChatAdapter reads through holderType to
 * create and bind the matching holder. Each subclass hard-wires one companion constant, so the
 * class constructed sets how a row is shown.
 */
package com.raldador.ttjz.ui.chat.adapter

import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Chat

class ChatAdapterBean {

    open class Base constructor(val holderType: Int, val chat: Chat) {
        /**
         * Delegates to the wrapped chat's uuid.
         */
        fun uuid(): String = chat.uuid
    }

    class Empty constructor(chat: Chat) : Base(TYPE_EMPTY, chat)

    class WelcomeBean constructor(chat: Chat) : Base(TYPE_WELCOME, chat)

    class UserBean constructor(chat: Chat) : Base(TYPE_USER, chat)
    class UserBillDiscernBean constructor(chat: Chat) : Base(TYPE_USER_BillDiscern, chat)


    /**
     * The bill may be null; isShowHead and isLast default to false when not given.
     */
    class BillBean constructor(
        chat: Chat,
        val bill: Bill?,
        val isShowHead: Boolean = false,
        val isLast: Boolean = false
    ) : Base(TYPE_BILL, chat)

    class AIMsgBean constructor(chat: Chat) : Base(TYPE_MSG, chat)

    class LoadingBean constructor(chat: Chat) : Base(TYPE_LOADING, chat)

    class AIChatEmojiImgBean constructor(chat: Chat) : Base(TYPE_MSG_AI_IMG, chat)


    /**
     * The values must stay distinct, since ChatAdapter maps each one to a holder in a when on
     * viewType; TYPE_EMPTY has no branch there and ends up in EmptyHolder.
     */
    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_USER = 1
        const val TYPE_BILL = 2
        const val TYPE_MSG = 3
        const val TYPE_LOADING = 4
        const val TYPE_WELCOME = 5
        const val TYPE_MSG_AI_IMG = 6
        const val TYPE_USER_BillDiscern = 7
    }
}
