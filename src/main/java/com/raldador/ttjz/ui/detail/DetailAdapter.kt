/*
 * Shows a day-grouped list of bills in a RecyclerView. Assigning billInfoList sorts the bills and
 * puts a title row before each run of same-day bills; the title carries that day's net total, and
 * one footer row always follows the last entry. getItemViewType picks the title, bill or footer
 * layout. Bill rows load icons, show the payer's avatar in public ledgers, fill in transfer
 * accounts through dealTransfer and, when type is 1, highlight keyword characters through
 * dealSearch. A long press leads through showDeleteDialog to deleteBill and syncUserBill, which
 * mark the bill deleted locally, push it to the server and store it again as synced.
 */
package com.raldador.ttjz.ui.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.BillSyncResult
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.databinding.ItemBusinessDetailBinding
import com.raldador.ttjz.databinding.ItemBusinessDetailTitleBinding
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.ui.bill_detail.BillDetailActivity
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.ui.transfer_detail.TransferDetailActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.utils.showNormalSnackBar
import com.raldador.ttjz.utils.showWarningSnackBar
import com.raldador.ttjz.widget.ConfirmDialog
import com.raldador.ttjz.widget.MyClickSpan
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.math.BigDecimal

/**
 * type changes how rows are bound: 1 turns on keyword highlighting and the divider line on title
 * rows, and 2 hides the account name on ordinary bills. fragmentManager hosts the delete
 * confirmation dialog.
 */
