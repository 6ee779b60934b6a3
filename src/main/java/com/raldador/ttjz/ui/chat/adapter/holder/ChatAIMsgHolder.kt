/*
 * Binds one AI text message row: it builds the message text with an optional tappable tail, wires
 * long-press, like and hide actions to caller callbacks, and styles the row for the current
 * background mode. The bottom buttons' visibility reads a ConfigCache flag that those same buttons
 * rewrite, so a tap changes what later binds show.
 */
package com.raldador.ttjz.ui.chat.adapter.holder

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.BackgroundChatMode
import com.raldador.ttjz.bean.Chat
import com.raldador.ttjz.databinding.ItemChatAiMsgBinding
import com.raldador.ttjz.ui.chat.MyClickSpan
import com.raldador.ttjz.ui.chat.adapter.ChatAdapterBean
import com.raldador.ttjz.utils.AIRoleInfoCache
import com.raldador.ttjz.utils.ConfigCache

class ChatAIMsgHolder(val binding: ItemChatAiMsgBinding) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(
        position: Int,
        bean: ChatAdapterBean.AIMsgBean,
        headClickListener: (() -> Unit)?,
        networkListener: (() -> Unit)?,
        billInputListener: (() -> Unit)?,
        msgLikeClickListener: ((Chat) -> Unit)?,
        msgDisLikeClickListener: ((Chat) -> Unit)?,
        mLongDeleteListener: ((ChatAdapterBean.Base, View, View, pos: Int, isCopy: Boolean) -> Unit)?) {
        // 消息体
        val msgStr = bean.chat.chatStr
        val tail = bean.chat.suffixItem

        // Only the first suffix entry is used, and only when it exists and is non-empty; otherwise
        // the plain message is shown.
        if (tail?.getOrNull(0) != null && tail[0].isNotEmpty()) {
            val originalText = msgStr
            val clickableText = tail[0]
            val newText = "$originalText$clickableText"
            val spannableString = SpannableString(newText)
            // The span covers just the appended tail: a 3-character message with a 5-character
            // tail gives a span from index 3 to 8.
            val startIndex = originalText.length
            val endIndex = startIndex + clickableText.length
            val clickSpan = object : MyClickSpan(
                ContextCompat.getColor(binding.root.context, R.color.blue_409),
                false, false, 16f
            ) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    // Taps are routed by exact text match against two fixed phrases; any other
                    // tail text gets link styling but no callback beyond the base span's own
                    // onClick.
                    if (clickableText == "一键导入哦~") {
                        billInputListener?.invoke()
                    } else if (clickableText == "点我手动记账~") {
                        networkListener?.invoke()
                    }
                }
            }
            spannableString.setSpan(clickSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // LinkMovementMethod is what makes the TextView forward touches to the click span;
            // without it the tail would not respond to taps.
            binding.tvMsg.movementMethod = LinkMovementMethod.getInstance()
            binding.tvMsg.setHintTextColor(Color.TRANSPARENT)
            binding.tvMsg.text = spannableString
        } else {
            binding.tvMsg.text = msgStr
        }

        // Returning true consumes the long press; the row passes itself, the text view, the root
        // view, its position and false for isCopy.
        binding.tvMsg.setOnLongClickListener {
            if (mLongDeleteListener != null) {
                mLongDeleteListener.invoke(bean, binding.tvMsg, binding.root, position, false)
            }
             true
         }

        // The buttons are hidden when the flag is off or when the chat is an AI greeting.
        binding.groupBottomBtn.visibility = if(!ConfigCache.isShowAIGreetingBtn() || bean.chat.isTypeAIGreet()) View.GONE else View.VISIBLE
        binding.tvLike.setOnClickListener {
            // The flag written here is only read in onBind, so the current row keeps its buttons
            // until it is rebound.
            ConfigCache.setShowAIGreetingBtn(true)
            msgLikeClickListener?.invoke(bean.chat)
        }
        binding.tvNoShow.setOnClickListener {
            ConfigCache.setShowAIGreetingBtn(false)
            msgDisLikeClickListener?.invoke(bean.chat)
        }

        // Both branches set background and text color on the same views, so a recycled holder
        // never keeps styling from the other mode.
        if(BackgroundChatMode.SIMPLE_MODE.ordinal == AIRoleInfoCache.backgroundMode) {
            binding.clBillBar.setBackgroundResource(R.drawable.shape_rect_white_radius16_ttjz_welcome)
            binding.tvLike.setBackgroundResource(R.drawable.shape_rect_white_border_999_radius35)
            binding.tvLike.setTextColor(Color.parseColor("#4B9B81"));
            binding.tvNoShow.setBackgroundResource(R.drawable.shape_rect_white_border_999_radius35)
            binding.tvNoShow.setTextColor(Color.parseColor("#4B9B81"));
            binding.tvMsg.setTextColor(Color.parseColor("#333333"))
        } else {
            binding.clBillBar.setBackgroundResource(R.drawable.shape_rect_2b2b2b_radius17)
            binding.tvLike.setBackgroundResource(R.drawable.shape_rect_2b2b2b_radius17)
            binding.tvNoShow.setBackgroundResource(R.drawable.shape_rect_2b2b2b_radius17)
            binding.tvMsg.setTextColor(Color.parseColor("#DDDDDD"))
            binding.tvNoShow.setTextColor(Color.parseColor("#DDDDDD"));
            binding.tvLike.setTextColor(Color.parseColor("#DDDDDD"));
        }
    }
}
