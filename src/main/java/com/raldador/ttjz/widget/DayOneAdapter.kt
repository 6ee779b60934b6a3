/*
 * Binds a fixed grid of 31 day numbers, 01 to 31, with no tie to any month's length. The cell
 * equal to startDay is drawn white on the red shape. Every other cell has its background and
 * colors reset, and a tap passes the 1-based day to DatePickerOneDialog's listener.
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
import com.raldador.ttjz.databinding.ItemDayBinding

/**
 * 选择日（1-31）的适配器
 */
class DayOneAdapter(
    private val listener: DatePickerOneDialog.DatePickerListener?,
    private val activity: Activity,
    private val startDay:Int
) : BaseAdapter<DayOneAdapter.MyHolder>(activity) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DayOneAdapter.MyHolder {
        val itemBinding = ItemDayBinding.inflate(activity.layoutInflater)
        return MyHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: DayOneAdapter.MyHolder, position: Int) {
        // Positions are 0-based, so position 0 shows day 1.
        val realPosition = position+1
        holder?.binding?.dayText?.text = if (realPosition < 10) "0$realPosition" else "$realPosition"
        if (realPosition == startDay) {
            holder?.binding?.dayText?.setTextColor(ContextCompat.getColor(activity, R.color.color_white1))
            holder?.binding?.dayText?.setBackgroundResource(R.drawable.shape_corner_color_red2)
            holder?.binding?.dayText?.typeface = Typeface.DEFAULT
        } else {
            // The background and color are reset explicitly because a recycled holder may have
            // been the highlighted cell.
            holder?.binding?.dayText?.background = null
            holder?.binding?.dayText?.setTextColor(ContextCompat.getColor(activity, R.color.color_black1))
            holder?.binding?.dayText?.typeface = Typeface.DEFAULT
        }
        // This uses the listener captured at construction; when it is null, a tap only runs
        // clickOperate.
        holder?.itemView?.setOnClickListener {
            clickOperate()
            listener?.onSelectDate(realPosition)
        }
    }

    override fun getItemCount(): Int {
        return  31
    }


    inner class MyHolder : RecyclerView.ViewHolder {
        val binding: ItemDayBinding
        constructor(binding: ItemDayBinding, view: View) : super(view) {
            this.binding = binding
        }
        constructor(binding: ItemDayBinding) : this(binding, binding.root)
    }
}
