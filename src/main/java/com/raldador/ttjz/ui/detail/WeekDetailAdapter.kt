/*
 * Lays out one week as a 14-cell grid: seven title cells followed by seven day cells, each showing
 * that day's expense and income totals. Assigning billInfoList folds the bills into per-day total
 * strings, converted through Utils into the currency of ledger, so ledger has to be set before the
 * list. onBindViewHolder derives each day cell's date from the first day of the week that contains
 * date, rolling across month and year ends, then looks up its totals with the same month-and-day
 * key. It styles the cell by whether it has amounts, is the selected date or is today, and a tap
 * passes that date to listener.
 */
package com.raldador.ttjz.ui.detail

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
 * The fragment supplies the Context for inflating rows and resolving colors; listener receives the
 * DateBean of a tapped day cell.
 */
class WeekDetailAdapter(private val fragment: DetailFragment, val listener: DatePickerDialog.DatePickerListener) :
    BaseAdapter<RecyclerView.ViewHolder>(fragment.requireContext()) {

    val TYPE_TITLE = 0
    val TYPE_NORMAL = 1

    /**
     * Indexed directly by adapter position 0 to 6 in onBindViewHolder.
     */
    private val titleList = arrayOf("一", "二", "三", "四", "五", "六", "日")
    private var expenditureHashMap = HashMap<String, String>()
    private var incomeHashMap = HashMap<String, String>()

    /**
     * Currency that the per-day totals are kept in; it is read only while billInfoList is being
     * assigned, so changing it later leaves existing totals as they were.
     */
    var ledger: Ledger? = null

    /**
     * Rebuilds both total maps from scratch on every assignment; the setter does not notify the
     * adapter, so cells show the new totals only once they are bound again.
     */
    var billInfoList = arrayListOf<Bill>()
        set(value) {
            expenditureHashMap.clear()
            incomeHashMap.clear()

            for (bill in value) {
                val date = Calendar.getInstance()
                date.timeInMillis = bill.fDate
                // Totals are keyed by month followed by day of month
                val key = "${date[Calendar.MONTH]}${date[Calendar.DATE]}"

                // Both maps get a "0" entry for every key seen, so the addition below always
                // starts from a stored total, and a day with only expenses still has an income
                // entry.
                if (expenditureHashMap[key] == null)
                    expenditureHashMap[key] = "0"
                if (incomeHashMap[key] == null)
                    incomeHashMap[key] = "0"

                // The bill's amount is converted from its own amountType before being added.
                val tempAmount = Utils.toRMBString(bill.search, bill.amountType)
                if (bill.isExpense) {
                    // The running total is converted out of the ledger currency, the bill amount
                    // is added, and the sum is converted back, once for each bill.
                    expenditureHashMap[key] = Utils.toCurrencyString(Utils.addSameCurrency(Utils.toRMBString(expenditureHashMap[key], ledger?.amountType), tempAmount), ledger?.amountType)
                } else {
                    incomeHashMap[key] = Utils.toCurrencyString(Utils.addSameCurrency(Utils.toRMBString(incomeHashMap[key], ledger?.amountType), tempAmount), ledger?.amountType)
                }
            }

            field = value
        }


    /**
     * The selected date; the shown week comes from Utils.getWeekFirstDay for it, and the matching
     * cell is drawn with the red selected background.
     */
    var date = DateBean()
    override fun getItemViewType(position: Int): Int {
        return if (position < 7) TYPE_TITLE else TYPE_NORMAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_TITLE) {
            val view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.item_detail_date_title, parent, false)
            return TitleHolder(view)
        } else {
            val view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.item_detail_day, parent, false)
            return MyHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            // Recomputed on every bind, so changing date and rebinding moves the grid to another
            // week.
            val firstDate = Utils.getWeekFirstDay(date)

            // The first 7 positions are the weekday titles
            var day = firstDate[Calendar.DATE] + position - 7
            // The day field is overwritten by whichever branch below applies.
            val bean = DateBean(firstDate[Calendar.YEAR], firstDate[Calendar.MONTH], 0)

            val tempCalendar = Calendar.getInstance()

            // Rolls past the month end: a week starting on 29 January gives day 32 at position 10,
            // which becomes 1 February; a December overflow moves to January of the next year.
            if (day > Utils.getThisMonthMaxDay(firstDate[Calendar.YEAR], firstDate[Calendar.MONTH])) {
                bean.year = if (firstDate[Calendar.MONTH] < 11) firstDate[Calendar.YEAR] else firstDate[Calendar.YEAR] + 1
                bean.month = if (firstDate[Calendar.MONTH] < 11) firstDate[Calendar.MONTH] + 1 else 0
                bean.day = day - Utils.getThisMonthMaxDay(firstDate[Calendar.YEAR], firstDate[Calendar.MONTH])
                holder.dayText.text = bean.day.toString()
            } else if (day <= 0) {
                // Wraps a non-positive day back into the previous month, using that month's
                // length, and steps to December of the previous year when the week starts in
                // January.
                bean.year = if (firstDate[Calendar.MONTH] > 0) firstDate[Calendar.YEAR] else firstDate[Calendar.YEAR] - 1
                bean.month = if (firstDate[Calendar.MONTH] > 0) firstDate[Calendar.MONTH] - 1 else 11
                bean.day = day + Utils.getThisMonthMaxDay(bean.year, bean.month)
                holder.dayText.text = bean.day.toString()
            } else {
                bean.day = day
                bean.year = firstDate[Calendar.YEAR]
                bean.month = firstDate[Calendar.MONTH]
                holder.dayText.text = day.toString()
            }

            // Uses the same month-then-day key as the billInfoList setter, with the 0-based month,
            // so 5 March looks up "25".
            val expenditureValue = Utils.toBig(expenditureHashMap["${bean.month}${bean.day}"])
            val incomeValue = Utils.toBig(incomeHashMap["${bean.month}${bean.day}"])

            // A day whose totals are both zero is drawn the same as a day with no bills.
            if (expenditureValue > BigDecimal(0) || incomeValue > BigDecimal(0)) {
                holder.expenditureText.visibility = View.VISIBLE
                holder.incomeText.visibility = View.VISIBLE
                holder.todayText.visibility = View.GONE
                // Both amounts are shown to two places, rounded half up, so 12.345 is shown as
                // "-12.35".
                holder.expenditureText.text = "-" + expenditureValue.setScale(2, RoundingMode.HALF_UP)
                holder.incomeText.text = "+" + incomeValue.setScale(2, RoundingMode.HALF_UP)
                holder.bgView.setBackgroundResource(R.drawable.shape_corner5_color_green29)

                // Cells other than the selected date keep the green background and color only the
                // day number, green for today and black otherwise.
                if (date.year != bean.year || date.month != bean.month || date.day != bean.day) {
                    if (tempCalendar[Calendar.YEAR] != bean.year || tempCalendar[Calendar.MONTH] != bean.month || tempCalendar[Calendar.DATE] != bean.day) {
                        holder.expenditureText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_red5))
                        holder.incomeText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_green1))
                        holder.dayText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_black1))
                        holder.dayText.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        holder.expenditureText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_red5))
                        holder.incomeText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_green1))
                        holder.dayText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_green2))
                        holder.dayText.typeface = Typeface.DEFAULT_BOLD
                    }

                } else {
                    // The selected date overrides the green background with the red one and turns
                    // all text white.
                    holder.expenditureText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_white1))
                    holder.incomeText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_white1))
                    holder.dayText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_white1))
                    holder.dayText.typeface = Typeface.DEFAULT_BOLD
                    holder.bgView.setBackgroundResource(R.drawable.shape_corner5_color_red2)
                }

            } else {
                holder.expenditureText.visibility = View.GONE
                holder.incomeText.visibility = View.GONE
                holder.bgView.setBackgroundResource(R.drawable.shape_corner5_color_grey6)

                // Without amounts, an unselected day is grey in normal weight unless it is today,
                // which shows todayText and a bold green number.
                if (date.year != bean.year || date.month != bean.month || date.day != bean.day) {
                    if (tempCalendar[Calendar.YEAR] != bean.year || tempCalendar[Calendar.MONTH] != bean.month || tempCalendar[Calendar.DATE] != bean.day) {
                        holder.todayText.visibility = View.GONE
                        holder.dayText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_grey2))
                        holder.dayText.typeface = Typeface.DEFAULT
                    } else {
                        holder.todayText.visibility = View.VISIBLE
                        holder.dayText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_green2))
                        holder.todayText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_green2))
                        holder.dayText.typeface = Typeface.DEFAULT_BOLD
                    }

                }
                else {
                    // The selected date gets the red background even without amounts, and still
                    // shows todayText when it is also today.
                    holder.dayText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_white1))
                    holder.dayText.typeface = Typeface.DEFAULT_BOLD
                    if (tempCalendar[Calendar.YEAR] != bean.year || tempCalendar[Calendar.MONTH] != bean.month || tempCalendar[Calendar.DATE] != bean.day) {
                        holder.todayText.visibility = View.GONE
                    } else {
                        holder.todayText.visibility = View.VISIBLE
                        holder.todayText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_white1))
                    }

                    holder.bgView.setBackgroundResource(R.drawable.shape_corner5_color_red2)
                }

            }

            // bean is captured per bind, so each tap reports the date computed for that cell.
            holder.itemView.setOnClickListener {
                clickOperate()
                if (position < 7) return@setOnClickListener
                // Dates after 2029 are ignored and never reach the listener.
                if (bean.year > 2029) return@setOnClickListener

                listener.onSelectDate(bean)
            }

        } else if (holder is TitleHolder) {
            holder.titleText.text = titleList[position]
            // The last two title cells are colored green; every other title is set back to grey
            // explicitly because holders are reused.
            if (position == 5 || position == 6) {
                holder.titleText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_green1))
            } else {
                holder.titleText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_grey2))
            }
        }
    }


    override fun getItemCount(): Int {
        // Fixed at seven title cells plus the seven days of one week.
        return 14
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
}
