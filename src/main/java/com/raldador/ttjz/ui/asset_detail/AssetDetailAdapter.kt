/*
 * Drives the list on an asset's detail screen. Row 0 is a header with the asset's balance, period
 * navigation and expense and income totals. Each bill follows, grouped under a title row per day,
 * and a footer row comes last. Assigning billInfoList sorts the incoming bills and rebuilds them
 * into title-plus-bills groups. Header taps change the shared date and detailType and pass them to
 * AssetDetailActivity.updateDate. A long press on a bill soft-deletes it locally, sends it to the
 * server, then writes it again marked as synced.
 */
package com.raldador.ttjz.ui.asset_detail

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.BillSyncResult
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.LocalAssetList
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.databinding.ItemAssetTopBinding
import com.raldador.ttjz.databinding.ItemBusinessDetailBinding
import com.raldador.ttjz.databinding.ItemBusinessDetailTitleBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.ui.account.AccountActivity
import com.raldador.ttjz.ui.bill_detail.BillDetailActivity
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.ui.transfer.TransferActivity
import com.raldador.ttjz.ui.transfer_detail.TransferDetailActivity
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.utils.showNormalSnackBar
import com.raldador.ttjz.utils.showWarningSnackBar
import com.raldador.ttjz.widget.ConfirmDialog
import com.raldador.ttjz.widget.DatePickerDialog
import com.raldador.ttjz.widget.MyClickSpan
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar

/**
 * activity inflates rows, loads images and starts screens; fragmentManager hosts the delete
 * dialog. When assetDetailActivity is null, header navigation still changes date but nothing is
 * told about it. type == 1 turns on keyword highlighting and turns off long-press delete; type ==
 * 2 hides the asset name on ordinary bills.
 */
class AssetDetailAdapter(private val activity: AppCompatActivity, private val assetDetailActivity: AssetDetailActivity?, private val fragmentManager: FragmentManager, val type:Int = 0) : BaseAdapter<RecyclerView.ViewHolder>(activity) {
    val TYPE_TITLE = 0
    val TYPE_NORMAL = 1
    var TYPE_BOTTOM = 2
    var TYPE_TOP = 3
    var total = BigDecimal(0)
    /**
     * expenditure and income are shown in the header exactly as set; this adapter never computes
     * them, so the caller must assign them before the header is rebound.
     */
    var expenditure = BigDecimal(0)
    var income = BigDecimal(0)
    /**
     * Set this before billInfoList, because the setter reads amountType from it to format each
     * day's total.
     */
    var assets: Assets? = null
    /**
     * Picks the navigation step and header format: 2 steps by month, 1 by week, and any other
     * value by year.
     */
    var detailType = 2
    /**
     * Mutated in place by the header arrows and handed on to updateDate. month is zero-based, as
     * with Calendar.MONTH.
     */
    var date = DateBean()
    /**
     * Characters to highlight in search rows; only read when type == 1.
     */
    var keyword = ""

