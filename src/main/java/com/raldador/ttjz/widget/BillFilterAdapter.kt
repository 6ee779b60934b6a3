/*
 * Feeds a grid of category filter chips that supports multi-select and an expand/collapse toggle
 * cell. categoryList is the full source, and setDataList builds dataList, the cells actually
 * shown: either collapsed to at most two rows of four, or everything. A synthetic Category with
 * BTN_ALL_TAG is appended as the toggle when there are more than eight categories. selSet holds
 * the selected ids, and chip taps and switchSelect report through Listener whether all categories
 * are selected. dataList starts empty, so nothing shows until setDataList is called.
 */
package com.raldador.ttjz.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.databinding.ItemBillFilterCategoryBinding
import com.raldador.ttjz.utils.Utils

/**
 * Id that marks the toggle cell, so a real category with this id would be drawn and handled as the
 * toggle.
 */
private const val BTN_ALL_TAG = 9999999
const val COLUMN_COUNT = 4
private const val ROW_COUNT = 2
/**
 * Both heights are in dp and are converted with Utils.dp2px in getRealHeight.
 */
const val ITEM_HEIGHT = 33f
const val DIVIDER_HEIGHT = 8f

@SuppressLint("NotifyDataSetChanged")
class BillFilterAdapter(
    private val context: Context,
    private val isExpend: Boolean,
    private val categoryList: List<Category>,
    private val listener: Listener?
) : BaseAdapter<BillFilterAdapter.MyHolder>(context) {

    private var dataList: List<Category> = listOf()
    //选中的item id
    var selSet = mutableSetOf<Int>()
        /**
         * Outside code cannot replace the set, but selAddAll, switchSelect and chip taps change
         * its contents.
         */
        private set
    private var isShowAll: Boolean = false

    /**
     *
     * 选中所有
     */
    fun selAddAll(selAll : MutableSet<Int>?) {
        // Null or empty input leaves the selection alone. Ids are merged rather than replaced, and
        // this method neither refreshes the list nor calls the listener.
        selAll?.let {
            if (selAll.isNotEmpty())
                selSet.addAll(selAll)
        }
    }

    /**
     * 全选反选按钮
     */
    fun switchSelect(forceClean: Boolean = false) {
        // forceClean always clears the selection. Otherwise a set as large as categoryList is
        // cleared and any smaller set is filled with every id, so repeated calls toggle
        // select-all.
        if (forceClean || selSet.size == categoryList.size) {
            selSet.clear()
            listener?.onSelectState(false)
        } else {
            categoryList.forEach {
                selSet.add(it.id)
            }
            listener?.onSelectState(true)
        }
        notifyDataSetChanged()
    }

    fun isSelectAll(): Boolean {
        // Judged by count alone, so any selSet with as many ids as categoryList counts as all
        // selected.
        return selSet.size == categoryList.size
    }


    /**
     * 根据是否展示全部初始化不同的数据集
     */
    fun setDataList(showAll: Boolean = false) {
        this.isShowAll = showAll
        val dataList = ArrayList<Category>()
        val oriSize = categoryList.size
        // The limit is 8 cells. Expanded with 10 categories gives 10 plus the toggle; collapsed
        // with 12 gives the first 7 plus the toggle; collapsed with 5 or exactly 8 shows them all
        // with no toggle.
        when {
            showAll -> {
                dataList.addAll(categoryList)
                if (oriSize > ROW_COUNT * COLUMN_COUNT) {
                    val btnAll = Category(BTN_ALL_TAG)
                    dataList.add(btnAll)
                }
            }
            oriSize == ROW_COUNT * COLUMN_COUNT -> {
                dataList.addAll(categoryList)
            }
            oriSize < ROW_COUNT * COLUMN_COUNT -> {
                // take(7) on fewer than 8 categories returns all of them.
                dataList.addAll(categoryList.take(ROW_COUNT * COLUMN_COUNT - 1))
            }
            oriSize > ROW_COUNT * COLUMN_COUNT -> {
                dataList.addAll(categoryList.take(ROW_COUNT * COLUMN_COUNT - 1))
                val btnAll = Category(BTN_ALL_TAG)
                dataList.add(btnAll)
            }
        }
        this.dataList = dataList
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding = ItemBillFilterCategoryBinding.inflate(LayoutInflater.from(context))
        return MyHolder(binding)
    }


    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // Guards against a position that has gone stale after dataList was rebuilt.
        if (position < 0 || position >= dataList.size) return
        val category = dataList.getOrNull(position) ?: return
        if (isBtnAll(category)) {
            btnAllStyle(holder)
        } else {
            holder.binding.ivArrow.visibility = View.GONE
            holder.binding.tvName.text = category.name
            if (isSelected(category)) {
                selectStyle(holder)
            } else {
                normalStyle(holder)
            }
        }

        holder.binding.clRoot.setOnClickListener {

            if (isBtnAll(category)) {
                // Flips between collapsed and expanded; setDataList already redraws the whole
                // list, and the listener receives the new isShowAll.
                setDataList(!isShowAll)
                listener?.onExpendFoldBtnClick(isShowAll)
            } else {
                val id = category.id
                if (selSet.contains(id)) {
                    selSet.remove(id)
                } else {
                    selSet.add(id)
                }

                // After each chip tap, the listener hears whether the selected count now matches
                // categoryList.size.
                if (selSet.size == categoryList.size) {
                    listener?.onSelectState(true)
                }else{
                    listener?.onSelectState(false)
                }
            }
            // Redraws only the tapped cell.
            notifyItemChanged(position)
        }
    }


    /**************************************判断状态 *************************************/

    private fun isBtnAll(category: Category): Boolean {
        return try {
            category.id == BTN_ALL_TAG
        } catch (e: Exception) {
            false
        }
    }

    private fun isSelected(category: Category): Boolean {
        return selSet.contains(category.id)
    }

    /**************************************UI 颜色初始化 *************************************/
    private fun normalStyle(holder: MyHolder) {
        holder.binding.clRoot.setBackgroundResource(R.drawable.shape_circle_rect_grey)
        holder.binding.tvName.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_grey27
            )
        )
    }

    private fun selectStyle(holder: MyHolder) {
        // isExpend chooses the pink-and-red or the green selected style; unselected chips look the
        // same either way.
        if (isExpend) {
            holder.binding.clRoot.setBackgroundResource(R.drawable.shape_circle_rect_pink)
            holder.binding.tvName.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_red21
                )
            )
        } else {
            holder.binding.clRoot.setBackgroundResource(R.drawable.shape_circle_rect_green)

            holder.binding.tvName.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_green1
                )
            )
        }
    }

    private fun btnAllStyle(holder: MyHolder) {
        // The arrow bitmap is decoded and copied on every bind, turned 180 degrees while
        // everything is shown and left unrotated while collapsed.
        val bitmap =
            BitmapFactory.decodeResource(context.resources, R.mipmap.icon_arrow_down)
        val width = bitmap.width
        val height = bitmap.height
        val matrix = Matrix()
        matrix.postRotate(if (isShowAll) 180f else 0f)
        val rotatedBitmap = Bitmap.createBitmap(
            bitmap, 0, 0,
            width, height,
            matrix, true
        )
        holder.binding.ivArrow.setImageBitmap(rotatedBitmap)
        holder.binding.ivArrow.visibility = View.VISIBLE
        // The label offers the opposite action to the current state.
        holder.binding.tvName.text = if (isShowAll) "收起全部" else "展开全部"
        normalStyle(holder)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun getRealHeight(): Int {
        val count = dataList.size
        // Rounds up to whole rows, each counted with one divider: 11 cells give 11 / 4 = 2, plus 1
        // for the remainder, so 3 rows of dp2px(33) + dp2px(8).
        val colCount = count / COLUMN_COUNT + if (count % COLUMN_COUNT == 0) 0 else 1
        return (colCount * (Utils.dp2px(ITEM_HEIGHT) + Utils.dp2px(DIVIDER_HEIGHT)))
    }

    inner class MyHolder(val binding: ItemBillFilterCategoryBinding, view: View) :
        RecyclerView.ViewHolder(view) {

        /**
         * Uses the binding's root as the item view.
         */
        constructor(binding: ItemBillFilterCategoryBinding) : this(binding, binding.root)
    }


    /**
     * onExpendFoldBtnClick gets isShowAll after the toggle; onSelectState is true when the
     * selected count equals categoryList.size.
     */
    interface Listener {
        fun onExpendFoldBtnClick(isExpend: Boolean)
        fun onSelectState(isSelAll: Boolean)
    }
}
