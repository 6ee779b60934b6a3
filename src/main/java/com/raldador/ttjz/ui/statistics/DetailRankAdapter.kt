/*
 * Binds bills to rows that show the category icon, an optional visitor head image, the date, the
 * category or remark, a signed amount and the account name, and opens the bill detail screen on
 * tap. The owner assigns billInfoList and then calls notifyDataSetChanged. When showBottom is
 * true, one footer row follows the bills, so getItemViewType, getItemCount and onCreateViewHolder
 * must all agree on that extra position.
 */
package com.raldador.ttjz.ui.statistics

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.databinding.ItemStatisticsDetailBinding
import com.raldador.ttjz.ui.bill_detail.BillDetailActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils

class DetailRankAdapter(
    private val activity: Activity,
    val showBottom: Boolean = false,
) :
    BaseAdapter<RecyclerView.ViewHolder>(activity) {

    private var TYPE_NORMAL = 0
    private val TYPE_BOTTOM = 1

    /**
     * The owner replaces this list as a whole; the adapter keeps the list it is given and reads it
     * on every bind.
     */
    var billInfoList = arrayListOf<Bill>()

    /**
     * With showBottom and 3 bills, positions 0 to 2 are normal rows and position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        if (showBottom && position >= billInfoList.size) {
            return TYPE_BOTTOM
        }
        return TYPE_NORMAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_BOTTOM) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.layout_recyeler_bottom, parent, false)
            return BottomHolder(view)
        } else {
            val binding = ItemStatisticsDetailBinding.inflate(activity.layoutInflater)
            return MyHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            // When the position has no bill, this returns without binding and the row keeps its
            // previous content.
            if (billInfoList.size <= position) return
            val bill = billInfoList[position]
            Utils.glideLoadImage(activity, bill.categoryIcon, holder.binding.categoryImg)
            // The image is hidden first so a recycled row never keeps another bill's head image.
            // It is shown again only when the bill's ledger is public and a visitor with the
            // bill's userId is found.
            holder.binding.headImg.visibility = View.GONE
            if (MyApplication.app != null) {
                MyApplication.app?.getLedgerById(bill.ledgerId)?.let { ledger ->
                    if (ledger.isPublic) {
                        MyApplication.app?.getVisitorById(bill.userId)?.let { visitor ->
                            holder.binding.headImg.visibility = View.VISIBLE
                            Utils.glideLoadImage(activity, visitor.headImage, holder.binding.headImg)
                        }
                    }
                }
            }
            holder.binding.dateText.text = Utils.getDateFromTimeMillis1(bill.fDate)

            // When the bill has a remark, this setting decides whether the remark or the category
            // name takes the main line. It defaults to true, which puts the remark first.
            val showRemark = Configs.instance.decodeBool("showRemark", true)
            if (bill.remark.isNullOrEmpty()) {
                holder.binding.categoryText.text = bill.categoryName
                holder.binding.remarkText.visibility = View.GONE
            } else {
                if (showRemark) {
                    holder.binding.categoryText.text = bill.remark
                    holder.binding.remarkText.visibility = View.VISIBLE
                    holder.binding.remarkText.text = bill.categoryName
                } else {
                    holder.binding.categoryText.text = bill.categoryName
                    holder.binding.remarkText.visibility = View.VISIBLE
                    holder.binding.remarkText.text = bill.remark
                }
            }

            // The symbol comes from the bill's own amountType. Expenses get a leading minus before
            // it, so an expense and an income of the same value differ only by that sign.
            val moneySymbol = LocalCurrencyList.getSymbol(bill.amountType)
            holder.binding.countText.text =
                (if (bill.isExpense) ("-" + moneySymbol) else (moneySymbol)) + Utils.formatNumber(
                    Utils.toBig(bill.search)
                )

            // 账单属于某个账户时显示账户名
            holder.binding.accountText.visibility = if (bill.assetsId != 0) View.VISIBLE else View.GONE
            holder.binding.accountText.text = bill.assetsName

            // 设置item监听事件
            holder.itemView.setOnClickListener {
                clickOperate()
                // 跳转到账单详情界面
                val intent = Intent(activity, BillDetailActivity::class.java)
                // The whole Bill is passed as the extra named "bill" for BillDetailActivity to
                // read.
                intent.putExtra("bill", bill)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * This is one more than the bill count when showBottom is set, so an empty list still shows
     * the footer.
     */
    override fun getItemCount(): Int {
        if (showBottom) {
            return billInfoList.size + 1
        }
        return billInfoList.size
    }

    inner class MyHolder(val binding: ItemStatisticsDetailBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class BottomHolder(view: View) : RecyclerView.ViewHolder(view)
}
