/*
 * Shows a grid of icon choices grouped under title rows, where each title fills a whole row and
 * each other entry is one selectable icon. The presenter supplies customList, and
 * onAttachedToRecyclerView sets the span rules used to lay out that list. A tap stores the tapped
 * position in selectedNum and redraws every row, so only one icon appears selected.
 * getSelectedCategory reads the same index back, returning null when it lies past the end of the
 * list.
 */
package com.raldador.ttjz.ui.custom

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.Custom
import com.raldador.ttjz.databinding.ItemCustomCategoryBinding
import com.raldador.ttjz.databinding.ItemCustomCategoryTitleBinding
import com.raldador.ttjz.utils.Utils

class CustomCategoryAdapter(private val activity: Activity) :
        BaseAdapter<RecyclerView.ViewHolder>(activity) {

    val TYPE_TITLE = 0
    val TYPE_NORMAL = 1

    var customList = arrayListOf<Custom>()
    /**
     * Starts at 1 because the presenter's list puts a title at index 0, so index 1 is the first
     * icon of the first group and is preselected.
     */
    var selectedNum = 1

    override fun getItemViewType(position: Int): Int {
        return if (customList[position].isTitle) TYPE_TITLE else TYPE_NORMAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_TITLE) {
            val binding = ItemCustomCategoryTitleBinding.inflate(activity.layoutInflater)
            return TitleHolder(binding)
        } else {
            val binding = ItemCustomCategoryBinding.inflate(activity.layoutInflater)
            return MyHolder(binding)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The cast throws ClassCastException unless the RecyclerView uses a GridLayoutManager, so
        // this adapter only works in a grid.
        val manager = recyclerView.layoutManager as GridLayoutManager
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A title takes 4 spans and an icon takes 1, so with four columns a title fills
                // its row and icons sit four to a row; the size check returns 1 for positions
                // outside the list.
                return if (position < customList.size && customList[position].isTitle) 4 else 1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding when the position is outside the current list, for example after
        // customList was replaced by a shorter one.
        if (customList.size <= position) {
            return
        }

        val custom = customList[position]
        if (holder is MyHolder) {
            Utils.glideLoadImage(activity, custom.image, holder.binding.categoryImg)
            // Only the icon whose position equals selectedNum is marked selected, and its drawable
            // state changes to match.
            holder.binding.categoryImg.isSelected = position == selectedNum
            holder.itemView.setOnClickListener {
                clickOperate()
                // The position is captured when the row is bound, and the full refresh that
                // follows rebinds every row so the old selection is cleared.
                selectedNum = position
                notifyDataSetChanged()
            }
        } else if (holder is TitleHolder) {
            holder.binding.text.text = custom.typeName
        }
    }

    fun getSelectedCategory(): Custom? {
        // Returns null instead of throwing, for example when the list is empty and selectedNum is
        // still 1.
        return if (customList.size <= selectedNum) {
            null
        } else {
            customList[selectedNum]
        }
    }

    override fun getItemCount() = customList.size

    inner class MyHolder(val binding: ItemCustomCategoryBinding, view: View) : RecyclerView.ViewHolder(view) {
        constructor(binding: ItemCustomCategoryBinding) : this(binding, binding.root)
    }

    inner class TitleHolder(val binding: ItemCustomCategoryTitleBinding, view: View) : RecyclerView.ViewHolder(view) {
        constructor(binding: ItemCustomCategoryTitleBinding) : this(binding, binding.root)
    }
}
