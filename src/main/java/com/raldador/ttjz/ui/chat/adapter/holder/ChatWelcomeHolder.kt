/*
 * Binds the welcome row of the chat list. It sets the message text, wires four example buttons and
 * a long-press hook on the message, and styles every view according to
 * AIRoleInfoCache.backgroundMode. Each branch of the mode check sets the background and text color
 * of all five text views. This matters because a recycled holder would otherwise keep colors from
 * the other mode. All four buttons share onExampleClick, so each button's current label is the
 * text sent.
 */
package com.raldador.ttjz.ui.chat.adapter.holder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.BackgroundChatMode
import com.raldador.ttjz.databinding.ItemChatWelcomeBinding
import com.raldador.ttjz.ui.chat.adapter.ChatAdapterBean
import com.raldador.ttjz.utils.AIRoleInfoCache

class ChatWelcomeHolder(val binding: ItemChatWelcomeBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(
        position: Int,
        bean: ChatAdapterBean.WelcomeBean,
        headClickListener: (() -> Unit)?,
        sendMsgListener: ((String) -> Unit)?,
        mLongDeleteListener: ((ChatAdapterBean.Base, View, View, Int, Boolean) -> Unit)?
    ) {
        binding.tvMsg.text = bean.chat.chatStr
        // A button sends whatever label it shows at tap time, so changing a label also changes the
        // message it sends.
        binding.tvEat.setOnClickListener { onExampleClick(it, sendMsgListener) }
        binding.tvRedPacket.setOnClickListener { onExampleClick(it, sendMsgListener) }
        binding.tvSalary.setOnClickListener { onExampleClick(it, sendMsgListener) }
        binding.tvComb.setOnClickListener { onExampleClick(it, sendMsgListener) }
        // The enum ordinal is compared with the cached Int, so any cached value other than
        // SIMPLE_MODE's ordinal falls into the else styling.
        if (BackgroundChatMode.SIMPLE_MODE.ordinal == AIRoleInfoCache.backgroundMode) {
            binding.clBillBar.setBackgroundResource(R.drawable.shape_rect_white_radius16_ttjz_welcome)
            binding.tvMsg.setTextColor(Color.parseColor("#444444"))
            binding.tvEat.setBackgroundResource(R.drawable.shape_rect_white_border_999_radius35)
            binding.tvEat.setTextColor(Color.parseColor("#444444"))
            binding.tvRedPacket.setBackgroundResource(R.drawable.shape_rect_white_border_999_radius35)
            binding.tvRedPacket.setTextColor(Color.parseColor("#444444"))
            binding.tvSalary.setBackgroundResource(R.drawable.shape_rect_white_border_999_radius35)
            binding.tvSalary.setTextColor(Color.parseColor("#444444"))
            binding.tvComb.setBackgroundResource(R.drawable.shape_rect_white_border_999_radius35)
            binding.tvComb.setTextColor(Color.parseColor("#444444"))
        } else {
            // These drawables and the "#FFFDF8" text color apply for every mode except
            // SIMPLE_MODE.
            binding.clBillBar.setBackgroundResource(R.drawable.shape_rect_2b2b2b_radius17)
            binding.tvMsg.setTextColor(Color.parseColor("#FFFDF8"))
            binding.tvEat.setBackgroundResource(R.drawable.shape_rect_boder_444444_radius17)
            binding.tvEat.setTextColor(Color.parseColor("#FFFDF8"))
            binding.tvRedPacket.setBackgroundResource(R.drawable.shape_rect_boder_444444_radius17)
            binding.tvRedPacket.setTextColor(Color.parseColor("#FFFDF8"))
            binding.tvSalary.setBackgroundResource(R.drawable.shape_rect_boder_444444_radius17)
            binding.tvSalary.setTextColor(Color.parseColor("#FFFDF8"))
            binding.tvComb.setBackgroundResource(R.drawable.shape_rect_boder_444444_radius17)
            binding.tvComb.setTextColor(Color.parseColor("#FFFDF8"))
        }
        // The flag is false here, as in plain text rows, while image rows pass true.
        binding.tvMsg.setOnLongClickListener {
            mLongDeleteListener?.invoke(bean, binding.tvMsg, binding.root, position, false)
            true
        }
    }

    /**
     * The handler sends nothing when the view is not a TextView, when its text is empty, or when
     * no listener is given.
     */
    private fun onExampleClick(view: View, sendMsgListener: ((String) -> Unit)?) {
        if (view is TextView) {
            val text = view.text
            if (text.isNullOrEmpty()) return
            sendMsgListener?.invoke(text.toString())
        }
    }
}
