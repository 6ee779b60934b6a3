/*
 * Binds an AI reply shown as an image loaded from the chat's emotionUrl, with like and hide
 * buttons whose visibility follows a persisted emoji flag in ConfigCache and whose taps rewrite
 * that flag before calling back.
 */
package com.raldador.ttjz.ui.chat.adapter.holder

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.BackgroundChatMode
import com.raldador.ttjz.bean.Chat
import com.raldador.ttjz.databinding.ItemChatAiMsgEmojiImgBinding
import com.raldador.ttjz.ui.chat.adapter.ChatAdapterBean
import com.raldador.ttjz.utils.AIRoleInfoCache
import com.raldador.ttjz.utils.ConfigCache
import com.raldador.ttjz.utils.ToastUtils
import com.raldador.ttjz.utils.Utils

class ChatAIMsgImageHolder(val binding: ItemChatAiMsgEmojiImgBinding) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(bean: ChatAdapterBean.Base?, msgEmojiLikeClickListener: ((Chat) -> Unit)?,
               msgEmojiDisLikeClickListener: ((Chat) -> Unit)?) {
        val p = bean?.chat
        // When the bean or its chat is null, nothing is loaded, shown or wired during this bind.
        if (bean != null && p != null) {
            Utils.glideLoadImage(binding.image.context, p.emotionUrl, binding.image)
            binding.groupBottomBtn.visibility = if(ConfigCache.isShowAIEmojiBtn()) View.VISIBLE else View.GONE

            binding.tvLike.setOnClickListener {
                // Like keeps the flag on; the other button turns it off and shows a toast, and
                // either change is only read when a row is next bound.
                ConfigCache.setShowAEmojiBtn(true)
                msgEmojiLikeClickListener?.invoke(bean.chat)
            }
            binding.tvNoShow.setOnClickListener {
                ConfigCache.setShowAEmojiBtn(false)
                ToastUtils.show("表情回复功能已关闭")
                msgEmojiDisLikeClickListener?.invoke(bean.chat)
            }

            // Each mode sets background and text color for both buttons, so recycled rows do not
            // carry the other mode's look.
            if(BackgroundChatMode.SIMPLE_MODE.ordinal == AIRoleInfoCache.backgroundMode) {
                binding.tvLike.setBackgroundResource(R.drawable.shape_rect_white_border_999_radius35)
                binding.tvLike.setTextColor(Color.parseColor("#4B9B81"));
                binding.tvNoShow.setBackgroundResource(R.drawable.shape_rect_white_border_999_radius35)
                binding.tvNoShow.setTextColor(Color.parseColor("#4B9B81"));
            } else {
                binding.tvLike.setBackgroundResource(R.drawable.shape_rect_2b2b2b_radius17)
                binding.tvNoShow.setBackgroundResource(R.drawable.shape_rect_2b2b2b_radius17)
                binding.tvNoShow.setTextColor(Color.parseColor("#DDDDDD"));
                binding.tvLike.setTextColor(Color.parseColor("#DDDDDD"));
            }
        }
    }
}
