/*
 * Shows a row for each category budget, with its icon, name, a progress bar and text for the
 * amount spent and the amount remaining or overspent. Each bind adds up the budget's bills,
 * compares the total with the budget amount, and picks one of two styles. The owning
 * BudgetActivity supplies the inflater and the long-press dialog, and it starts
 * BudgetDetailActivity. Set date, ledger, symbol and detailType before binding, because each bind
 * reads them and sends them to the detail screen.
 */
package com.raldador.ttjz.ui.budget

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.databinding.ItemCategoryRankBinding
import com.raldador.ttjz.ui.budget_detail.BudgetDetailActivity
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal

class CategoryBudgetAdapter(private val activity: BudgetActivity) :
    BaseAdapter<CategoryBudgetAdapter.MyHolder>(activity) {
    var date: DateBean? = null
    var ledger: Ledger? = null
    var categoryBudgetList = ArrayList<Budget>()
    var symbol: String = RateUtil.getSystemCurrencySymbol()
    /**
     * Forwarded unchanged as the "type" extra when a row is tapped.
     */
    var detailType = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // Inflated with no parent, so the layout_* attributes on the item's root are not applied.
        val binding = ItemCategoryRankBinding.inflate(activity.layoutInflater)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // Returns early when the position is past the list, leaving the holder's earlier content
        // as it was.
        if (categoryBudgetList.size <= position) return
        val budget = categoryBudgetList[position]
        val categoryName = budget.categoryName
        val categoryIcon = budget.categoryIcon
        val budgetRmb = Utils.toRMBString(budget.amount, ledger?.amountType)
        // The total starts at "0", so a null or empty bill list counts as nothing spent.
        var doneRmb = "0"
        budget.billList?.let {
            for (bill in it) {
                val billAmount = Utils.toRMBString(bill?.search, bill?.amountType)
                doneRmb = Utils.addSameCurrency(doneRmb, billAmount)
            }
        }
        // The comparison is strict, so spending that equals the budget takes the overspent branch.
        // For example, a budget of 500 with 500 spent shows a full bar and an overspend of 0, and
        // a zero budget with no bills does the same.
        if (BigDecimal(doneRmb).compareTo(BigDecimal(budgetRmb)) < 0) {
            holder.binding.progressBar.progressDrawable =
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.progressbar_load_horizontal_rainbow11
                )
            try {
                // toInt drops the fraction, so a budget of 99.9 gives a max of 99. If this block
                // throws, the catch clears the bar to 0/0.
                holder.binding.progressBar.max = (BigDecimal(budgetRmb)).toInt()
                holder.binding.progressBar.progress = (BigDecimal(doneRmb)).toInt()
            } catch (e: Exception) {
                holder.binding.progressBar.max = 0
                holder.binding.progressBar.progress = 0
            }

            holder.binding.amountText.text = "已支出：$symbol" + Utils.formatNumber(
                CalUtil.text(Utils.toCurrencyString(doneRmb, ledger?.amountType))
            )
            // Budget minus spent, which is positive in this branch.
            val leftRmb = Utils.subtractSameCurrency(budgetRmb, doneRmb)
            holder.binding.sizeText.text =
                "剩余：$symbol" + Utils.formatNumber(
                    CalUtil.text(
                        null,
                        Utils.toCurrencyBig(leftRmb, ledger?.amountType)
                    )
                )
            holder.binding.sizeText.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_green1
                )
            )
        } else {
            holder.binding.progressBar.progressDrawable =
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.progressbar_load_horizontal_rainbow9
                )
            // The bar is pinned full whatever the amounts, because any overspend would run past a
            // max based on the budget.
            holder.binding.progressBar.max = 100
            holder.binding.progressBar.progress = 100
            holder.binding.amountText.text = "已支出：$symbol" + Utils.formatNumber(
                CalUtil.text(Utils.toCurrencyString(doneRmb, ledger?.amountType))
            )
            // Spent minus budget, which is zero or positive here.
            val overRmb = Utils.subtractSameCurrency(doneRmb, budgetRmb)
            holder.binding.sizeText.text =
                "超支：$symbol" + Utils.formatNumber(
                    CalUtil.text(
                        null,
                        Utils.toCurrencyBig(overRmb, ledger?.amountType)
                    )
                )
            holder.binding.sizeText.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_rainbow9
                )
            )
        }
        Utils.glideLoadImage(activity, categoryIcon, holder.binding.categoryImg)
        holder.binding.categoryText.text = categoryName
        // The listener captures this position's budget, so a tap opens details for the row as it
        // was last bound.
        holder.itemView.setOnClickListener {
            clickOperate()
            val intent = Intent(activity, BudgetDetailActivity::class.java)
            intent.putExtra("budget", budget)
            intent.putExtra("type", detailType)
            intent.putExtra("date", date)
            intent.putExtra("ledger", ledger)
            activity.startActivity(intent)
        }
        // Returning true consumes the long press, so no click fires after it.
        holder.itemView.setOnLongClickListener {
            activity.showConfirmDialog(false, budget)
            true
        }
    }

    override fun getItemCount(): Int {
        return categoryBudgetList.size
    }

    inner class MyHolder(val binding: ItemCategoryRankBinding, view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * Uses the binding's root as the item view.
         */
        constructor(binding: ItemCategoryRankBinding) : this(binding, binding.root)
    }
}
