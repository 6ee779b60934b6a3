/*
 * Shows a list of Int image resources in a RecyclerView; each row inflates an item binding, and
 * binding a position loads that entry into the row's image with Glide.
 */
package com.raldador.ttjz.ui.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.raldador.ttjz.base.BaseViewHolder
import com.raldador.ttjz.databinding.ItemImgAccountGuideBinding

class ImgAccountGuideAdapter(val imgList: ArrayList<Int>) :
    RecyclerView.Adapter<BaseViewHolder<ItemImgAccountGuideBinding>>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemImgAccountGuideBinding> {
        val binding =
            ItemImgAccountGuideBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemImgAccountGuideBinding>,
        position: Int
    ) {
        // Positions come from getItemCount, so the index stays within imgList only while the list
        // is not changed without notifying the adapter.
        Glide.with(holder.binding.img.context).load(imgList[position]).into(holder.binding.img)
    }

    override fun getItemCount(): Int {
        return imgList.size
    }
}