    /**
     * Position 0 is always the header and position size + 1 the footer; positions in between map
     * to billInfoList[position - 1]. For example, with 3 entries, positions 1..3 are entries and 4
     * is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_TOP else if (position > billInfoList.size) TYPE_BOTTOM else if (billInfoList[position - 1].isTitle) TYPE_TITLE else TYPE_NORMAL
    }

    var billInfoList: ArrayList<Bill> = ArrayList()
        set(value) {
            // The stored list differs from the assigned one: every day gets an extra title Bill
            // placed before that day's bills.
            val billList = ArrayList<Bill>()
            // Sorts the caller's list in place by Bill's own ordering. Grouping below only merges
            // consecutive bills, so same-day bills must end up adjacent.
            value.sort()
            if (value.isNotEmpty()) {
                val amountType = assets?.amountType
                var i = 0
                while (i < value.size) {
                    val date = value[i].fDate
                    // Title entry for the day: its search field starts as the first bill's amount,
                    // negated if it is an expense. Currency comes from the asset or, with no
                    // asset, the system currency.
                    val bill = Bill(date, if (value[i].isExpense) "-" + Utils.toRMBString(value[i].search,
                            value[i].amountType) else Utils.toRMBString(value[i].search, value[i].amountType), true,
                            assets?.amountType ?: RateUtil.getSystemCurrencyAmountId())
                    billList.add(bill)
                    // Remembered so later same-day bills can update this title's running total.
                    val titleIndex = billList.size - 1
                    billList.add(value[i])
                    var j = i + 1
                    val size = value.size
                    // Absorbs following bills while they share the first bill's day. Example: day1
                    // expense 10, day1 income 5, day2 expense 3 becomes [T1, e10, i5, T2, e3],
                    // with T1 at -10 + 5 = -5 and T2 at -3.
                    while (j < size) {
                        if (Utils.isSameDay(date, value[j].fDate)) {
                            val amount = Utils.toRMBString(value[j].search, value[j].amountType)
                            billList[titleIndex].search = if (value[j].isExpense) Utils.subtractSameCurrency(
                                    billList[titleIndex].search,
                                    amount) else Utils.addSameCurrency(billList[titleIndex].search, amount)
                            billList.add(value[j])
                            j++
                        } else {
                            break
                        }
                    }
                    // The finished total is converted to the asset's currency string only after
                    // every same-day bill has been added.
                    billList[titleIndex].search = CalUtil.text(Utils.toCurrencyString(billList[titleIndex].search,
                            amountType))
                    // 跳过已归入当天分组的账单
                    i = j
                }
            }
            // An empty input stores an empty list, so the header shows its empty-state group.
            field = billList
        }

    /**
     * Only the footer is inflated against the parent; the other rows are inflated through their
     * view bindings.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TOP -> TopHolder(ItemAssetTopBinding.inflate(activity.layoutInflater))
            TYPE_TITLE -> TitleHolder(ItemBusinessDetailTitleBinding.inflate(activity.layoutInflater))
            TYPE_BOTTOM -> BottomHolder(LayoutInflater.from(activity).inflate(R.layout.layout_recyeler_bottom, parent, false))
            else -> MyHolder(ItemBusinessDetailBinding.inflate(activity.layoutInflater))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Click listeners are reattached on every bind of the header, so they always read the
        // current date and detailType.
        if (holder is TopHolder) {
            holder.binding.run {
                gotoAccountText.setOnClickListener {
                    clickOperate()
                    startAccountActivity()
                }

                defaultButton.setOnClickListener {
                    clickOperate()
                    startAccountActivity()
                }

                previousImg.setOnClickListener {
                    clickOperate()
                    // Moves date back one period. At the lower bound of 2010 the date is left
                    // unchanged.
                    when (detailType) {
                        2 -> {
                            // Month step always lands on day 1; January 2010 cannot go further
                            // back.
                            if (date.month > 0) {
                                date.month--
                                date.year = date.year
                                date.day = 1
                            } else {
                                if (date.year > 2010) {
                                    date.month = 11
                                    date.year--
                                    date.day = 1
                                }
                            }
                        }
                        1 -> {
                            // Week step first snaps to the start of the week, then moves back 7
                            // days, borrowing days from the previous month when needed.
                            val calendar = Utils.getWeekFirstDay(date)
                            date.year = calendar.get(Calendar.YEAR)
                            date.month = calendar.get(Calendar.MONTH)
                            date.day = calendar.get(Calendar.DATE)
                            if (date.day > 7) {
                                date.day -= 7
                            } else {
                                if (date.month > 0) {
                                    date.month--
                                    date.year = date.year
                                    // Example: a week starting March 3 gives Feb 28 + 3 - 7 = Feb
                                    // 24. A week starting March 7 gives Feb 28, the last day of
                                    // February.
                                    date.day = Utils.getThisMonthMaxDay(date.year, date.month) + date.day - 7
                                } else {
                                    if (date.year > 2010) {
                                        date.month = 11
                                        date.year--
                                        date.day = Utils.getThisMonthMaxDay(date.year, date.month) + date.day - 7
                                    }
                                }
                            }
                        }
                        else -> {
                            // Year step lands on January 1 of the previous year.
                            if (date.year > 2010) {
                                date.year--
                                date.month = 0
                                date.day = 1
                            }
                        }
                    }
                    // updateDate is called after every tap, even when the bound left the date
                    // unchanged.
                    if (date.year >= 2010) {
                        assetDetailActivity?.updateDate(date, detailType)
                    }
                }
                nextImg.setOnClickListener {
                    clickOperate()
                    when (detailType) {
                        2 -> {
                            // Mirror of the previous arrow, with an upper bound of 2029. December
                            // 2029 stays put.
                            if (date.month < 11) {
                                date.month++
                                date.year = date.year
                                date.day = 1
                            } else {
                                if (date.year < 2029) {
                                    date.month = 0
                                    date.year++
                                    date.day = 1
                                }
                            }
                        }
                        1 -> {
                            val calendar = Utils.getWeekFirstDay(date)
                            date.year = calendar.get(Calendar.YEAR)
                            date.month = calendar.get(Calendar.MONTH)
                            date.day = calendar.get(Calendar.DATE)
                            // If a full week still fits in the month, 7 is just added to the day.
                            // Example: a week starting Jan 10 in a 31-day month goes to Jan 17.
                            if (date.day <= Utils.getThisMonthMaxDay(date.year, date.month) - 7) {
                                date.day += 7
                            } else {
                                if (date.month < 11) {
                                    // The day is computed from the current month's length before
                                    // the month changes. Example: a week starting Jan 29 gives 29
                                    // - 31 + 7 = Feb 5.
                                    date.day = date.day - Utils.getThisMonthMaxDay(date.year, date.month) + 7
                                    date.month++
                                    date.year = date.year
                                } else {
                                    if (date.year < 2029) {
                                        date.day = date.day - Utils.getThisMonthMaxDay(date.year, date.month) + 7
                                        date.month = 0
                                        date.year++
                                    }
                                }
                            }
                        }
                        else -> {
                            if (date.year < 2029) {
                                date.year++
                                date.month = 0
                                date.day = 1
                            }
                        }
                    }
                    // Like the back arrow, this reports the date whether or not it moved.
                    if (date.year <= 2029) {
                        assetDetailActivity?.updateDate(date, detailType)
                    }
                }
                dateText.setOnClickListener {
                    clickOperate()
                    clickDatePicker()
                }
                transferImg.setOnClickListener {
                    clickOperate()
                    startTransferActivity()
                }
                // The header uses the asset's currency symbol; when assets is null, a default
                // Assets() is rendered instead.
                val symbol = LocalCurrencyList.getSymbol(assets?.amountType)
                setBaseInfo(assets ?: Assets(), holder, symbol)
                // An empty list shows the header's empty-state group, whose button opens the same
                // add screen as the add link.
                if (billInfoList.isEmpty()) {
                    setDefault(holder)
                } else {
                    showBillInfo(holder)
                }
                // The date label follows detailType, while all three branches format the same
                // expenditure and income values.
                when (detailType) {
                    2 -> {
                        setMonthInfo(holder, symbol)
                    }
                    1 -> {
                        setWeekInfo(holder, symbol)
                    }
                    else -> {
                        setYearInfo(holder, symbol)
                    }
                }
            }
        } else if (holder is MyHolder) {
            // Bill rows index billInfoList with the header offset removed.
            val bill = billInfoList[position - 1]
            bill.run {
                // A null or zero categoryId loads the icon through the local loader; any other id
                // goes through the general loader.
                when (categoryId) {
                    null, 0 -> {
                        Utils.glideLoadImageLocal(activity, categoryIcon, holder.binding.categoryImg)
                    }
                    else -> {
                        Utils.glideLoadImage(activity, categoryIcon, holder.binding.categoryImg)
                    }
                }
                // Read on every bind, so changing the showRemark preference takes effect on the
                // next rebind.
                val isShowRemark = Configs.getInstance().decodeBool("showRemark", true)
                holder.binding.cameraImg.visibility = if (remarkImages.isNullOrEmpty()) View.GONE else View.VISIBLE
                val symbol = LocalCurrencyList.getSymbol(amountType)
                // Built once, then both shown and passed to dealSearch so the amount can be
                // highlighted too.
                val count = if (isExpense) {
                    "-" + symbol + Utils.formatNumber(BigDecimal(search))
                } else {
                    "+" + symbol + Utils.formatNumber(BigDecimal(search))
                }
                holder.binding.countText.text = count

                // The tag records which bill this view currently shows. dealTransfer compares it
                // when its query finishes, so a recycled view is not overwritten with an older
                // bill's transfer text.
                holder.binding.accountText.tag = this
                // Bills with categoryId 0 named internal transfer or fee show their out/in account
                // names, loaded in the background.
                if (categoryId == 0 && (categoryName == "内部转账" || categoryName == "手续费")) {
                    holder.binding.accountText.visibility = View.VISIBLE
                    val database = AppDatabase.database
                    dealTransfer(database, this, holder.binding.accountText)
                } else {
                    // Other bills show their asset name only when they have an asset and the
                    // adapter type is not 2.
                    if (assetsId != 0 && type != 2) {
                        holder.binding.accountText.visibility = View.VISIBLE
                        holder.binding.accountText.text = assetsName
                    } else holder.binding.accountText.visibility = View.GONE
                }
                if (remark.isNullOrEmpty()) {
                    holder.binding.categoryText.text = categoryName
                    // With no remark, the second line is GONE unless images exist; then it is
                    // INVISIBLE and keeps its space.
                    holder.binding.remarkText.visibility = if (remarkImages.isNullOrEmpty()) View.GONE else View.INVISIBLE
                    if (type == 1) {
                        dealSearch(holder.binding.categoryText, categoryName, holder.binding.remarkText, remark, holder.binding.countText, count)
                    }
                } else {
                    // With showRemark on (the default), the remark becomes the main text and the
                    // category moves to the second line; with it off, they swap places.
                    if (isShowRemark) {
                        holder.binding.categoryText.text = remark
                        holder.binding.remarkText.visibility = View.VISIBLE
                        holder.binding.remarkText.text = categoryName
                        if (type == 1) {
                            dealSearch(holder.binding.categoryText, remark, holder.binding.remarkText, categoryName, holder.binding.countText, count)
                        }
                    } else {
                        holder.binding.categoryText.text = categoryName
                        holder.binding.remarkText.visibility = View.VISIBLE
                        holder.binding.remarkText.text = remark
                        if (type == 1) {
                            dealSearch(holder.binding.categoryText, categoryName, holder.binding.remarkText, remark, holder.binding.countText, count)
                        }
                    }
                }
                // Only bills with a real category open bill details, and only transfer or fee
                // bills open transfer details. Other bills with categoryId 0 do nothing on tap.
                holder.itemView.setOnClickListener {
                    clickOperate()
                    // Both branches pass the Bill itself as a Parcelable extra, so Bill must
                    // implement Parcelable.
                    if (categoryId != null && categoryId != 0) {
                        val intent = Intent(activity, BillDetailActivity::class.java)
                        intent.putExtra("bill", this as Parcelable)
                        activity.startActivity(intent)
                    } else if (categoryId == 0 && (categoryName == "内部转账" || categoryName == "手续费")) {
                        //转账记录
                        val intent = Intent(activity, TransferDetailActivity::class.java)
                        intent.putExtra("bill", this as Parcelable)
                        activity.startActivity(intent)
                    }
                }
                // Returns true even when type == 1 suppresses the dialog, so the long press never
                // falls through to the click listener.
                holder.itemView.setOnLongClickListener {
                    if (type != 1) {
                        showDeleteDialog(this)
                    }
                    true
                }
            }
        } else if (holder is TitleHolder) {
            // Title rows read the synthetic title Bill whose search field holds the day's net
            // total.
            val bill = billInfoList[position - 1]
            bill.run {
                val symbol = LocalCurrencyList.getSymbol(assets?.amountType)
                holder.binding.dateText.text = Utils.getDateFromTimeMillis1(fDate) + " " + Utils.getWeekOfDate(fDate)
                // The label prefix is chosen by the total's sign, compared numerically with
                // BigDecimal.
                holder.binding.countText.text = if (BigDecimal(search).compareTo(BigDecimal(0)) < 0) {
                    "结余-" + symbol + Utils.formatNumber(BigDecimal(search))
                } else {
                    "结余" + symbol + Utils.formatNumber(BigDecimal(search))
                }
                // The divider line is only ever made visible when type == 1.
                if (type == 1) {
                    if (position != 0) {
                        holder.binding.lineView.visibility = View.VISIBLE
                    } else {
                        holder.binding.lineView.visibility = View.GONE
                    }
                } else {
                    holder.binding.lineView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Labels the week from its first day to the last millisecond before the next week starts.
     */
    private fun setWeekInfo(holder: TopHolder, symbol: String) {
        val calendar = Utils.getWeekFirstDay(date)
        val firstDay = calendar.timeInMillis
        // 7 * 24 * 3600 * 1000 = 604,800,000 fits in an Int before being added to the Long.
        // Subtracting 1 keeps the end inside the week's sixth day after the start.
        val lastDay = firstDay + 7 * 24 * 3600 * 1000 - 1
        val endCalendar = Calendar.getInstance()
        endCalendar.timeInMillis = lastDay
        holder.binding.dateText.text =
                (calendar[Calendar.MONTH] + 1).toString() + "月" + calendar[Calendar.DATE] + "日" + "-" +
                        (endCalendar[Calendar.MONTH] + 1).toString() + "月" + endCalendar[Calendar.DATE] + "日"

        // When the showAmount preference is off, both totals are masked. Month and year headers
        // follow the same rule.
        if (Configs.getInstance().decodeBool("showAmount", true)) {
            holder.binding.expensesText.text = symbol + Utils.formatNumber(expenditure)
            holder.binding.incomeText.text = symbol + Utils.formatNumber(income)
        } else {
            holder.binding.expensesText.text = "******"
            holder.binding.incomeText.text = "******"
        }
    }

