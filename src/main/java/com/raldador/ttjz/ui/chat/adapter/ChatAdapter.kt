/*
 * Drives the chat list for a RecyclerView. Each ChatAdapterBean.Base row carries a holderType that
 * selects the holder class built in onCreateViewHolder. onBindViewHolder then matches the holder
 * class, checks the row's bean type and passes that holder its callbacks. The callbacks live in
 * fields set by setters or public vars and are read only at bind time, so a listener set later
 * reaches only rows bound after that. resetDataList replaces every row, and appendData inserts a
 * batch at the front or the back, each with its own scroll handling.
 */
package com.raldador.ttjz.ui.chat.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Chat
import com.raldador.ttjz.databinding.ItemChatAiMsgBinding
import com.raldador.ttjz.databinding.ItemChatAiMsgEmojiImgBinding
import com.raldador.ttjz.databinding.ItemChatBillBinding
import com.raldador.ttjz.databinding.ItemChatLoadingMsgBinding
import com.raldador.ttjz.databinding.ItemChatUserBinding
import com.raldador.ttjz.databinding.ItemChatUserDiscernBinding
import com.raldador.ttjz.databinding.ItemChatWelcomeBinding
import com.raldador.ttjz.databinding.ItemEmptyBinding
import com.raldador.ttjz.ui.chat.EmptyHolder
import com.raldador.ttjz.ui.chat.adapter.holder.ChatAIMsgHolder
import com.raldador.ttjz.ui.chat.adapter.holder.ChatAIMsgImageHolder
import com.raldador.ttjz.ui.chat.adapter.holder.ChatBillHolder
import com.raldador.ttjz.ui.chat.adapter.holder.ChatLoadingHolder
import com.raldador.ttjz.ui.chat.adapter.holder.ChatUserDiscernImgHolder
import com.raldador.ttjz.ui.chat.adapter.holder.ChatUserHolder
import com.raldador.ttjz.ui.chat.adapter.holder.ChatWelcomeHolder

