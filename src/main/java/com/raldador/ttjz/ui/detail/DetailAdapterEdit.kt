/*
 * Runs the detail screen's list: a RecyclerView adapter whose position 0 is a summary header,
 * whose middle rows are bills grouped by day under balance headers, and whose last row is a
 * footer. The header shows the period title, totals and a budget line in list mode, or a week,
 * month or year calendar in calendar mode. Assigning billInfoList flattens and groups the bills,
 * and it reads ledger, so ledger should be set first. Header taps go out through mListener and
 * detailFragment, and the date, ledger and filter dialogs each refuse to open while the date
 * picker or ledger chooser is still showing. Row taps open detail screens or toggle batch
 * selection, and a long press opens a delete-or-batch-edit dialog that works with deleteBill and
 * syncUserBill.
 */
package com.raldador.ttjz.ui.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.base.BaseFragmentPagerAdapter
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.databinding.ItemBusinessDetailTitleBinding
import com.raldador.ttjz.databinding.ItemDetailTopBinding
import com.raldador.ttjz.databinding.ItemInputDetailBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.ui.account.AccountActivity
import com.raldador.ttjz.ui.bill_detail.BillDetailActivity
import com.raldador.ttjz.ui.budget.BudgetActivity
import com.raldador.ttjz.ui.business.BusinessActivity
import com.raldador.ttjz.ui.business.BusinessListener
import com.raldador.ttjz.ui.ledger_manager.LedgerManagerActivity
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.ui.transfer_detail.TransferDetailActivity
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.BillFilterDialog
import com.raldador.ttjz.widget.ChooseLedgerDialog
import com.raldador.ttjz.widget.ConfirmDialog
import com.raldador.ttjz.widget.DatePickerDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

/**
 * The type argument changes row behaviour. With 1, long press does nothing and day headers show
 * their divider line. With 2, ordinary rows hide the asset name. The constructor's fragmentManager
 * is used only for the delete dialog; the other dialogs are shown through the activity of
 * detailFragment.
 */
