/*
 * Fills ranked category rows for the statistics screen. Each row gets its category's summed
 * amount, bill count and a progress bar scaled against maxAmount. The owner sets categoryRankList,
 * type, isExpenditure, maxAmount and ledger before binding, because every row reads them. Tapping
 * a row opens CategoryBillActivity for that category with the same period, direction and ledger.
 */
package com.raldador.ttjz.ui.statistics

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.databinding.ItemCategoryRankBinding
import com.raldador.ttjz.ui.category_bill.CategoryBillActivity
import com.raldador.ttjz.utils.Utils

import java.math.BigDecimal
import java.math.RoundingMode

class CategoryRankAdapter(private val activity: Activity) :
    BaseAdapter<CategoryRankAdapter.MyHolder>(activity) {
    /**
     * Each inner list holds one category's bills, and its first bill supplies the category name,
     * icon, id and date.
     */
    var categoryRankList = ArrayList<ArrayList<Bill>>()
    /**
     * Picks the period wording: 1 is this week, 2 is this month, and any other value is this year.
     */
    var type: Int = 0
    var isExpenditure: Boolean = false//收入支出
    /**
     * Sets the progress bar maximum for every row, so rows compare against a single shared scale.
     */
    var maxAmount: BigDecimal = BigDecimal(0)
    var ledger: Ledger? = null
    /**
     * Row colours cycle through these ten drawables by position.
     */
    var drawableList = arrayOf(
        R.drawable.progressbar_load_horizontal_rainbow1,
        R.drawable.progressbar_load_horizontal_rainbow2,
        R.drawable.progressbar_load_horizontal_rainbow3,
        R.drawable.progressbar_load_horizontal_rainbow4,
        R.drawable.progressbar_load_horizontal_rainbow5,
        R.drawable.progressbar_load_horizontal_rainbow6,
        R.drawable.progressbar_load_horizontal_rainbow7,
        R.drawable.progressbar_load_horizontal_rainbow8,
        R.drawable.progressbar_load_horizontal_rainbow9,
        R.drawable.progressbar_load_horizontal_rainbow10
    )


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryRankAdapter.MyHolder {
        val itemBinding = ItemCategoryRankBinding.inflate(activity.layoutInflater)
        return MyHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: CategoryRankAdapter.MyHolder, position: Int) {
        // An out-of-range position or an empty bill list leaves the holder unbound.
        if (categoryRankList.size <= position)
            return
        val billList = categoryRankList[position]
        if (billList.isEmpty()) return
        val categoryName = billList[0].categoryName
        val categoryIcon = billList[0].categoryIcon
        val categoryId = billList[0].categoryId
        // The running total is a string. Each bill is converted with toRMBString and then added
        // with addSameCurrency before a final conversion into the ledger's currency.
        var sum = "0"
        for (bill in billList) {
            val temp = Utils.toRMBString(bill.search, bill.amountType)
            sum = Utils.addSameCurrency(sum, temp)
        }
        val amountBig = Utils.toCurrencyBig(sum, ledger?.amountType)
        holder.binding.progressBar.progressDrawable = ContextCompat.getDrawable(
            activity,
            drawableList[position % drawableList.size]
        )
        // Both values go through toInt, which drops the fraction, so 99.9 against a maximum of
        // 150.5 shows as 99 of 150.
        holder.binding.progressBar.max = maxAmount.toInt()
        holder.binding.progressBar.progress = amountBig.toInt()
        Utils.glideLoadImage(activity, categoryIcon, holder.binding.categoryImg)
        holder.binding.categoryText.text = categoryName

        // Type and isExpenditure choose the label, which reads week, month or year plus spending
        // or income. The amount is rounded half-up to two decimals, and the count is the number of
        // bills in the row.
        if (type == 1 && isExpenditure) {
            holder.binding.amountText.text = "本周共支出：" + amountBig.setScale(2, RoundingMode.HALF_UP)
            holder.binding.sizeText.text = "支出" + billList.size + "笔"
        } else if (type == 1 && !isExpenditure) {
            holder.binding.amountText.text = "本周共收入：" + amountBig.setScale(2, RoundingMode.HALF_UP)
            holder.binding.sizeText.text = "收入" + billList.size + "笔"
        } else if (type == 2 && isExpenditure) {
            holder.binding.amountText.text = "本月共支出：" + amountBig.setScale(2, RoundingMode.HALF_UP)
            holder.binding.sizeText.text = "支出" + billList.size + "笔"
        } else if (type == 2 && !isExpenditure) {
            holder.binding.amountText.text = "本月共收入：" + amountBig.setScale(2, RoundingMode.HALF_UP)
            holder.binding.sizeText.text = "收入" + billList.size + "笔"
        } else if (isExpenditure) {
            holder.binding.amountText.text = "本年共支出：" + amountBig.setScale(2, RoundingMode.HALF_UP)
            holder.binding.sizeText.text = "支出" + billList.size + "笔"
        } else {
            holder.binding.amountText.text = "本年共收入：" + amountBig.setScale(2, RoundingMode.HALF_UP)
            holder.binding.sizeText.text = "收入" + billList.size + "笔"
        }

        // The extras are read when the tap happens, so they carry the adapter's type,
        // isExpenditure and ledger as they are then, along with the first bill's date.
        holder.itemView.setOnClickListener {
            clickOperate()
            val intent = Intent(activity, CategoryBillActivity::class.java)
            intent.putExtra("date", billList[0].fDate)
            intent.putExtra("type", type)
            intent.putExtra("isExpenditure", isExpenditure)
            intent.putExtra("categoryId", categoryId)
            intent.putExtra("categoryName", categoryName)
            intent.putExtra("ledger", ledger)
            activity.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return categoryRankList.size
    }

    inner class MyHolder(val binding: ItemCategoryRankBinding) : RecyclerView.ViewHolder(binding.root)
}
