/*
 * Shows a ranked list of account groups as progress-bar rows. For each row it nets the bills of
 * the group's first entry into one amount. It converts that amount to the system currency to size
 * the bar against maxAmount and to work out a percentage. It also shows the amount in the group's
 * own currency with that currency's symbol. Callers fill rankList and maxAmount before the list is
 * bound.
 */
package com.raldador.ttjz.ui.asset_statics

import android.app.Activity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.databinding.ItemCategoryRankBinding
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal
import java.math.RoundingMode

class RankAdapter(private val activity: Activity) :
    RecyclerView.Adapter<RankAdapter.MyHolder>() {
    /**
     * Rows cycle through these ten bars by position modulo the array size, so row 12 uses index 2.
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
    /**
     * Each inner list is one row, and only its first element is read when binding.
     */
    var rankList: ArrayList<ArrayList<Assets>> = ArrayList()
    /**
     * Serves as both the bar maximum and the percentage divisor, so it must be nonzero before rows
     * bind.
     */
    var maxAmount = BigDecimal(0)

    inner class MyHolder(val binding: ItemCategoryRankBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(ItemCategoryRankBinding.inflate(activity.layoutInflater))
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // Skips binding when the position is past the end of rankList.
        if (rankList.size <= position) {
            return
        }
        val accountList = rankList[position]
        if(accountList.isEmpty()) return
        val item = accountList[0]
        val category = item.amountType
        val categoryName = item.accountName
        val categoryImgUrl = item.icon
        var income = "0"
        // Expense bills are subtracted and other bills added; bills whose isExpense is null are
        // skipped. Any exception, including a null billList, leaves income at the total reached so
        // far.
        try {
            for (detail in item.billList!!) {
                val componentSize = Utils.toRMBString(detail?.search, detail?.amountType)
                if (detail?.isExpense ?: false) {
                    income = Utils.subtractSameCurrency(income, componentSize)
                } else if (detail?.isExpense == false) {
                    income = Utils.addSameCurrency(income, componentSize)
                }
            }
        } catch (e: Exception) {

        }
        // The system-currency value drives the bar and percentage, while incomeString keeps the
        // group's own currency for display.
        val currencyAmount = Utils.toCurrencyString(income, RateUtil.systemCurrencyAmountId)
        val incomeString = CalUtil.text(Utils.toCurrencyString(income, category))
        val drawable = ContextCompat.getDrawable(
            activity,
            drawableList[position % drawableList.size]
        )
        holder.binding.progressBar.progressDrawable = drawable
        // toInt drops the fraction, so bar maximum and progress are whole units.
        holder.binding.progressBar.max = maxAmount.toInt()
        holder.binding.progressBar.progress = BigDecimal(currencyAmount).toInt()
        Utils.glideLoadImageLocal(
            activity,
            categoryImgUrl,
            holder.binding.categoryImg,
            R.mipmap.icon_account_default,
            "icon_account_default"
        )
        // Used as the label when the group has no account name.
        holder.binding.categoryText.text = categoryName ?: "不计入账户"
        val symbol = LocalCurrencyList.getSymbol(category)
        holder.binding.amountText.text = "${symbol}${Utils.formatNumber(incomeString)}"
        // The percentage is currencyAmount × 100 / maxAmount, rounded half up to two places and
        // made absolute. For example, -250 against 1000 gives 25.00%.
        holder.binding.sizeText.text =
            "${
                CalUtil.multiply(currencyAmount, "100").divide(maxAmount, 2, RoundingMode.HALF_UP)
                    .abs().toString()
            }%"
    }

    override fun getItemCount(): Int {
        return rankList.size
    }
}
