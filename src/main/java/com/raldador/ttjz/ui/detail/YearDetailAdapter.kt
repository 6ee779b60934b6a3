/*
 * Shows one accounting year as twelve month cells, each with its expense and income totals.
 * Assigning billInfoList sums every bill into string maps keyed by custom-period year plus
 * zero-based month, using startDay and the ledger currency at that moment, so set those first.
 * onBindViewHolder rebuilds the same key from date, startDay and the position to read each total,
 * then styles the cell by whether it is the selected period month or today's month. Tapping a cell
 * passes a date in that month to the listener.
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
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.DatePickerDialog

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

class YearDetailAdapter(private val fragment: Context,
                        val listener: DatePickerDialog.DatePickerListener) : BaseAdapter<YearDetailAdapter.MyHolder>(fragment) {

    /**
     * Running expense totals per period key, stored as text in the ledger's currency;
     * incomeHashMap below does the same for income.
     */
    private var expenditureHashMap = HashMap<String, String>()
    private var incomeHashMap = HashMap<String, String>()
    private val titleList = arrayOf(
        "一月", "二月", "三月", "四月", "五月", "六月",
        "七月", "八月", "九月", "十月", "十一月", "十二月"
    )
    var ledger: Ledger? = null

    /**
     * Day on which a custom month starts; passed to the Utils period helpers and reused as the day
     * of a tapped cell's date.
     */
    var startDay = 1
    /**
     * Selected date: its custom-period year chooses which keys are read, and its period month gets
     * the red highlight.
     */
    var date = DateBean()

    /**
     * Only the maps are rebuilt here, so changing startDay or ledger later needs the list to be
     * assigned again.
     */
    var billInfoList = arrayListOf<Bill>()
        set(value) {
            expenditureHashMap.clear()
            incomeHashMap.clear()
            for (bean in value) {
                val instance = Calendar.getInstance()
                instance.timeInMillis = bean.fDate
                val dateBean = Utils.getCustomFirstDayYear(DateBean(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH))
                    , startDay)
                val selectMonth = Utils.getCustomFirstDayMonth(DateBean(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH))
                    , startDay)

                // Totals are grouped by the year and month of the custom accounting period
                val key = dateBean[Calendar.YEAR].toString() + selectMonth[Calendar.MONTH].toString()
                // Seeding both maps with "0" lets the conversions below and the reads in binding
                // treat an untouched bucket as zero.
                if (expenditureHashMap[key] == null) {
                    expenditureHashMap[key] = "0"
                }
                if (incomeHashMap[key] == null) {
                    incomeHashMap[key] = "0"
                }
                val search = bean.search
                val searchCurrency = bean.amountType
                // Amounts are summed in RMB: the bill is converted from its own currency, the
                // stored total from the ledger currency, then the sum is converted back.
                val convertToRMBSearch = Utils.toRMBString(search, searchCurrency)
                if (bean.isExpense) {
                    val oldExpenditure = Utils.toRMBString(expenditureHashMap[key], ledger?.amountType)
                    val newExpenditure = Utils.addSameCurrency(oldExpenditure, convertToRMBSearch)
                    expenditureHashMap[key] = Utils.toCurrencyString(newExpenditure, ledger?.amountType)
                } else {
                    val oldIncome = Utils.toRMBString(incomeHashMap[key], ledger?.amountType)
                    val newIncome = Utils.addSameCurrency(oldIncome, convertToRMBSearch)
                    incomeHashMap[key] = Utils.toCurrencyString(newIncome, ledger?.amountType)
                }
            }
            // The backing field is stored only after both maps are filled.
            field = value
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val itemView = LayoutInflater.from(fragment).inflate(R.layout.item_detail_month, parent, false)
        return MyHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // Position is the zero-based month, matching the Calendar.MONTH part used when the key was
        // built.
        val key = Utils.getCustomFirstDayYear(date, startDay)[Calendar.YEAR].toString() + position
        // Current system time, used to mark the real current month apart from the selected one.
        val instance = Calendar.getInstance()
        holder.monthText.text = titleList[position]
        val expenditureValue = Utils.toBig(expenditureHashMap[key])
        val incomeValue = Utils.toBig(incomeHashMap[key])

        val currentDate = Utils.getCustomFirstDayMonth(date, startDay)

        // A month with any non-zero total shows both amounts; otherwise it is drawn grey with no
        // amounts.
        if (expenditureValue > BigDecimal.ZERO || incomeValue > BigDecimal.ZERO) {
            holder.expenditureText.visibility = View.VISIBLE
            holder.incomeText.visibility = View.VISIBLE
            holder.currentText.visibility = View.GONE
            // HALF_UP to two places, e.g. 12.345 shows as "-12.35".
            holder.expenditureText.text = "-" + expenditureValue.setScale(2, RoundingMode.HALF_UP)
            holder.incomeText.text = "+" + incomeValue.setScale(2, RoundingMode.HALF_UP)
            holder.bgView.setBackgroundResource(R.drawable.shape_corner_color_green29)

            // The selected period month replaces the green background with red and white text.
            if (currentDate[Calendar.MONTH] == position) {
                holder.expenditureText.setTextColor(ContextCompat.getColor(fragment, R.color.color_white1))
                holder.incomeText.setTextColor(ContextCompat.getColor(fragment, R.color.color_white1))
                holder.monthText.setTextColor(ContextCompat.getColor(fragment, R.color.color_white1))
                holder.monthText.typeface = Typeface.DEFAULT_BOLD
                holder.bgView.setBackgroundResource(R.drawable.shape_corner_color_red2)
            } else if (instance[Calendar.YEAR] == currentDate[Calendar.YEAR] && instance[Calendar.MONTH] == position) {
                holder.expenditureText.setTextColor(ContextCompat.getColor(fragment, R.color.color_red5))
                holder.incomeText.setTextColor(ContextCompat.getColor(fragment, R.color.color_green1))
                holder.monthText.setTextColor(ContextCompat.getColor(fragment, R.color.color_green2))
                holder.monthText.typeface = Typeface.DEFAULT_BOLD
            } else {
                holder.expenditureText.setTextColor(ContextCompat.getColor(fragment, R.color.color_red5))
                holder.incomeText.setTextColor(ContextCompat.getColor(fragment, R.color.color_green1))
                holder.monthText.setTextColor(ContextCompat.getColor(fragment, R.color.color_black1))
                holder.monthText.typeface = Typeface.DEFAULT_BOLD
            }
        } else {
            // With no totals, currentText is the only marker and appears only for today's month.
            holder.expenditureText.visibility = View.GONE
            holder.incomeText.visibility = View.GONE
            holder.bgView.setBackgroundResource(R.drawable.shape_corner_color_grey6)

            if (currentDate[Calendar.MONTH] == position) {
                // In the selected month, currentText is shown in white only when it is also
                // today's month.
                if (instance[Calendar.YEAR] == currentDate[Calendar.YEAR] && instance[Calendar.MONTH] == position) {
                    holder.currentText.visibility = View.VISIBLE
                    holder.currentText.setTextColor(ContextCompat.getColor(fragment, R.color.color_white1))
                } else {
                    holder.currentText.visibility = View.GONE
                }
                holder.monthText.setTextColor(ContextCompat.getColor(fragment, R.color.color_white1))
                holder.monthText.typeface = Typeface.DEFAULT_BOLD
                holder.bgView.setBackgroundResource(R.drawable.shape_corner_color_red2)
            } else if (instance[Calendar.YEAR] == currentDate[Calendar.YEAR] && instance[Calendar.MONTH] == position) {
                holder.currentText.visibility = View.VISIBLE
                holder.monthText.setTextColor(ContextCompat.getColor(fragment, R.color.color_green2))
                holder.currentText.setTextColor(ContextCompat.getColor(fragment, R.color.color_green2))
                holder.monthText.typeface = Typeface.DEFAULT_BOLD
            } else {
                holder.currentText.visibility = View.GONE
                holder.monthText.setTextColor(ContextCompat.getColor(fragment, R.color.color_grey2))
                holder.monthText.typeface = Typeface.DEFAULT
            }
        }

        // Each bind sets a new click listener, so a recycled holder always acts for its current
        // position.
        holder.itemView.setOnClickListener {
            clickOperate()
            val maxDay = Utils.getThisMonthMaxDay(date.year, position)
            // The day is startDay capped at the month's length, e.g. startDay 31 in February 2023
            // gives day 28.
            val selectDate = DateBean(date.year, position, maxDay.coerceAtMost(startDay))
            listener.onSelectDate(selectDate)
        }
    }

    override fun getItemCount(): Int {
        // Always twelve cells, one per titleList entry.
        return 12
    }

    /**
     * Caches the five views of item_detail_month so binding does no lookups.
     */
    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        val monthText: TextView = view.findViewById(R.id.monthText)
        val expenditureText: TextView = view.findViewById(R.id.expenditureText)
        val incomeText: TextView = view.findViewById(R.id.incomeText)
        val bgView: View = view.findViewById(R.id.bgView)
        val currentText: TextView = view.findViewById(R.id.currentText)
    }

}
