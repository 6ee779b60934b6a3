/*
 * Feeds a RecyclerView with a list of bills that mixes date title rows and entry rows, and shows
 * one placeholder row when the list is empty. The caller fills billInfoList, sets isEdit and the
 * callbacks, then notifies the adapter. getItemViewType picks the row kind from each bill's
 * isTitle flag, and onBindViewHolder fills that kind. For transfer and fee entries, dealTransfer
 * looks up the linked accounts through DatabaseHelper and writes their names back only if the row
 * still shows the same bill, using the bill stored as the view's tag.
 */
package com.raldador.ttjz.ui.business.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.databinding.ItemBusinessDetailEmptyBinding
import com.raldador.ttjz.databinding.ItemBusinessDetailTitleNewBinding
import com.raldador.ttjz.databinding.ItemInputDetailBinding
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal
import kotlin.math.max

/**
 * type changes behaviour: 1 draws a divider above every title except the first and ignores long
 * presses on entries, 2 hides the account name of ordinary entries while transfer and fee rows
 * still show theirs.
 */
class BillListAdapter(
    private val activity: AppCompatActivity,
    val type: Int = 0 // 1: 标题显示分隔线且不响应长按  2: 不显示已有账户
) : BaseAdapter<RecyclerView.ViewHolder>(activity) {

    /**
     * The empty type is only returned while billInfoList is empty, and getItemCount then reports
     * one item, so this placeholder is the only row bound.
     */
    private val TYPE_EMPTY = -1
    private var TYPE_TITLE = 0
    private val TYPE_NORMAL = 1

    private var mItemClick: ((bill: Bill, isEdit: Boolean) -> Unit)? = null
    private var mItemLongClick: ((bill: Bill, symbol: String) -> Unit)? = null
    /**
     * Asked for each entry at bind time whether the bill is selected; with no listener the check
     * box always shows unselected.
     */
    private var mCheckBillEditListener: ((bill: Bill) -> Boolean)? = null

    var ledger: Ledger? = null
    var isEdit = false
    var billInfoList: ArrayList<Bill> = ArrayList()

    /**
     * Height in dp for the empty row's top spacer; when null the layout's own height is kept.
     */
    var emptyItemMarginTop: Float? = null

    override fun getItemViewType(position: Int): Int {
        if (billInfoList.isEmpty()) {
            return TYPE_EMPTY
        }
        return if (billInfoList[position].isTitle) {
            TYPE_TITLE
        } else {
            TYPE_NORMAL
        }
    }

    fun setCheckBillEditListener(listener: ((bill: Bill) -> Boolean)?) {
        this.mCheckBillEditListener = listener
    }

    fun setOnItemLongClickListener(listener: ((bill: Bill, s: String) -> Unit)?) {
        mItemLongClick = listener
    }

    fun setOnItemClickListener(listener: ((bill: Bill, isEdit: Boolean) -> Unit)?) {
        mItemClick = listener
    }

    // 缓存
    inner class EmptyHolder(val binding: ItemBusinessDetailEmptyBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class TitleHolder(val binding: ItemBusinessDetailTitleNewBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class MyHolder(val binding: ItemInputDetailBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_EMPTY) {
            EmptyHolder(ItemBusinessDetailEmptyBinding.inflate(activity.layoutInflater, parent, false))
        } else if (viewType == TYPE_TITLE) {
            TitleHolder(ItemBusinessDetailTitleNewBinding.inflate(activity.layoutInflater, parent, false))
        } else {
            MyHolder(ItemInputDetailBinding.inflate(activity.layoutInflater, parent, false))
        }
    }

    override fun getItemCount(): Int {
        // 列表为空时 显示一个空视图项
        return max(billInfoList.size, 1)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleHolder) {
            // 显示日期 星期
            val bill = billInfoList[position]
            val symbol = LocalCurrencyList.getSymbol(ledger?.amountType)

            // Title rows reuse Bill as a carrier: fDate gives the date and weekday text, and
            // titleText holds a ready-made total, falling back to "0".
            holder.binding.dateText.text = Utils.getDateFromTimeMillis1(bill.fDate) + " " + Utils.getWeekOfDate(bill.fDate)
            holder.binding.countText.text = bill.titleText ?: "0"
            // With type 1 the divider separates groups, so the first title at position 0 stays
            // without one.
            if (type == 1 && position != 0) {
                holder.binding.lineView.visibility = View.VISIBLE
            } else {
                holder.binding.lineView.visibility = View.GONE
            }

        } else if (holder is MyHolder) {
            val bill = billInfoList[position]
            // 编辑模式下 显示勾选框
            holder.binding.selectImg.visibility = if (isEdit) View.VISIBLE else View.GONE
            holder.binding.selectImg.isSelected = mCheckBillEditListener?.invoke(bill) ?: false

            // 显示图标
            if (bill.categoryId != null && bill.categoryId != 0) {
                // Bills with a real category (non-null, non-zero id) load their icon through Glide
                // as a remote image; the rest load it as a local resource.
                Utils.glideLoadImage(activity, bill.categoryIcon, holder.binding.categoryImg)
            } else {
                // 无分类时加载本地图标
                Utils.glideLoadImageLocal(activity, bill.categoryIcon, holder.binding.categoryImg)
            }


            val showRemark = Configs.getInstance().decodeBool("showRemark", true)
            // 显示备注
            val isShowCameraImg = !bill.remarkImages.isNullOrEmpty()
            holder.binding.cameraImg.visibility = if (isShowCameraImg) View.VISIBLE else View.GONE

            if (bill.remark.isNullOrEmpty()) {
                // 明细没有备注
                holder.binding.categoryText.text = bill.categoryName
                // INVISIBLE instead of GONE keeps the second line's space in the row while the
                // camera icon is shown.
                holder.binding.remarkText.visibility = if (isShowCameraImg) View.INVISIBLE else View.GONE
            } else {
                // The showRemark setting defaults to true and puts the remark on the main line
                // with the category below; false swaps them, so remark "lunch" with category
                // "Food" shows "Food" over "lunch".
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

            // 显示数目
            val symbol = LocalCurrencyList.getSymbol(bill.amountType)
            // The amount is parsed from bill.search, formatted by formatDecimalMax2, and prefixed
            // with "-" for expenses or "+" otherwise, plus the symbol of the bill's own
            // amountType.
            holder.binding.countText.text = if (bill.isExpense) {
                "-${symbol}" + Utils.formatDecimalMax2(BigDecimal(bill.search))
            } else {
                "+${symbol}" + Utils.formatDecimalMax2(BigDecimal(bill.search))
            }

            // 显示已有账户
            holder.binding.accountText.tag = bill
            // The bill was set as the view's tag just before, so dealTransfer's later callback can
            // check that this recycled view still shows it. Transfers and fees have categoryId 0
            // and are recognised by category name; their text is filled in later.
            if (bill.categoryId == 0 && (bill.categoryName == "内部转账" || bill.categoryName == "手续费")) {
                holder.binding.accountText.visibility = View.VISIBLE
                // 内部转账 手续费需要特殊显示
                val db = AppDatabase.database
                dealTransfer(db, bill, holder.binding.accountText)
            } else {
                // Ordinary entries show the account name only when an account is set and type is
                // not 2.
                if (bill.assetsId != 0 && type != 2) {
                    holder.binding.accountText.visibility = View.VISIBLE
                    holder.binding.accountText.text = bill.assetsName
                } else {
                    holder.binding.accountText.visibility = View.GONE
                }
            }

            holder.itemView.setOnClickListener {
                clickOperate()
                mItemClick?.invoke(bill, isEdit)
                // Rebinds the row after the callback so a changed selection shows; position is the
                // one captured when this row was bound.
                notifyItemChanged(position)

            }

            holder.itemView.setOnLongClickListener {
                if (type != 1) {
                    mItemLongClick?.invoke(bill, symbol)
                }

                // Returning true consumes the long press even for type 1, where no listener is
                // called.
                true
            }

            // 关联人
            holder.binding.headImg.visibility = View.GONE // 默认隐藏关联人
            val app = MyApplication.app
            if (app != null) {
                val accountBook = app.getLedgerById(bill.ledgerId)
                if (accountBook?.isPublic == true) {
                    // 共享账本的流水
                    val Visitor = app.getVisitorById(bill.userId)
                    if (Visitor != null) {
                        // 搜索到关联人 显示关联人头像
                        holder.binding.headImg.visibility = View.VISIBLE
                        Utils.glideLoadImage(activity, Visitor.headImage, holder.binding.headImg)
                    }
                }
            }

        } else if (holder is EmptyHolder) {
            if (emptyItemMarginTop != null) {
                // The dp value is converted to pixels and written straight into the existing
                // layout params.
                holder.binding.viewTopSpace.layoutParams.height = Utils.dp2px(emptyItemMarginTop!!)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun dealTransfer(database: AppDatabase, bill: Bill, textView: TextView) {
        DatabaseHelper<ArrayList<Assets>>().doDatabaseTask(database, object :
            DatabaseListener<ArrayList<Assets>> {
            @SuppressLint("SetTextI18n")
            override fun startTask(database: AppDatabase): ArrayList<Assets> {
                val bills = ArrayList<Bill>()
                // Any exception, such as a correlation with no ':' where get(1) fails, is
                // swallowed and leaves bills with whatever was collected before it.
                try {
                    // The part after the first ':' is a comma-separated list of linked bills, so
                    // "x:12,ab-cd" yields the tokens "12" and "ab-cd".
                    val correlations = bill.correlation?.split(":")?.get(1)?.split(",")
                    if (!correlations.isNullOrEmpty()) {
                        correlations.forEach {
                            // A token that parses as an integer is queried by id; any other token,
                            // like "ab-cd", is queried by UUID. Tokens that match no bill are
                            // skipped.
                            val billIdInt1 = try {
                                it.toInt()
                            } catch (e: Exception) {
                                null
                            }
                            val bill = if (billIdInt1 != null) {
                                database.billDao().queryBillById(billIdInt1)
                            } else {
                                database.billDao().queryBillByUUID(it)
                            }

                            if (bill != null) {
                                bills.add(bill)
                            }
                        }
                    }
                } catch (e: Exception) {
                }

                val assetList = ArrayList<Assets>() // 找到账户
                bills.forEach { billOneItem ->
                    val assetsDao = database.assetsDao() // 转账账户
                    // Each linked bill contributes its account, and accounts that are not found
                    // are skipped, so the list keeps the order of the correlation tokens.
                    val assets = assetsDao.queryAssetsById(billOneItem.assetsId) // 找到账户
                    if (assets != null) {
                        assetList.add(assets)
                    }
                }
                return assetList
            }

            override fun onComplete(result: ArrayList<Assets>) {
                // 视图已被其他流水复用时不再写入
                if (textView.tag !== bill) {
                    return
                }
                // Two accounts are needed: the first is shown as the source and the second as the
                // destination, so "Cash" and "Card" give "转出Cash>转入Card". With fewer, the text is
                // cleared so a reused view drops earlier names.
                if (result.size > 1) {
                    // 原账户
                    // 可能只找到一个账户
                    val account0 = result[0].name
                    // 转入账户 下标取1
                    val account1 = result[1].name

                    val correlation = "转出$account0>转入$account1"
                    textView.text = correlation
                } else {
                    textView.text = ""
                }
            }
        })
    }
}
