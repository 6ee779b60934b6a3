/*
 * Builds a month calendar for a RecyclerView. The first seven cells are weekday headings starting
 * on Monday. They are followed by day cells for the previous month's tail, the range from startDay
 * to endDay, and then days of the following month. Assigning billInfoList works out the grid
 * layout from year, month and startDay and totals each day's expense and income into maps keyed
 * "month-day". onBindViewHolder then works out each cell's date from its position and those
 * fields, shading days with amounts, the selected date and today. Because of this, year, month and
 * startDay must be set before billInfoList is assigned, and getItemCount relies on values that
 * assignment computes.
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
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.DatePickerDialog
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

/**
 * 详情界面 月历
 */
class MonthDetailAdapter(
        val context: Context,
        val listener: DatePickerDialog.DatePickerListener?,
        var year: Int = 2010, var month: Int = 0, var type: Int = 0) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type of the weekday heading cells at positions 0 to 6; every later position uses
     * TYPE_NORMAL.
     */
    val TYPE_TITLE = 0
    val TYPE_NORMAL = 1

    /**
     * Indexed by zero-based month, as Calendar.MONTH returns it; a cell whose day is 1 shows the
     * month name instead of the number.
     */
    private val monthList = arrayOf("一月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "十一月", "十二月")
    /**
     * Weekday headings from Monday to Sunday, indexed directly by positions 0 to 6.
     */
    private val titleList = arrayOf("一", "二", "三", "四", "五", "六", "日")

    //本月最大、上月最大、下月最大天数
    private var thisMonthMaxDay = 0
    private var lastMonthMaxDay = 0
    private var nextMonthMaxDay = 0
    /**
     * Column of the first shown day, from 1 to 7 with Monday as 1; only the billInfoList setter
     * sets it, so there are this value minus 1 leading filler cells.
     */
    private var weekOfMonthBegin = 0 //从周一开始

    /**
     * Per-day totals keyed "month-day" with zero-based month and no year, stored as strings in the
     * ledger's currency and parsed back with Utils.toBig when a cell binds.
     */
    private var expenditureHashMap = HashMap<String, String>()
    private var incomeHashMap = HashMap<String, String>()
    /**
     * Selected date; the matching cell gets the red background and white day text.
     */
    var date = DateBean(2010)
    var ledger: Ledger? = null

    /**
     * The cell at position weekOfMonthBegin + 6 shows startDay, and endDay - startDay + 1 cells
     * follow from there.
     */
    var startDay = 1
    var endDay = 31

    override fun getItemViewType(position: Int): Int {
        // Example: positions 0 to 6 are headings, and position 7 is the first day cell.
        return if (position < 7) TYPE_TITLE else TYPE_NORMAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_TITLE) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_detail_date_title, parent, false)
            return TitleHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_detail_day, parent, false)
            return MyHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // Type 1 is fixed at 7 headings plus six weeks. Otherwise, the fillers plus the month's
        // days are rounded up to whole weeks and one heading row is added. Example:
        // weekOfMonthBegin 3 and 31 days give 33, so 4 * 7 + 14 = 42 cells. A total of exactly 28
        // gives 35.
        return if (type == 1) {
            49
        } else {
            if ((weekOfMonthBegin - 1 + thisMonthMaxDay) % 7 == 0) {
                (weekOfMonthBegin - 1 + thisMonthMaxDay) / 7 * 7 + 7
            } else {
                (weekOfMonthBegin - 1 + thisMonthMaxDay) / 7 * 7 + 7 + 7
            }
        }
    }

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


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            // Month -1 and day 0 are placeholders that every branch overwrites; the click listener
            // below captures this bean, so each bind needs its own.
            val bean = DateBean(year, -1, 0)
            val calendar = Calendar.getInstance()

            when {
                // Leading cells occupy positions 7 to weekOfMonthBegin + 5.
                position < weekOfMonthBegin + 6 -> {
                    //上月
                    bean.day = position - 6 - weekOfMonthBegin + startDay
                    // The day stays positive only when startDay > 1, meaning the cell is a day of
                    // this month before the range.
                    if (bean.day <= 0) {
                        //位于上 一个月
                        bean.month = if (this.month > 0) this.month - 1 else 11
                        // January (month 0) borrows December of the previous year.
                        bean.year = if (this.month > 0) year else year - 1
                        bean.day = bean.day + lastMonthMaxDay
                    } else {
                        bean.year = year
                        bean.month = month
                    }
                    holder.dayText.text = if (bean.day == 1) monthList[bean.month] else "${bean.day}"
                    // Holders are recycled, so each branch resets colour, typeface, background and
                    // visibility left by an earlier bind.
                    holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_grey7))
                    holder.dayText.typeface = Typeface.DEFAULT
                    holder.bgView.background = null
                    holder.expenditureText.visibility = View.INVISIBLE
                    holder.incomeText.visibility = View.INVISIBLE
                    holder.todayText.visibility = View.INVISIBLE
                }
                // Range cells are the endDay - startDay + 1 positions starting at weekOfMonthBegin
                // + 6.
                position < (weekOfMonthBegin + 6 + endDay - startDay + 1) -> {
                    //本月
                    bean.day = position - weekOfMonthBegin - 6 + startDay
                    // Numbers past the month's length spill into the next month, and December
                    // wraps to January of year + 1. Example: startDay 25 in a 30-day month turns
                    // computed day 31 into day 1 of the next month.
                    if (bean.day > thisMonthMaxDay) {
                        //位于下个月
                        bean.month = if (this.month < 11) this.month + 1 else 0
                        bean.year = if (this.month < 11) year else year + 1
                        bean.day = bean.day - thisMonthMaxDay
                    } else {
                        bean.year = year
                        bean.month = this.month
                    }
                    holder.dayText.text = if (bean.day == 1) monthList[bean.month] else "${bean.day}"

                    //设置每天支出和收入
                    val expenditureBig = Utils.toBig(expenditureHashMap["${bean.month}-${bean.day}"])
                    val incomeBig = Utils.toBig(incomeHashMap["${bean.month}-${bean.day}"])
                    // If either total is above zero, both texts are shown, so a day with only
                    // expenses still shows an income line.
                    if (expenditureBig > BigDecimal(0) || incomeBig > BigDecimal(0)) {
                        holder.expenditureText.visibility = View.VISIBLE
                        holder.incomeText.visibility = View.VISIBLE
                        holder.todayText.visibility = View.INVISIBLE
                        holder.expenditureText.text = "-${expenditureBig.setScale(2, RoundingMode.HALF_UP)}"
                        holder.incomeText.text = "+${incomeBig.setScale(2, RoundingMode.HALF_UP)}"
                        holder.bgView.setBackgroundResource(R.drawable.shape_corner5_color_green29)

                        // The selected date is checked before today, so a selected today gets the
                        // red style; today comes from a fresh Calendar on every bind.
                        if (bean.year == date.year && bean.month == date.month && date.day == bean.day) {
                            holder.expenditureText.setTextColor(ContextCompat.getColor(context, R.color.color_white1))
                            holder.incomeText.setTextColor(ContextCompat.getColor(context, R.color.color_white1))
                            holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_white1))
                            holder.dayText.typeface = Typeface.DEFAULT_BOLD
                            holder.bgView.setBackgroundResource(R.drawable.shape_corner5_color_red2)

                        } else if (bean.year == calendar.get(Calendar.YEAR)
                                && bean.month == calendar.get(Calendar.MONTH)
                                && calendar.get(Calendar.DAY_OF_MONTH) == bean.day) {
                            //今天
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
                        // Days without amounts get the grey background; the selected date turns
                        // red and shows todayText only when it is also today.
                        holder.expenditureText.visibility = View.INVISIBLE
                        holder.incomeText.visibility = View.INVISIBLE

                        holder.bgView.setBackgroundResource(R.drawable.shape_corner5_color_grey6)
                        if (bean.year == date.year && bean.month == date.month && date.day == bean.day) {
                            if (bean.year == calendar.get(Calendar.YEAR)
                                    && bean.month == calendar.get(Calendar.MONTH)
                                    && calendar.get(Calendar.DAY_OF_MONTH) == bean.day) {
                                holder.todayText.visibility = View.VISIBLE
                                holder.todayText.setTextColor(ContextCompat.getColor(context, R.color.color_white1))
                            } else {
                                holder.todayText.visibility = View.INVISIBLE
                            }

                            holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_white1))
                            holder.dayText.typeface = Typeface.DEFAULT_BOLD
                            holder.bgView.setBackgroundResource(R.drawable.shape_corner5_color_red2)

                        } else if (bean.year == calendar.get(Calendar.YEAR)
                                && bean.month == calendar.get(Calendar.MONTH)
                                && calendar.get(Calendar.DAY_OF_MONTH) == bean.day) {
                            //今天
                            holder.todayText.visibility = View.VISIBLE
                            // Today without amounts shows todayText in green instead of the red
                            // selection background.
                            holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_green2))
                            holder.todayText.setTextColor(ContextCompat.getColor(context, R.color.color_green2))
                            holder.dayText.typeface = Typeface.DEFAULT_BOLD
                        } else {
                            holder.todayText.visibility = View.INVISIBLE
                            // Ordinary range days without amounts use grey, non-bold text.
                            holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_grey2))
                            holder.dayText.typeface = Typeface.DEFAULT
                        }
                    }
                }
                else -> {
                    //下月
                    bean.day = position - weekOfMonthBegin - thisMonthMaxDay - 6 + startDay
                    // Past the next month's length the count moves two months ahead: month 10
                    // gives (10 + 2) % 12 = 0 in year + 1, and month 11 gives 1 in year + 1.
                    if (bean.day > nextMonthMaxDay) {
                        //跨 两个月
                        bean.day = bean.day - nextMonthMaxDay
                        bean.month = (this.month + 2) % 12
                        bean.year = if (this.month < 10) year else year + 1
                    } else {
                        bean.month = if (this.month < 11) this.month + 1 else 0
                        bean.year = if (this.month < 11) year else year + 1
                    }
                    holder.dayText.text = if (bean.day == 1) monthList[bean.month] else "${bean.day}"
                    holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_grey7))
                    holder.dayText.typeface = Typeface.DEFAULT
                    holder.bgView.background = null
                    holder.expenditureText.visibility = View.INVISIBLE
                    holder.incomeText.visibility = View.INVISIBLE
                    holder.todayText.visibility = View.INVISIBLE
                }
            }

            // Every day cell logs the click, but only cells inside the range report the date to
            // the listener.
            holder.itemView.setOnClickListener {
                LogUtil.d(msg = "click: year:${bean.year}, month:${bean.month}, day:${bean.day}")
                if (position >= weekOfMonthBegin + 6 && position < (weekOfMonthBegin + 6 + endDay - startDay + 1)) {
                    listener?.onSelectDate(bean)
                }
            }


        } else if (holder is TitleHolder) {
            holder.titleText.text = titleList[position]
            // With Monday-first headings, positions 5 and 6 are Saturday and Sunday and are drawn
            // green.
            if (position == 5 || position == 6) {
                holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.color_green1))
            } else {
                holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.color_grey2))
            }
        }
    }

    var billInfoList = ArrayList<Bill>()
        set(value) {
            // startDay shifts the starting column. Example: a month beginning in column 3 with
            // startDay 6 gives (3 + 5) % 7 = 1; a result of 0 is mapped to 7, Sunday.
            weekOfMonthBegin = (Utils.getWeekOfMonthBegin(year, month) + startDay - 1) % 7
            if (weekOfMonthBegin == 0) {
                weekOfMonthBegin = 7
            }
            thisMonthMaxDay = Utils.getThisMonthMaxDay(year, month)
            // January and December take the neighbouring month's length from the previous or next
            // year.
            lastMonthMaxDay = if (month > 0) Utils.getThisMonthMaxDay(year, month - 1) else Utils.getThisMonthMaxDay(year - 1, 11)
            nextMonthMaxDay = if (month < 11) Utils.getThisMonthMaxDay(year, month + 1) else Utils.getThisMonthMaxDay(year + 1, 0)

            // Clearing first keeps totals from an earlier list out of the new ones.
            expenditureHashMap.clear()
            incomeHashMap.clear()

            for (bill in value) {
                // Each bill's timestamp is split into month and day in the default time zone; the
                // year is dropped, so the same date in other years shares a key.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = bill.fDate
                val myMonth = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)

                // Both maps get a "0" entry for any day with a bill, so the other side has an
                // entry even when only one kind of bill exists.
                if (expenditureHashMap["$myMonth-$day"] == null) {
                    expenditureHashMap["$myMonth-$day"] = "0"
                }
                if (incomeHashMap["$myMonth-$day"] == null) {
                    incomeHashMap["$myMonth-$day"] = "0"
                }

                // The bill's search value is converted with its own amountType before being added.
                val amount = Utils.toRMBString(bill.search, bill.amountType)//人民币
                if (bill.isExpense) {
                    // The running total is converted with the ledger's amountType, added to the
                    // bill amount, and stored again as a ledger-currency string.
                    expenditureHashMap["$myMonth-$day"] = Utils.addSameCurrency(Utils.toRMBString(expenditureHashMap["$myMonth-$day"], ledger?.amountType), amount).let {
                        Utils.toCurrencyString(it, ledger?.amountType)
                    }
                } else {
                    incomeHashMap["$myMonth-$day"] = Utils.addSameCurrency(Utils.toRMBString(incomeHashMap["$myMonth-$day"], ledger?.amountType), amount).let {
                        Utils.toCurrencyString(it, ledger?.amountType)
                    }
                }
            }
            field = value
        }
}
