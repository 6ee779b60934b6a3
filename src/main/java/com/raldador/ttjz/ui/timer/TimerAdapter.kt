/*
 * Binds TimingTasks to rows of the timer screen, one adapter per list. Type 0 draws rows green at
 * full opacity; any other type draws them grey at 0.7 alpha. The owning activity replaces
 * timerList and categoryList and then calls notifyDataSetChanged. Each bind looks up the category
 * icon and chooses the title and subtitle from the remark and the showRemark setting. It then
 * formats the amount and the schedule label and makes a tap open TimerEditActivity for that timer.
 */
package com.raldador.ttjz.ui.timer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.bean.TimingTasks
import com.raldador.ttjz.bean.TimingType
import com.raldador.ttjz.databinding.ItemTimerDetailBinding
import com.raldador.ttjz.ui.timer_edit.TimerEditActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal

class TimerAdapter(private val activity: Activity, val type: Int = 0) :
    BaseAdapter<RecyclerView.ViewHolder>(activity) {
    /**
     * Replaced as a whole by the activity rather than changed in place; getItemCount reads its
     * size.
     */
    var timerList: ArrayList<TimingTasks> = ArrayList()
    var categoryList: ArrayList<Category> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTimerDetailBinding.inflate(activity.layoutInflater)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An out-of-range position returns without binding, so a recycled holder keeps whatever it
        // showed before.
        if (timerList.size <= position) {
            return
        }
        val timer = timerList[position]
        if (holder is MyHolder) {
            // The loop never breaks, so if several categories share the id the last one wins; no
            // match or a null icon leaves the placeholder name.
            var categoryIcon = "icon_place_holder"
            for (item in categoryList) {
                if (item.id == timer.categoryId) {
                    categoryIcon = item.icon ?: "icon_place_holder"
                }
            }
            Utils.glideLoadImage(
                activity,
                categoryIcon,
                holder.binding.categoryImg
            )
            // Read again on every bind and defaults to true when never stored.
            val showRemark = Configs.getInstance().decodeBool("showRemark", true)
            // With no remark, the title is the category name prefixed by an expense or income
            // label and the second line is hidden. With a remark, showRemark true puts the remark
            // on top and the category below, and false swaps them.
            if (timer.remark.isNullOrEmpty()) {
                holder.binding.categoryText.text =
                    if (timer.isExpense) "支出-" + timer.categoryName else "收入-" + timer.categoryName
                holder.binding.remarkText.visibility = View.GONE
            } else {
                if (showRemark) {
                    holder.binding.categoryText.text = timer.remark
                    holder.binding.remarkText.visibility = View.VISIBLE
                    holder.binding.remarkText.text = timer.categoryName
                } else {
                    holder.binding.categoryText.text = timer.categoryName
                    holder.binding.remarkText.visibility = View.VISIBLE
                    holder.binding.remarkText.text = timer.remark
                }
            }
            // The symbol chosen by amountType is placed before the amount formatted by
            // Utils.formatNumber.
            holder.binding.countText.text =
                LocalCurrencyList.getSymbol(timer.amountType) + Utils.formatNumber(BigDecimal(timer.amount))
            // Each named TimingType gets a fixed label, and any other value is treated as monthly;
            // for example, jobType 24 puts 15 into the monthly label.
            holder.binding.dateText.text = when (timer.jobType) {
                TimingType.daily.type -> {
                    "每日"
                }
                TimingType.weekday.type -> {
                    "工作日"
                }
                TimingType.monday.type -> {
                    "每周星期一"
                }
                TimingType.tuesday.type -> {
                    "每周星期二"
                }
                TimingType.wednesday.type -> {
                    "每周星期三"
                }
                TimingType.thursday.type -> {
                    "每周星期四"
                }
                TimingType.friday.type -> {
                    "每周星期五"
                }
                TimingType.saturday.type -> {
                    "每周星期六"
                }
                TimingType.sunday.type -> {
                    "每周星期日"
                }
                else -> {
                    // Monthly jobs store the day of month offset by 9
                    "每月" + (timer.jobType - 9) + "日"
                }
            }
            // Chosen from the constructor's type, so every row of one adapter gets the same
            // background and alpha.
            if (type == 0) {
                holder.binding.bgParent.background =
                    ContextCompat.getDrawable(activity, R.drawable.shape_corner_color_green47)
                holder.itemView.alpha = 1.0f
            } else {
                holder.binding.bgParent.background =
                    ContextCompat.getDrawable(activity, R.drawable.shape_corner_color_grey20)
                holder.itemView.alpha = 0.7f
            }
            // The listener captures this bind's timer and opens the editor with type 1 and that
            // timer as extras.
            holder.itemView.setOnClickListener {
                clickOperate()
                val intent = Intent(activity, TimerEditActivity::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("timer", timer)
                activity.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return timerList.size
    }

    /**
     * Keeps the binding so binds reach views directly; the view parameter defaults to
     * binding.root.
     */
    inner class MyHolder(
        val binding: ItemTimerDetailBinding,
        view: View = binding.root
    ) :
        RecyclerView.ViewHolder(view)
}