    private fun setMonthInfo(holder: TopHolder, symbol: String) {
        // The month is shown one-based; for example, month 0 of 2024 displays as month 1.
        holder.binding.dateText.text = date.year.toString() + "年" + (date.month + 1).toString() + "月"
        if (Configs.getInstance().decodeBool("showAmount", true)) {
            holder.binding.expensesText.text = symbol + Utils.formatNumber(expenditure)
            holder.binding.incomeText.text = symbol + Utils.formatNumber(income)
        } else {
            holder.binding.expensesText.text = "******"
            holder.binding.incomeText.text = "******"
        }
    }

    private fun setYearInfo(holder: TopHolder, symbol: String) {
        holder.binding.dateText.text = date.year.toString() + "年"
        if (Configs.getInstance().decodeBool("showAmount", true)) {
            holder.binding.expensesText.text = symbol + Utils.formatNumber(expenditure)
            holder.binding.incomeText.text = symbol + Utils.formatNumber(income)
        } else {
            holder.binding.expensesText.text = "******"
            holder.binding.incomeText.text = "******"
        }
    }

    private fun showBillInfo(holder: TopHolder) {
        holder.binding.run {
            defaultGroup.visibility = View.GONE
        }
    }

    private fun setDefault(holder: TopHolder) {
        holder.binding.run {
            defaultGroup.visibility = View.VISIBLE
        }
    }

