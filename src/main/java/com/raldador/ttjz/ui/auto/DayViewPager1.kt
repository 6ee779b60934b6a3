/*
 * Pages through every month from MIN_YEAR onward, 20 years of 12 pages each. Each page gets its
 * own DayAdapter1 month grid, whose taps go to listener.
 */
package com.raldador.ttjz.ui.auto

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.PagerAdapter

import com.raldador.ttjz.R
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.widget.DatePickerDialog

class DayViewPager1(val context: Context,
                    var date: DateBean,
                    val listener: DatePickerListener?) : PagerAdapter() {
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return 20 * 12
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val view = LayoutInflater.from(context).inflate(R.layout.layout_day_picker, null)
        val rv = view.findViewById(R.id.dayRecycler) as RecyclerView?
        val year = position / 12 + DatePickerDialog.MIN_YEAR
        val adapter = DayAdapter1(listener, context)
        adapter.year = (year)
        adapter.month = (position % 12)
        // date goes in last because its setter computes the grid layout from the year and month
        // set just before.
        adapter.date = date
        rv?.adapter = adapter

        // Vertical scrolling is turned off so the fixed 49-cell grid does not scroll inside the
        // page.
        rv?.layoutManager = object : StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }
}
