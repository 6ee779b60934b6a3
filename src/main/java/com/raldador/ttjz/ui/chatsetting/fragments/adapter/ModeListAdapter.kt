/*
 * Shows chat background modes as RecyclerView tiles, each wrapping an AIBgModeItem in a
 * SelectItemBean that carries its selected flag. setData replaces the backing list and redraws
 * every row. Each bind first resets the recycled views, then styles the tile by its mode and by
 * isSelected. Taps go to IClick: the add tile opens the album, and any other tile passes its bean
 * back. The adapter never changes isSelected itself, so the caller must update the beans and call
 * setData for a new selection to show.
 */
package com.raldador.ttjz.ui.chatsetting.fragments.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseViewHolder
import com.raldador.ttjz.bean.BackgroundChatMode
import com.raldador.ttjz.bean.SelectItemBean
import com.raldador.ttjz.databinding.AdapterBackgroundMaskModeItemBinding
import com.raldador.ttjz.utils.Utils

class ModeListAdapter : RecyclerView.Adapter<BaseViewHolder<AdapterBackgroundMaskModeItemBinding>>() {

    /**
     * Public and mutable; getItemCount reads its size, so edits made without setData also need a
     * notify call.
     */
    var list: MutableList<SelectItemBean<AIBgModeItem>> = mutableListOf<SelectItemBean<AIBgModeItem>>()
    /**
     * Optional; while it is null, taps do nothing.
     */
    var iClick: IClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<AdapterBackgroundMaskModeItemBinding> {
        return BaseViewHolder(
            AdapterBackgroundMaskModeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder<AdapterBackgroundMaskModeItemBinding>, position: Int) {
        val bean =  list.get(position)
        // The listener captures this bind's bean, so a recycled holder always acts on its current
        // item; data must be non-null or the `!!` throws.
        holder.binding.root.setOnClickListener {
            if (bean.data!!.mode == BackgroundChatMode.CUSTOM_ADD_MODE) {
                iClick?.openAlbum()
            } else {
                iClick?.onClick(bean)
            }
        }

        // These resets come before the branch because holders are reused, and a view last bound to
        // a different mode would otherwise keep its logo, stroke or image.
        holder.binding.vipLogo.visibility = View.GONE

        holder.binding.cjBackgroundImg.strokeColor = ColorStateList.valueOf(Color.TRANSPARENT)
        holder.binding.cjBackgroundImg.setImageDrawable(null)

        // The add tile hides the title, the masks and the selection markers and shows a fixed
        // background, so its isSelected flag has no visible effect.
        if (bean.data!!.mode == BackgroundChatMode.CUSTOM_ADD_MODE) {
            holder.binding.vipLogo.visibility = View.VISIBLE
            holder.binding.cjBottomMask.visibility = View.GONE
            holder.binding.cjModeContainer.setBackgroundResource(0)
            holder.binding.cjModeTitle.visibility = View.GONE
            holder.binding.cjModelMaskImg.visibility = View.GONE
            holder.binding.cjModelSelectedImg.visibility = View.GONE
            holder.binding.cjBackgroundImg.setBackgroundResource(R.drawable.icon_mask_bg_custom)
        } else {
            holder.binding.cjModeTitle.visibility = View.VISIBLE
            holder.binding.cjBackgroundImg.setBackgroundResource(0)

            // A String goes to Utils.preAvatarOrCustom with three callbacks: the first loads it
            // with Glide, the second does nothing, and the third loads it only for CUSTOM_MODE. An
            // Int is used as a drawable resource id. Null or any other type leaves the image
            // cleared.
            bean.data!!.img?.let {
                if (it is String) {
                    Utils.preAvatarOrCustom(it, {
                        Utils.glideLoadImage(holder.binding.cjBackgroundImg.context, it,
                            holder.binding.cjBackgroundImg)
                    }, {}, {
                        if (bean.data!!.mode == BackgroundChatMode.CUSTOM_MODE) {
                            Utils.glideLoadImage(holder.binding.cjBackgroundImg.context, it,
                                holder.binding.cjBackgroundImg)
                        }
                    })
                } else if (it is Int) {
                    holder.binding.cjBackgroundImg.setBackgroundResource(it)
                }
            }

            // The mask is hidden by default, and only IMMERSE_MODE turns it on below.
            holder.binding.cjBottomMask.visibility = View.GONE

            // Any other mode gets no title text from this block.
            when (bean.data!!.mode) {
                BackgroundChatMode.SIMPLE_MODE -> {
                    holder.binding.cjModeTitle.text = "极简模式"
                }

                BackgroundChatMode.CUSTOM_MODE -> {
                    holder.binding.cjModeTitle.text = "自定义模式"
                }

                BackgroundChatMode.IMMERSE_MODE -> {
                    holder.binding.cjModeTitle.text = "沉浸模式"
                    holder.binding.cjBottomMask.visibility = View.VISIBLE
                }

                else -> {}
            }

            // A selected tile gets the highlighted container and title, a white stroke, and the
            // mask and check overlays.
            if (bean.isSelected) {
                holder.binding.cjModeContainer.setBackgroundResource(R.drawable.shape_backgroundchat_select_bg)
                holder.binding.cjModeTitle.setBackgroundResource(R.drawable.shape_background_virual_bg_select)
                holder.binding.cjModeTitle.setTextColor(Color.parseColor("#FFFFFF"))
                holder.binding.cjBackgroundImg.strokeColor = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                holder.binding.cjModelMaskImg.visibility = View.VISIBLE
                holder.binding.cjModelSelectedImg.visibility = View.VISIBLE
            } else {
                holder.binding.cjModeContainer.setBackgroundResource(0)
                holder.binding.cjModeTitle.setTextColor(Color.parseColor("#FFFFFF"))
                holder.binding.cjModeTitle.setBackgroundResource(R.drawable.shape_background_virual_bg)
                // When unselected, only SIMPLE_MODE keeps a colored outline, and every other mode
                // gets a fully transparent stroke.
                holder.binding.cjBackgroundImg.strokeColor =
                    if ((bean.data!!.mode == BackgroundChatMode.SIMPLE_MODE)) ColorStateList.valueOf(
                        Color.parseColor("#72DCAF"))
                    else ColorStateList.valueOf(Color.parseColor("#00000000"))
                holder.binding.cjModelMaskImg.visibility = View.GONE
                holder.binding.cjModelSelectedImg.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Precondition: beans must not be this adapter's own list. If it is, clear empties it before
     * addAll runs, and the adapter ends up empty.
     */
    fun setData(beans: List<SelectItemBean<AIBgModeItem>>) {
        list.clear()
        list.addAll(beans)
        notifyDataSetChanged()
    }

    /**
     * Implemented by the host, which receives a picked mode or a request to open the album.
     */
    interface IClick {
        fun onClick(bean: SelectItemBean<AIBgModeItem>)
        fun openAlbum()
    }
}
