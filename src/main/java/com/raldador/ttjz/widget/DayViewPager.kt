/*
 * Pages a calendar by month, turning each of 240 page indexes into a year from 2010 and a 0-based
 * month. Each page inflates its own grid with a fresh DayAdapter in a non-scrolling seven-column
 * layout. In week mode, the page also shows one of six row backgrounds behind the selected week.
 * The root view returned by instantiateItem is the key that ViewPager passes back to
 * isViewFromObject and destroyItem.
 */
package com.raldador.ttjz.widget

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.databinding.LayoutDayPickerBinding

/**
 * 日历按月分页的适配器
 */
class DayViewPager(
    val activity: FragmentActivity,
    var date: DateBean,
    var isWeek: Boolean,
    val listener: DatePickerDialog.DatePickerListener?
) : PagerAdapter() {

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewPagerDayLayout = LayoutDayPickerBinding.inflate(activity.layoutInflater)
        // For example, position 25 gives year 2012 and month 1, which is February.
        val year = position / 12 + 2010
        val month = position % 12
        // 周模式下显示选中周的背景
        if (isWeek && year == date.year && month == date.month) {
            val weekOfMonthBegin = com.raldador.ttjz.utils.Utils.getWeekOfMonthBegin(year, month)
            // This formula has no +1, unlike DayAdapter's, because the six backgrounds cover only
            // the week rows and not the header. For day 10 and weekOfMonthBegin 3, it gives 1, the
            // second row.
            val selectedWeek = (date.day + weekOfMonthBegin - 2) / 7
            viewPagerDayLayout.selectedWeekBg1.visibility = if (selectedWeek == 0) View.VISIBLE else View.INVISIBLE
            viewPagerDayLayout.selectedWeekBg2.visibility = if (selectedWeek == 1) View.VISIBLE else View.INVISIBLE
            viewPagerDayLayout.selectedWeekBg3.visibility = if (selectedWeek == 2) View.VISIBLE else View.INVISIBLE
            viewPagerDayLayout.selectedWeekBg4.visibility = if (selectedWeek == 3) View.VISIBLE else View.INVISIBLE
            viewPagerDayLayout.selectedWeekBg5.visibility = if (selectedWeek == 4) View.VISIBLE else View.INVISIBLE
            viewPagerDayLayout.selectedWeekBg6.visibility = if (selectedWeek == 5) View.VISIBLE else View.INVISIBLE
        }
        val dayAdapter = DayAdapter(listener, activity, isWeek)
        // year and month are set before date because the date setter computes its cached month
        // layout from them.
        dayAdapter.year = year
        dayAdapter.month = month
        dayAdapter.date = date
        viewPagerDayLayout.dayRecycler.adapter = dayAdapter
        viewPagerDayLayout.dayRecycler.layoutManager = object : StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        container.addView(viewPagerDayLayout.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return viewPagerDayLayout.root
    }

    override fun getCount(): Int {
        // The count is twenty years of twelve months, 2010 through 2029.
        return 240
    }

}
