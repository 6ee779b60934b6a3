/*
 * Fills a 49-cell, seven-column month grid. The first row is a Monday-first header, followed by
 * six weeks that start with the previous month's last days, run through the current month, and end
 * with the next month's first days. The date setter caches the first-weekday offset and both month
 * lengths from year and month, so those two must be set first; onBindViewHolder's position
 * arithmetic depends on that cache. Each bind styles today and the selected day or week, then
 * wires a click that reports the cell's DateBean to the listener.
 */
package com.raldador.ttjz.widget

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.databinding.ItemDayBinding
import java.util.Calendar

/**
 * 按月显示日期的日历适配器
 */
class DayAdapter(
    private val listener: DatePickerDialog.DatePickerListener?,
    private val activity: FragmentActivity,
    private var isWeek: Boolean
) : BaseAdapter<DayAdapter.MyHolder>(activity) {

    /**
     * The header labels are in column order, Monday first; positions 5 and 6 are the weekend
     * columns and are tinted green.
     */
    private val titleList = arrayOf(
        "一",
        "二", "三", "四", "五", "六", "日"
    )

    /**
     * month is 0-based like Calendar.MONTH, with 11 for December.
     */
    var year = 0
    var month = 0
    var date: DateBean = DateBean()
        set(value) {
            // This runs before the field is stored and reads year and month, not value, so both
            // must already hold the page's month.
            weekOfMonthBegin =
                com.raldador.ttjz.utils.Utils.getWeekOfMonthBegin(year, month)
            thisMonthMaxDay = com.raldador.ttjz.utils.Utils.getThisMonthMaxDay(year, month)
            // For January (month 0), this takes the length of the previous year's December, so the
            // leading cells wrap across the year.
            lastMonthMaxDay =
                if (month <= 0) com.raldador.ttjz.utils.Utils.getThisMonthMaxDay(
                    year - 1,
                    11
                ) else com.raldador.ttjz.utils.Utils.getThisMonthMaxDay(
                    year,
                    month - 1
                )
            field = value
        }

    private var weekOfMonthBegin = 0	// 某一月1号是星期几
    private var thisMonthMaxDay = 0	// 本月最大天数(28, 29, 30, 31)
    private var lastMonthMaxDay = 0	// 上个月的最大天数

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DayAdapter.MyHolder {
        val itemBinding = ItemDayBinding.inflate(activity.layoutInflater)
        return MyHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: DayAdapter.MyHolder, position: Int) {
        // Header cells keep month -1, but their click returns before this object is sent.
        val currDate = DateBean(year, -1, 0)
        if (position < 7) {
            holder?.binding?.dayText?.text = titleList[position]
            if (position == 5 || position == 6) {
                holder?.binding?.dayText?.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_green1
                    )
                )
            } else {
                holder?.binding?.dayText?.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_black1
                    )
                )
            }
            holder?.binding?.dayText?.setTypeface(Typeface.DEFAULT_BOLD)
        } else if (position < weekOfMonthBegin + 6) {
            // Day 1 sits at position weekOfMonthBegin + 6. With weekOfMonthBegin 3 and a 30-day
            // previous month, positions 7 and 8 show 29 and 30.
            currDate.month = if (month > 0) month - 1 else 11
            currDate.year = if (month > 0) year else year - 1
            currDate.day = (lastMonthMaxDay - weekOfMonthBegin + position - 5)
            holder?.binding?.dayText?.text = if (currDate.day < 10) "0" + currDate.day else "" + currDate.day
            holder?.binding?.dayText?.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_grey5
                )
            )
            holder?.binding?.dayText?.setTypeface(Typeface.DEFAULT)
        } else if (position < weekOfMonthBegin + thisMonthMaxDay + 6) {
            // The current month's day is position - weekOfMonthBegin - 5, so with weekOfMonthBegin
            // 3, position 9 shows 01.
            currDate.month = month
            currDate.day = (position - weekOfMonthBegin - 5)
            holder?.binding?.dayText?.text = if (currDate.day < 10) "0" + currDate.day else "" + currDate.day
            holder?.binding?.dayText?.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_black1
                )
            )
            holder?.binding?.dayText?.setTypeface(Typeface.DEFAULT)
        } else {
            // Next-month cells count on from 1. With weekOfMonthBegin 3 and 31 days, position 40
            // shows 01.
            currDate.month = if (month < 11) month + 1 else 0
            currDate.year = if (month < 11) year else year + 1
            currDate.day = (position - weekOfMonthBegin - thisMonthMaxDay - 5)
            holder?.binding?.dayText?.text = if (currDate.day < 10) "0" + currDate.day else "" + currDate.day
            holder?.binding?.dayText?.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_grey5
                )
            )
            holder?.binding?.dayText?.setTypeface(Typeface.DEFAULT)
        }
        // Today uses the current-month formula. Leading cells give values of 0 or less and
        // trailing cells give values past thisMonthMaxDay, so neither ever matches.
        val c = Calendar.getInstance()
        if (year == c[Calendar.YEAR] &&
            month == c[Calendar.MONTH] &&
            c[Calendar.DATE] == position - weekOfMonthBegin - 5
        ) {
            holder?.binding?.dayText?.setTextColor(ContextCompat.getColor(activity, R.color.color_green2))
            holder?.binding?.dayText?.setTypeface(Typeface.DEFAULT_BOLD)
        }

        // 非周模式下高亮选中日期
        if (!isWeek && year == date.year && month == date.month && date.day == position - weekOfMonthBegin - 5) {
            // The selection is applied after the today styling, so a selected day that is also
            // today shows white on the red shape.
            holder?.binding?.dayText?.setTextColor(ContextCompat.getColor(activity, R.color.color_white1))
            holder?.binding?.dayText?.setBackgroundResource(R.drawable.shape_corner_color_red2)
            holder?.binding?.dayText?.setTypeface(Typeface.DEFAULT)
        } else {
            // This clears a background that a recycled holder may still carry from a selected
            // cell.
            holder?.binding?.dayText?.background = null
            // The +1 skips the header row. For weekOfMonthBegin 3 and day 10: 11 / 7 + 1 = 2, so
            // positions 14..20 are highlighted, and day 10 sits at 18.
            val selectedWeek = (date.day + weekOfMonthBegin - 2) / 7 + 1
            // In week mode only the text of the selected row turns white; the row's background
            // comes from the selectedWeekBg views that DayViewPager shows.
            if (isWeek &&
                year == date.year &&
                month == date.month &&
                position >= selectedWeek * 7 &&
                position < (selectedWeek + 1) * 7
            ) {
                holder?.binding?.dayText?.setTextColor(ContextCompat.getColor(activity, R.color.color_white1))
                holder?.binding?.dayText?.setTypeface(Typeface.DEFAULT)
            }
        }

        // position and currDate are captured at each bind, so a click reports the date this cell
        // last displayed.
        holder?.itemView?.setOnClickListener {
            clickOperate()
            if (position < 7) return@setOnClickListener
            if (year == 2010 && month == 0 && position < weekOfMonthBegin + 6) return@setOnClickListener // 只能选择2010-1-1到2029-12-31之间的时间
            if (year == 2029 && month == 11 && position >= weekOfMonthBegin + thisMonthMaxDay + 6) return@setOnClickListener
            listener?.onSelectDate(currDate)
        }
    }

    /**
     * The count is seven header cells plus six weeks of seven cells.
     */
    override fun getItemCount(): Int {
        return 49
    }


    /**
     * The one-argument constructor uses the binding's root as the item view.
     */
    inner class MyHolder : RecyclerView.ViewHolder {
        val binding: ItemDayBinding
        constructor(binding: ItemDayBinding, view: View) : super(view) {
            this.binding = binding
        }
        constructor(binding: ItemDayBinding) : this(binding, binding.root)
    }
}
