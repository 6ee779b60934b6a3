/*
 * Binds a fixed grid of twelve month cells, labelled 1月 to 12月, for a date picker. Each bind works
 * out the selected month from date and startMonthDay, and the current month from today's time. If
 * the current month falls in the selected year, it is shown in bold green. The selected month is
 * shown as white text on a red shape. Tapping a cell sends the listener a DateBean for that month
 * in date's year.
 */
package com.raldador.ttjz.widget

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.databinding.ItemMonthBinding
import com.raldador.ttjz.utils.Utils
import java.util.Calendar

class MonthAdapter(
    private val listener: DatePickerDialog.DatePickerListener?,
    private val activity: Activity
) :
    BaseAdapter<MonthAdapter.MyHolder>(activity) {
    var date: DateBean = DateBean()
    /**
     * This value goes to both Utils helpers that place month boundaries. It is also used as the
     * day in the DateBean a tap sends, capped to the month's length.
     */
    var startMonthDay = 1

    class MyHolder(val binding: ItemMonthBinding, view: View) : RecyclerView.ViewHolder(view) {
        constructor(binding: ItemMonthBinding) : this(binding, binding.root)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(ItemMonthBinding.inflate(activity.layoutInflater))
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val thisDate = Utils.getCustomFirstDayMonth(date, startMonthDay)
        val startCal = Calendar.getInstance()
        val customFirstDayMonth1 = Utils.getCustomFirstDayMonth1(startCal.timeInMillis, startMonthDay)

        // position is the 0-based month index compared with Calendar.MONTH, where 0 is January, so
        // the label adds 1.
        holder.binding.dateText.text = "${position + 1}月"
        // Colour and typeface are reset on every bind because holders are reused. Otherwise a
        // recycled cell would keep the previous month's highlight.
        holder.binding.dateText.setTextColor(ContextCompat.getColor(activity, R.color.color_black1))
        holder.binding.dateText.typeface = Typeface.DEFAULT

        if (thisDate[Calendar.YEAR] == customFirstDayMonth1[Calendar.YEAR]
            && customFirstDayMonth1[Calendar.MONTH] == position
        ) {
            holder.binding.dateText.setTextColor(ContextCompat.getColor(activity, R.color.color_green2))
            holder.binding.dateText.typeface = Typeface.DEFAULT_BOLD
        }

        // This runs after the green check, so when a month is both current and selected, the
        // white-on-red style wins.
        if (thisDate[Calendar.MONTH] == position) {
            holder.binding.dateText.setTextColor(ContextCompat.getColor(activity, R.color.color_white1))
            holder.binding.dateText.setBackgroundResource(R.drawable.shape_corner_color_red2)
            holder.binding.dateText.typeface = Typeface.DEFAULT
        } else {
            // Clearing the background keeps a reused cell from showing the red shape of an earlier
            // selection.
            holder.binding.dateText.background = null
        }

        holder.itemView.setOnClickListener {
            clickOperate()
            val maxDay = Utils.getThisMonthMaxDay(date.year, position)
            // The day is the smaller of maxDay and startMonthDay. For example, if
            // getThisMonthMaxDay gives 28 and startMonthDay is 31, the DateBean gets day 28.
            val dateBean = DateBean(date.year, position, maxDay.coerceAtMost(startMonthDay))
            listener?.onSelectDate(dateBean)
        }
    }

    override fun getItemCount(): Int {
        return 12
    }
}