class DetailAdapterEdit(
    val activity: Activity, val detailFragment: DetailFragment,
    private val fragmentManager: FragmentManager, val type: Int = 0) :
    BaseAdapter<RecyclerView.ViewHolder>(activity) {

    /**
     * These are view type codes returned by getItemViewType. onCreateViewHolder treats any value
     * other than top, title and bottom as an ordinary bill row.
     */
    val TYPE_TOP = 3
    val TYPE_TITLE = 0
    val TYPE_NORMAL = 1
    var TYPE_BOTTOM = 2

    // 按日期分组，每组前插入一条当日结余的标题项
    var billInfoList: ArrayList<Bill> = ArrayList()
        set(value) {
            // The incoming list is sorted in place by Bill's natural order. The setter then walks
            // it in runs of bills that share a day, putting a header Bill before each run; the
            // header is built with true as its third argument, and its search text holds the day's
            // net amount. Grouping depends on the sort placing same-day bills next to each other,
            // because a day interrupted by another day's bill would get two headers.
            val tempList = ArrayList<Bill>()
            value.sort()
            if (value.isNotEmpty()) {
                var i = 0
                var j = 0
                // This is read once so that every header uses the ledger's currency. When ledger
                // is null, the headers fall back to RateUtil.systemCurrencyAmountId.
                val finalAmountType = ledger?.amountType
                while (i < value.size) {
                    val dateTemp = value[i].fDate
                    // The first bill of the run seeds the day's balance, negated when it is an
                    // expense. For example, a 30 expense followed by a 100 income starts at "-30"
                    // and ends at 70.
                    val tempIncome = if (value[i].isExpense) {
                        "-${Utils.toRMBString(value[i].search, value[i].amountType)}"
                    } else {
                        Utils.toRMBString(value[i].search, value[i].amountType)
                    }
                    val temp = Bill(
                        dateTemp, tempIncome, true,
                        finalAmountType ?: RateUtil.systemCurrencyAmountId
                    )
                    tempList.add(temp)
                    // index remembers where the header sits, so later bills of the same day can
                    // update its search text in place.
                    val index = tempList.size - 1
                    tempList.add(value[i])
                    i++
                    val size = value.size
                    j = i
                    // This loop takes the remaining bills of the same day. It stops at the first
                    // bill on a different day and leaves i there, so the outer loop starts the
                    // next header from that bill.
                    while (i < size) {
                        if (Utils.isSameDay(dateTemp, value[i].fDate)) {
                            val addStr = Utils.toRMBString(value[i].search, value[j].amountType)
                            tempList[index].search = if (value[i].isExpense) {
                                Utils.subtractSameCurrency(tempList[index].search, addStr)
                            } else {
                                Utils.addSameCurrency(tempList[index].search, addStr)
                            }
                            tempList.add(value[i])
                            j++
                            i++
                        } else {
                            break
                        }
                    }
                    // After the day's last bill, the running balance is reformatted once in the
                    // ledger's currency.
                    tempList[index].search = Utils.toCurrencyString(
                        tempList[index].search,
                        finalAmountType
                    )
                }
            }
            // An empty input produces an empty list, and the adapter then shows only the top and
            // bottom rows.
            field = tempList
        }

    private var isShowBudget = false  // 是否显示预算框
    /**
     * This holds the last budget line built by setBudgetText. setTurnover reapplies it, so the
     * header keeps the previous line until a week or month summary rebuilds it.
     */
    private var text: SpannableString = SpannableString("")

    /*********************  变量及方法 *********************/
    var mListener: BusinessListener? = null
    /**
     * The ledger supplies the currency, the name and monthStartTime, the day on which a custom
     * month begins. Every use falls back to 1 when ledger is null.
     */
    var ledger: Ledger? = null
    /**
     * These two flags and indexPosition are shared by the month pager's listener. A date change is
     * reported only after a swipe has both scrolled and selected a page and the pager has then
     * settled.
     */
    private var isScroll = false
    private var isSelected = false
    private var indexPosition: Int = 0
    /**
     * billList holds the bills of the current period as given to the calendar views. When it is
     * empty, the header's default group is shown.
     */
    var billList = ArrayList<Bill>()
    var budget: Budget? = null
    /**
     * This is the period kind: 1 is a week, 2 is a month, and any other value is treated as a year
     * by the binding, the date title and the calendar code.
     */
    var detailType = 2
    var date = DateBean()
    var isCalendar = false
    /**
     * 0 stands for all ledgers, which is what lookAll sends. The budget line is shown only for a
     * non-zero id.
     */
    var ledgerId = 1
    var ledgerList = ArrayList<Ledger>()
    /**
     * These maps are handed unchanged to every MonthFragment built for the month calendar.
     */
    var expenditureHashMap = HashMap<String, String>()
    var incomeHashMap = HashMap<String, String>()
    /**
     * These totals are set from outside the adapter. onBindViewHolder passes them to the week,
     * month or year summary, and setBudgetText reads expenditure directly.
     */
    var total = BigDecimal(0.0)
    var expenditure = BigDecimal(0.0)
    var income = BigDecimal(0.0)

    /**
     * The unfiltered category lists are serialised into the filter dialog's arguments.
     */
    var expendCategoryListNoFilter: List<Category> = ArrayList()
    var incomeCategoryListNoFilter: List<Category> = ArrayList()

    /**
     * Dialogs are held through weak references, so the adapter does not keep a dismissed dialog
     * alive. The isShowing checks read through these references.
     */
    var datePickerDialog: WeakReference<DatePickerDialog>? = null
    private var chooseLedgerDialog: WeakReference<ChooseLedgerDialog>? = null
    private var billFilterDialog: WeakReference<BillFilterDialog>? = null
    var confirmDialog: WeakReference<ConfirmDialog>? = null

    /*********************  Override方法 *********************/
    override fun getItemViewType(position: Int): Int {
        // Example: with three entries in billInfoList the count is 5. Position 0 is the top,
        // positions 1 to 3 map to entries 0 to 2, and position 4 is the bottom.
        return if (position == 0) {
            TYPE_TOP
        } else if (position > billInfoList.size) {
            TYPE_BOTTOM
        } else {
            if (position > 0 && billInfoList[position-1].isTitle) TYPE_TITLE else TYPE_NORMAL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_TOP) {
            val binding: ItemDetailTopBinding = ItemDetailTopBinding.inflate(
                activity.layoutInflater, parent, false
            )
            TopHolder(binding)
        } else if (viewType == TYPE_TITLE) {
            val binding: ItemBusinessDetailTitleBinding = ItemBusinessDetailTitleBinding.inflate(
                activity.layoutInflater, parent, false
            )
            TitleHolder(binding)
        }  else if (viewType == TYPE_BOTTOM) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.layout_recyeler_bottom, parent, false)
            BottomHolder(view)
        } else {
            val binding: ItemInputDetailBinding = ItemInputDetailBinding.inflate(
                activity.layoutInflater, parent, false
            )
            MyHolder(binding)
        }
    }

    @SuppressLint("NewApi", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        LogUtil.d(msg = "testTim: onBindViewHolder" + position)
        if (holder is TopHolder) {
            // All header listeners are set again on every bind of the top row. Each
            // setOnClickListener call replaces the previous listener rather than adding another.
            holder.binding.defaultButton.setOnClickListener {
                clickOperate()
                startAccountActivity()
            }
            holder.binding.detailSelectedView.setOnClickListener {
                if (activity is BusinessActivity) {
                    // The event is sent only when the host is BusinessActivity, and it reports
                    // that activity's detailType.
                    BizEvent.sendDetailTypeClick(false, activity.detailType)
                }
                clickOperate()
                // The fragment switches between list and calendar mode; this adapter reads the
                // result through isCalendar when the header is bound again.
                detailFragment.setCalendar(false)
            }
            holder.binding.calendarSelectedView.setOnClickListener {
                if (activity is BusinessActivity) {
                    BizEvent.sendDetailTypeClick(false, activity.detailType)
                }
                clickOperate()
                detailFragment.setCalendar(true)
            }
            holder.binding.rlPreviousImg.setOnClickListener {
                clickOperate()
                mListener?.clickPrevious()
            }
            holder.binding.previousImg.setOnClickListener {
                clickOperate()
                mListener?.clickPrevious()
            }
            holder.binding.rlNextImg.setOnClickListener {
                clickOperate()
                mListener?.clickNext()
            }
            holder.binding.nextImg.setOnClickListener {
                clickOperate()
                mListener?.clickNext()
            }
            holder.binding.dateText.setOnClickListener {
                clickOperate()
                clickDatePicker()
            }
            holder.binding.changeAccountImg.setOnClickListener {
                clickOperate()
                clickChooseLedger()
            }
            holder.binding.accountText.setOnClickListener {
                clickOperate()
                clickChooseLedger()
            }
            holder.binding.budgetText.setOnClickListener {
                clickOperate()
                startBudgetActivity()
            }
            holder.binding.gotoAccountText.setOnClickListener {
                clickOperate()
                startAccountActivity()
            }
            holder.binding.btnBillFilter.setOnClickListener {
                clickOperate()
                startBillFilterDialog(holder.binding)
            }
            // The date title is set first, then the empty state, then either calendar or list
            // setup. In list mode, setTurnover runs before the period summary, so the summary has
            // the final say on the budget group's visibility.
            setDateText(holder)
            holder.binding.defaultGroup.visibility = if (billList.isEmpty()) View.VISIBLE else View.GONE
            val symbol = LocalCurrencyList.getSymbol(ledger?.amountType)
            if (isCalendar) {
                // The first overload switches the header's groups and tab styling to calendar
                // mode. The second fills the week, month or year calendar with billList.
                setCalendar(holder)
                setCalendar(holder, billList)
            } else {
                setTurnover(holder)
                when (detailType) {
                    1 -> {
                        setWeekInfo(holder, total, expenditure, income, symbol)
                    }
                    2 -> {
                        setMonthInfo(holder, total, expenditure, income, symbol)
                    }
                    else -> {
                        setYearInfo(holder, total, expenditure, income, symbol)
                    }
                }
            }
            // The filter button looks selected whenever the fragment still holds a filter.
            refreshFilterBtnStyle(detailFragment.lastBillFilter != null, holder.binding)
            holder.binding.accountText.text = ledger?.name
        } else if (holder is MyHolder) {
            // Bill rows are offset by one because position 0 is the top row.
            val bill = billInfoList[position-1]
            holder.binding.selectImg.visibility = if (detailFragment.isEdit) View.VISIBLE else View.GONE
            holder.binding.selectImg.isSelected = detailFragment.editBillList.contains(bill)
            // Bills with a real category load their icon through Utils.glideLoadImage. Bills with
            // a null or zero category use the local variant.
            if (bill.categoryId != null && bill.categoryId != 0) {
                Utils.glideLoadImage(activity, bill.categoryIcon, holder.binding.categoryImg)
            } else {
                Utils.glideLoadImageLocal(activity, bill.categoryIcon, holder.binding.categoryImg)
            }
            // showRemark defaults to true. When it is true, the remark becomes the main text and
            // the category name moves to the second line; when false, the two swap places.
            val showRemark = Configs.instance.decodeBool("showRemark", true)
            holder.binding.cameraImg.visibility =
                if (bill.remarkImages.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (bill.remark.isNullOrEmpty()) {
                holder.binding.categoryText.text = bill.categoryName
                // Without a remark, the second line is removed unless the bill has images. In that
                // case it stays INVISIBLE, so it still takes up its space.
                holder.binding.remarkText.visibility =
                    if (bill.remarkImages.isNullOrEmpty()) View.GONE else View.INVISIBLE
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
            val symbol = LocalCurrencyList.getSymbol(bill.amountType)
            holder.binding.countText.text = if (bill.isExpense) {
                "-$symbol${Utils.formatNumber(BigDecimal(bill.search))}"
            } else {
                "+$symbol${Utils.formatNumber(BigDecimal(bill.search))}"
            }
            holder.binding.accountText.tag = bill
            // A bill with category 0 and one of these two category names is handled as a transfer
            // entry. Its account text is filled asynchronously by dealTransfer, and the bill is
            // stored in the view's tag just before that starts.
            if (bill.categoryId == 0 && (bill.categoryName == "内部转账" || bill.categoryName == "手续费")) {
                holder.binding.accountText.visibility = View.VISIBLE
                val appDatabase = AppDatabase.getDatabase()
                dealTransfer(appDatabase, bill, holder.binding.accountText)
            } else if (bill.assetsId != 0 && type != 2) {
                holder.binding.accountText.visibility = View.VISIBLE
                holder.binding.accountText.text = bill.assetsName
            } else {
                holder.binding.accountText.visibility = View.GONE
            }
            holder.itemView.setOnClickListener {
                clickOperate()
                // In edit mode, a tap toggles the bill's membership in the fragment's editBillList
                // instead of navigating.
                if (detailFragment.isEdit) {
                    // 批量修改事件
                    if (detailFragment.editBillList.contains(bill)) {
                        // 包含删除
                        detailFragment.editBillList.remove(bill)
                    } else {
                        // 不包含增加
                        detailFragment.editBillList.add(bill)
                    }
                    // showEditInfo receives this row's currency symbol. notifyItemChanged then
                    // redraws only this row, so its select icon follows the new membership.
                    detailFragment.showEditInfo(symbol)
                    notifyItemChanged(position)
                } else {
                    // 正常跳转事件
                    if (bill.categoryId != null && bill.categoryId != 0) {
                        val intent = Intent(activity, BillDetailActivity::class.java)
                        intent.putExtra("bill", bill)
                        activity.startActivity(intent)
                    } else if (bill.categoryId == 0 && (bill.categoryName == "内部转账" || bill.categoryName == "手续费") ) {
                        val intent = Intent(activity, TransferDetailActivity::class.java)
                        intent.putExtra("bill", bill)
                        activity.startActivity(intent)
                    }
                }
            }
            // Returning true consumes the long press, including in adapters of type 1 where no
            // dialog opens.
            holder.itemView.setOnLongClickListener {
                if (type != 1) {
                    showDeleteDialog(bill, symbol)
                }
                true
            }
        } else if (holder is TitleHolder) {
            // Header entries carry the day's net amount in search, as built by the billInfoList
            // setter, and are shown with the ledger's symbol.
            val bill = billInfoList[position-1]
            val symbol = LocalCurrencyList.getSymbol(ledger?.amountType)
            holder.binding.dateText.text = Utils.getDateFromTimeMillis1(bill.fDate) +
                    " " + Utils.getWeekOfDate(bill.fDate)
            holder.binding.countText.text = if (BigDecimal(bill.search) < BigDecimal(0)) {
                "结余-$symbol${Utils.formatNumber(BigDecimal(bill.search))}"
            } else {
                "结余$symbol${Utils.formatNumber(BigDecimal(bill.search))}"
            }
            // The divider under a day header is shown only in adapters created with type 1.
            if (type == 1 && position != 0) {
                holder.binding.lineView.visibility = View.VISIBLE
            } else {
                holder.binding.lineView.visibility = View.GONE
            }
        } else if (holder is BottomHolder) {
            // The footer's "no more" text is always hidden here.
            holder.noMoreCount?.visibility = View.INVISIBLE
        }
    }

    /**
     * The budget screen receives the current date, ledger, budget and period type.
     */
    private fun startBudgetActivity() {
        BizEvent.sendDetailBudgetClick()
        val intent = Intent(activity, BudgetActivity::class.java)
        intent.putExtra("date", date)
        intent.putExtra("ledger", ledger)
        intent.putExtra("budget", budget)
        intent.putExtra("type", detailType)
        activity.startActivity(intent)
    }

    private fun clickDatePicker() {
        // The method returns early while the date picker or the ledger chooser is still showing,
        // so a second tap does not stack another dialog.
        if (datePickerDialog?.get()?.isShowing == true) {
            return
        }
        if (chooseLedgerDialog?.get()?.isShowing == true) {
            return
        }
        val fragment = DatePickerDialog()
        val bundle = Bundle()
        bundle.putInt("dateType", detailType)
        bundle.putParcelable("date", date)
        // The picker is told the ledger's month start day, or 1 when there is no ledger, so it can
        // present custom months.
        bundle.putInt("startMonthDay", ledger?.monthStartTime ?: 1)
        fragment.arguments = bundle
        fragment.setListener(object : DatePickerDialog.DatePickerListener {
            // changeType reports a switch of period kind. onTempDate reports intermediate picks
            // while the dialog stays open. onSelectDate closes the dialog first and then reports
            // the date.
            override fun changeType(dateType: Int) {
                mListener?.changeDateType(dateType)
            }

            override fun onTempDate(date: DateBean) {
                mListener?.changeDate(date)
            }

            override fun onSelectDate(date: DateBean) {
                fragment.dialog?.dismiss()
                mListener?.changeDate(date)
            }

        })
        datePickerDialog = WeakReference(fragment)
        datePickerDialog?.get()?.show(detailFragment.requireActivity().supportFragmentManager)
    }

    private fun clickChooseLedger() {
        // The same two isShowing guards as in clickDatePicker keep this chooser from opening over
        // either dialog.
        if (datePickerDialog?.get()?.isShowing == true) {
            return
        }
        if (chooseLedgerDialog?.get()?.isShowing == true) {
            return
        }
        val fragment = ChooseLedgerDialog()
        val bundle = Bundle()
        // The arguments are the current ledgerId, the fixed type 1 and the full ledgerList.
        bundle.putInt("ledgerId", ledgerId)
        bundle.putInt("type", 1)
        bundle.putParcelableArrayList("ledgerList", ledgerList)
        fragment.arguments = bundle
        fragment.setListener(object : ChooseLedgerDialog.ChooserListener {
            override fun onSelected(ledger: Ledger) {
                chooseLedgerDialog?.get()?.dismiss()
                mListener?.changeLedgerId(ledger.id)
            }

            // This closes the chooser and opens LedgerManagerActivity, started from the dialog
            // fragment.
            override fun onClickAdd() {
                chooseLedgerDialog?.get()?.dismiss()
                val loginInfo =
                    Configs.instance.decodeParcelable("loginInfo", LoginInfo::class.java)
                if (loginInfo?.user == null) {
                    val intent = Intent(fragment.activity, LedgerManagerActivity::class.java)
                    fragment.startActivity(intent)
                } else {
                    val intent = Intent(fragment.activity, LedgerManagerActivity::class.java)
                    fragment.startActivity(intent)
                }
            }

            // Choosing to view everything sends ledger id 0, which the adapter treats as all
            // ledgers.
            override fun lookAll() {
                chooseLedgerDialog?.get()?.dismiss()
                mListener?.changeLedgerId(0)
            }
        })
        chooseLedgerDialog = WeakReference(fragment)
        chooseLedgerDialog?.get()?.show(detailFragment.requireActivity().supportFragmentManager)
    }

    // 设置顶部统计周期的日期标题
    private fun setDateText(holder: TopHolder) {
        when (detailType) {
            1 -> {
                // The week's range ends 7 days minus one millisecond after its first day, which is
                // the last moment of its seventh day. A week starting on 3 March reads 3月3日-3月9日,
                // with 1 added because Calendar months are 0-based.
                val firstDay = Utils.getWeekFirstDay(date)
                val timeMillis = firstDay.timeInMillis + 7 * 86_400_000L - 1
                val endDay = Calendar.getInstance()
                endDay.timeInMillis = timeMillis
                holder.binding.dateText.text =
                    "${firstDay.get(Calendar.MONTH) + 1}月${firstDay.get(Calendar.DAY_OF_MONTH)}日" +
                            "-${endDay.get(Calendar.MONTH) + 1}月${endDay.get(Calendar.DAY_OF_MONTH)}日明细"
            }
            2 -> {
                // Example: if the ledger's month starts on the 10th and date is 5 January, the day
                // lies before the start, so the title names the previous month, December of the
                // prior year. DateBean months are 0-based, as the +1 and the wrap to 11 show.
                if (date.day < Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime ?: 1).get(Calendar.DAY_OF_MONTH)) {
                    val year = if (date.month == 0) date.year - 1 else date.year
                    val month = if (date.month == 0) 11 else date.month - 1
                    holder.binding.dateText.text = "${year}年${month + 1}月明细"
                } else {
                    holder.binding.dateText.text = "${date.year}年${date.month + 1}月明细"
                }
            }
            else -> {
                // Only January days before the custom start day belong to the previous year's
                // title; any later day uses date.year.
                if (date.month == 0 && date.day < Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime ?: 1).get(Calendar.DATE)) {
                    holder.binding.dateText.text = "${date.year - 1}年明细"
                } else {
                    holder.binding.dateText.text = "${date.year}年明细"
                }
            }
        }
    }

    // 设置预算vs已花钱
    private fun setBudgetText(
        type: String,
        remainDay: Int,
        circle: Int,
        symbol: String?,
    ): SpannableString {
        val budgetText = try {
            // The budget amount is trimmed, parsed and rounded half-up to two decimals. A missing
            // amount, or one that fails to parse, counts as 0 and leads to the set-a-budget
            // prompt.
            BigDecimal(budget?.amount?.trim() ?: "0").setScale(2, RoundingMode.HALF_UP)
        } catch (e: java.lang.Exception) {
            BigDecimal(0)
        }
        val moneyText = try {
            // The spending comes from the adapter's expenditure field, not from the week or month
            // method's parameter of the same name.
            BigDecimal(expenditure.toString()).setScale(2, RoundingMode.HALF_UP)
        } catch (e: java.lang.Exception) {
            BigDecimal(0).setScale(2, RoundingMode.HALF_UP)
        }
        // symbolLeg is 0 when symbol is null. It keeps the coloured span ranges aligned with the
        // symbol actually in the text.
        val symbolLeg = symbol?.length ?: 0
        return if (budget == null || budget?.amount == null || budgetText <= BigDecimal(0)) {
            SpannableString("设置账本预算 合理规划开支>")
        } else if (budgetText < moneyText) {
            val showMoney = Utils.subtractSameCurrency(moneyText.toString(), budgetText.toString())
            val text = "哎呀，本${type}预算已超支:${symbol}$showMoney>"
            val spannableString = SpannableString(text)
            val colorSpan = ForegroundColorSpan(
                ContextCompat.getColor(
                    activity,
                    R.color.color_rainbow9
                )
            )
            // The highlight starts at 11, the length of the fixed prefix before the symbol when
            // type is one character. It then covers the symbol plus the overspent amount.
            spannableString.setSpan(
                colorSpan,
                11,
                11 + symbolLeg + showMoney.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString
        } else {
            // circle 0 is the current period and 2 a later one; both also show a daily allowance.
            // circle 1, an earlier period, shows only the amount left.
            if (circle == 0 || circle == 2) {
                val showBudget = Utils.subtractSameCurrency(budgetText.toString(), moneyText.toString())
                val showBudgetDouble = try {
                    BigDecimal(showBudget).setScale(2, RoundingMode.HALF_UP).toString()
                } catch (e: java.lang.Exception) {
                    showBudget
                }
                // The daily allowance is the remaining budget divided by remainDay through
                // divideSameCurrency, and CalUtil.text turns the result into display text.
                val timeText = CalUtil.text(Utils.divideSameCurrency(showBudgetDouble, remainDay.toString()))
                val text =
                    "本${type}预算剩余:${symbol}$showBudgetDouble,日均可消费:${symbol}$timeText>"
                val spannableString = SpannableString(text)
                // Example: "本月预算剩余:¥1799.50" has 7 characters before the symbol, so start = 7 + 1
                // + 7 = 15. The second span then begins after the 7 characters of ",日均可消费:".
                val start = 7 + symbolLeg + showBudgetDouble.length
                // setSpan throws when a range falls outside the text. The catch keeps the plain
                // text in that case.
                try {
                    val colorSpan1 = ForegroundColorSpan(
                        ContextCompat.getColor(
                            activity,
                            R.color.color_green1
                        )
                    )
                    spannableString.setSpan(colorSpan1, 7, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    val colorSpan2 = ForegroundColorSpan(
                        ContextCompat.getColor(
                            activity,
                            R.color.color_green1
                        )
                    )
                    spannableString.setSpan(
                        colorSpan2,
                        start + 7,
                        start + 7 + symbolLeg + timeText.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                spannableString
            } else {
                val showBudget = Utils.subtractSameCurrency(budgetText.toString(), moneyText.toString())
                // For past periods, the amount left is formatted in the ledger's currency instead
                // of being rounded to two decimals.
                val showBudgetText = Utils.toCurrencyString(showBudget, ledger?.amountType)
                val text = "本${type}预算剩余:${symbol}$showBudgetText>"
                val spannableString = SpannableString(text)
                val colorSpan1 = ForegroundColorSpan(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_green1
                    )
                )
                spannableString.setSpan(
                    colorSpan1,
                    7,
                    7 + symbolLeg + showBudgetText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString
            }
        }
    }

    // 设置一周概况
    fun setWeekInfo(
        holder: TopHolder,
        total: BigDecimal,
        expenditure: BigDecimal,
        income: BigDecimal,
        symbol: String
    ) {
        holder.binding.totalTitle.text = "本周结余"
        holder.binding.expenditureTitle.text = "本周支出"
        holder.binding.incomeTitle.text = "本周收入"
        // Only the minus prefix is chosen here for a negative total; the digits come from
        // Utils.formatNumber.
        holder.binding.totalText.text =
            (if (total >= BigDecimal(0)) "" else "-") + symbol +
                    Utils.formatNumber(total)
        holder.binding.expenditureText.text = symbol + Utils.formatNumber(expenditure)
        holder.binding.incomeText.text = symbol + Utils.formatNumber(income)
        if (ledgerId != 0 && detailFragment.lastBillFilter == null) {
            // 单个账本且未列表筛选时显示预算
            isShowBudget = true
            holder.binding.budgetGroup.visibility = View.VISIBLE
            // The week that holds date is compared with the week that holds the current time to
            // decide whether it is the current, a past or a later week.
            val nowCal = Utils.getWeekFirstDay(date)
            val currentCal =
                Utils.getWeekFirstDay1(Calendar.getInstance().timeInMillis)
            val remainDay: Int
            var circle = 0
            if (nowCal.timeInMillis == currentCal.timeInMillis) {
                // Example: for a Monday-start week with date on Thursday, the range is 4 days
                // minus 1 ms, which divides to 3; adding 1 gives 4 days, Thursday to Sunday.
                val remain = nowCal.timeInMillis + 7 * 86_400_000L - 1 -
                        Utils.getDayFirstTime(date).timeInMillis
                remainDay = (remain / 86_400_000L).toInt() + 1
                circle = 0
            } else if (nowCal.timeInMillis < currentCal.timeInMillis) {
                circle = 1
                remainDay = 7
            } else {
                circle = 2
                remainDay = 7
            }
            // The result is kept in text, so a later setTurnover can redisplay it without
            // recomputing.
            text = setBudgetText("周", remainDay, circle, symbol)
            holder.binding.budgetText.movementMethod = LinkMovementMethod.getInstance()
            holder.binding.budgetText.setHintTextColor(Color.TRANSPARENT)
            holder.binding.budgetText.text = text
        } else {
            isShowBudget = false
            holder.binding.budgetGroup.visibility = View.GONE
        }
    }

    // 设置月度概况
    fun setMonthInfo(
        holder: TopHolder,
        total: BigDecimal,
        expenditure: BigDecimal,
        income: BigDecimal,
        symbol: String
    ) {
        holder.binding.totalTitle.text = "本月结余"
        holder.binding.expenditureTitle.text = "本月支出"
        holder.binding.incomeTitle.text = "本月收入"
        holder.binding.totalText.text =
            (if (total >= BigDecimal(0)) "" else "-") + symbol +
                    Utils.formatNumber(total)
        holder.binding.expenditureText.text = symbol + Utils.formatNumber(expenditure)
        holder.binding.incomeText.text = symbol + Utils.formatNumber(income)
        if (ledgerId != 0 && detailFragment.lastBillFilter == null) {
            isShowBudget = true
            holder.binding.budgetGroup.visibility = View.VISIBLE
            // Custom months start on monthStartTime. The month holding date is compared with the
            // month holding now to set circle.
            val nowCal = Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime ?: 1)
            val currentCal = Utils.getCustomFirstDayMonth1(
                System.currentTimeMillis(),
                ledger?.monthStartTime ?: 1
            )
            val endCal = Utils.getCustomEndDayMonth(date, ledger?.monthStartTime ?: 1)
            val circle: Int
            val remainDay: Int
            // Example: when endCal falls on the 31st and date is the 20th, the difference is 11
            // days plus part of a day. It divides to 11, and adding 1 gives 12 days, the 20th
            // through the 31st inclusive.
            if (nowCal.timeInMillis == currentCal.timeInMillis) {
                circle = 0
                val remain = endCal.timeInMillis - Utils.getDayFirstTime(date).timeInMillis
                remainDay = (remain / 86_400_000L).toInt() + 1
            } else if (nowCal.timeInMillis < currentCal.timeInMillis) {
                circle = 1
                val diff = endCal.timeInMillis - nowCal.timeInMillis
                remainDay = (diff / 86_400_000L).toInt() + 1
            } else {
                circle = 2
                val diff = endCal.timeInMillis - nowCal.timeInMillis
                remainDay = (diff / 86_400_000L).toInt() + 1
            }
            text = setBudgetText("月", remainDay, circle, symbol)
            holder.binding.budgetText.movementMethod = LinkMovementMethod.getInstance()
            holder.binding.budgetText.setHintTextColor(Color.TRANSPARENT)
            holder.binding.budgetText.text = text
        } else {
            isShowBudget = false
            holder.binding.budgetGroup.visibility = View.GONE
        }
    }

    // 设置年度概况
    fun setYearInfo(
        holder: TopHolder,
        total: BigDecimal,
        expenditure: BigDecimal,
        income: BigDecimal,
        symbol: String
    ) {
        holder.binding.totalTitle.text = "本年结余"
        holder.binding.expenditureTitle.text = "本年支出"
        holder.binding.incomeTitle.text = "本年收入"
        holder.binding.totalText.text =
            (if (total >= BigDecimal(0)) "" else "-") + symbol +
                    Utils.formatNumber(total)
        holder.binding.expenditureText.text = symbol + Utils.formatNumber(expenditure)
        holder.binding.incomeText.text = symbol + Utils.formatNumber(income)
        // Year summaries never show a budget and always clear isShowBudget.
        isShowBudget = false
        holder.binding.budgetGroup.visibility = View.GONE
    }

    // 周期明细显示
    private fun setTurnover(holder: TopHolder) {
        // This switches the header to list mode. It restores the cached budget line, shows the
        // turnover group and hides all three calendars. It also styles the detail tab as selected
        // and the calendar tab as plain.
        holder.binding.budgetText.movementMethod = LinkMovementMethod.getInstance()
        holder.binding.budgetText.setHintTextColor(Color.TRANSPARENT)
        holder.binding.budgetText.text = text
        holder.binding.budgetGroup.visibility = if (isShowBudget) View.VISIBLE else View.GONE
        holder.binding.turnoverGroup.visibility = View.VISIBLE
        holder.binding.weekRecycler.visibility = View.GONE
        holder.binding.yearRecycler.visibility = View.GONE
        holder.binding.viewPager.visibility = View.GONE
        holder.binding.detailSelectedView.setBackgroundResource(R.drawable.shape_corner_stroke_green21)
        holder.binding.calendarSelectedView.background = null
        holder.binding.detailSelectedView.typeface = Typeface.DEFAULT_BOLD
        holder.binding.calendarSelectedView.typeface = Typeface.DEFAULT
        holder.binding.defaultGroup.visibility = if (billList.isEmpty()) View.VISIBLE else View.GONE
    }

    // 日历明细
    private fun setCalendar(holder: TopHolder) {
        // This switches the header to calendar mode. It hides the budget and turnover groups,
        // styles the calendar tab as selected, and shows only the calendar that matches
        // detailType.
        holder.binding.budgetGroup.visibility = View.GONE
        holder.binding.turnoverGroup.visibility = View.GONE
        holder.binding.detailSelectedView.background = null
        holder.binding.detailSelectedView.typeface = Typeface.DEFAULT
        holder.binding.calendarSelectedView.setBackgroundResource(R.drawable.shape_corner_stroke_green21)
        holder.binding.calendarSelectedView.typeface = Typeface.DEFAULT_BOLD
        when (detailType) {
            1 -> {
                holder.binding.weekRecycler.visibility = View.VISIBLE
                holder.binding.viewPager.visibility = View.GONE
                holder.binding.yearRecycler.visibility = View.GONE
            }
            2 -> {
                holder.binding.weekRecycler.visibility = View.GONE
                holder.binding.viewPager.visibility = View.VISIBLE
                holder.binding.yearRecycler.visibility = View.GONE
            }
            else -> {
                holder.binding.weekRecycler.visibility = View.GONE
                holder.binding.viewPager.visibility = View.GONE
                holder.binding.yearRecycler.visibility = View.VISIBLE
            }
        }
    }
    override fun getItemCount(): Int = billInfoList.size + 2  // 顶部和底部各一项

    /*********************  日历明细显示 *********************/
    fun setCalendar(holder: TopHolder, billInfoList: ArrayList<Bill>) {
        // Day taps in every calendar are reported through changeDateNotRequest rather than
        // changeDate.
        val listener = object : DatePickerDialog.DatePickerListener {
            override fun onSelectDate(date: DateBean) {
                mListener?.changeDateNotRequest(date)
            }
        }
        when (detailType) {
            1 -> {
                // An existing WeekDetailAdapter is reused and only refreshed. A new one is created
                // only when the recycler has none or has a different adapter type.
                val adapter = if (holder.binding.weekRecycler.adapter != null &&
                    holder.binding.weekRecycler.adapter is WeekDetailAdapter
                ) {
                    holder.binding.weekRecycler.adapter as WeekDetailAdapter
                } else {
                    WeekDetailAdapter(detailFragment, listener)
                        .apply {
                            holder.binding.weekRecycler.adapter = this
                            holder.binding.weekRecycler.layoutManager =
                                object : StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL) {
                                    override fun canScrollVertically(): Boolean = false
                                }
                        }
                }
                adapter.date = date
                adapter.ledger = ledger
                adapter.billInfoList = billInfoList
                adapter.notifyDataSetChanged()
            }
            2 -> {
                // The month calendar is rebuilt on every bind as 20 years × 12 months = 240 pages,
                // for 2010 through 2029.
                val fragmentList = ArrayList<MonthFragment>()
                for (i in 2010.until(2030)) {
                    for (j in 0 until 12) {
                        val month = MonthFragment.newInstance(
                            i, j, ledger?.monthStartTime,
                            date, expenditureHashMap, incomeHashMap, ledger
                        )
                        month.listener = listener
                        fragmentList.add(month)
                    }
                }
                // The old BaseFragmentPagerAdapter is asked to clear its pages before it is
                // replaced, and then a fresh adapter is attached on the fragment's child
                // FragmentManager.
                if (holder.binding.viewPager.adapter != null &&
                    holder.binding.viewPager.adapter is BaseFragmentPagerAdapter
                ) {
                    (holder.binding.viewPager.adapter as BaseFragmentPagerAdapter).clear(holder.binding.viewPager)
                }
                holder.binding.viewPager.adapter = null
                holder.binding.viewPager.adapter =
                    BaseFragmentPagerAdapter(detailFragment.childFragmentManager, fragmentList)
                holder.binding.viewPager.offscreenPageLimit = 2
                // Example: a custom month beginning in March 2024 (month 2) selects page 2 + (2024
                // − 2010) × 12 = 170.
                val month =
                    Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime ?: 1).get(Calendar.MONTH)
                val year =
                    Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime ?: 1).get(Calendar.YEAR)
                // Old listeners are removed before currentItem is set, and the new listener is
                // added afterwards. This keeps the jump to the current month from being reported
                // as a user swipe.
                holder.binding.viewPager.clearOnPageChangeListeners()
                holder.binding.viewPager.currentItem = (month + (year - 2010) * 12)
                holder.binding.viewPager.addOnPageChangeListener(object :
                    ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        isScroll = true
                    }

                    override fun onPageSelected(position: Int) {
                        isSelected = true
                        indexPosition = position
                        // The page index is decoded back into a date: 170 / 12 = 14, giving year
                        // 2024, and 170 % 12 = 2, giving March.
                        val year = indexPosition / 12 + 2010
                        val month = indexPosition % 12
                        updateLayoutParams(holder, year, month)
                    }

                    // State 0 is the pager's idle state. The flags are always reset at the end, so
                    // a later scroll starts fresh.
                    override fun onPageScrollStateChanged(state: Int) {
                        if (isScroll) {
                            if (isSelected) {
                                if (state == 0) {
                                    val year = indexPosition / 12 + 2010
                                    val month = indexPosition % 12
                                    // The reported day is the ledger's start day clamped to the
                                    // month's length. For example, a start day of 31 becomes 28 in
                                    // February 2023.
                                    var day = ledger?.monthStartTime ?: 1
                                    val maxDay = Utils.getThisMonthMaxDay(year, month)
                                    day = if (day > maxDay) maxDay else day
                                    mListener?.changeDate(DateBean(year, month, day))
                                }
                            }
                        }
                        isScroll = false
                        isSelected = false
                    }
                })
                // The pager height is set once for the initially shown month. onPageSelected
                // updates it on every later page change.
                updateLayoutParams(holder, year, month)
            }
            else -> {
                val adapter = if (holder.binding.yearRecycler.adapter != null &&
                    holder.binding.yearRecycler.adapter is YearDetailAdapter
                ) {
                    holder.binding.yearRecycler.adapter as YearDetailAdapter
                } else {
                    // The year adapter is built with requireContext, so detailFragment must be
                    // attached when this runs. Three columns lay out the twelve months.
                    YearDetailAdapter(detailFragment.requireContext(), listener)
                        .apply {
                            holder.binding.yearRecycler.adapter = this
                            holder.binding.yearRecycler.layoutManager =
                                object : StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
                                    override fun canScrollVertically(): Boolean = false
                                }
                        }
                }
                adapter.date = date
                adapter.startDay = ledger?.monthStartTime ?: 1
                adapter.ledger = ledger
                adapter.billInfoList = billInfoList
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun updateLayoutParams(holder: TopHolder, year: Int, month: Int) {
        // The first weekday is shifted by the custom start day and wrapped into 1–7, and the weeks
        // needed are rounded up. Example: a value of 3 with start day 1 and a 31-day month gives
        // 33 cells, so 5 weeks. The height is 52dp × 6 = 312dp, where the extra row is the week
        // header.
        val weekOfMonthBegin = Utils.getWeekOfMonthBegin(year, month)
        val customWeekInDay = (weekOfMonthBegin + (ledger?.monthStartTime ?: 1) - 1) % 7
        val weekInDay = if (customWeekInDay == 0) 7 else customWeekInDay
        val monthMaxDay = Utils.getThisMonthMaxDay(year, month)
        val customDay = weekInDay - 1 + monthMaxDay
        val weekCount = if (customDay % 7 == 0) customDay / 7 else customDay / 7 + 1
        val layoutParams = holder.binding.viewPager.layoutParams
        layoutParams.height = Utils.dp2px(52 * (weekCount + 1).toFloat())
        holder.binding.viewPager.layoutParams = layoutParams
    }

    /*********************  账单详情 *********************/
    inner class TopHolder(val binding: ItemDetailTopBinding, view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The one-argument constructor uses the binding's root as the item view; the same pattern
         * holds for TitleHolder and MyHolder.
         */
        constructor(binding: ItemDetailTopBinding) : this(binding, binding.root)
    }

    inner class TitleHolder(val binding: ItemBusinessDetailTitleBinding, view: View) : RecyclerView.ViewHolder(view) {
        constructor(binding: ItemBusinessDetailTitleBinding) : this(binding, binding.root)
    }

    inner class MyHolder(val binding: ItemInputDetailBinding, view: View) : RecyclerView.ViewHolder(view) {
        constructor(binding: ItemInputDetailBinding) : this(binding, binding.root)
    }

    inner class BottomHolder(view: View) : RecyclerView.ViewHolder(view) {
        var noMoreCount: TextView? = null

        init {
            // noMoreCount stays null if the footer layout lacks that id, and the bind then skips
            // it.
            noMoreCount = view.findViewById(R.id.noMoreCount)
        }
    }

    private fun dealTransfer(appDatabase: AppDatabase, bill: Bill, view: TextView) {
        // Runs the transfer lookup through DatabaseHelper. DealTransferListener receives the bill
        // and the TextView to fill, and its result type is a list of Assets.
        DatabaseHelper<ArrayList<Assets>>().doDatabaseTask(appDatabase, DealTransferListener(bill, view))
    }

    // 长按删除编辑弹框
    private fun showDeleteDialog(bill: Bill, symbol: String) {
        // Only one delete dialog opens at a time. Any earlier batch selection is cleared before
        // the dialog appears.
        if (confirmDialog?.get()?.isShowing == true) {
            return
        }
        detailFragment.editBillList.clear()
        val fragment = ConfirmDialog()
        val bundle = Bundle()
        bundle.putString("content", "选择你想要的操作")
        bundle.putString("sureText", "删除")
        // The confirm button deletes. The cancel button is relabelled as batch edit, and
        // DeleteDialogListener handles both with this adapter, the bill and its symbol.
        bundle.putString("cancelText", "批量编辑")  // 取消这边改为编辑
        bundle.putBoolean("isClose", true)
        fragment.arguments = bundle
        fragment.setListener(DeleteDialogListener(fragment, this, bill, symbol))
        confirmDialog = WeakReference(fragment)
        // Unlike the other dialogs, this one is shown through the FragmentManager given to the
        // constructor.
        confirmDialog?.get()?.show(fragmentManager)
    }

    fun deleteBill(appDatabase: AppDatabase, bill: Bill, isSyncSuccess: Boolean = false) {
        // The bill is marked deleted and written through DeleteBillListener. That listener
        // receives isSyncSuccess, this adapter and the database.
        bill.delete = true
        // After a successful upload the row is written again as synced, and nothing more is sent.
        if (!isSyncSuccess) bill.sync = false
        DatabaseHelper<Bill?>().doDatabaseTask(appDatabase, DeleteBillListener(bill, isSyncSuccess, this, appDatabase))
    }

    fun syncUserBill(bill: Bill, appDatabase: AppDatabase) {
        // sync is set to true before the request is sent. The bill is uploaded as a one-element
        // JSON array, and SyncUserBillListener handles the reply.
        bill.sync = true
        HttpMethods.getInstance(1).syncUserBill(Gson().toJson(arrayListOf(bill)), SyncUserBillListener(bill, this, appDatabase))
    }

    private fun startAccountActivity() {
        // The account entry screen opens with the current date and ledgerId, and the add-account
        // event is recorded with the detail screen as its source.
        val intent = Intent(activity, AccountActivity::class.java)
        intent.putExtra("date", date)
        intent.putExtra("ledgerId", ledgerId)
        activity.startActivity(intent)
        BizEvent.sendAddAccountClick("明细")
    }

    // 点击列表过滤
    private fun startBillFilterDialog(binding: ItemDetailTopBinding) {
        // The filter dialog obeys the same guards against the ledger chooser and the date picker.
        if (chooseLedgerDialog?.get()?.isShowing == true) {
            return
        }
        if (datePickerDialog?.get()?.isShowing == true) {
            return
        }
        val fragment = BillFilterDialog(detailFragment.requireActivity())
        val bundle = Bundle()
        // The previous filter and both unfiltered category lists are passed as JSON. The TypeToken
        // keeps List<Category> as the element type during serialisation.
        bundle.putString("entity", Gson().toJson(detailFragment.lastBillFilter))
        bundle.putString("expendList", Gson().toJson(expendCategoryListNoFilter, object : TypeToken<List<Category>>() {}.type))
        bundle.putString("incomeList", Gson().toJson(incomeCategoryListNoFilter, object : TypeToken<List<Category>>() {}.type))
        fragment.arguments = bundle
        fragment.setListener( object: BillFilterDialog.FilterListener {
            // A chosen filter, or null when cleared, is stored on the fragment, sent to mListener,
            // and reflected on the button captured from this header binding.
            override fun onFilterStart(billFilter: BillFilterEntity?) {
                detailFragment.lastBillFilter = billFilter
                mListener?.startBillFilter(billFilter)
                refreshFilterBtnStyle(billFilter != null, binding)
            }
        })
        billFilterDialog = WeakReference(fragment)
        billFilterDialog?.get()?.show(detailFragment.requireActivity().supportFragmentManager)
    }

    private fun refreshFilterBtnStyle(isSelect: Boolean, binding: ItemDetailTopBinding) {
        // A selected filter switches the button's background, icon and text colour to the _sel
        // variants and color_green58; otherwise it uses the plain ones and color_green57.
        if (isSelect) {
            binding.btnBillFilter.setBackgroundResource(R.drawable.shape_corner_stroke_green_filter_sel)
            binding.ivFilter.setImageResource(R.mipmap.icon_bill_filter_sel)
            binding.tvFilter.setTextColor(ContextCompat.getColor(activity, R.color.color_green58))
        } else {
            binding.btnBillFilter.setBackgroundResource(R.drawable.shape_corner_stroke_green_filter)
            binding.ivFilter.setImageResource(R.mipmap.icon_bill_filter)
            binding.tvFilter.setTextColor(ContextCompat.getColor(activity, R.color.color_green57))
        }
    }
}
