/*
 * Shows one RecyclerView row per group of bills in receiptList, with the category name, the bill
 * count, the largest single amount and the group total. Each bill's search value is converted with
 * its own amountType through Utils.toRMBBig before comparing and summing. Both results are then
 * converted to the ledger's amountType, or to the system currency when ledger is null. The first
 * bill of a group supplies the name, remark and sign for the whole row, so callers must set
 * receiptList (and ledger if wanted) before the list is bound.
 */
package com.raldador.ttjz.ui.receipt

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils

import java.math.BigDecimal

class ReceiptAdapter(private val activity: Activity): BaseAdapter<ReceiptAdapter.MyHolder>(activity) {
    /**
     * Each inner list becomes one row; its bills are taken to share the first bill's category,
     * remark and expense flag.
     */
    var receiptList = ArrayList<ArrayList<Bill>>()
    /**
     * When null, amounts are shown in RateUtil's system currency instead of the ledger's.
     */
    var ledger: Ledger ?= null

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_receipt_bill, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(@NonNull holder: MyHolder, position: Int) {
        // An out-of-range position or an empty group returns early, leaving whatever text the
        // recycled holder already shows.
        if (receiptList.size <= position) {
            return
        }
        val list = receiptList[position]
        if (list.isEmpty()) {
            return
        }
        var categoryName = list[0].categoryName
        val remark = list[0].remark
        var maxAmount = BigDecimal("0")
        var money = "0"
        val isExpense = list[0].isExpense

        // Example: base amounts 10, 30 and 20 give maxAmount 30 and money "60".
        list.forEach {
            var baseAmount = Utils.toRMBBig(it.search, it.amountType)
            if (maxAmount < baseAmount)
                maxAmount = baseAmount // 最大账单金额
            money = Utils.addSameCurrency(money, baseAmount.toString())
        }
        if (
            Configs.getInstance().decodeBool("showRemark", true)
            && !TextUtils.isEmpty(remark)
        ) {
            // With remark "lunch" and category "Food" the row reads "Food-lunch".
            categoryName += "-$remark"
        }
        holder.categoryName.text = categoryName
        // 数量
        holder.billNum.text = "x${list.size}"

        // Max and total are converted back from the common base into the display currency.
        val totalMoney = Utils.toCurrencyBig(
            money, ledger?.amountType ?: RateUtil.getSystemCurrencyAmountId())
        val maxMoney = Utils.toCurrencyBig(
            maxAmount.toString(), ledger?.amountType ?: RateUtil.getSystemCurrencyAmountId())

        // The sign comes only from the first bill, so a group is assumed to be all expense or all
        // income.
        holder.maxAmount.text = "${if (isExpense) "-" else "+"}${Utils.formatNumber(maxMoney)}"
        holder.totalAmount.text = "${if (isExpense) "-" else "+"}${Utils.formatNumber(totalMoney)}"
    }

    override fun getItemCount(): Int {
        return receiptList.size
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryName: TextView = itemView.findViewById(R.id.categoryName)
        val billNum: TextView = itemView.findViewById(R.id.billNum)
        val maxAmount: TextView = itemView.findViewById(R.id.maxAmount)
        val totalAmount: TextView = itemView.findViewById(R.id.totalAmount)
    }
}
