/*
 * Binds categories to grid cells showing each name and icon, and keeps one selected position,
 * starting at the first item. Tapping a cell stores its position and rebinds every cell so only
 * that one is marked selected. getSelectedCategory returns that item, or null when the list is too
 * short for the position, as when it is empty.
 */
package com.raldador.ttjz.ui.budget_category

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.databinding.ItemCategoryBinding
import com.raldador.ttjz.utils.Utils

class BudgetCategoryAdapter(private val activity: Activity) :
    BaseAdapter<RecyclerView.ViewHolder>(activity) {
    var categoryList: ArrayList<Category> = ArrayList()
    var selectedNum: Int = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding: ItemCategoryBinding =
            ItemCategoryBinding.inflate(activity.layoutInflater)
        return MyHolder(binding)
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Skips positions past the end of the list.
        if (categoryList.size <= position) return

        val category = categoryList[position]


        if (holder is MyHolder) {
            holder.binding.categoryText.text = category.name
            Utils.glideLoadImage(activity, category.icon, holder.binding.categoryImg)
            holder.binding.categoryImg.isSelected = position == selectedNum
            holder.itemView.setOnClickListener {
                clickOperate()
                // The position is captured at bind time; notifyDataSetChanged redraws all cells so
                // the old selection clears.
                selectedNum = position
                notifyDataSetChanged()
            }
        }
    }

    fun getSelectedCategory(): Category? {
        return if (categoryList.size <= selectedNum) null else categoryList[selectedNum]
    }

    inner class MyHolder(
        val binding: ItemCategoryBinding,
        view: View
    ) :
        RecyclerView.ViewHolder(view) {
        /**
         * Uses the binding's root as the item view.
         */
        constructor(binding: ItemCategoryBinding) : this(binding, binding.root)
    }
}
