/*
 * RecyclerView adapter for the category management screen, with three sections: the visible
 * categories in categoryList, then a single title row, then the hidden categories in hideList. The
 * owning activity fills and replaces both lists. getItemViewType, getItemCount and
 * onBindViewHolder all derive each row's section and list index from the two list sizes, so the
 * lists must not change without a matching notify call. Row buttons do no work themselves: they
 * call the activity's show, hide, custom-edit or dialog methods with the bound Category.
 */
package com.raldador.ttjz.ui.manage_category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.databinding.ItemManagerCategoryBinding
import com.raldador.ttjz.utils.Utils
import java.util.Collections

/**
 * The ledger is passed unchanged to the activity when a custom category's settings icon is tapped.
 */
class ManagerCategoryAdapter(private val activity: ManagerCategoryActivity, private var mLedger: Ledger?) : BaseAdapter<RecyclerView.ViewHolder>(activity) {

    /**
     * Visible categories in display order at adapter positions 0 until categoryList.size; drag
     * reordering rewrites this order.
     */
    var categoryList = ArrayList<Category>()
    /**
     * Hidden categories, shown at positions categoryList.size + 1 onward, after the title row.
     */
    var hideList = ArrayList<Category>()

    /**
     * Swaps the two entries and animates the move; any index at or past categoryList.size (the
     * title or a hidden row) makes the move a no-op, so drags stay inside the visible section.
     */
    fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < categoryList.size && toPosition < categoryList.size) {
            Collections.swap(categoryList, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
        }
    }

    private var TYPE_SHOW = 0  //显示
    private val TYPE_TITLE = 1  //隐藏title
    private val TYPE_HIDE = 2  //隐藏

    var type: Int = 0

    /**
     * Example with 3 visible and 2 hidden categories: positions 0 to 2 are TYPE_SHOW, 3 is
     * TYPE_TITLE, and 4 to 5 are TYPE_HIDE.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < categoryList.size)
            TYPE_SHOW
        else if (position == categoryList.size)
            TYPE_TITLE
        else TYPE_HIDE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_TITLE) {
            val view = LayoutInflater.from(activity).inflate(R.layout.item_manager_category_title, parent, false)
            return TitleHolder(view)
        } else if (viewType == TYPE_HIDE) {
            val binding = ItemManagerCategoryBinding.inflate(activity.layoutInflater)
            return HideHolder(binding)
        } else {
            val binding = ItemManagerCategoryBinding.inflate(activity.layoutInflater)
            return MyHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            // Guards against a stale position if categoryList shrank before this row was rebound.
            if (position >= categoryList.size) {
                return
            }
            val category = categoryList[position]
            // Non-system categories get the settings icon and custom label, and their hide button
            // opens a dialog rather than hiding at once.
            val isCustom = !category.isSystem
            Utils.glideLoadImage(activity, category.icon, holder.binding.categoryImg)
            holder.binding.categoryText.text = category.name
            // Visible rows offer hide and drag handles; show is hidden because the category is
            // already shown.
            holder.binding.showImg.visibility = View.GONE
            holder.binding.hideImg.visibility = View.VISIBLE
            holder.binding.moveImg.visibility = View.VISIBLE
            holder.binding.ivCustomSet.visibility = if (isCustom) View.VISIBLE else View.GONE
            holder.binding.tvCustom.visibility = if (isCustom) View.VISIBLE else View.GONE
            holder.binding.ivCustomSet.setOnClickListener {
                clickOperate()
                if (isCustom) {
                    activity.startCustomCategoryActivity(category, mLedger)
                }
            }
            holder.binding.hideImg.setOnClickListener {
                clickOperate()
                if (isCustom) {
                    activity.showChangeAccountDialog(category)
                } else {
                    activity.hideCategory(category)
                }
            }
            holder.binding.showImg.setOnClickListener {
                clickOperate()
                activity.showCategory(category)
            }
        } else if (holder is HideHolder && position < categoryList.size + hideList.size + 1) {
            // Subtracts the visible rows and the title row; with 3 visible, position 4 maps to
            // hideList[0].
            val category = hideList[position - categoryList.size - 1]
            Utils.glideLoadImage(activity, category.icon, holder.binding.categoryImg)
            holder.binding.categoryText.text = category.name
            holder.binding.showImg.visibility = View.VISIBLE
            holder.binding.hideImg.visibility = View.GONE
            holder.binding.moveImg.visibility = View.GONE
            holder.binding.ivCustomSet.visibility = View.GONE
            // Hidden rows still mark custom categories, but offer no settings icon or drag handle.
            holder.binding.tvCustom.visibility = if (category.isSystem) View.GONE else View.VISIBLE
            holder.binding.hideImg.setOnClickListener {
                clickOperate()
                activity.hideCategory(category)
            }
            holder.binding.showImg.setOnClickListener {
                clickOperate()
                activity.showCategory(category)
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the title, which stays even when hideList is empty.
        return categoryList.size + hideList.size + 1
    }

    /**
     * The secondary constructor uses the binding's root view as the item view.
     */
    inner class MyHolder(val binding: ItemManagerCategoryBinding, view: View) : RecyclerView.ViewHolder(view) {
        constructor(binding: ItemManagerCategoryBinding) : this(binding, binding.root)
    }

    inner class HideHolder(val binding: ItemManagerCategoryBinding, view: View) : RecyclerView.ViewHolder(view) {
        constructor(binding: ItemManagerCategoryBinding) : this(binding, binding.root)
    }

    inner class TitleHolder(view: View) : RecyclerView.ViewHolder(view)
}
