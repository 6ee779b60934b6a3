/*
 * Builds a month calendar grid for a RecyclerView: seven weekday header cells, then day cells that
 * fall before, inside or after a period beginning on startDay. The constructor computes the column
 * offset, the lengths of neighbouring months and endDay once, from year, month, startDay and date.
 * onBindViewHolder uses those values to map a position to a DateBean and looks up that day's
 * totals in the two maps. It then styles the cell for the selected date in date and for the
 * device's current day. getItemCount sizes the grid in whole weeks, and tapping an in-period cell
 * hands its DateBean to listener.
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
 * month is 0-based, as the wrap checks against 0 and 11 show. The derived fields read year, month
 * and startDay only at construction, so reassigning those vars later does not move the grid.
 */
class MonthDetailAdapter2New(
        context: Context,
        val listener: DatePickerDialog.DatePickerListener?,
        var year: Int = 2010,
        var month: Int = 0,
        var startDay: Int = 1,
        var ledger: Ledger?,
        val date: DateBean,
        val expenditureHashMap: HashMap<String, String>,
        val incomeHashMap: HashMap<String, String>
) : BaseAdapter<RecyclerView.ViewHolder>(context) {

    private val monthList = arrayOf("一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月")

    private val titleList = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    /**
     * Column (1 to 7) of the period's first day: the Utils week value is shifted by startDay - 1
     * and taken mod 7, with 0 mapped to 7. Day cells start at position 7, so the first period day
     * sits at weekOfMonthBegin + 6. For example, value 3 with startDay 1 gives 3, leaving
     * positions 7 and 8 for earlier days.
     */
    private var weekOfMonthBegin: Int =
            if ((Utils.getWeekOfMonthBegin(year, month) + (startDay - 1)) % 7 != 0) (Utils.getWeekOfMonthBegin(year, month) + (startDay - 1)) % 7 else 7
    private var thisMonthMaxDay = Utils.getThisMonthMaxDay(year, month)
    /**
     * Previous month's length turns non-positive leading day numbers into real days; January (0)
     * wraps to December of year - 1.
     */
    private var lastMonthMaxDay = if (month <= 0) Utils.getThisMonthMaxDay(year - 1, 11)
    else Utils.getThisMonthMaxDay(year, month - 1)
    /**
     * Next month's length lets the trailing section detect days that spill into the month after;
     * December wraps to January of year + 1.
     */
    private var nextMonthMaxDay = if (month >= 11) Utils.getThisMonthMaxDay(year + 1, 0)
    else Utils.getThisMonthMaxDay(year, month + 1)
    private var endDay: Int
    val context: Context
    var TYPE_TITLE = 0
        private set
    val TYPE_NORMAL = 1

    init {
        this.context = context
        // When the period's start and end share a calendar month, endDay is the end's day of
        // month. Otherwise the first month's length is added, so 10 Mar to 9 Apr gives 9 + 31 =
        // 40, which spans endDay - startDay + 1 = 31 cells.
        endDay = if (Utils.getCustomFirstDayMonth(date, this.startDay).get(Calendar.MONTH)
                == Utils.getCustomEndDayMonth(date, this.startDay).get(Calendar.MONTH)
        ) Utils.getCustomEndDayMonth(date, this.startDay).get(Calendar.DAY_OF_MONTH)
        else Utils.getCustomEndDayMonth(date, this.startDay).get(Calendar.DAY_OF_MONTH) + Utils.getCustomFirstDayMonth(date, this.startDay).getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * Positions 0 to 6 are the weekday headers; all later ones are day cells.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < 7) {
            return TYPE_TITLE
        }
        return TYPE_NORMAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_TITLE) {
            return TitleHolder(LayoutInflater.from(context).inflate(R.layout.item_detail_date_title_new, parent, false))
        }
        return MyHolder(LayoutInflater.from(context).inflate(R.layout.item_detail_day, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is MyHolder) {
            // Month -1 and day 0 are placeholders, and every branch below overwrites them.
            var detailBean: DateBean = DateBean(year, -1, 0)
            // The current time is read on each bind to decide which cell is "today".
            var calendar = Calendar.getInstance()
            // Leading cells run from position 7 to weekOfMonthBegin + 5. With weekOfMonthBegin 3
            // and startDay 1, position 7 gives -1 and position 8 gives 0, which become 29 and 30
            // after adding a 30-day previous month. A larger startDay keeps the value positive,
            // naming this month's days before startDay.
            if (position < weekOfMonthBegin + 6) {
                //上个月的日子
                detailBean.day = position + startDay - 6 - weekOfMonthBegin
                if (detailBean.day <= 0) {
                    detailBean.month = if (month > 0) month - 1 else 11
                    detailBean.year = if (month > 0) year else year - 1
                    detailBean.day = detailBean.day + lastMonthMaxDay
                } else {
                    detailBean.year = year
                    detailBean.month = month
                }
                // The first day of a month shows the month name instead of "1"; monthList is
                // indexed by the 0-based month.
                holder.dayText.text = if (detailBean.day == 1) monthList[detailBean.month] else detailBean.day.toString()
                // Holders are recycled, so out-of-period cells reset colour, typeface, background
                // and all three labels that an in-period bind may have set.
                holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_grey7))
                holder.dayText.typeface = Typeface.DEFAULT
                holder.bgView.background = null
                holder.expenditureText.visibility = View.INVISIBLE
                holder.incomeText.visibility = View.INVISIBLE
                holder.todayText.visibility = View.INVISIBLE
            } else if (position < endDay + weekOfMonthBegin - startDay + 7) {
                //本账期内的日子
                detailBean.day = position - weekOfMonthBegin - 6 + startDay
                // In-period positions run from weekOfMonthBegin + 6 to endDay + weekOfMonthBegin -
                // startDay + 6, counting up from startDay. A day above thisMonthMaxDay belongs to
                // the next month, so endDay 40 in a 31-day month shows as day 9.
                if (detailBean.day > thisMonthMaxDay) {
                    detailBean.month = if (month < 11) month + 1 else 0
                    detailBean.year = if (month < 11) year else year + 1
                    detailBean.day = detailBean.day - thisMonthMaxDay
                } else {
                    detailBean.year = year
                    detailBean.month = month
                }
                holder.dayText.text = if (detailBean.day == 1) monthList[detailBean.month] else detailBean.day.toString()
                // Keys are the 0-based month, "-" and the day, e.g. month 2, day 5 gives "2-5".
                // The year is not part of the key.
                var expenditure: BigDecimal = Utils.toBig(expenditureHashMap["" + detailBean.month + "-" + detailBean.day])
                var income: BigDecimal = Utils.toBig(incomeHashMap["" + detailBean.month + "-" + detailBean.day])
                // Both labels appear when either amount is positive, so an income-only day still
                // shows "-0.00".
                if (expenditure > BigDecimal(0) || income > BigDecimal(0)) {
                    holder.expenditureText.visibility = View.VISIBLE
                    holder.incomeText.visibility = View.VISIBLE
                    holder.todayText.visibility = View.INVISIBLE
                    // Rounding to two places half-up affects only the text; the map values are
                    // left as they are.
                    holder.expenditureText.text = "-" + expenditure.setScale(2, RoundingMode.HALF_UP)
                    holder.incomeText.text = "+" + income.setScale(2, RoundingMode.HALF_UP)
                    holder.bgView.setBackgroundResource(R.drawable.shape_corner5_color_green29)
                    // The selected date takes priority over today: red background and white text,
                    // without the today colours.
                    if (detailBean.year == date.year && detailBean.month == date.month && date.day == detailBean.day) {
                        holder.expenditureText.setTextColor(ContextCompat.getColor(context, R.color.color_white1))
                        holder.incomeText.setTextColor(ContextCompat.getColor(context, R.color.color_white1))
                        holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_white1))
                        holder.dayText.typeface = Typeface.DEFAULT_BOLD
                        holder.bgView.setBackgroundResource(R.drawable.shape_corner5_color_red2)
                    } else if (detailBean.year == calendar.get(Calendar.YEAR) && detailBean.month == calendar.get(Calendar.MONTH) && calendar.get(Calendar.DAY_OF_MONTH) == detailBean.day) {
                        holder.expenditureText.setTextColor(ContextCompat.getColor(context, R.color.color_red5))
                        holder.incomeText.setTextColor(ContextCompat.getColor(context, R.color.color_green1))
                        holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_green2))
                        holder.dayText.typeface = Typeface.DEFAULT_BOLD

                    } else {
                        holder.expenditureText.setTextColor(ContextCompat.getColor(context, R.color.color_red5))
                        holder.incomeText.setTextColor(ContextCompat.getColor(context, R.color.color_green1))
                        holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_black1))
                        holder.dayText.typeface = Typeface.DEFAULT_BOLD
                    }
                } else {
                    holder.expenditureText.visibility = View.INVISIBLE
                    holder.incomeText.visibility = View.INVISIBLE
                    // Days without amounts get a grey background.
                    holder.bgView.setBackgroundResource(R.drawable.shape_corner5_color_grey6)
                    if (detailBean.year == date.year && detailBean.month == date.month && date.day == detailBean.day) {
                        // On the selected cell, the "today" label shows only if that date is also
                        // the device's current day.
                        if (detailBean.year == calendar.get(Calendar.YEAR) && detailBean.month == calendar.get(Calendar.MONTH) && calendar.get(Calendar.DAY_OF_MONTH) == detailBean.day) {
                            holder.todayText.visibility = View.VISIBLE
                            holder.todayText.setTextColor(ContextCompat.getColor(context, R.color.color_white1))
                        } else {
                            holder.todayText.visibility = View.INVISIBLE
                        }
                        holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_white1))
                        holder.dayText.typeface = Typeface.DEFAULT_BOLD
                        holder.bgView.setBackgroundResource(R.drawable.shape_corner5_color_red2)

                    } else if (detailBean.year == calendar.get(Calendar.YEAR) && detailBean.month == calendar.get(Calendar.MONTH) && calendar.get(Calendar.DAY_OF_MONTH) == detailBean.day) {
                        holder.todayText.visibility = View.VISIBLE
                        holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_green2))
                        holder.todayText.setTextColor(ContextCompat.getColor(context, R.color.color_green2))
                        holder.dayText.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        holder.todayText.visibility = View.INVISIBLE
                        holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_grey2))
                        holder.dayText.typeface = Typeface.DEFAULT
                    }
                }
            } else {
                //账期之后的日子
                detailBean.day = position - weekOfMonthBegin - thisMonthMaxDay - 6 + startDay
                // The trailing day is counted past the end of this month. With startDay 10, endDay
                // 40 and a 31-day month, the first trailing position is weekOfMonthBegin + 37,
                // giving day 10 of the next month.
                if (detailBean.day > nextMonthMaxDay) {
                    detailBean.day = detailBean.day - nextMonthMaxDay
                    // A day beyond the next month's length belongs to the month after: month + 2,
                    // with November wrapping to January and December to February of year + 1.
                    detailBean.month = if (month < 10) month + 2 else month - 10
                    detailBean.year = if (month < 10) year else year + 1
                } else {
                    detailBean.month = if (month < 11) month + 1 else 0
                    detailBean.year = if (month < 11) year else year + 1
                }
                holder.dayText.text = if (detailBean.day == 1) monthList[detailBean.month] else detailBean.day.toString()
                holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_grey7))
                holder.dayText.typeface = Typeface.DEFAULT
                holder.bgView.background = null
                holder.expenditureText.visibility = View.INVISIBLE
                holder.incomeText.visibility = View.INVISIBLE
                holder.todayText.visibility = View.INVISIBLE
            }

            // The listener captures this bind's detailBean and position.
            holder.itemView.setOnClickListener View@{
                // clickOperate runs on every tap, including out-of-period cells, before the range
                // check.
                clickOperate()
                LogUtil.d(msg = "click: year:" + detailBean.year + ", month:" + detailBean.month + ", day:" + detailBean.day)
                // These are the same bounds the bind branches use, so only in-period cells reach
                // listener.
                if (position < weekOfMonthBegin + 6||position>=(endDay + weekOfMonthBegin - startDay + 7)) {
                    return@View
                }
                listener?.onSelectDate(detailBean)
            }
        } else if (holder is TitleHolder) {
            // Headers are indexed directly by position 0 to 6 in a fixed Monday-first order,
            // whatever startDay is.
            holder.titleText.text = titleList[position]
        }
    }

    override fun getItemCount(): Int {
        // The count is the cells from column 1 through thisMonthMaxDay, rounded up to whole weeks,
        // plus 7 headers. weekOfMonthBegin 3 with 30 days gives 32, rounded to 35, for 42 in all.
        // An exact fit, such as weekOfMonthBegin 1 with 28 days, gives 28 + 7 = 35.
        if (((weekOfMonthBegin - 1) + thisMonthMaxDay) % 7 == 0) {
            return ((weekOfMonthBegin - 1) + thisMonthMaxDay) / 7 * 7 + 7
        }
        return (((weekOfMonthBegin - 1) + thisMonthMaxDay) / 7 + 1) * 7 + 7
    }

    /**
     * Views of one day cell, looked up once per holder from item_detail_day.
     */
    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dayText = view.findViewById<TextView>(R.id.dayText)
        val expenditureText = view.findViewById<TextView>(R.id.expenditureText)
        val incomeText = view.findViewById<TextView>(R.id.incomeText)
        val bgView = view.findViewById<View>(R.id.bgView)
        val todayText = view.findViewById<TextView>(R.id.todayText)
    }

    inner class TitleHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText = view.findViewById<TextView>(R.id.titleText)
    }
}