    /**
     * Adds the header and footer rows to the grouped list, so an empty list still has 2 rows.
     */
    override fun getItemCount(): Int {
        return billInfoList.size + 2
    }

    private fun startAccountActivity() {
        val intent = Intent(activity, AccountActivity::class.java)
        // Passes the mutable date, the asset id (null when assets is unset) and a flag to the add
        // screen, then records the click.
        intent.putExtra("date", date as Parcelable)
        intent.putExtra("assetsId", assets?.id)
        intent.putExtra("isChangeAssets", true)
        activity.startActivity(intent)
        BizEvent.sendAddAccountClick("资产详情")
    }

    private fun startTransferActivity() {
        val intent = Intent(activity, TransferActivity::class.java)
        //传入assets
        TransferActivity.firstAssets = assets?.copy()
        activity.startActivity(intent)
    }

    /**
    时间选择框
     */
    var datePickerDialog: WeakReference<DatePickerDialog>? = null
    /**
     * The dialog is held weakly, so a dismissed picker can be collected. The check below stops a
     * second picker while one is showing.
     */
    private fun clickDatePicker() {
        if (datePickerDialog?.get()?.isShowing == true) {
            return
        }
        val picker = DatePickerDialog()
        val bundle = Bundle()
        bundle.putInt("dateType", detailType)
        bundle.putParcelable("date", date as Parcelable)
        picker.arguments = bundle
        picker.setListener(object : DatePickerDialog.DatePickerListener {
            // Fires while the user is still choosing, so the screen updates live before
            // confirmation.
            override fun onTempDate(date: DateBean) {
                val resetDate = resetDate(date)
                assetDetailActivity?.updateDate(resetDate, detailType)
            }

            // Dismisses first, then reports the normalized date.
            override fun onSelectDate(date: DateBean) {
                picker.dialog?.dismiss()
                val resetDate = resetDate(date)
                assetDetailActivity?.updateDate(resetDate, detailType)
            }

            // Switching the period type reloads with the existing date, not the picked one.
            override fun changeType(dateType: Int) {
                detailType = dateType
                assetDetailActivity?.updateDate(this@AssetDetailAdapter.date, detailType)
            }
        })
        datePickerDialog = WeakReference(picker)
        datePickerDialog?.get()?.show(activity.supportFragmentManager)
    }

