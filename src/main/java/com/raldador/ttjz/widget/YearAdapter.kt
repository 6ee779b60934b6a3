/*
 * Shows a fixed list of twenty years, 2010 to 2029, and reports a tapped year to the listener.
 * Each bind colours a year against the current year from Utils.getCustomFirstDayYear1 with
 * startMonthDay. It then overrides that style when the year equals the year field, and records
 * that row in selPosition. The caller sets year and startMonthDay; a tap changes neither.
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

class YearAdapter(private val listener: DatePickerDialog.DatePickerListener?,
                  private val activity: Activity) : BaseAdapter<YearAdapter.MyHolder>(activity) {

    /**
     * Row of the highlighted year, set during binding; stays null until that row has been bound.
     */
    var selPosition: Int? = null
    var year = 0
    var startMonthDay = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding = ItemMonthBinding.inflate(activity.layoutInflater)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val instance = Calendar.getInstance()
        val time = Utils.getCustomFirstDayYear1(instance.timeInMillis, startMonthDay)
        // Position maps to year by adding 2010, so position 5 shows 2015 and the last of the 20
        // rows shows 2029.
        holder.binding.dateText.text = "${position + 2010}"
        if (time[Calendar.YEAR] == position + 2010) {
            holder.binding.dateText.setTextColor(ContextCompat.getColor(activity, R.color.color_green2))
            holder.binding.dateText.typeface = Typeface.DEFAULT_BOLD
        } else {
            if (time[Calendar.YEAR] < (position + 2010)) {
                holder.binding.dateText.setTextColor(ContextCompat.getColor(activity, R.color.color_grey2))
                holder.binding.dateText.typeface = Typeface.DEFAULT
            } else {
                holder.binding.dateText.setTextColor(ContextCompat.getColor(activity, R.color.color_black1))
                holder.binding.dateText.typeface = Typeface.DEFAULT
            }
        }
        // Runs after the current/future/past colouring so the chosen year's white-on-red style
        // wins; the else clears the background because held views are reused for other years.
        if (year == position + 2010) {
            holder.binding.dateText.setTextColor(ContextCompat.getColor(activity, R.color.color_white1))
            holder.binding.dateText.setBackgroundResource(R.drawable.shape_corner_color_red2)
            holder.binding.dateText.typeface = Typeface.DEFAULT
            selPosition = position
        } else {
            holder.binding.dateText.background = null
        }
        holder.itemView.setOnClickListener {
            clickOperate()
            // Sends month 0 and day startMonthDay, so tapping 2015 with startMonthDay 1 yields
            // year 2015, month 0, day 1.
            listener?.onSelectDate(DateBean(year = position + 2010, month = 0, day = startMonthDay))
        }
    }

    override fun getItemCount(): Int {
        return 20
    }

    inner class MyHolder(val binding: ItemMonthBinding, view: View) : RecyclerView.ViewHolder(view) {
        constructor(binding: ItemMonthBinding) : this(binding, binding.root)
    }
}