class ChatAdapter(private val activity: Activity, private val mRecyclerView: RecyclerView) :
    BaseAdapter<RecyclerView.ViewHolder>(activity) {

    /**
     * getItemCount, getItemViewType and onBindViewHolder all read this list; changing it without a
     * matching notify call leaves the RecyclerView out of sync.
     */
    var dataList: MutableList<ChatAdapterBean.Base> = arrayListOf()

    /**
     * 重置dataList
     */
    fun resetDataList(list: List<ChatAdapterBean.Base>, scrollToNew: Boolean = false) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
        if (scrollToNew) {
            mRecyclerView.scrollToPosition(dataList.lastIndex)
        }
    }

    fun appendData(list: List<ChatAdapterBean.Base>, isAddPre: Boolean) {
        // The size before insertion is the start of a range appended at the back and shows whether
        // a front insert is the first load.
        val lastSize = dataList.size
        if (isAddPre) {
            // Inserting at the front: five items added to an empty list notify positions 0 to 4
            // and scroll to 4. When rows already exist, no scroll is issued here.
            dataList.addAll(0, list)
            notifyItemRangeInserted(0, list.size)
            if (lastSize == 0) {
                mRecyclerView.scrollToPosition(list.size - 1)
            }
        } else {
            dataList.addAll(list)
            // With 10 rows and 2 appended, positions 10 and 11 are reported as inserted.
            notifyItemRangeInserted(lastSize, list.size)
            mRecyclerView.smoothScrollToPosition(dataList.size)
        }
    }

    /**
     * These listeners are kept until bind and handed to holders in onBindViewHolder; a null value
     * is passed through as null.
     */
    private var mOnSendMessageListener: ((msg: String) -> Unit)? = null
    private var mOnAIHeadClickListener: (() -> Unit)? = null
    private var mChangeCategoryListener: ((bill: Bill?) -> Unit)? = null
    private var mBillDetailListener: ((bill: Bill?, chat: Chat?) -> Unit)? = null
    private var mDeleteBillListener: ((bill: Bill?, chat: Chat?) -> Unit)? = null
    private var mNetworkClickListener: (() -> Unit)? = null
    private var mBillInputClickListener: (() -> Unit)? = null
    private var mMsgLikeListener: ((chat: Chat) -> Unit)? = null
    private var mMsgDisLikeListener: ((chat: Chat) -> Unit)? = null

    /**
     * Set directly rather than through a setter; only ChatAIMsgImageHolder receives this and the
     * dislike variant below.
     */
    var msgEmojiLikeClickListener: ((chat: Chat) -> Unit)? = null

    var msgEmojiDisLikeClickListener: ((chat: Chat) -> Unit)? = null

    var mShowImageListener: ((String) -> Unit)? = null

    /**
     * Passed to the AI message, user, welcome and bill-discern holders; the bill, loading and
     * emoji-image holders do not get it.
     */
    var mLongDeleteListener: ((data: ChatAdapterBean.Base, contentView: View, recyclerView: View, pos: Int, isRightSide: Boolean) -> Unit)? =
        null

    fun setOnSendListener(listener: (msg: String) -> Unit) {
        mOnSendMessageListener = listener
    }

    fun seOnAIHeadClickListener(listener: () -> Unit) {
        mOnAIHeadClickListener = listener
    }

    fun setChangeCategoryListener(listener: (bill: Bill?) -> Unit) {
        mChangeCategoryListener = listener
    }

    fun setBillDetailListener(listener: (bill: Bill?, chat: Chat?) -> Unit) {
        mBillDetailListener = listener
    }

    fun setDeleteBillListener(listener: (bill: Bill?, chat: Chat?) -> Unit) {
        mDeleteBillListener = listener
    }

    fun setNetworkListener(listener: () -> Unit) {
        this.mNetworkClickListener = listener
    }

    fun setBillInputListener(listener: () -> Unit) {
        this.mBillInputClickListener = listener
    }

    fun setMsgLikeListener(listener: (chat: Chat) -> Unit) {
        this.mMsgLikeListener = listener
    }

    fun setMsgDisLikeListener(listener: (chat: Chat) -> Unit) {
        this.mMsgDisLikeListener = listener
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull returns null for a position outside the list instead of throwing.
        val data = dataList.getOrNull(position)
        when (holder) {
            is ChatAIMsgHolder -> {
                // Each type check guards against a holder paired with a different bean; on a
                // mismatch nothing is bound, and the recycled holder keeps its earlier content.
                if (data is ChatAdapterBean.AIMsgBean) {
                    holder.onBind(
                        position,
                        data,
                        mOnAIHeadClickListener,
                        mNetworkClickListener,
                        mBillInputClickListener,
                        mMsgLikeListener,
                        mMsgDisLikeListener,
                        mLongDeleteListener,
                    )
                }
            }

            is ChatUserHolder -> {
                if (data is ChatAdapterBean.UserBean) {
                    holder.onBind(position, data, mLongDeleteListener)
                }
            }

            is ChatBillHolder -> {
                if (data is ChatAdapterBean.BillBean) {
                    holder.onBind(
                        data,
                        mOnAIHeadClickListener,
                        mChangeCategoryListener,
                        mDeleteBillListener,
                        mBillDetailListener
                    )
                }
            }

            is ChatWelcomeHolder -> {
                if (data is ChatAdapterBean.WelcomeBean) {
                    holder.onBind(
                        position,
                        data,
                        mOnAIHeadClickListener,
                        mOnSendMessageListener,
                        mLongDeleteListener,
                    )
                }
            }

            is ChatAIMsgImageHolder -> {
                // Unlike the other branches, this passes data without a type check, so the holder
                // may receive any Base subtype or null.
                holder.onBind(data, msgEmojiLikeClickListener, msgEmojiDisLikeClickListener)
            }

            is ChatLoadingHolder -> {
                // The loading row binds without any data or listener.
                holder.onBind()
            }

            is ChatUserDiscernImgHolder -> {
                if (data is ChatAdapterBean.UserBillDiscernBean) {
                    holder.onBind(position, data, mLongDeleteListener, mShowImageListener)
                }
            }

            else -> {

            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The row's own holderType becomes the view type, and onCreateViewHolder switches on it;
        // direct indexing throws for a bad position, unlike binding.
        return dataList[position].holderType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // ChatBillHolder and ChatLoadingHolder also receive the activity. TYPE_EMPTY and any value
        // without a branch fall through to EmptyHolder.
        return when (viewType) {
            ChatAdapterBean.TYPE_USER -> ChatUserHolder(
                ItemChatUserBinding.inflate(activity.layoutInflater, parent, false)
            )

            ChatAdapterBean.TYPE_USER_BillDiscern -> ChatUserDiscernImgHolder(
                ItemChatUserDiscernBinding.inflate(activity.layoutInflater, parent, false)
            )

            ChatAdapterBean.TYPE_MSG -> ChatAIMsgHolder(
                ItemChatAiMsgBinding.inflate(activity.layoutInflater, parent, false)
            )

            ChatAdapterBean.TYPE_BILL -> ChatBillHolder(
                activity, ItemChatBillBinding.inflate(activity.layoutInflater, parent, false)
            )

            ChatAdapterBean.TYPE_LOADING -> ChatLoadingHolder(
                activity, ItemChatLoadingMsgBinding.inflate(
                    activity.layoutInflater, parent, false
                )
            )

            ChatAdapterBean.TYPE_WELCOME -> ChatWelcomeHolder(
                ItemChatWelcomeBinding.inflate(activity.layoutInflater, parent, false)
            )

            ChatAdapterBean.TYPE_MSG_AI_IMG -> ChatAIMsgImageHolder(
                ItemChatAiMsgEmojiImgBinding.inflate(activity.layoutInflater, parent, false)
            )

            else -> EmptyHolder(
                ItemEmptyBinding.inflate(activity.layoutInflater, parent, false)
            )
        }
    }
}