    //当目标时间和当前时间一致时 返回此时此刻
    private fun resetDate(date: DateBean): DateBean {
        // If the picked date falls in the same period as today, today's date is returned instead,
        // so the current period is anchored at today. Example: in mode 2, picking the 1st of the
        // current custom month returns today.
        val now = Calendar.getInstance()
        val nowBean = DateBean(now[Calendar.YEAR], now[Calendar.MONTH], now[Calendar.DATE])
        // For detailType 3, the custom year is compared first; only then does the custom month
        // start decide.
        if (detailType == 3) {
            val customStartYearToCal = Utils.getCustomFirstDayYear(date, 1)
            val customEndYearToCal = Utils.getCustomFirstDayYear(nowBean, 1)
            if (customStartYearToCal[Calendar.YEAR] != customEndYearToCal[Calendar.YEAR]) {
                return date
            } else {
                val customStartMonthToCal = Utils.getCustomFirstDayMonth(date, 1)
                val customEndMonthToCal = Utils.getCustomFirstDayMonth(nowBean, 1)
                if (customStartMonthToCal[Calendar.YEAR] != customEndMonthToCal[Calendar.YEAR]
                        || customStartMonthToCal[Calendar.MONTH] != customEndMonthToCal[Calendar.MONTH]
                        || customStartMonthToCal[Calendar.DATE] != customEndMonthToCal[Calendar.DATE]) {
                    return date
                }
            }
        } else if (detailType == 2) {
            val customStartMonthToCal = Utils.getCustomFirstDayMonth(date, 1)
            val customEndMonthToCal = Utils.getCustomFirstDayMonth(nowBean, 1)
            if (customStartMonthToCal[Calendar.YEAR] != customEndMonthToCal[Calendar.YEAR]
                    || customStartMonthToCal[Calendar.MONTH] != customEndMonthToCal[Calendar.MONTH]
                    || customStartMonthToCal[Calendar.DATE] != customEndMonthToCal[Calendar.DATE]) {
                return date
            }
        } else {
            val customStartMonthToCal = Utils.getWeekFirstDay(date)
            val customEndMonthToCal = Utils.getWeekFirstDay(nowBean)
            if (customStartMonthToCal[Calendar.YEAR] != customEndMonthToCal[Calendar.YEAR] || customStartMonthToCal[Calendar.MONTH] != customEndMonthToCal[Calendar.MONTH]
                    || customStartMonthToCal[Calendar.DATE] != customEndMonthToCal[Calendar.DATE]) {
                return date
            }
        }
        // Reached only when every comparison matched the current period.
        return nowBean
    }

