/*
 * Fills one month page of a date picker with 49 cells: seven Monday-first weekday headers, then
 * six weeks of days that begin with the previous month's tail and end with the next month's head.
 * Year and month must be set before date, because date's setter derives the first weekday and the
 * month lengths from them. Days outside the month are grey, today is green and the chosen date
 * gets a red background. A tap hands the cell's DateBean to listener unless the cell falls outside
 * the picker's year range.
 */
package com.raldador.ttjz.ui.auto

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.raldador.ttjz.R
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.widget.DatePickerDialog

import java.util.Calendar

class DayAdapter1(private val listener: DatePickerListener?,
                 private val context: Context) : RecyclerView.Adapter<DayAdapter1.MyHolder>() {
    private val titleList = arrayOf("一", "二", "三", "四", "五", "六", "日")
    var year = 0
        set(value) {
            field = value
        }

    var month = 0
        set(value) {
            field = value
        }

    /**
     * Assigning date recomputes the three layout fields from the current year and month, so both
     * must already be set; for January the previous month is December of year - 1.
     */
    var date: DateBean = DateBean()
        set(value) {
            weekOfMonthBegin = getWeekOfMonthBegin(year, month)
            thisMonthMaxDay = getThisMonthMaxDay(year, month)
            lastMonthMaxDay = if (month <= 0) {
                getThisMonthMaxDay(year - 1, 11)
            } else {
                getThisMonthMaxDay(year, month - 1)
            }
            field = value
        }


    //month代表第几月，从0开始
    private var lastMonthMaxDay: Int = 0
    private var thisMonthMaxDay: Int = 0
    private var weekOfMonthBegin: Int = 0

    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dayText = view.findViewById<TextView>(R.id.dayText)
    }

    /**
     * Jumps to day 1, then rolls the day field back by one, which wraps within the same month to
     * its last day; e.g. February 2024 gives 29.
     */
    fun getThisMonthMaxDay(year: Int, month: Int): Int {
        val c = Calendar.getInstance()
        c.set(Calendar.YEAR, year)
        c.set(Calendar.MONTH, month)
        c.set(Calendar.DAY_OF_MONTH, 1)
        c.roll(Calendar.DATE, -1)
        return c.get(Calendar.DAY_OF_MONTH)
    }

    //2,3,4,5,6,7,1
    fun getWeekOfMonthBegin(year: Int, month: Int): Int {
        val c = Calendar.getInstance()
        c.set(Calendar.YEAR, year)
        c.set(Calendar.MONTH, month)
        c.set(Calendar.DAY_OF_MONTH, 1)
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7; subtracting 1 and mapping Sunday's 0 to 7
        // yields Monday 1 to Sunday 7, matching the header order.
        val begin = c.get(Calendar.DAY_OF_WEEK) - 1
        return if (begin == 0) 7 else begin
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_day, parent, false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int {
        return 49
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val item = DateBean(year, -1, 0)
        if (position < 7) {
            holder.dayText.text = titleList[position]
            if (position == 5 || position == 6) {
                holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_green1))
            } else {
                holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_black1))
            }
            holder.dayText.typeface = Typeface.DEFAULT_BOLD
        } else {
            // Cells 7 to weekOfMonthBegin + 5 hold the previous month's last days; e.g. a month
            // starting on Wednesday (3) after a 30-day month puts 29 and 30 in cells 7 and 8.
            if (position < weekOfMonthBegin + 6) {
                item.month = if (month>0) month - 1 else 11
                item.year =  if (month>0) year else year-1
                item.day = if (month>0) lastMonthMaxDay - weekOfMonthBegin + position - 5 else lastMonthMaxDay - weekOfMonthBegin + position-5

                holder.dayText.text = if (item.day < 10) {
                    "0${item.day}"
                } else {
                    item.day.toString()
                }
                holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_grey5))
                holder.dayText.typeface = Typeface.DEFAULT
            } else {
                // Day 1 sits at cell weekOfMonthBegin + 6, so day = position - weekOfMonthBegin -
                // 5; in the example above, cell 9 is day 1.
                if (position < weekOfMonthBegin + thisMonthMaxDay+6) {
                    item.month = month
                    item.day = position - weekOfMonthBegin - 5
                    holder.dayText.text = if (item.day < 10) {
                        "0${item.day}"
                    } else {
                        item.day.toString()
                    }
                    holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_black1))
                    holder.dayText.typeface = Typeface.DEFAULT
                } else {
                    item.month = if (month<11) month + 1 else 0
                    item.year =  if (month<11) year else year+1
                    // The remaining cells count up from 1 for the next month; e.g. with begin 3
                    // and 31 days, cell 40 is day 1.
                    item.day = position - weekOfMonthBegin - thisMonthMaxDay - 5
                    holder.dayText.text = if (item.day < 10) {
                        "0${item.day}"
                    } else {
                        item.day.toString()
                    }
                    holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_grey5))
                    holder.dayText.typeface = Typeface.DEFAULT
                }
            }
        }
        val calendar = Calendar.getInstance()
        // For grey cells, the same position formula gives values below 1 or above the month
        // length, so only a current-month cell can match today here.
        if (year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) == position - weekOfMonthBegin - 5) {
            holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_green2))
            holder.dayText.typeface = Typeface.DEFAULT_BOLD
        }

        // This check comes after the today test, so a selected today shows the selection style;
        // otherwise the background is cleared, because holders are reused across cells.
        if (year == date.year && month == date.month && date.day == position - weekOfMonthBegin - 5) {
            holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_white1))
            holder.dayText.setBackgroundResource(R.drawable.shape_corner_color_red2)
            holder.dayText.typeface = Typeface.DEFAULT
        }else{
            holder.dayText.background = null
        }
        holder.itemView.setOnClickListener {
            if (position < 7) {
                //header
            } else {//点击外面的items时，如果在超过2010年到2029年的范围内，不能选择这一格

                // The empty branches ignore taps on previous-month cells of January in MIN_YEAR
                // and on next-month cells of December in MAX_YEAR.
                if (year == DatePickerDialog.MIN_YEAR && month == 0 && position < weekOfMonthBegin + 6) {

                } else if (year == DatePickerDialog.MAX_YEAR && month == 11 && position >= weekOfMonthBegin + thisMonthMaxDay + 6) {

                } else {
                    listener?.onSelectDate(item)
                }
            }
        }
    }
}
