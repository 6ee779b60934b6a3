/*
 * Shows categories as icon-and-name cells and keeps track of one selected position. Binding marks
 * only the row at selectedNum as selected. A tap stores that row's position, passes its category
 * to the listener and then rebinds every row, so the previous highlight is cleared. The owner
 * fills defaultCategoryList and sets selectedNum before asking for a redraw.
 */
package com.raldador.ttjz.ui.category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.utils.Utils

class CategoryAdapter(private val context: Context,
                      private val listener: CategoryListener
                      ) : BaseAdapter<CategoryAdapter.MyHolder>(context) {
    /**
     * The fragment replaces this whole list after filtering; getItemCount reads its size, so rows
     * only appear after that assignment and a notify.
     */
    var defaultCategoryList = ArrayList<Category>()
    /**
     * -1 means nothing is selected, because no bound position equals it; any other value is an
     * index into defaultCategoryList.
     */
    var selectedNum = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // Skips binding when the position falls outside the current list, so a stale position
        // cannot index past the end.
        if (defaultCategoryList.size <= position) {
            return
        }
        val category = defaultCategoryList[position]
        Utils.glideLoadImage(context, category.icon, holder.categoryImg)
        holder.categoryText.text = category.name
        // Compared on every bind, so a recycled view drops the highlight it had for another
        // position.
        holder.categoryImg.isSelected = position == selectedNum
        holder.itemView.setOnClickListener {
            clickOperate()
            // Must be set before notifyDataSetChanged so the rebind highlights the new row;
            // position is the value captured when this row was bound.
            selectedNum = position
            listener.onSelected(category)
            // A full rebind is needed because the previously selected row can be anywhere in the
            // list and must lose its selected state.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = defaultCategoryList.size

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryText: TextView = itemView.findViewById(R.id.categoryText)
        val categoryImg: ImageView = itemView.findViewById(R.id.categoryImg)

    }

    interface CategoryListener {
        fun onSelected(category: Category)
    }
}