    /**
    设置资产基本信息
     */
    fun setBaseInfo(assets: Assets, holder: TopHolder, symbol: String) {
        // Balance, icon, name and colored borders all come from the given asset; the caller passes
        // a default Assets() when none is set.
        holder.binding.run {
            if (Configs.getInstance().decodeBool("showAmount", true)) {
                // amount is parsed with BigDecimal, so it must be a numeric string or this throws
                // NumberFormatException.
                val amount = BigDecimal(assets.amount)
                assetAmount.text = if (amount.compareTo(BigDecimal(0)) >= 0) {
                    "$symbol" + Utils.formatNumber(amount)
                } else {
                    "-$symbol" + Utils.formatNumber(amount)
                }
            } else {
                assetAmount.text = "*********"
            }

            Utils.glideLoadImageLocal(activity, assets.icon, assetImg,
                    R.mipmap.icon_account_default, "icon_account_default")
            assetName.text = assets.accountName
            // With no remark, the asset name plus the word for balance is shown.
            remarkText.text = if (TextUtils.isEmpty(assets.remark)) assets.name + "余额" else assets.remark
            val color = LocalAssetList.getStrokeColor(assets)
            // These casts require each background in the layout to be a GradientDrawable, or the
            // bind throws ClassCastException.
            val drawable = layout.background as GradientDrawable
            drawable.setStroke(Utils.dp2px(2f), ContextCompat.getColor(activity, color))
            val titleDrawable = titleView.background as GradientDrawable
            val colorBg = LocalAssetList.getBgColor(assets)
            titleDrawable.setColor(ContextCompat.getColor(activity, colorBg))
            val iconDrawable = bgView.background as GradientDrawable
            val iconColor = LocalAssetList.getIconStrokeColor(assets)
            iconDrawable.setStroke(Utils.dp2px(1f), ContextCompat.getColor(activity, iconColor))
            val line3Drawable = line3.background as GradientDrawable
            val color1 = LocalAssetList.getStrokeColor(assets)
            // Dashed stroke: 1dp wide, 5dp dashes and 1dp gaps, in the same color as the card
            // border.
            line3Drawable.setStroke(Utils.dp2px(1f), ContextCompat.getColor(activity, color1), Utils.dp2px(5f).toFloat(), Utils.dp2px(1f).toFloat())
        }
    }

