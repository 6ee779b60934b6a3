/*
 * Binds each day's Receipt into a receipt-style list row. The header shows the date, the pet
 * nickname, and the day's total, expense, income and bill count, using the currency symbol matched
 * to the receipt's ledger. The body summarises the first bill group by its category, count,
 * largest amount and sum. Row data comes from the public list, currencyList and ledger fields.
 * Tapping the "more" text or arrow opens ReceiptActivity for that day through the launcher passed
 * in, so its result returns to the hosting screen.
 */
package com.raldador.ttjz.ui.receipt_box

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.Currency
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.PetInfo
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.ui.receipt.ReceiptActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal

class ReceiptBoxAdapter(
    private val activity: Activity,
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>
) : BaseAdapter<ReceiptBoxAdapter.MyHolder>(activity) {
    /**
     * One Receipt per row, in display order. getItemCount reads its size, so replacing it shows
     * only after the adapter is notified.
     */
    var list: ArrayList<Receipt> = ArrayList()
    /**
     * Searched by id against the receipt ledger's amountType to pick the symbol. When empty, the
     * system currency symbol is used for every row.
     */
    var currencyList: ArrayList<Currency> = ArrayList()
    /**
     * Its amountType converts the group sums in the row body, falling back to the system currency
     * id when null. The header symbol comes from each receipt's own ledger instead.
     */
    var ledger: Ledger? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.item_receipt_box, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // A position past the list end leaves the recycled holder showing its previous content.
        if (list.size <= position) return
        val receipt = list[position]
        // Starts from the system symbol and replaces it with the first currency whose id equals
        // the receipt ledger's amountType. A null ledger or no match keeps the system symbol.
        var symbol = RateUtil.getSystemCurrencySymbol()
        for (currency in currencyList) {
            if (currency == null) continue
            val ledger = receipt.ledger
            if (ledger != null) {
                if (currency.id == ledger.amountType) {
                    symbol = currency.symbol ?: RateUtil.getSystemCurrencySymbol()
                    break
                }
            }
        }
        holder.orderText.text = Utils.getDateFromTimeMillis7(receipt.time) + "888"
        //宠物信息：
        var petInfo = Configs.getInstance().decodeParcelable("pet", PetInfo::class.java)
        if (petInfo == null) {
            val loginInfo = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
            petInfo = loginInfo?.pet
        }
        holder.petText.text = petInfo?.nickname
        // A zero or positive total gets no prefix; a negative total is shown with "-" before the
        // symbol.
        holder.totalText.text =
            (if (receipt.total.compareTo(BigDecimal(0)) >= 0) "" else "-") + symbol + Utils.formatNumber(
                receipt.total
            )
        holder.sizeText.text = receipt.size.toString()
        holder.expenseText.text = symbol + Utils.formatNumber(receipt.expense)
        holder.incomeText.text = symbol + Utils.formatNumber(receipt.income)
        holder.remarkText.text = receipt.bottomHind

        val receiptList = receipt.receiptList
        // With no bill group the summary views are hidden rather than gone, so the row keeps its
        // height.
        if (receiptList.isEmpty() || receiptList[0].isEmpty()) {
            holder.categoryName.visibility = View.INVISIBLE
            holder.billNum.visibility = View.INVISIBLE
            holder.totalAmount.visibility = View.INVISIBLE
            holder.categoryName.visibility = View.INVISIBLE
            holder.moreText.visibility = View.INVISIBLE
            holder.moreImg.visibility = View.INVISIBLE
        } else {
            // Only the first group is summarised, and its first bill supplies the category name,
            // remark and sign.
            val list = receiptList[0]
            val categoryName = list[0].categoryName
            val remark = list[0].remark
            val isExpense = list[0].isExpense

            // Each bill is passed through Utils.toRMBBig before comparing and adding. For example,
            // converted amounts 10 and 25 give maxAmount 25, total "35" and num 2, shown as "x2".
            var maxAmount = BigDecimal(0)
            var total = "0"
            var num = 0
            for (bill in list) {
                val s = Utils.toRMBBig(bill.search, bill.amountType)
                if (maxAmount < s) {
                    maxAmount = s
                }
                total = Utils.addSameCurrency(total, s.toString())
                num++
            }
            val isShowRemark = Configs.getInstance().decodeBool("showRemark", true)
            // The remark is appended only when the showRemark setting (default true) is on and the
            // remark is non-empty, e.g. "Food-lunch".
            val name = if (isShowRemark && !TextUtils.isEmpty(remark)) {
                categoryName + "-" + remark
            } else {
                categoryName
            }
            holder.categoryName.text = name
            holder.billNum.text = "x$num"
            // Both the sum and the maximum are converted back with the adapter's ledger
            // amountType, not the receipt's ledger.
            val totalCur =
                Utils.toCurrencyBig(total, ledger?.amountType ?: RateUtil.getSystemCurrencyAmountId())
            val maxAmountCur =
                Utils.toCurrencyBig(maxAmount.toString(), ledger?.amountType ?: RateUtil.getSystemCurrencyAmountId())
            // The "-" prefix follows the first bill's isExpense for the whole group.
            holder.maxAmount.text =
                if (isExpense) ("-" + Utils.formatNumber(maxAmountCur)) else Utils.formatNumber(maxAmountCur)
            holder.totalAmount.text =
                if (isExpense) ("-" + Utils.formatNumber(totalCur)) else Utils.formatNumber(totalCur)
            // The "more" controls appear only when the day has more than one group.
            holder.moreText.visibility =
                if (receiptList.size > 1) View.VISIBLE else View.INVISIBLE
            holder.moreImg.visibility =
                if (receiptList.size > 1) View.VISIBLE else View.INVISIBLE
        }
        // The listeners are reassigned on every bind, so a recycled holder opens the receipt it
        // currently shows.
        holder.moreText.setOnClickListener {
            clickOperate()
            startReceiptActivity(receipt.date, receipt.ledger)
        }
        holder.moreImg.setOnClickListener {
            clickOperate()
            startReceiptActivity(receipt.date, receipt.ledger)
        }
    }

    /**
     * Sends the day and ledger as extras and launches through the supplied launcher, so the
     * caller's result callback handles the return.
     */
    private fun startReceiptActivity(dateBean: DateBean?, ledger: Ledger?) {
        val intent = Intent(activity, ReceiptActivity::class.java)
        intent.putExtra("date", dateBean)
        intent.putExtra("ledger", ledger)
        intentActivityResultLauncher.launch(intent)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Looks up every child view once per holder so binding does no findViewById work.
     */
    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        val orderText: TextView = view.findViewById(R.id.orderText)
        val petText: TextView = view.findViewById(R.id.petText)
        val totalText: TextView = view.findViewById(R.id.totalText)
        val sizeText: TextView = view.findViewById(R.id.sizeText)
        val expenseText: TextView = view.findViewById(R.id.expenseText)
        val incomeText: TextView = view.findViewById(R.id.incomeText)

        val categoryName: TextView = view.findViewById(R.id.categoryName)
        val billNum: TextView = view.findViewById(R.id.billNum)
        val maxAmount: TextView = view.findViewById(R.id.maxAmount)
        val totalAmount: TextView = view.findViewById(R.id.totalAmount)
        val remarkText: TextView = view.findViewById(R.id.remarkText)
        val moreText: TextView = view.findViewById(R.id.moreText)
        val moreImg: ImageView = view.findViewById(R.id.moreImg)
    }
}
