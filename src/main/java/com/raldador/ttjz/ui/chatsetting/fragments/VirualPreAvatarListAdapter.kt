/*
 * RecyclerView adapter showing a list of avatar images with single selection. Each item is a
 * SelectItemBean whose data string is loaded with Glide. Tapping a row clears every selection
 * flag, marks that row, redraws the whole list and then reports the bean to iOnClick.
 */
package com.raldador.ttjz.ui.chatsetting.fragments

import android.view.LayoutInflater
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.raldador.ttjz.base.BaseViewHolder
import com.raldador.ttjz.bean.SelectItemBean
import com.raldador.ttjz.databinding.AdapterAvatarListItemBinding
import com.raldador.ttjz.utils.Utils

class VirualPreAvatarListAdapter : RecyclerView.Adapter<BaseViewHolder<AdapterAvatarListItemBinding>>() {
    private val data: MutableList<SelectItemBean<String>> = mutableListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<AdapterAvatarListItemBinding> {
        return BaseViewHolder<AdapterAvatarListItemBinding>(
            AdapterAvatarListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    var iOnClick: IOnClick<SelectItemBean<String>>? = null

    override fun onBindViewHolder(holder: BaseViewHolder<AdapterAvatarListItemBinding>, position: Int) {
        val bean = data[position]
        Utils.glideLoadImage(holder.binding.avatar.context, bean.data, holder.binding.avatar, 0)
        // INVISIBLE rather than GONE keeps the highlight and check views taking layout space, so
        // rows keep one size.
        if (bean.isSelected) {
            holder.binding.yellowBgView.visibility = VISIBLE
            holder.binding.selectImg.visibility = VISIBLE
        } else {
            holder.binding.yellowBgView.visibility = INVISIBLE
            holder.binding.selectImg.visibility = INVISIBLE
        }
        holder.binding.root.setOnClickListener {
            // Keeps at most one item selected: with A selected, tapping B sets A false and B true
            // before the redraw.
            for (item in data) {
                item.isSelected = false
            }
            bean.isSelected = true
            notifyDataSetChanged()
            // Called after the flags change, so the listener sees the new selection; with no
            // listener, a tap only updates the highlight.
            iOnClick?.click(bean)
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The list is copied, but the beans are shared, so selection flags are written into the
     * caller's objects.
     */
    fun setData(strings: List<SelectItemBean<String>>) {
        this.data.clear()
        this.data.addAll(strings)
        notifyDataSetChanged()
    }

    interface IOnClick<T> {
        fun click(data: T)
    }

}
