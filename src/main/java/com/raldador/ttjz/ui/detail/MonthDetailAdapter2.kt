/*
 * Fills a RecyclerView grid with a month calendar, seven cells per row: the first seven positions
 * are weekday header cells and every later position is a day cell. At construction the adapter
 * works out the column of the period's first day, the lengths of the previous, current and next
 * months, and endDay. onBindViewHolder and getItemCount both rely on these values. Each day cell
 * falls into one of three position ranges: leading filler days, the days of the period, and
 * trailing filler days. Period days look up totals in the two maps and are coloured for the
 * selected date and for today, and tapping one passes its DateBean to listener.
 */
package com.raldador.ttjz.ui.detail

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.DatePickerDialog

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.HashMap

/**
 * Months are 0-based throughout, matching Calendar.MONTH and the monthList index. The derived
 * fields below are computed once from the constructor values, so reassigning year, month or
 * startDay later leaves them unchanged.
 */
class MonthDetailAdapter2(
    val context: Context,
    val listener: DatePickerDialog.DatePickerListener?,
    var year: Int = 2010,
    var month: Int = 0,
    var startDay: Int = 1,
    var ledger: Ledger?,
    val date: DateBean,
    val expenditureHashMap: HashMap<String, String>,
    val incomeHashMap: HashMap<String, String>
) : BaseAdapter<RecyclerView.ViewHolder>(context) {
    /**
     * View type for the header cells at positions 0 to 6; TYPE_NORMAL covers every later position.
     */
    val TYPE_TITLE = 0
    val TYPE_NORMAL = 1
    // 时间相关
    private val monthList = arrayOf(
        "一月", "二月", "三月", "四月", "五月",
        "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"
    )
    /**
     * Header labels in column order; the cells at positions 5 and 6, the last two labels, are
     * coloured green in onBindViewHolder.
     */
    private val titleList = arrayOf("一", "二", "三", "四", "五", "六", "日")
    /**
     * Column number in the range 1 to 7. The result of Utils.getWeekOfMonthBegin is shifted by
     * startDay - 1 and taken mod 7, and a remainder of 0 becomes 7, so the value never drops to 0.
     * The first period cell is at position weekOfMonthBegin + 6; for example, 3 puts it at
     * position 9, the third cell of the first day row.
     */
    private var weekOfMonthBegin = if ((Utils.getWeekOfMonthBegin(year, month) + startDay - 1) % 7 != 0) {
        (Utils.getWeekOfMonthBegin(year, month) + startDay - 1) % 7
    } else {
        7
    }
    private var thisMonthMaxDay = Utils.getThisMonthMaxDay(year, month)
    /**
     * Length of the month before month; for January (month 0) that is December of the previous
     * year. The leading branch adds it to day numbers of 0 or below.
     */
    private var lastMonthMaxDay = if (month <= 0) {
        Utils.getThisMonthMaxDay(year - 1, 11)
    } else {
        Utils.getThisMonthMaxDay(year, month - 1)
    }
    /**
     * Length of the month after month, wrapping December to January of the next year. The trailing
     * branch uses it to decide whether a filler day spills into the month after that.
     */
    private var nextMonthMaxDay = if (month >= 11) {
        Utils.getThisMonthMaxDay(year + 1, 0)
    } else {
        Utils.getThisMonthMaxDay(year, month + 1)
    }
    /**
     * Last day of the period from Utils.getCustomFirstDayMonth and getCustomEndDayMonth, counted
     * on from the first month. If both fall in the same Calendar month it is just the end date.
     * Otherwise the first month's length is added, so the 25th of a 31-day month to the 24th of
     * the next gives 24 + 31 = 55.
     */
    private var endDay = (if (Utils.getCustomFirstDayMonth(date, startDay).get(Calendar.MONTH) == Utils.getCustomEndDayMonth(date, startDay).get(Calendar.MONTH)) {
        Utils.getCustomEndDayMonth(date, startDay).get(Calendar.DATE)
    } else {
        (Utils.getCustomEndDayMonth(date, startDay).get(Calendar.DATE) + Utils.getCustomFirstDayMonth(date, startDay).getActualMaximum(Calendar.DATE))
    })

    /**
     * The first seven positions always form the header row, whatever the month.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < 7) {
            TYPE_TITLE
        } else {
            TYPE_NORMAL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_TITLE) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_detail_date_title, parent, false)
            TitleHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_detail_day, parent, false)
            MyHolder(view)
        }
    }

    /**
     * Binds one cell. A fresh DateBean and Calendar are made per bind; c supplies today's date,
     * and its 0-based MONTH compares directly with dayBean.month. Each of the three branches
     * assigns year, month and day, replacing the placeholder month -1 and day 0.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            val dayBean = DateBean(year, -1, 0)
            val c = Calendar.getInstance()
            // Leading filler cells before the first period cell. With weekOfMonthBegin 3 and
            // startDay 1, positions 7 and 8 give days -1 and 0, and adding a lastMonthMaxDay of 31
            // makes them the 30th and 31st of the previous month. With a larger startDay the
            // result can stay positive, and the cell shows a greyed day of the current month.
            if (position < weekOfMonthBegin + 6) {
                // 上面的月份
                dayBean.day = position + startDay - 6 - weekOfMonthBegin
                if (dayBean.day <= 0) {
                    dayBean.month = if (month > 0) month - 1 else 11
                    dayBean.year = if (month > 0) {
                        year
                    } else {
                        year - 1
                    }
                    dayBean.day = dayBean.day + lastMonthMaxDay
                } else {
                    dayBean.year = year
                    dayBean.month = month
                }
                // Day 1 of a month shows the month name instead of the number, here and in the
                // other two branches.
                holder.dayText.text = if (dayBean.day==1) {
                    monthList[dayBean.month]
                } else {
                    dayBean.day.toString()
                }
                holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_grey7))
                holder.dayText.typeface = Typeface.DEFAULT
                // The background is cleared and the amount and today views hidden because a reused
                // holder may have been styled as a period cell.
                holder.bgView.background = null
                holder.expenditureText.visibility = View.INVISIBLE
                holder.incomeText.visibility = View.INVISIBLE
                holder.todayText.visibility = View.INVISIBLE
            } else if (position < endDay - startDay + weekOfMonthBegin + 7) {
                // 每月具体日期
                dayBean.day = position - weekOfMonthBegin - 6 + startDay
                // Period cells run from position weekOfMonthBegin + 6 (day startDay) to endDay -
                // startDay + weekOfMonthBegin + 6 (day endDay). Days past thisMonthMaxDay belong
                // to the next month: in a 31-day month a computed day 32 becomes day 1 of month +
                // 1, and December wraps to January of year + 1.
                if (dayBean.day > thisMonthMaxDay) {
                    dayBean.month = if (month < 11) month + 1 else 0
                    dayBean.year = if (month < 11) {
                        year
                    } else {
                        year + 1
                    }
                    dayBean.day = dayBean.day - thisMonthMaxDay
                } else {
                    dayBean.year = year
                    dayBean.month = month
                }
                holder.dayText.text = if (dayBean.day==1) {
                    monthList[dayBean.month]
                } else {
                    dayBean.day.toString()
                }
                // The key is the 0-based month, "-" and the day, with no year. For example, month 0
                // and day 5 give "0-5".
                val expenditure = Utils.toBig(expenditureHashMap["" + dayBean.month + "-" + dayBean.day])
                val income = Utils.toBig(incomeHashMap["" + dayBean.month + "-" + dayBean.day])
                // When neither amount is above zero, no figures are shown and the grey background
                // stays unless the day is selected. The selected date wins over today, which wins
                // over the normal style; a selected day that is also today keeps the today label,
                // in white.
                if (expenditure <= BigDecimal(0) && income <= BigDecimal(0)) {
                    holder.expenditureText.visibility = View.INVISIBLE
                    holder.incomeText.visibility = View.INVISIBLE
                    holder.bgView.setBackgroundResource(R.drawable.shape_corner5_color_grey6)
                    if (dayBean.year == date.year && dayBean.month == date.month && date.day == dayBean.day) { // 选中的日期
                        if (dayBean.year == c[Calendar.YEAR] && dayBean.month == c[Calendar.MONTH] && c[Calendar.DATE] == dayBean.day) { // 今天
                            holder.todayText.visibility = View.VISIBLE
                            holder.todayText.setTextColor(ContextCompat.getColor(context, R.color.color_white1))
                        } else {
                            holder.todayText.visibility = View.INVISIBLE
                        }
                        holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_white1))
                        holder.dayText.typeface = Typeface.DEFAULT_BOLD
                        holder.bgView.setBackgroundResource(R.drawable.shape_corner5_color_red2)
                    } else if (dayBean.year == c[Calendar.YEAR] && dayBean.month == c[Calendar.MONTH] && c[Calendar.DATE] == dayBean.day) { // 今天
                        holder.todayText.visibility = View.VISIBLE
                        holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_green2))
                        holder.todayText.setTextColor(ContextCompat.getColor(context, R.color.color_green2))
                        holder.dayText.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        holder.todayText.visibility = View.INVISIBLE
                        holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_grey2))
                        holder.dayText.typeface = Typeface.DEFAULT
                    }

                } else {
                    holder.expenditureText.visibility = View.VISIBLE
                    holder.incomeText.visibility = View.VISIBLE
                    holder.todayText.visibility = View.INVISIBLE
                    // Amounts are rounded half up to two decimals and given a sign prefix, so an
                    // expenditure of 12.345 reads "-12.35" and an income of 5 reads "+5.00".
                    holder.expenditureText.text = "-" + expenditure.setScale(2,  RoundingMode.HALF_UP)
                    holder.incomeText.text = "+" + income.setScale(2, RoundingMode.HALF_UP)
                    holder.bgView.setBackgroundResource(R.drawable.shape_corner5_color_green29)
                    // Same priority as above: selected date (white text on red), then today (bold
                    // green day number), then normal. Within this branch all three text colours
                    // are set in every case, so a reused holder does not keep another cell's
                    // colours.
                    if (dayBean.year == date.year && dayBean.month == date.month && date.day == dayBean.day) {// 选中的日期
                        holder.expenditureText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_white1
                            )
                        )
                        holder.incomeText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_white1
                            )
                        )
                        holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_white1))
                        holder.dayText.typeface = Typeface.DEFAULT_BOLD
                        holder.bgView.setBackgroundResource(R.drawable.shape_corner5_color_red2)
                    } else if (dayBean.year == c[Calendar.YEAR] && dayBean.month == c[Calendar.MONTH] && c[Calendar.DATE] == dayBean.day) { // 今天
                        holder.expenditureText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_red5
                            )
                        )
                        holder.incomeText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_green1
                            )
                        )
                        holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_green2))
                        holder.dayText.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        holder.expenditureText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_red5
                            )
                        )
                        holder.incomeText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_green1
                            )
                        )
                        holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_black1))
                        holder.dayText.typeface = Typeface.DEFAULT_BOLD
                    }
                }
            } else {
                // 下面的月份
                dayBean.day = position - weekOfMonthBegin - thisMonthMaxDay - 6 + startDay
                // Trailing filler cells. With startDay 1, weekOfMonthBegin 3 and a 30-day month
                // ending the period, this range starts at position 39, which gives day 1 of the
                // next month. A result past nextMonthMaxDay moves two months on: month + 2, with
                // months 10 and 11 wrapping to 0 and 1 of year + 1.
                if (dayBean.day > nextMonthMaxDay) {
                    dayBean.day = dayBean.day - nextMonthMaxDay
                    dayBean.month = if (month < 10) month + 2 else month - 10
                    dayBean.year = if (month < 10) {
                        year
                    } else {
                        year + 1
                    }
                } else {
                    dayBean.month = if (month < 11) month + 1 else 0
                    dayBean.year = if (month < 11) {
                        year
                    } else {
                        year + 1
                    }
                }
                holder.dayText.text = if (dayBean.day==1) {
                    monthList[dayBean.month]
                } else {
                    dayBean.day.toString()
                }
                holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_grey7))
                holder.dayText.typeface = Typeface.DEFAULT
                holder.bgView.background = null
                holder.expenditureText.visibility = View.INVISIBLE
                holder.incomeText.visibility = View.INVISIBLE
                holder.todayText.visibility = View.INVISIBLE
            }
            // The listener is set on each bind and captures this bind's dayBean and position. Only
            // period cells, the same range as the middle branch, are reported to listener; filler
            // cells still run clickOperate and the log line.
            holder.itemView.setOnClickListener {
                clickOperate()
                LogUtil.d(msg = "click: year:" + dayBean.year + ", month:" + dayBean.month + ", day:" + dayBean.day)
                if (position >= weekOfMonthBegin + 6 && position < endDay - startDay + weekOfMonthBegin + 7) {
                    listener?.onSelectDate(dayBean)
                }
            }
        } else if (holder is TitleHolder) {
            // titleList is indexed by position directly, which stays in bounds because only
            // positions 0 to 6 get TYPE_TITLE.
            holder.titleText.text = titleList[position]
            if (position == 5 || position == 6) {
                holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.color_green1))
            } else {
                holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.color_grey2))
            }
        }
    }

    override fun getItemCount(): Int {
        // Day rows are the cells up to the month's last day, weekOfMonthBegin - 1 +
        // thisMonthMaxDay, divided by 7 and rounded up, plus one row for the headers. With
        // weekOfMonthBegin 3 and 30 days, 32 cells need 5 rows, so the count is 7 * 6 = 42. The
        // local monthList shadows the field of the same name.
        val monthList: Int = if ((weekOfMonthBegin - 1 + thisMonthMaxDay) % 7 == 0) {
            (weekOfMonthBegin - 1 + thisMonthMaxDay) / 7
        } else {
            (weekOfMonthBegin - 1 + thisMonthMaxDay) / 7 + 1
        }
        return 7 * (monthList + 1)
    }

    /**
     * Views of one day cell; each bind sets their text, colours and visibility because holders are
     * reused across positions.
     */
    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dayText: TextView = view.findViewById(R.id.dayText)
        val expenditureText: TextView = view.findViewById(R.id.expenditureText)
        val incomeText: TextView = view.findViewById(R.id.incomeText)
        val bgView: View = view.findViewById(R.id.bgView)
        val todayText: TextView = view.findViewById(R.id.todayText)
    }

    inner class TitleHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.titleText)
    }
}
