/*
 * Builds a fourteen-cell week view for a RecyclerView: seven weekday header cells, then seven day
 * cells for the week containing date. Assigning billInfoList groups the bills by calendar month
 * and day into per-day expense and income totals. Binding a day cell works out its date from the
 * week's first day, reads that day's totals and styles the cell by whether it has amounts, is the
 * selected date or is today. Clicking a day cell passes its computed date to the
 * DatePickerListener.
 */
package com.raldador.ttjz.ui.detail

import android.annotation.SuppressLint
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
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.DatePickerDialog
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

/**
 * Positions 0 to 6 are header cells and 7 to 13 are day cells; the item count stays at 14 no
 * matter how many bills are loaded.
 */
@SuppressLint("SetTextI18n")
class WeekDetailAdapterNew(
    private val fragment: Context,
    val listener: DatePickerDialog.DatePickerListener
): BaseAdapter<RecyclerView.ViewHolder>(fragment) {

    /**
     * 标题
     */
    var TYPE_TITLE = 0 //标题类型
        private set
    /**
     * 正常类型
     */
    val TYPE_NORMAL = 1 //正常类型
    /**
     * 标题列表
     */
    private val titleList =
        arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    /**
     * 账本
     */
    var ledger: Ledger? = null
    /**
     * 支出HashMap
     */
    private val expenditureHashMap = HashMap<String, String>()
    /**
     * 收入HashMap
     */
    private val incomeHashMap = HashMap<String, String>()
    /**
     * 账单数据日期
     */
    var date = DateBean()
    /**
     * 账单数据
     */
    var billInfoList: ArrayList<Bill> = arrayListOf()
        set(value) {
            // Both maps are cleared first, so assigning a new list replaces the old totals instead
            // of adding to them.
            expenditureHashMap.clear()
            incomeHashMap.clear()
            value.forEach { bill ->
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = bill.fDate
                // The key joins the zero-based month and the day with no separator and no year,
                // e.g. a bill on 5 March gives MONTH 2 and DATE 5, so the key is "25".
                val dateKey = "${calendar.get(Calendar.MONTH)}${calendar.get(Calendar.DATE)}"
                // Each key is seeded with "0" in both maps so that the first bill of a day has a
                // running total to add to.
                if (expenditureHashMap[dateKey] == null) {
                    expenditureHashMap[dateKey] = "0"
                }
                if (incomeHashMap[dateKey] == null) {
                    incomeHashMap[dateKey] = "0"
                }
                // The bill is converted using its own amountType, while the stored running total
                // is converted and written back using the ledger's amountType.
                val amount = Utils.toRMBString(bill.search, bill.amountType)
                if (bill.isExpense) {
                    val sumAmount = Utils.addSameCurrency(
                        Utils.toRMBString(expenditureHashMap[dateKey], ledger?.amountType),
                        amount
                    )
                    // ledger is read only while this setter runs, so assigning ledger later does
                    // not reformat totals that are already stored.
                    expenditureHashMap[dateKey] = Utils.toCurrencyString(sumAmount, ledger?.amountType)
                } else {
                    val sumAmount = Utils.addSameCurrency(
                        Utils.toRMBString(incomeHashMap[dateKey], ledger?.amountType),
                        amount
                    )
                    incomeHashMap[dateKey] = Utils.toCurrencyString(sumAmount, ledger?.amountType)
                }
            }
            // The backing field is assigned only after both maps are rebuilt.
            field = value
        }

    /**
     * 获取类型
     */
    override fun getItemViewType(position: Int): Int {
        // The first seven positions always map to header cells, whatever the data.
        return if (position < 7)
            TYPE_TITLE
        else
            TYPE_NORMAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_TITLE) {
            // 标题类型视图
            TitleHolder(LayoutInflater.from(fragment)
                .inflate(R.layout.item_detail_date_title_new, parent, false))
        } else {
            // 普通类型视图
            MyHolder(LayoutInflater.from(fragment)
                .inflate(R.layout.item_detail_day, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            // The week's first day is recomputed from date on every bind, so cells bound after
            // date changes follow the new week.
            val mFirstDayOfWeek = Utils.getWeekFirstDay(date)
            // The day passed to the constructor is a placeholder; every branch below overwrites
            // year, month and day.
            val dateBean = DateBean(mFirstDayOfWeek.get(Calendar.YEAR), mFirstDayOfWeek.get(Calendar.MONTH), 0)
            // Holds the current moment and is used only to detect today's cell.
            val calendar = Calendar.getInstance()
            // Position 7 is the week's first day and position 13 is six days later, e.g. a first
            // day of the 28th gives days 28 to 34 before any month rollover.
            val day = mFirstDayOfWeek.get(Calendar.DAY_OF_MONTH) + position - 7
            val maxDay = Utils.getThisMonthMaxDay(
                mFirstDayOfWeek.get(Calendar.YEAR), mFirstDayOfWeek.get(Calendar.MONTH))
            // A day past the month's length rolls into the next month, e.g. day 31 in a 30-day
            // month becomes day 1; December (11) rolls to January (0) of the next year.
            if (day > maxDay) {
                dateBean.month = if (mFirstDayOfWeek.get(Calendar.MONTH) < 11) mFirstDayOfWeek.get(Calendar.MONTH) + 1 else 0
                dateBean.year = if (mFirstDayOfWeek.get(Calendar.MONTH) < 11) mFirstDayOfWeek.get(Calendar.YEAR) else mFirstDayOfWeek.get(Calendar.YEAR) + 1
                dateBean.day = day - Utils.getThisMonthMaxDay(mFirstDayOfWeek.get(Calendar.YEAR), mFirstDayOfWeek.get(Calendar.MONTH))
                holder.dayText.text = dateBean.day.toString()
            } else if (day <= 0) {
                dateBean.month = if (mFirstDayOfWeek.get(Calendar.MONTH) > 0) mFirstDayOfWeek.get(Calendar.MONTH) - 1 else 11
                dateBean.year = if (mFirstDayOfWeek.get(Calendar.MONTH) > 0) mFirstDayOfWeek.get(Calendar.YEAR) else mFirstDayOfWeek.get(Calendar.YEAR) - 1
                dateBean.day = Utils.getThisMonthMaxDay(dateBean.year, dateBean.month) + day
                holder.dayText.text = dateBean.day.toString()
            } else {
                dateBean.year = mFirstDayOfWeek.get(Calendar.YEAR)
                dateBean.month = mFirstDayOfWeek.get(Calendar.MONTH)
                dateBean.day = day
                holder.dayText.text = day.toString()
            }
            // The key is built the same way as in the billInfoList setter, from the zero-based
            // month and the day of dateBean.
            val expenditure = Utils.toBig(expenditureHashMap["${dateBean.month}${dateBean.day}"])
            val income = Utils.toBig(incomeHashMap["${dateBean.month}${dateBean.day}"])

            // A day whose expense and income are both zero or below shows no amounts and gets a
            // grey background unless it is the selected day.
            if (expenditure <= BigDecimal(0) && income <= BigDecimal(0)) {
                holder.expenditureText.visibility = View.GONE
                holder.incomeText.visibility = View.GONE
                holder.bgView.setBackgroundResource(R.drawable.shape_corner5_color_grey6)
                // The selected day gets a red background with white bold text.
                if (date.year == dateBean.year && date.month == dateBean.month && date.day == dateBean.day) {
                    // The today label appears on a selected cell only when that selected day is
                    // also today.
                    if (calendar.get(Calendar.YEAR) == dateBean.year && calendar.get(Calendar.MONTH) == dateBean.month && calendar.get(Calendar.DAY_OF_MONTH) == dateBean.day) {
                        holder.todayText.visibility = View.VISIBLE
                        holder.todayText.setTextColor(ContextCompat.getColor(fragment, R.color.color_white1))
                    } else {
                        holder.todayText.visibility = View.GONE
                    }
                    holder.dayText.setTextColor(ContextCompat.getColor(fragment, R.color.color_white1))
                    holder.dayText.typeface = Typeface.DEFAULT_BOLD
                    holder.bgView.setBackgroundResource(R.drawable.shape_corner5_color_red2)
                } else {
                    // An unselected today cell shows the label in green with a bold day number;
                    // any other day gets plain grey text.
                    if (calendar.get(Calendar.YEAR) == dateBean.year && calendar.get(
                            Calendar.MONTH) == dateBean.month
                        && calendar.get(Calendar.DAY_OF_MONTH) == dateBean.day
                    ) {
                        holder.todayText.visibility = View.VISIBLE
                        holder.dayText.setTextColor(ContextCompat.getColor(fragment, R.color.color_green2))
                        holder.todayText.setTextColor(ContextCompat.getColor(fragment, R.color.color_green2))
                        holder.dayText.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        holder.todayText.visibility = View.GONE
                        holder.dayText.setTextColor(ContextCompat.getColor(fragment, R.color.color_grey2))
                        holder.dayText.typeface = Typeface.DEFAULT
                    }
                }
            } else {
                // Holders are reused by RecyclerView, so this branch sets visibility and colours
                // again instead of relying on earlier binds.
                holder.expenditureText.visibility = View.VISIBLE
                holder.incomeText.visibility = View.VISIBLE
                // Cells that have amounts never show the today label; today is marked only by the
                // day number colour.
                holder.todayText.visibility = View.GONE
                // Totals are rounded half up to two decimals, e.g. 12.345 shows as "-12.35";
                // expense gets a minus sign and income a plus sign.
                holder.expenditureText.text = "-${expenditure.setScale(2, RoundingMode.HALF_UP)}"
                holder.incomeText.text = "+${income.setScale(2, RoundingMode.HALF_UP)}"
                holder.bgView.setBackgroundResource(R.drawable.shape_corner5_color_green29)

                // The selected day overrides the green background with red and turns all three
                // texts white.
                if (date.year == dateBean.year && date.month == dateBean.month && date.day == dateBean.day) {
                    holder.expenditureText.setTextColor(ContextCompat.getColor(fragment, R.color.color_white1))
                    holder.incomeText.setTextColor(ContextCompat.getColor(fragment, R.color.color_white1))
                    holder.dayText.setTextColor(ContextCompat.getColor(fragment, R.color.color_white1))
                    holder.dayText.typeface = Typeface.DEFAULT_BOLD
                    holder.bgView.setBackgroundResource(R.drawable.shape_corner5_color_red2)
                } else {
                    if (calendar.get(Calendar.YEAR) == dateBean.year && calendar.get(Calendar.MONTH) == dateBean.month
                        && calendar.get(Calendar.DAY_OF_MONTH) == dateBean.day) {
                        holder.expenditureText.setTextColor(ContextCompat.getColor(fragment, R.color.color_red5))
                        holder.incomeText.setTextColor(ContextCompat.getColor(fragment, R.color.color_green1))
                        holder.dayText.setTextColor(ContextCompat.getColor(fragment, R.color.color_green2))
                        holder.dayText.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        holder.expenditureText.setTextColor(ContextCompat.getColor(fragment, R.color.color_red5))
                        holder.incomeText.setTextColor(ContextCompat.getColor(fragment, R.color.color_green1))
                        // An unselected day that has amounts keeps a bold day number, but it is
                        // black rather than green.
                        holder.dayText.setTextColor(ContextCompat.getColor(fragment, R.color.color_black1))
                        holder.dayText.typeface = Typeface.DEFAULT_BOLD
                    }
                }
            }
            // The click listener captures the dateBean computed in this bind, so it reports the
            // date this cell shows.
            holder.itemView.setOnClickListener {
                clickOperate()
                if (position < 7) return@setOnClickListener
                if (dateBean.year > 2029) return@setOnClickListener // 判断是否选取的时间是否大于2029年
                listener.onSelectDate(dateBean)
            }
        } else if (holder is TitleHolder) {
            // Header positions 0 to 6 index titleList directly, giving Monday to Sunday in that
            // order.
            holder.titleText.text = titleList[position]
            // Positions 5 and 6 hold the Saturday and Sunday labels, which are coloured green.
            if (position == 5 || position == 6) {
                holder.titleText.setTextColor(ContextCompat.getColor(fragment, R.color.color_green1))
            } else {
                holder.titleText.setTextColor(ContextCompat.getColor(fragment, R.color.color_grey2))
            }
        }
    }

    override fun getItemCount(): Int {
        return 14
    }

    /**
     * Each view is looked up once when the holder is created and is reused on every later bind.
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
