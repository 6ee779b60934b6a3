/*
 * Binds the loading placeholder row, whose only bound state is the chat background mode.
 */
package com.raldador.ttjz.ui.chat.adapter.holder

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.BackgroundChatMode
import com.raldador.ttjz.databinding.ItemChatLoadingMsgBinding
import com.raldador.ttjz.utils.AIRoleInfoCache

class ChatLoadingHolder(val activity: Activity, val binding: ItemChatLoadingMsgBinding) : RecyclerView.ViewHolder(
    binding.root) {
     fun onBind() {

         // Simple mode uses the light background and shows progressBar; any other mode uses the
         // dark background and shows progressBar1, so exactly one bar is visible after each bind.
         if(BackgroundChatMode.SIMPLE_MODE.ordinal == AIRoleInfoCache.backgroundMode) {
             binding.clBillBar.setBackgroundResource(R.drawable.shape_rect_white_radius17)
             binding.progressBar.visibility = View.VISIBLE
             binding.progressBar1.visibility = View.GONE
         } else {
             binding.clBillBar.setBackgroundResource(R.drawable.shape_rect_2b2b2b_radius17)
             binding.progressBar.visibility = View.GONE
             binding.progressBar1.visibility = View.VISIBLE
         }
    }
}
