/*
 * Supplies a two-page pager where page 0 shows expenditureList and page 1 shows incomeList, each
 * as a four-column grid of CategoryAdapter cells. When a page is created, the entry whose id
 * matches category is marked selected and scrolled into view. A tap on a cell is passed to
 * listener together with the page index. Each page's root view is also its key object, so pages
 * are added in instantiateItem and removed again in destroyItem.
 */
package com.raldador.ttjz.ui.auto

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.raldador.ttjz.R
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.ui.category.CategoryAdapter
import com.raldador.ttjz.widget.ChooseCategoryDialog

import java.util.ArrayList

class CategoryViewPager(val context: Context,
                        val listener: ChooseCategoryDialog.ChooserListener?,
                        var category: Category?,
                        var expenditureList: ArrayList<Category>,
                        var incomeList: ArrayList<Category>) : PagerAdapter() {
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return 2
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as View

        val rv = view.findViewById(R.id.categoryRecycler) as RecyclerView
        rv.adapter = null
        rv.layoutManager = null

        container.removeView(view)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view is inflated without a parent, so its MATCH_PARENT size comes from the addView
        // call below.
        val view: View = LayoutInflater.from(context).inflate(R.layout.fragment_category_auto_account, null)

        val rv = view.findViewById(R.id.categoryRecycler) as RecyclerView?

        val adapter = CategoryAdapter(context, object : CategoryAdapter.CategoryListener {
            override fun onSelected(category: Category) {
                listener?.onSelected(position, category)
            }

        })
        adapter.defaultCategoryList = (if (position == 0) expenditureList else incomeList)
        // The loop never exits early, so if several entries share category's id, the last one
        // stays selected; with a null category nothing is marked.
        for (i in 0 until adapter.defaultCategoryList.size) {
            if (category != null && adapter.defaultCategoryList[i].id == category!!.id) {
                adapter.selectedNum = (i)
            }
        }
        rv?.adapter = adapter
        rv?.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        // While selectedNum is -1, the grid is left at its top.
        if (adapter.selectedNum != -1) {
            rv?.scrollToPosition(adapter.selectedNum)
        }

        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }
}
