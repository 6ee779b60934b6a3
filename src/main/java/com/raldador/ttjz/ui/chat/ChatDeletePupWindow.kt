/*
 * Builds a small popup menu for a chat message with a delete button and a second button that
 * either copies or downloads. Everything is set up once in the constructor: the reversal and
 * simple-mode flags pick the background drawable, isDownLoad sets the second button's label and
 * action, and each button runs its optional callback and then dismisses the popup.
 */
package com.raldador.ttjz.ui.chat

import android.graphics.Color
import android.view.ViewGroup
import android.widget.PopupWindow
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.WindowDeleteChatLayoutBinding
import com.raldador.ttjz.utils.Utils

/**
 * 聊天删除
 */
class ChatDeletePupWindow(
    binding: WindowDeleteChatLayoutBinding,
    width: Int,
    height: Int,
    reversal: Boolean = false,
    onDelete: (() -> Unit)? = null,
    onCopy: (() -> Unit)? = null,
    onDownload: (() -> Unit)? = null,
    isDownLoad: Boolean,
    isSimpleMode: Boolean
) :
    PopupWindow(binding.root, width, height) {

    init {
        isOutsideTouchable = true
        // When reversal is set, the copy, delete and divider views each get a negative top margin
        // of 2dp; the other branch only changes the background.
        if (reversal) {
            //不同主题
            if (isSimpleMode) {
                binding.root.setBackgroundResource(R.drawable.icon_chat_delete_bg_resver)
            } else {
                binding.root.setBackgroundResource(R.drawable.icon_chat_delete_bg_light)
            }

            // Each layoutParams object is assigned back to its view after editing so that the new
            // margin is applied.
            val layoutParams = binding.copy.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = -Utils.dp2px(2f)
            binding.copy.layoutParams = layoutParams

            val deleteParams = binding.delete.layoutParams as ViewGroup.MarginLayoutParams
            deleteParams.topMargin = -Utils.dp2px(2f)
            binding.delete.layoutParams = deleteParams

            val viewParams = binding.view.layoutParams as ViewGroup.MarginLayoutParams
            viewParams.topMargin = -Utils.dp2px(2f)
            binding.view.layoutParams = viewParams
        } else {
            //不同主题
            if (isSimpleMode) {
                binding.root.setBackgroundResource(R.drawable.icon_chat_delete_bg)
            } else {
                binding.root.setBackgroundResource(R.drawable.icon_chat_delete_bg_resver_light)
            }
        }
        if (isDownLoad) {
            binding.copy.text = "下载"
        } else {
            binding.copy.text = "复制"
        }
        //不同主题
        if (isSimpleMode) {
            binding.copy.setTextColor(Color.parseColor("#ffffff"))
            binding.delete.setTextColor(Color.parseColor("#ffffff"))
        } else {
            binding.copy.setTextColor(Color.parseColor("#444444"))
            binding.delete.setTextColor(Color.parseColor("#444444"))
        }
        // The callbacks are nullable, so the popup still dismisses when no handler was passed.
        binding.delete.setOnClickListener {
            onDelete?.invoke()
            dismiss()
        }
        binding.copy.setOnClickListener {
            // The isDownLoad flag that chose the label also picks which callback runs.
            if (isDownLoad) {
                onDownload?.invoke()
            } else {
                onCopy?.invoke()
            }

            dismiss()
        }
    }
}