    /**
     * Each binding-based holder uses a secondary constructor that takes the binding's root as the
     * item view.
     */
    inner class MyHolder(val binding: ItemBusinessDetailBinding, view: View) : RecyclerView.ViewHolder(view) {
        constructor(binding: ItemBusinessDetailBinding) : this(binding, binding.root)
    }

    inner class TitleHolder(val binding: ItemBusinessDetailTitleBinding, view: View) : RecyclerView.ViewHolder(view) {
        constructor(binding: ItemBusinessDetailTitleBinding) : this(binding, binding.root)
    }

    inner class BottomHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class TopHolder(val binding: ItemAssetTopBinding, view: View) : RecyclerView.ViewHolder(view) {
        constructor(binding: ItemAssetTopBinding) : this(binding, binding.root)
    }

    //高亮搜索关键字
    private fun dealSearch(textView1: TextView, text1: String?, textView2: TextView, text2: String?, textView3: TextView, text3: String?) {
        LogUtil.d(msg = "dealSearch: text1:$text1, text2:$text2, text3:$text3")
        // Highlights matches character by character, not as a whole keyword. Each character of
        // keyword marks every position where it appears in each text.
        val keywords = keyword.toCharArray()
        val values1 = text1?.toCharArray()
        val values2 = text2?.toCharArray()
        val values3 = text3?.toCharArray()

        val firstList = ArrayList<Int>()
        val secondList = ArrayList<Int>()
        val thirdList = ArrayList<Int>()
        // Example: keyword "ab" on "bca" gives indices 2 (for a) and 0 (for b). A repeated keyword
        // character records the same index twice, so that spot gets two spans.
        for (k in keywords) {
            if (values1 != null) {
                for (i in values1.indices) {
                    if (values1[i] == k) {
                        LogUtil.d(msg = "dealSearch: first:$i")
                        firstList.add(i)
                    }
                }
            }
            if (values2 != null) {
                for (i in values2.indices) {
                    if (values2[i] == k) {
                        LogUtil.d(msg = "dealSearch: second:$i")
                        secondList.add(i)
                    }
                }
            }
            if (values3 != null) {
                for (i in values3.indices) {
                    if (values3[i] == k) {
                        LogUtil.d(msg = "dealSearch: third:$i")
                        thirdList.add(i)
                    }
                }
            }
        }
        // A null text leaves its view untouched; an empty keyword sets the texts with no spans.
        if (text1 != null) {
            val str = SpannableString(text1)
            for (i in firstList) {
                val colorSpan = object : MyClickSpan(ContextCompat.getColor(activity, R.color.color_green1), false) {}
                str.setSpan(colorSpan, i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            textView1.text = str
        }
        if (text2 != null) {
            val str = SpannableString(text2)
            for (i in secondList) {
                val colorSpan = object : MyClickSpan(ContextCompat.getColor(activity, R.color.color_green1), false) {}
                str.setSpan(colorSpan, i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            textView2.text = str
        }
        if (text3 != null) {
            val str = SpannableString(text3)
            for (i in thirdList) {
                val colorSpan = object : MyClickSpan(ContextCompat.getColor(activity, R.color.color_green1), false) {}
                str.setSpan(colorSpan, i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            textView3.text = str
        }
    }

    /**
     * 处理转账逻辑
     */
    private fun dealTransfer(database: AppDatabase, bill: Bill, textView: TextView) {
        // Finds the assets behind the transfer's linked bills in the background and writes them
        // into the row's account text.
        DatabaseHelper<ArrayList<Assets>>().doDatabaseTask(database, object : DatabaseListener<ArrayList<Assets>> {
            override fun startTask(appDatabase: AppDatabase): ArrayList<Assets> {
                val billList = ArrayList<Bill>()
                val correlation = bill.correlation
                try {
                    // correlation is split once at ':' and the part after it by ','. Any failure,
                    // such as a missing ':', is swallowed and keeps whatever bills were already
                    // found.
                    val billIds = correlation?.split(":")?.get(1)?.split(",")
                    if (billIds?.isNotEmpty() == true) {
                        for (billId in billIds) {
                            // Numeric tokens are looked up by row id; anything else is treated as
                            // a UUID.
                            val id = try {
                                billId.toInt()
                            } catch (e: Exception) {
                                null
                            }
                            val queryBill = if (id != null) {
                                appDatabase.billDao().queryBillById(id)
                            } else {
                                appDatabase.billDao().queryBillByUUID(billId)
                            }
                            if (queryBill != null) {
                                billList.add(queryBill)
                            }
                        }
                    }
                } catch (e: Exception) {
                }

                // Assets keep the order of the ids in correlation; bills whose asset is missing
                // are skipped.
                val assetsList = ArrayList<Assets>()
                for (billA in billList) {
                    val queryAssetsById = appDatabase.assetsDao().queryAssetsById(billA.assetsId)
                    if (queryAssetsById != null) {
                        assetsList.add(queryAssetsById)
                    }
                }
                return assetsList
            }

            override fun onComplete(result: ArrayList<Assets>) {
                // Drops the result if the view has been recycled for another bill since the query
                // started.
                if (textView.tag !== bill) return
                // The first asset is shown as the source and the second as the destination; with
                // fewer than two, the text is cleared.
                textView.text = if (result.size > 1) "转出" + result[0].accountName + ">转入" + result[1].accountName else ""
            }
        })
    }

    var confirmDialog: WeakReference<ConfirmDialog>? = null
    /**
     * The same weak-reference guard as the date picker, so only one confirm dialog shows at a
     * time.
     */
    private fun showDeleteDialog(bill: Bill) {
        if (confirmDialog?.get()?.isShowing == true) {
            return
        }
        val dialog = ConfirmDialog()
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            // Starts the first, unsynced pass of deleteBill.
            override fun onSure() {
                confirmDialog?.get()?.dismiss()
                val database = AppDatabase.database
                deleteBill(database, bill)
            }
        })
        confirmDialog = WeakReference(dialog)
        confirmDialog?.get()?.show(fragmentManager)
    }

    fun deleteBill(database: AppDatabase, bill: Bill, isSyncSuccess:Boolean = false) {
        // Soft delete: the bill is written back with delete set, not removed. sync records whether
        // the server has already accepted it.
        bill.delete = true
        bill.sync = isSyncSuccess
        DatabaseHelper<Bill>().doDatabaseTask(database, object : DatabaseListener<Bill?> {
            override fun startTask(appDatabase: AppDatabase): Bill? {
                // Written through insertBill, then read back by uuid. The read-back copy is what
                // gets sent to the server.
                appDatabase.billDao().insertBill(bill)
                return appDatabase.billDao().queryBillByUUID(bill.uuid)
            }

            override fun onComplete(result: Bill?) {
                // First pass: a found row is sent to the server. The second pass, or a failed
                // read-back, shows the success message and posts BillNetwork on RxBus so listeners
                // refresh.
                if (!isSyncSuccess && result != null){
                    syncUserBill(result, database)
                } else {
                    showNormalSnackBar(activity.applicationContext, "删除成功")
                    RxBus.getDefault().post(BillNetwork())
                }
            }

        })
    }

    /**
     * 删除同步
     */

    fun syncUserBill(bill: Bill, appDatabase: AppDatabase) {
        // sync is set before serialization, so the server receives the bill already marked as
        // synced.
        bill.sync = true
        val billList = ArrayList<Bill>()
        billList.add(bill)
        val httpMethods = HttpMethods.getInstance(1)
        // The bill goes as a JSON array of one. On error, only a warning is shown and the local
        // row keeps sync false.
        httpMethods.syncUserBill(Gson().toJson(billList), object : RequestListener<BillSyncResult> {
            override fun onError(e: RequestException?) {
                showWarningSnackBar(activity.applicationContext, "删除成功")
            }

            override fun onSuccess(t: BillSyncResult?) {
                val id = Configs.getInstance().decodeInt("userId", 0)
                // Stores the returned billCount under a key built from the saved userId, which
                // defaults to 0.
                if (t != null) Configs.getInstance().encode("autoNum_$id", t.billCount)
                bill.sync = true
                // Second pass: writes the bill locally with sync true, and that pass shows the
                // success message.
                deleteBill(appDatabase, bill, true)
            }
        })
    }
}
