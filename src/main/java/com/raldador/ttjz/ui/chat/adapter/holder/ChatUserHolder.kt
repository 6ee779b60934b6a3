/*
 * Binds a plain-text chat row by showing chat.chatStr in binding.tv. A long press hands the bean,
 * the text view, the row root and the position to the delete listener with the flag set to false,
 * and consumes the press.
 */
package com.raldador.ttjz.ui.chat.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.databinding.ItemChatUserBinding
import com.raldador.ttjz.ui.chat.adapter.ChatAdapterBean

class ChatUserHolder(val binding: ItemChatUserBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(
        position: Int,
        bean: ChatAdapterBean.Base,
        mLongDeleteListener: ((ChatAdapterBean.Base, View, View, Int, Boolean) -> Unit)?
    ) {
        binding.tv.text = bean.chat.chatStr
        binding.tv.setOnLongClickListener {
            mLongDeleteListener?.invoke(bean, binding.tv, binding.root, position, false)
            true
        }
    }
}
