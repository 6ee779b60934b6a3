/*
 * Provides exactly two pages, expenditure categories at position 0 and income at position 1. Each
 * page is a non-scrolling four-column grid backed by a CategoryAdapter. The page position is
 * passed to the listener as the type for both onSelected and onClickAdd. The given category is
 * preselected by id, and the edit button's visibility depends on the ledger of the page's first
 * category.
 */
package com.raldador.ttjz.widget

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.databinding.FragmentCategoryBinding
import com.raldador.ttjz.ui.category.CategoryAdapter
import com.raldador.ttjz.utils.Configs

class CategoryViewPager(
        val dialog: ChooseCategoryDialog, val listener: ChooseCategoryDialog.ChooserListener?,
        private val category: Category?, private val expenditureList: ArrayList<Category>, private val incomeList: ArrayList<Category>
   ): PagerAdapter() {

    /**
     * Pages are identified by their root view, which instantiateItem returns and destroyItem
     * removes.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = FragmentCategoryBinding.inflate(dialog.layoutInflater)
        val adapter = CategoryAdapter(dialog.requireActivity, object : CategoryAdapter.CategoryListener{
            override fun onSelected(category: Category) {
                listener?.onSelected(position,category)
            }
        })
        adapter.defaultCategoryList = if (position == 0) expenditureList else incomeList
        // A null category skips preselection; the loop does not stop at a match, so if several
        // entries share the id, the last one is selected.
        for (i in 0 until adapter.defaultCategoryList.size) {
            if (category == null) break
            if (adapter.defaultCategoryList[i].id == category.id) {
                adapter.selectedNum = i
            }
        }
        binding.categoryRecycler.adapter = adapter
        // Four spans per row, with vertical scrolling disabled on the grid itself.
        binding.categoryRecycler.layoutManager = object : StaggeredGridLayoutManager(4, RecyclerView.VERTICAL){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // Falls back to 0 when no user id is stored.
        val userId = Configs.getInstance().decodeInt("userId",0)
        // Edit is shown for private ledgers, and for public ones only when the first user in the
        // ledger's list has the current id; an empty page, an unknown ledger or an empty user list
        // hides it.
        if (adapter.defaultCategoryList.isNotEmpty()) {
            // A missing ledgerId looks up ledger 0.
            val ledger = MyApplication.app?.getLedgerById(adapter.defaultCategoryList[0].ledgerId ?: 0)
            if (ledger != null) {
                if (ledger.isPublic) {
                    binding.editCategory.visibility = if (ledger.userList?.getOrNull(0)?.userId != userId) View.GONE else View.VISIBLE
                } else {
                    binding.editCategory.visibility = View.VISIBLE
                }
            } else {
                binding.editCategory.visibility = View.GONE
            }
        } else {
            binding.editCategory.visibility = View.GONE
        }
        binding.editCategory.setOnClickListener {
            dialog.clickOperate()
            listener?.onClickAdd(position)
        }
        // The page is added to the container before being returned as its key.
        container.addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return binding.root
    }

    override fun getCount(): Int {
        return 2
    }
}
