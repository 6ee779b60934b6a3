/*
 * Binds a chat row that shows the image at chat.billDiscernImgUrl in binding.tv. When that URL is
 * non-empty, onBind picks one of two loaders: a direct Glide load for local file paths, or
 * Utils.glideLoadImage with a drawable resource for anything else. A long press reports the row to
 * the delete listener with the last flag set to true. A tap passes the URL to the image listener.
 */
package com.raldador.ttjz.ui.chat.adapter.holder

import android.os.Environment
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.raldador.ttjz.R
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.databinding.ItemChatUserDiscernBinding
import com.raldador.ttjz.ui.chat.adapter.ChatAdapterBean
import com.raldador.ttjz.utils.Utils

class ChatUserDiscernImgHolder(val binding: ItemChatUserDiscernBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(
        position: Int,
        bean: ChatAdapterBean.Base,
        mLongDeleteListener: ((ChatAdapterBean.Base, View, View, Int, Boolean) -> Unit)?,
        mShowImageListener: ((String) -> Unit)? = null
    ) {
        val chat = bean.chat
        if (!chat.billDiscernImgUrl.isNullOrEmpty()) {
            // 本地图片（应用 files 目录或外部存储下）直接用 Glide 加载，其余走 Utils.glideLoadImage。
            val rootPath = Environment.getExternalStorageDirectory()
            // The match is by substring, so "/storage/emulated/0/x.jpg" counts as local whenever
            // the external storage root is "/storage/emulated/0".
            if (chat.billDiscernImgUrl!!.contains(MyApplication.app!!.filesDir.path) || chat.billDiscernImgUrl!!.contains(
                    rootPath.toString()
                )
            ) {
                Log.d("yumi", "buguuu local = " + chat.billDiscernImgUrl!!)
                Glide.with(binding.tv).load(chat.billDiscernImgUrl).into(binding.tv)
            } else {
                Utils.glideLoadImage(
                    binding.root.context,
                    chat.billDiscernImgUrl!!,
                    binding.tv,
                    R.drawable.shape_rect_grey_f7f_radius13
                )
            }
        }
        // Returning true consumes the long press, so the tap listener below does not also fire.
        binding.tv.setOnLongClickListener {
            mLongDeleteListener?.invoke(bean, binding.tv, binding.root, position, true)
            true
        }
        binding.tv.setOnClickListener {
            // The URL is read when the tap happens, so a null or empty URL makes the tap do
            // nothing.
            val url = chat.billDiscernImgUrl
            if (!url.isNullOrEmpty()) mShowImageListener?.invoke(url)
        }
    }
}