class DetailAdapter(
    val activity: Activity,
    private val mView: BaseView?,
    private val fragmentManager: FragmentManager,
    val type: Int = 0
) : BaseAdapter<RecyclerView.ViewHolder>(activity) {

    /**
     * Rows inside billInfoList are TYPE_TITLE or TYPE_NORMAL according to Bill.isTitle.
     * TYPE_BOTTOM is used only for the one position past the end of the list.
     */
    val TYPE_TITLE = 0
    val TYPE_NORMAL = 1
    var TYPE_BOTTOM = 2
    /**
     * Read only by dealSearch, so it has an effect only when type is 1. An empty keyword
     * highlights nothing.
     */
    var keyword = "" //搜索关键字
    /**
     * Gives the currency for the daily totals in the billInfoList setter and the symbol on title
     * rows. It must be set before billInfoList is assigned; if it is null, the system currency is
     * used.
     */
    var ledger: Ledger? = null
    /**
     * Held weakly so the adapter does not keep a dismissed dialog alive. showDeleteDialog reads it
     * to avoid opening a second dialog.
     */
    var confirmDialog: WeakReference<ConfirmDialog>? = null
    /**
     * The setter stores a new list, not the one passed in. Each run of same-day bills is preceded
     * by a synthetic title Bill. The setter does not notify the adapter of the change.
     */
    var billInfoList = ArrayList<Bill>()
        set(value) {
            val newList = ArrayList<Bill>()
            // The list passed in is sorted in place, using Bill's own ordering. A day gets exactly
            // one title only if this sort keeps that day's bills next to each other, because a new
            // title starts whenever the next bill's day differs.
            value.sort()
            if (!value.isNullOrEmpty()) {
                var i = 0
                // Daily totals are converted into this currency at the end of each group.
                val currencyId = ledger?.amountType ?: RateUtil.systemCurrencyAmountId
                while (i < value.size) {
                    var textTitle: Long
                    // Expenses are negated so the running total can be built from signed amounts.
                    val amount = if (value[i].isExpense) {
                        "-" + Utils.toRMBString(value[i].search, value[i].amountType)
                    } else {
                        Utils.toRMBString(value[i].search, value[i].amountType)
                    }
                    textTitle = value[i].fDate

                    // The title takes the first bill's date and signed amount. Its search field
                    // then serves as the running total for the day.
                    newList.add(Bill(textTitle, amount, true, currencyId))//现将result保存到最新集合中。（相当于一条标题）

                    // Records the title's index so that later same-day bills can update its total.
                    var titlePos = newList.size - 1

                    newList.add(value[i])

                    i += 1

                    val box_size = value.size

                    // j is set from i after the increment and moves with it, so it always points
                    // at the same bill as i.
                    var j = i

                    // Adds the following same-day bills to the total: expenses are subtracted and
                    // income is added. For example, an expense of 30 followed by an income of 100
                    // on the same day gives -30, which becomes 70 after addSameCurrency.
                    while (i < box_size && Utils.isSameDay(textTitle, value[i].fDate)) {
                        val newAmount =
                            Utils.toRMBString(value[i].search, value[j].amountType)
                        var currentFCurrency = newList[titlePos].search
                        newList[titlePos].search = if (value[i].isExpense) {
                            Utils.subtractSameCurrency(currentFCurrency, newAmount)
                        } else {
                            Utils.addSameCurrency(currentFCurrency, newAmount)
                        }
                        newList.add(value[i])
                        i += 1
                        j += 1
                    }
                    // After the last bill of the day, the total is converted to the ledger
                    // currency with toCurrencyString.
                    newList[titlePos].search =
                        Utils.toCurrencyString(newList[titlePos].search, currencyId)
                }
            }
            field = newList
        }

    override fun getItemViewType(position: Int): Int {
        return when {
            // getItemCount is one larger than the list, so the last position is always the footer.
            position >= billInfoList.size -> TYPE_BOTTOM
            else -> {
                if (billInfoList[position].isTitle) TYPE_TITLE else TYPE_NORMAL
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_TITLE) {
            val binding = ItemBusinessDetailTitleBinding.inflate(activity.layoutInflater, parent, false)
            return TitleHolder(binding)
        }

        if (viewType == TYPE_BOTTOM) {
            val bottomView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_recyeler_bottom, parent, false)
            return BottomHolder(
                bottomView
            )
        } else {
            val binding = ItemBusinessDetailBinding.inflate(activity.layoutInflater, parent, false)
            return MyHolder(binding)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The footer position has no bill behind it and needs no binding.
        if (billInfoList.size <= position) {
            return
        }
        val bill = billInfoList[position]
        if (holder is MyHolder) {
            // Bills with a non-zero category load their icon remotely. Category 0 or null, which
            // includes transfers, loads a local resource.
            if (bill.categoryId != null && bill.categoryId != 0) {
                Utils.glideLoadImage(activity, bill.categoryIcon, holder.binding.categoryImg)
            } else {
                Utils.glideLoadImageLocal(activity, bill.categoryIcon, holder.binding.categoryImg)
            }
            // Hidden first because holders are recycled. It is shown only when the bill's ledger
            // is public and its user is found as a visitor.
            holder.binding.headImg.visibility = View.GONE
            MyApplication.app?.let { app ->
                app.getLedgerById(bill.ledgerId)?.let {
                    if (it.isPublic) {
                        app.getVisitorById(bill.userId)?.let {
                            holder.binding.headImg.visibility = View.VISIBLE
                            Utils.glideLoadImage(activity, it.headImage, holder.binding.headImg)
                        }
                    }
                }
            }
            // Defaults to true: when a remark exists, it takes the main line and the category
            // moves to the second line.
            val showRemark = Configs.instance.decodeBool("showRemark", true)
            val hasImages = bill.remarkImages?.isNotEmpty() == true
            holder.binding.cameraImg.visibility = if (hasImages) View.VISIBLE else View.GONE

            val currency = LocalCurrencyList.getSymbol(bill.amountType)

            // The amount text carries a sign and the currency symbol; a missing amount is shown as
            // 0. The same string is passed to dealSearch, so keyword digits can highlight it.
            val amount = if (bill.isExpense) {
                "-$currency" + Utils.formatNumber((bill.search ?: "0").toBigDecimal())
            } else {
                "+$currency" + Utils.formatNumber((bill.search ?: "0").toBigDecimal())
            }

            holder.binding.countText.text = amount

            // The tag lets dealTransfer's asynchronous callback check that this view still shows
            // the same bill.
            holder.binding.accountText.tag = bill
            // A category id of 0 together with one of these two category names marks a transfer or
            // its fee. The text is cleared so that a recycled view shows nothing until the linked
            // accounts are loaded.
            if (bill.categoryId == 0 && (bill.categoryName == "内部转账" || bill.categoryName == "手续费")) {
                holder.binding.accountText.visibility = View.VISIBLE
                holder.binding.accountText.text = ""
                dealTransfer(AppDatabase.getDatabase(), bill, holder.binding.accountText)
            } else {
                // Bills with no asset, and every bill when type is 2, hide the account line.
                if (bill.assetsId == 0 || type == 2) {
                    holder.binding.accountText.visibility = View.GONE
                } else {
                    holder.binding.accountText.visibility = View.VISIBLE
                    holder.binding.accountText.text = bill.assetsName
                }
            }

            // With no remark, the second line is INVISIBLE rather than GONE when images exist, so
            // the row keeps room for the camera icon.
            if (bill.remark.isNullOrEmpty()) {
                holder.binding.categoryText.text = bill.categoryName
                holder.binding.remarkText.visibility = if (hasImages) View.INVISIBLE else View.GONE

                // The texts are passed in the same order as they were placed in the views, so each
                // highlight lands on the view that shows that text.
                if (type == 1) dealSearch(
                    holder.binding.categoryText,
                    bill.categoryName,
                    holder.binding.remarkText,
                    bill.remark,
                    holder.binding.countText,
                    amount
                )

            } else if (showRemark) {
                holder.binding.categoryText.text = bill.remark
                holder.binding.remarkText.visibility = View.VISIBLE
                holder.binding.remarkText.text = bill.categoryName

                if (type == 1) dealSearch(
                    holder.binding.categoryText,
                    bill.remark,
                    holder.binding.remarkText,
                    bill.categoryName,
                    holder.binding.countText,
                    amount
                )

            } else {
                holder.binding.categoryText.text = bill.categoryName
                holder.binding.remarkText.visibility = View.VISIBLE
                holder.binding.remarkText.text = bill.remark

                if (type == 1) dealSearch(
                    holder.binding.categoryText,
                    bill.categoryName,
                    holder.binding.remarkText,
                    bill.remark,
                    holder.binding.countText,
                    amount
                )
            }

            // Categorised bills open BillDetailActivity and transfer rows open
            // TransferDetailActivity. Any other bill with category 0 only runs clickOperate.
            holder.itemView.setOnClickListener {
                clickOperate()
                if (bill.categoryId != null && bill.categoryId != 0) {
                    val intent = Intent(activity, BillDetailActivity::class.java)
                    intent.putExtra("bill", bill)
                    activity.startActivity(intent)
                } else if (bill.categoryId == 0 && (bill.categoryName == "内部转账" || bill.categoryName == "手续费")) {
                    val intent = Intent(activity, TransferDetailActivity::class.java)
                    intent.putExtra("bill", bill)
                    activity.startActivity(intent)
                }
            }
            holder.itemView.setOnLongClickListener {
                // Long-press offers deletion in every mode, search results included.
                showDeleteDialog(bill)
                return@setOnLongClickListener true
            }
        } else if (holder is TitleHolder) {

            // Title rows use the ledger's currency symbol, matching the conversion done in the
            // billInfoList setter.
            val symbol = LocalCurrencyList.getSymbol(ledger?.amountType)
            holder.binding.dateText.text =
                Utils.getDateFromTimeMillis1(bill.fDate) + " " + Utils.getWeekOfDate(bill.fDate)

            // A minus sign is added in front of the symbol when the day's total is below zero.
            holder.binding.countText.text = "结余${
                if ((bill.search ?: "0").toBigDecimal().compareTo(BigDecimal(0)) < 0) {
                    "-"
                } else {
                    ""
                }
            }" + "$symbol${Utils.formatNumber((bill.search ?: "0").toBigDecimal())}"

            // In mode 1 every title except the first row draws a separator line.
            holder.binding.lineView.visibility = if (type == 1 && position != 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Highlights characters, not substrings. For every character of keyword, every position in
     * each text where that character occurs gets a green one-character span. For example, keyword
     * "ab" on text "cab" marks indexes 1 and 2. A character that appears twice in keyword adds its
     * span twice.
     */
    private fun dealSearch(
        textView1: TextView,
        text1: String?,
        textView2: TextView,
        text2: String?,
        textView3: TextView,
        text3: String?
    ) {
        LogUtil.d(msg = "dealSearch: text1:$text1, text2:$text2, text3:$text3")
        val keywordToCharArray = keyword.toCharArray()
        val firstCharArray = text1?.toCharArray()
        val secondCharArray = text2?.toCharArray()
        val thirdCharArray = text3?.toCharArray()

        val firstIndex = mutableListOf<Int>()
        val secondIndex = mutableListOf<Int>()
        val thirdIndex = mutableListOf<Int>()

        for (element in keywordToCharArray) {
            firstCharArray?.forEachIndexed { index, c ->
                if (c == element) {
                    LogUtil.d(msg = "dealSearch: first:$index")
                    firstIndex.add(index)
                }
            }

            secondCharArray?.forEachIndexed { index, c ->
                if (c == element) {
                    LogUtil.d(msg = "dealSearch: second:$index")
                    secondIndex.add(index)
                }
            }

            thirdCharArray?.forEachIndexed { index, c ->
                if (c == element) {
                    LogUtil.d(msg = "dealSearch: third:$index")
                    thirdIndex.add(index)
                }
            }
        }

        // Each non-null text is set again as a SpannableString even when it has no match, which
        // replaces any spans left from an earlier binding.
        if (text1 != null) {
            val spannable = SpannableString(text1)
            firstIndex.forEach {
                spannable.setSpan(
                    object :
                        MyClickSpan(ContextCompat.getColor(activity, R.color.color_green1), false) {},
                    it,
                    it + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            textView1.text = spannable
        }

        if (text2 != null) {
            val spannable = SpannableString(text2)
            secondIndex.forEach {
                spannable.setSpan(
                    object :
                        MyClickSpan(ContextCompat.getColor(activity, R.color.color_green1), false) {},
                    it,
                    it + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            textView2.text = spannable
        }

        if (text3 != null) {
            val spannable = SpannableString(text3)
            thirdIndex.forEach {
                spannable.setSpan(
                    object :
                        MyClickSpan(ContextCompat.getColor(activity, R.color.color_green1), false) {},
                    it,
                    it + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            textView3.text = spannable
        }

    }

    @SuppressLint("SetTextI18n")
    private fun dealTransfer(database: AppDatabase, bill: Bill, textView: TextView) {
        // Loads the asset accounts of the bills linked through bill.correlation and writes them
        // into textView when the task completes.
        DatabaseHelper<ArrayList<Assets>>().doDatabaseTask(
            database,
            object : DatabaseListener<ArrayList<Assets>> {
                override fun startTask(appDatabase: AppDatabase): ArrayList<Assets> {
                    val correlation = bill.correlation
                    val arrayList = ArrayList<Bill>()
                    try {
                        // Only the part after the first ':' is used; it is split on ','. Numeric
                        // ids are looked up by id and any other id is looked up by UUID. For
                        // example, "x:12,abc" fetches bill 12 and the bill with UUID "abc". Ids
                        // that match no bill are skipped.
                        correlation?.split(":")?.let {
                            it.getOrNull(1)?.split(",")?.let { ids ->
                                if (ids.isNotEmpty()) {
                                    ids.forEach { id ->
                                        val billId = try {
                                            id.toInt()
                                        } catch (e: Exception) {
                                            null
                                        }
                                        val bill = if (billId != null) {
                                            appDatabase.billDao().queryBillById(billId)
                                        } else {
                                            appDatabase.billDao().queryBillByUUID(id)
                                        }
                                        bill?.let { b -> arrayList.add(b) }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // malformed correlation: no linked assets
                    }
                    // Keeps the order of the linked bills and drops any bill whose asset is not
                    // found.
                    val assetsList = ArrayList<Assets>()
                    for (showBill in arrayList) {
                        showBill?.let { showBill ->
                            appDatabase.assetsDao().queryAssetsById(showBill.assetsId)
                        }?.let {
                            assetsList.add(it)
                        }
                    }
                    return assetsList
                }

                override fun onComplete(result: ArrayList<Assets>) {
                    // If the view has since been rebound to another bill, the result is dropped.
                    if (textView.tag !== bill) return
                    // At least two assets are needed. The first is shown as the source and the
                    // second as the destination; otherwise the line stays blank.
                    textView.text = if (result.size > 1) {
                        "转出${result[0].name}>转入${result[1].name}"
                    } else ""
                }
            })
    }

    private fun showDeleteDialog(bill: Bill) {
        // A second long press while the dialog is still open does nothing.
        if (confirmDialog?.get()?.isShowing == true) return
        val confirmDialog = ConfirmDialog()
        confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onSure() {
                // Goes through the field rather than the local variable, so only a dialog that is
                // still referenced gets dismissed.
                this@DetailAdapter.confirmDialog?.get()?.dismiss()
                deleteBill(AppDatabase.getDatabase(), bill)
            }
        })
        this.confirmDialog = WeakReference(confirmDialog)
        this.confirmDialog?.get()?.show(fragmentManager)
    }


    /**
     * Deletion is soft: the bill is written back flagged deleted and unsynced. On the first pass
     * it is then pushed to the server. After a successful sync, deleteBill is called again with
     * isSyncSuccess true, which stores it again as synced and reports completion.
     */
    fun deleteBill(database: AppDatabase, bill: Bill, isSyncSuccess: Boolean = false) {
        // Marking the bill unsynced on the first pass ensures the local row is pushed again later
        // if the server call fails. The second pass keeps the synced flag that syncUserBill has
        // set.
        bill.isDelete = true
        if (!isSyncSuccess) bill.isSync = false
        DatabaseHelper<Bill?>().doDatabaseTask(database, object : DatabaseListener<Bill?> {
            override fun startTask(appDatabase: AppDatabase): Bill? {
                appDatabase.billDao().insertBill(bill)
                // The row is read back by UUID so that syncUserBill sends the stored version of
                // the bill.
                return appDatabase.billDao().queryBillByUUID(bill.uuid)
            }

            override fun onComplete(result: Bill?) {
                // The first pass goes on to the server sync. The second pass, or a first pass
                // whose re-read found nothing, reports success and posts BillNetwork on RxBus.
                if (!isSyncSuccess && result != null) {
                    syncUserBill(result, database)
                } else {
                    activity.applicationContext.showNormalSnackBar("删除成功")
                    RxBus.getDefault().post(BillNetwork())
                }
            }
        })
    }

    fun syncUserBill(bill: Bill, appDatabase: AppDatabase) {
        // The flag is set before serialising, so the server receives the bill as already synced.
        bill.isSync = true
        val syncBills = ArrayList<Bill>()
        syncBills.add(bill)
        // The server call takes a JSON array, so the single bill is wrapped in a one-element list.
        val json = Gson().toJson(syncBills)
        HttpMethods.getInstance(1).syncUserBill(json, (object : RequestListener<BillSyncResult?> {
            override fun onSuccess(t: BillSyncResult?) {
                // The bill count returned by the server is stored under a key that includes the
                // current user id.
                val userId = Configs.instance.decodeInt("userId", 0)
                if (t != null) {
                    Configs.instance.encode("autoNum_$userId", t.billCount)
                }
                bill.isSync = true
                deleteBill(appDatabase, bill, true)
            }

            // The local row stays deleted but marked unsynced, so the user sees the same deletion
            // message, as a warning.
            override fun onError(e: RequestException?) {
                activity.applicationContext.showWarningSnackBar("删除成功")
            }
        }))
    }

    override fun getItemCount(): Int {
        // The extra item is the footer row, which exists even when the list is empty.
        return billInfoList.size + 1
    }

    inner class MyHolder(val binding: ItemBusinessDetailBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class TitleHolder(val binding: ItemBusinessDetailTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class BottomHolder(view: View) : RecyclerView.ViewHolder(view)

}
