/*
 * Hosts a three-page screen of bill details, statistics and assets in a ViewPager, and keeps the
 * ledger, period type and date that all three pages share. Loads go through setList,
 * changeLegerList or setListBill. Each asks the presenter to filter the application's bill and
 * budget lists for the current ledger, period and date, then copies the results into the
 * companion's static fields through updateSInfo. On the first call it creates the fragments; on
 * later calls it tells the existing ones to updateInfo. Date navigation (previous/next, the date
 * picker, the period tabs) builds a new DateBean, swaps in today with resetDate when the new date
 * is in the current period, and reloads. Scroll callbacks choose between the normal and deep title
 * bars, and an edit bar lets selected bills be edited or deleted through dialogs and the
 * presenter.
 */
package com.raldador.ttjz.ui.business

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseFragmentPagerAdapter
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.databinding.ActivityBusinessBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.asset.AssetFragment
import com.raldador.ttjz.ui.detail.BillFilterEntity
import com.raldador.ttjz.ui.detail.DetailFragment
import com.raldador.ttjz.ui.rate.RateCacheHelper
import com.raldador.ttjz.ui.search.SearchActivity
import com.raldador.ttjz.ui.statistics.StatisticsFragment
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.ConfirmDialog
import com.raldador.ttjz.widget.DatePickerDialog
import com.raldador.ttjz.widget.EditBillDialog
import rx.Subscription
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Calendar

/**
 * The methods marked override on BusinessContract.MyView and BusinessListener are the entry points
 * other components use to drive this screen. The private helpers below them do the loading and the
 * styling.
 */
class BusinessActivity :
    BasePresenterActivity<BusinessContract.MyPresenter, BusinessContract.MyView>(),
    BusinessContract.MyView, BusinessListener {

    /**
     * Period types stored in detailType. Nothing in this file selects TYPE_DAY. In clickPrevious
     * and clickNext, any type other than week or month takes the year branch.
     */
    companion object {
        const val TYPE_DAY: Int = 0
        const val TYPE_WEEK: Int = 1
        const val TYPE_MONTH: Int = 2
        const val TYPE_YEAR: Int = 3

        /**
         * Inclusive year bounds for clickPrevious and clickNext. Stepping stops changing the year
         * once it reaches one of these values.
         */
        const val MIN_YEAR: Int = 2010
        const val MAX_YEAR: Int = 2029

        /**
         * Static snapshot of the current screen state, written in this file only by updateSInfo
         * and readable by any code in the process without a reference to this activity. Every load
         * replaces each value rather than merging, and the values stay set after the activity is
         * gone until the next load overwrites them.
         */
        var sLedgerId: Int = 1
        var sDetailType: Int = TYPE_MONTH
        var sDate: DateBean = DateBean()
        var sBillList: ArrayList<Bill> = ArrayList()
        var sLedger: Ledger? = null
        var sLedgerList: ArrayList<Ledger> = ArrayList()
        var sBudget: Budget? = null
        /**
         * The money totals stay at zero until the first updateSInfo call.
         */
        var sTotal: BigDecimal = BigDecimal(0.0)
        var sExpenditure: BigDecimal = BigDecimal(0.0)
        var sIncome: BigDecimal = BigDecimal(0.0)
        var sExpenditureHashMap: HashMap<String, String> = HashMap()
        var sIncomeHashMap: HashMap<String, String> = HashMap()
        var sExpendCategoryListNoFilter: List<Category> = ArrayList()
        var sIncomeCategoryListNoFilter: List<Category> = ArrayList()
        var sAssetsList: ArrayList<Assets> = ArrayList()

    }

    /**
     * Inflates the view binding and stores it in binding. Every other method here uses binding, so
     * they all depend on this having run first.
     */
    override fun getContentView(): View? {
        binding = ActivityBusinessBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPresenter(): BusinessContract.MyPresenter {
        return BusinessPresenter();
    }

    private lateinit var binding: ActivityBusinessBinding
    /**
     * Current period type, one of the TYPE_ constants. It is public, but within this file only
     * changeDateType assigns it.
     */
    var detailType: Int = TYPE_MONTH
    /**
     * Anchor date of the shown period. Its month is zero-based as in Calendar, so display code
     * adds 1. It starts as today in initView and is replaced by changeDate, changeDateType and
     * changeDateNotRequest.
     */
    private lateinit var date: DateBean
    /**
     * Index of the visible page: 0 is details, 1 statistics, 2 assets, matching the order in which
     * fragments are added to fragmentList.
     */
    private var selectedTab: Int = 0
    /**
     * Held weakly so the activity does not keep a closed picker alive. Checking isShowing on the
     * referent stops a second picker from opening.
     */
    private var datePickerDialog: WeakReference<DatePickerDialog>? = null;
    /**
     * Id of the ledger to load. initView takes it from the stored preference, then lets the intent
     * override it; changeLedgerId replaces it later.
     */
    private var defaultId: Int = 1

    private var billList: ArrayList<Bill> = ArrayList()
    private var ledgerList: ArrayList<Ledger> = ArrayList()
    private var assetsList: ArrayList<Assets> = ArrayList()
    private var ledger: Ledger? = null
    private var budget: Budget? = null
    /**
     * Last vertical scroll reported for each page, so that switching tabs restores the matching
     * title bar. 100 is the threshold between the normal and deep bars.
     */
    private var firstScrollY: Int = 0
    private var secondScrollY: Int = 0
    private var thirdScrollY: Int = 0
    private var mSubscription: Subscription? = null

    /**
     * Category lists passed to EditBillDialog. setList clears both on every load.
     */
    private var expenditureList: ArrayList<Category> = ArrayList()
    private var incomeList: ArrayList<Category> = ArrayList()
    /**
     * Chooses which side the statistics page opens on. It comes from the intent and is passed once
     * to StatisticsFragment.newInstance.
     */
    private var isExpenditure: Boolean = true
    var editBillDialog: WeakReference<EditBillDialog>? = null
    var confirmDialog: WeakReference<ConfirmDialog>? = null
    override fun initView() {
        // The preference key is per user, defaultId_<userId>. With no stored value the field keeps
        // its initial 1, and an intent extra overrides either.
        selectedTab = intent.getIntExtra("selectedTab", 0)
        val userId: Int = Configs.getInstance().decodeInt("userId", 0)
        defaultId = Configs.getInstance().decodeInt("defaultId" + "_" + userId, defaultId)
        defaultId = intent.getIntExtra("defaultId", defaultId)
        isExpenditure = intent.getBooleanExtra("isExpenditure", true)
        // Starts on today, using Calendar's zero-based month.
        val ca: Calendar = Calendar.getInstance()
        date = DateBean(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DATE))
        // setList must run before the adapter is built, because its first call creates the three
        // fragments that BaseFragmentPagerAdapter receives through fragmentList.
        setList()
        // With three pages, a limit of 2 keeps every fragment attached while swiping.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter =
            BaseFragmentPagerAdapter(supportFragmentManager, fragmentList)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Swipes go through the same tab logic as the bottom buttons.
            override fun onPageSelected(position: Int) {
                changSelectedTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Applies the tab from the intent, which also moves the pager to it.
        changSelectedTab(selectedTab)
        // Every handler calls clickOperate before acting. The image and the text of each bottom
        // tab lead to the same page index.
        binding.detailImg.setOnClickListener {
            clickOperate()
            changSelectedTab(0)
        }
        binding.detailText.setOnClickListener {
            clickOperate()
            changSelectedTab(0)
        }
        binding.statisticsImg.setOnClickListener {
            clickOperate()
            changSelectedTab(1)
        }
        binding.statisticsText.setOnClickListener {
            clickOperate()
            changSelectedTab(1)
        }
        binding.assetImg.setOnClickListener {
            clickOperate()
            changSelectedTab(2)
        }
        binding.assetText.setOnClickListener {
            clickOperate()
            changSelectedTab(2)
        }
        binding.searchImg.setOnClickListener {
            clickOperate()
            startSearchActivity()
        }
        binding.searchDeepImg.setOnClickListener {
            clickOperate()
            startSearchActivity()
        }
        binding.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        binding.backDeepImg.setOnClickListener {
            clickOperate()
            finish()
        }
        binding.calendarDeepImg.setOnClickListener {
            clickOperate()
            clickDatePicker()
        }
        // These only switch the period type. The date is kept unless resetDate replaces it with
        // today.
        binding.weekTitle.setOnClickListener {
            clickOperate()
            changeDateType(TYPE_WEEK)
        }
        binding.monthTitle.setOnClickListener {
            clickOperate()
            changeDateType(TYPE_MONTH)
        }
        binding.yearTitle.setOnClickListener {
            clickOperate()
            changeDateType(TYPE_YEAR)
        }
        // Any Bill event on the bus triggers a full reload through setList. The subscription is
        // kept so onDestroy can release it.
        mSubscription = RxBus.getDefault().onSubscribe(
            RxBus.getDefault()
                .toObservable(Bill::class.java)
        ) { setList() }
        // The budget notice shows only on the details tab and only while the isShowBudgetNotice
        // flag is still false. changSelectedTab repeats this check on every tab change.
        if (!(selectedTab == 0 && !Configs.getInstance().decodeBool("isShowBudgetNotice", false))) {
            binding.notice.visibility = View.GONE
        } else {
            binding.notice.visibility = View.VISIBLE
        }
        // Closing the notice stores the flag as true, so the notice stays hidden now and on later
        // launches.
        binding.noticeImg.setOnClickListener {
            clickOperate()
            Configs.getInstance().encode("isShowBudgetNotice", true)
            binding.notice.visibility = View.GONE
        }
        binding.noticeView.setOnClickListener {
            clickOperate()
            Configs.getInstance().encode("isShowBudgetNotice", true)
            binding.notice.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing stops the bus from calling setList after the activity is destroyed.
        if (mSubscription?.isUnsubscribed != true) {
            mSubscription?.unsubscribe()
        }
    }


    /**
     * Opens the period picker with the current type, the date and the ledger's month start day,
     * which defaults to 1 when no ledger is loaded. Returns early if a picker from this activity
     * is still showing.
     */
    private fun clickDatePicker() {
        if (datePickerDialog?.get()?.isShowing == true) {
            return
        }
        val picker: DatePickerDialog = DatePickerDialog()
        val bundle: Bundle = Bundle()
        bundle.putInt("dateType", detailType)
        bundle.putParcelable("date", date)
        bundle.putInt("startMonthDay", ledger?.monthStartTime ?: 1)
        picker.setArguments(bundle)
        picker.setListener(object : DatePickerDialog.DatePickerListener {
            // Switching type inside the picker reloads at once, the same as the title tabs.
            override fun changeType(dateType: Int) {
                changeDateType(dateType)
            }

            // A final choice closes the picker and sends a time-selection event for the details or
            // statistics tab (no event for assets), then reloads.
            override fun onSelectDate(bean: DateBean) {
                if (picker.dialog != null) {
                    picker.dialog!!.dismiss()
                }
                if (selectedTab == 0) {
                    BizEvent.sendDetailTimeSelClick(detailType)
                } else if (selectedTab == 1) {
                    BizEvent.sendStatTimeSelClick(detailType)
                }
                changeDate(bean)
            }

            // Intermediate picks also reload immediately, so the pages follow the picker as it
            // changes.
            override fun onTempDate(date: DateBean) {
                changeDate(date)
            }

        })
        // The reference is read back right after creation, while the local picker still holds the
        // object.
        datePickerDialog = WeakReference(picker)
        if (datePickerDialog?.get() != null) {
            datePickerDialog?.get()?.show(supportFragmentManager)
        }
    }

    private fun startSearchActivity() {
        startActivity(Intent(this, SearchActivity::class.java))
    }

    /**
     * Highlights the week tab and writes a range label. The end is the week's first-day time plus
     * seven days minus one millisecond, which lands on the week's last day. For a week starting on
     * day 30 of month index 2, the label reads 3月30日-4月5日, followed by 明细 on the details tab or 统计
     * otherwise.
     */
    private fun setWeekInfo() {
        binding.weekTitle.setTextColor(ContextCompat.getColor(this, R.color.color_white1))
        binding.weekTitle.setTypeface(Typeface.DEFAULT_BOLD)
        binding.weekTitle.setBackgroundResource(R.drawable.shape_corner_top_green18)
        binding.line1.visibility = View.GONE
        binding.monthTitle.setTextColor(ContextCompat.getColor(this, R.color.color_green20))
        binding.monthTitle.setTypeface(Typeface.DEFAULT)
        binding.monthTitle.setBackground(null)
        binding.line2.visibility = View.VISIBLE
        binding.yearTitle.setTextColor(ContextCompat.getColor(this, R.color.color_green20))
        binding.yearTitle.setTypeface(Typeface.DEFAULT)
        binding.yearTitle.setBackground(null)
        val ca: Calendar = Utils.getWeekFirstDay(date)
        // 7 * 24 * 60 * 60 * 1000 is 604800000, which fits in Int, and is then added to a Long.
        val weekLastDayTimeMillis: Long = ca.timeInMillis + 7 * 24 * 60 * 60 * 1000
        val end = -1
        val ca1: Calendar = Calendar.getInstance()
        ca1.setTimeInMillis(weekLastDayTimeMillis + end.toLong())
        binding.dateDeepText.setText(
            if (selectedTab == 0) (((ca.get(Calendar.MONTH) + 1).toString() + "月" + ca.get(
                Calendar.DATE
            )) + "日-" + (ca1.get(Calendar.MONTH) + 1)) + "月" + ca1.get(
                Calendar.DATE
            ) + "日明细" else (((ca.get(Calendar.MONTH) + 1).toString() + "月" + ca.get(
                Calendar.DATE
            ) + "日-" + (ca1.get(Calendar.MONTH) + 1) + "月" + ca1.get(
                Calendar.DATE
            )) + "日统计")
        )
    }

    /**
     * Highlights the month tab and labels the custom month that contains date; start is the
     * ledger's month start day. When date.day is earlier than the day Utils.getCustomFirstDayMonth
     * gives for date, the date still belongs to the period that began in the previous calendar
     * month, so that month is shown. From month index 0 this wraps to month index 11 of the
     * previous year, displayed as 12.
     */
    private fun setMonthInfo(start: Int) {
        setMonthTitle()
        if (date.day < Utils.getCustomFirstDayMonth(date, start).get(Calendar.DATE)) {
            val year: Int?
            val month: Int?
            year = if (date.month == 0) {
                date.year - 1
            } else {
                date.year
            }
            month = if (date.month == 0) {
                11
            } else {
                date.month - 1
            }
            binding.dateDeepText.setText(if (selectedTab == 0) year.toString() + "年" + (month + 1) + "月明细" else year.toString() + "年" + (month + 1) + "月统计")
        } else {
            binding.dateDeepText.setText(if (selectedTab == 0) date.year.toString() + "年" + (date.month + 1) + "月明细" else date.year.toString() + "年" + (date.month + 1) + "月统计")
        }
    }

    /**
     * Only restyles the tabs; unlike setMonthInfo it leaves dateDeepText unchanged. Both separator
     * lines are hidden next to the highlighted month tab.
     */
    private fun setMonthTitle() {
        binding.weekTitle.setTextColor(ContextCompat.getColor(this, R.color.color_green20))
        binding.weekTitle.setTypeface(Typeface.DEFAULT)
        binding.weekTitle.setBackground(null)
        binding.line1.visibility = View.GONE
        binding.monthTitle.setTextColor(ContextCompat.getColor(this, R.color.color_white1))
        binding.monthTitle.setTypeface(Typeface.DEFAULT_BOLD)
        binding.monthTitle.setBackgroundResource(R.drawable.shape_corner_top_green18)
        binding.line2.visibility = View.GONE
        binding.yearTitle.setTextColor(ContextCompat.getColor(this, R.color.color_green20))
        binding.yearTitle.setTypeface(Typeface.DEFAULT)
        binding.yearTitle.setBackground(null)
    }

    /**
     * Labels the custom year. Only a January date before that month's custom first day belongs to
     * the previous year, so only in that case is year minus one shown.
     */
    private fun setYearInfo(start: Int) {
        setYearTitle()
        if (date.month == 0 && date.day < Utils.getCustomFirstDayMonth(date, start)
                .get(Calendar.DATE)
        ) {
            val year: Int = date.year - 1
            binding.dateDeepText.setText(if (selectedTab == 0) year.toString() + "年明细" else year.toString() + "年统计")
        } else {
            binding.dateDeepText.setText(if (selectedTab == 0) date.year.toString() + "年明细" else date.year.toString() + "年统计")
        }
    }

    /**
     * Restyles the tabs for the year view without touching the label. line1, between the week and
     * month tabs, stays visible.
     */
    private fun setYearTitle() {
        binding.weekTitle.setTextColor(ContextCompat.getColor(this, R.color.color_green20))
        binding.weekTitle.setTypeface(Typeface.DEFAULT)
        binding.weekTitle.setBackground(null)
        binding.line1.visibility = View.VISIBLE
        binding.monthTitle.setTextColor(ContextCompat.getColor(this, R.color.color_green20))
        binding.monthTitle.setTypeface(Typeface.DEFAULT)
        binding.monthTitle.setBackground(null)
        binding.line2.visibility = View.GONE
        binding.yearTitle.setTextColor(ContextCompat.getColor(this, R.color.color_white1))
        binding.yearTitle.setTypeface(Typeface.DEFAULT_BOLD)
        binding.yearTitle.setBackgroundResource(R.drawable.shape_corner_top_green18)
    }

    /**
     * The two title bars are mutually exclusive: after either helper runs, exactly one of them is
     * visible.
     */
    private fun showDeepTitleBar() {
        binding.normalTitleBar.visibility = View.GONE
        binding.deepTitleBar.visibility = View.VISIBLE

    }

    private fun showNormalTitleBar() {
        binding.normalTitleBar.visibility = View.VISIBLE
        binding.deepTitleBar.visibility = View.GONE
    }

    /**
     * Moves the pager and restyles the bottom tabs and title area for position. Setting
     * currentItem can fire onPageSelected, which calls back here with the same position and
     * repeats the same settings. Pages 0 and 1 share the date controls and restore the title bar
     * from their own saved scroll. Page 2 hides every date control and leaves the title bar as it
     * was.
     */
    private fun changSelectedTab(position: Int) {
        selectedTab = position
        binding.viewPager.currentItem = selectedTab
        if (!(selectedTab == 0 && !Configs.getInstance().decodeBool("isShowBudgetNotice", false))) {
            binding.notice.visibility = View.GONE
        } else {
            binding.notice.visibility = View.VISIBLE
        }
        if (selectedTab == 0) {
            binding.dateBg.visibility = View.VISIBLE
            binding.weekTitle.visibility = View.VISIBLE
            binding.line1.visibility = View.VISIBLE
            binding.monthTitle.visibility = View.VISIBLE
            binding.line2.visibility = View.VISIBLE
            binding.yearTitle.visibility = View.VISIBLE
            binding.searchImg.visibility = View.VISIBLE
            binding.searchDeepImg.visibility = View.VISIBLE
            binding.dateDeepText.visibility = View.VISIBLE
            binding.calendarDeepImg.visibility = View.VISIBLE
            binding.detailImg.isSelected = true
            binding.detailText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_green23
                )
            )
            binding.detailText.typeface = Typeface.DEFAULT_BOLD
            binding.statisticsImg.isSelected = false
            binding.statisticsText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_green24
                )
            )
            binding.statisticsText.typeface = Typeface.DEFAULT
            binding.assetImg.isSelected = false
            binding.assetText.setTextColor(ContextCompat.getColor(this, R.color.color_green24))
            binding.assetText.typeface = Typeface.DEFAULT
            // Above 100 of saved scroll the deep bar is used, the same threshold as scrollY.
            if (firstScrollY <= 100) {
                showNormalTitleBar()
            } else {
                showDeepTitleBar()
            }
            // Only the week branch rewrites dateDeepText; the month and year branches only restyle
            // the tabs.
            when (detailType) {
                TYPE_WEEK -> {
                    setWeekInfo()
                }
                TYPE_MONTH -> {
                    setMonthTitle()
                }
                else -> {
                    setYearTitle()
                }
            }
        } else if (selectedTab == 1) {
            binding.dateBg.visibility = View.VISIBLE
            binding.weekTitle.visibility = View.VISIBLE
            binding.line1.visibility = View.VISIBLE
            binding.monthTitle.visibility = View.VISIBLE
            binding.line2.visibility = View.VISIBLE
            binding.yearTitle.visibility = View.VISIBLE
            binding.searchImg.visibility = View.VISIBLE
            binding.searchDeepImg.visibility = View.VISIBLE
            binding.dateDeepText.visibility = View.VISIBLE
            binding.calendarDeepImg.visibility = View.VISIBLE
            binding.detailImg.isSelected = false
            binding.detailText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_green24
                )
            )
            binding.detailText.typeface = Typeface.DEFAULT
            binding.statisticsImg.isSelected = true
            binding.statisticsText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_green23
                )
            )
            binding.statisticsText.typeface = Typeface.DEFAULT_BOLD
            binding.assetImg.isSelected = false
            binding.assetText.setTextColor(ContextCompat.getColor(this, R.color.color_green24))
            binding.assetText.typeface = Typeface.DEFAULT
            if (secondScrollY <= 100) {
                showNormalTitleBar()
            } else {
                showDeepTitleBar()
            }
            when (detailType) {
                TYPE_WEEK -> {
                    setWeekInfo()
                }
                TYPE_MONTH -> {
                    setMonthTitle()
                }
                else -> {
                    setYearTitle()
                }
            }
        } else {
            // The assets page has no period, so every date and search control is hidden.
            binding.dateBg.visibility = View.GONE
            binding.weekTitle.visibility = View.GONE
            binding.line1.visibility = View.GONE
            binding.monthTitle.visibility = View.GONE
            binding.line2.visibility = View.GONE
            binding.yearTitle.visibility = View.GONE
            binding.searchImg.visibility = View.GONE
            binding.searchDeepImg.visibility = View.GONE
            binding.dateDeepText.visibility = View.GONE
            binding.calendarDeepImg.visibility = View.GONE
            binding.detailImg.isSelected = false
            binding.detailText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_green24
                )
            )
            binding.detailText.typeface = Typeface.DEFAULT
            binding.statisticsImg.isSelected = false
            binding.statisticsText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_green24
                )
            )
            binding.statisticsText.typeface = Typeface.DEFAULT
            binding.assetImg.isSelected = true
            binding.assetText.setTextColor(ContextCompat.getColor(this, R.color.color_green23))
            binding.assetText.typeface = Typeface.DEFAULT_BOLD
        }
    }

    /**
     * Clears the details page's remembered filter, switches type, replaces the date with today if
     * it lies in today's period of the new type, and reloads without a filter. If fragmentList is
     * empty or page 0 is not a DetailFragment, the exception is printed and the change still goes
     * ahead.
     */
    override fun changeDateType(type: Int) {
        try {
            (fragmentList[0] as DetailFragment).lastBillFilter = null
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        this.detailType = type
        date = resetDate(date)
        setListBill()
    }

    /**
     * Same as changeDateType but keeps the type; the new date still passes through resetDate.
     */
    override fun changeDate(dateBean: DateBean) {
        try {
            (fragmentList[0] as DetailFragment).lastBillFilter = null
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        date = resetDate(dateBean)
        setListBill()
    }

    /**
     * Passes the date to the details and statistics pages without reloading the lists, budget or
     * title. Unlike changeDate, it skips resetDate and has no guard, so it throws if the fragments
     * do not exist yet.
     */
    override fun changeDateNotRequest(dateBean: DateBean) {
        date = dateBean
        (fragmentList[0] as DetailFragment).updateDate(date)
        (fragmentList[1] as StatisticsFragment).date = date
    }

    /**
     * Switching ledgers reloads through changeLegerList, which leaves the title label, the asset
     * list and the category lists as they were.
     */
    override fun changeLedgerId(ledgerId: Int) {
        defaultId = ledgerId
        changeLegerList()

    }

    /**
     * Steps back one period on a copy of date, so date itself stays untouched until changeDate
     * accepts the result.
     */
    override fun clickPrevious() {
        val bean = DateBean(date.year, date.month, date.day)
        when {
            // Week: move to the first day of the current week, then seven days back. If that would
            // drop below day 1, borrow from the previous month: day = days in previous month + day
            // - 7. For example, a week starting on day 3 of month index 4, with a 30-day month
            // index 3, gives day 26 of month index 3. In January of MIN_YEAR the bean stays on the
            // week's first day.
            detailType == TYPE_WEEK -> {
                val ca: Calendar = Utils.getWeekFirstDay(bean)
                bean.year = ca.get(Calendar.YEAR)
                bean.month = ca.get(Calendar.MONTH)
                bean.day = ca.get(Calendar.DATE)
                if (bean.day > 7) {
                    bean.day = bean.day - 7
                } else if (bean.month > 0) {
                    bean.month = bean.month - 1
                    bean.year = bean.year
                    bean.day =
                        Utils.getThisMonthMaxDay(bean.year, bean.month) + bean.day - 7
                } else if (bean.year > MIN_YEAR) {
                    bean.month = 11
                    bean.year = bean.year - 1
                    bean.day =
                        Utils.getThisMonthMaxDay(bean.year, bean.month) + bean.day - 7
                }
            }
            // Any type other than week and month, so both TYPE_YEAR and TYPE_DAY. Moves to January
            // of the year before the current custom year, on the ledger's start day capped at
            // January's 31 days. At MIN_YEAR nothing changes.
            detailType != TYPE_MONTH -> {
                val ca: Calendar =
                    Utils.getCustomFirstDayYear(bean, ledger?.monthStartTime ?: 1)
                if (ca.get(Calendar.YEAR) > MIN_YEAR) {
                    bean.year = ca.get(Calendar.YEAR) - 1
                    bean.month = 0
                    bean.day =
                        Utils.getThisMonthMaxDay(bean.year, bean.month)
                            .coerceAtMost(ledger?.monthStartTime ?: 1)
                }
            }
            else -> {
                // Month: moves to the month before the current custom month's start, wrapping
                // month index 0 to 11 of the previous year. The day is the ledger's start day
                // capped at that month's length, so a start day of 31 lands on day 30 of a 30-day
                // month.
                val ca: Calendar =
                    Utils.getCustomFirstDayMonth(bean, ledger?.monthStartTime ?: 1)
                if (ca.get(Calendar.MONTH) > 0) {
                    bean.month = ca.get(Calendar.MONTH) - 1
                    bean.year = ca.get(Calendar.YEAR)
                    bean.day =
                        Utils.getThisMonthMaxDay(bean.year, bean.month)
                            .coerceAtMost(ledger?.monthStartTime ?: 1)
                } else if (ca.get(Calendar.YEAR) > MIN_YEAR) {
                    bean.month = 11
                    bean.year = ca.get(Calendar.YEAR) - 1
                    bean.day =
                        Utils.getThisMonthMaxDay(bean.year, bean.month)
                            .coerceAtMost(ledger?.monthStartTime ?: 1)
                }
            }
        }
        // Reloads only when the result is not before MIN_YEAR. At the lower bound the unchanged or
        // week-start bean still reloads.
        if (bean.year >= MIN_YEAR) changeDate(bean)
    }

    /**
     * Mirror of clickPrevious, stepping one period forward up to MAX_YEAR.
     */
    override fun clickNext() {
        val bean = DateBean(date.year, date.month, date.day)

        when {
            detailType == TYPE_WEEK -> {
                val ca: Calendar = Utils.getWeekFirstDay(bean)
                bean.year = ca.get(Calendar.YEAR)
                bean.month = ca.get(Calendar.MONTH)
                bean.day = ca.get(Calendar.DATE)
                // Week: add seven days while the result stays inside the month; otherwise carry
                // into the next month with day - days in month + 7. For example, a week starting
                // on day 28 of a 31-day month moves to day 4 of the next month. In month index 11
                // of MAX_YEAR the bean stays on the week's first day.
                if (bean.day <= Utils.getThisMonthMaxDay(bean.year, bean.month) - 7) {
                    bean.day = bean.day + 7
                } else if (bean.month < 11) {
                    bean.day =
                        bean.day - Utils.getThisMonthMaxDay(bean.year, bean.month) + 7
                    bean.month = bean.month + 1
                    bean.year = bean.year
                } else if (bean.year < MAX_YEAR) {
                    bean.day =
                        bean.day - Utils.getThisMonthMaxDay(bean.year, bean.month) + 7
                    bean.month = 0
                    bean.year = bean.year + 1
                }
            }
            // Year, and any type other than week or month: moves to January of the following
            // custom year, on the start day capped at 31.
            detailType != TYPE_MONTH -> {
                val ca: Calendar =
                    Utils.getCustomFirstDayYear(bean, ledger?.monthStartTime ?: 1)
                if (ca.get(Calendar.YEAR) < MAX_YEAR) {
                    bean.year = ca.get(Calendar.YEAR) + 1
                    bean.month = 0
                    bean.day =
                        Utils.getThisMonthMaxDay(bean.year, bean.month)
                            .coerceAtMost(ledger?.monthStartTime ?: 1)
                }
            }
            else -> {
                // Month: moves to the month after the current custom month's start, wrapping month
                // index 11 to 0 of the next year. The day is the start day capped at that month's
                // length, so a start day of 30 in a 28-day month gives 28.
                val ca: Calendar =
                    Utils.getCustomFirstDayMonth(bean, ledger?.monthStartTime ?: 1)
                if (ca.get(Calendar.MONTH) < 11) {
                    bean.month = ca.get(Calendar.MONTH) + 1
                    bean.year = ca.get(Calendar.YEAR)
                    bean.day =
                        Utils.getThisMonthMaxDay(bean.year, bean.month)
                            .coerceAtMost(ledger?.monthStartTime ?: 1)
                } else if (ca.get(Calendar.YEAR) < MAX_YEAR) {
                    bean.month = 0
                    bean.year = ca.get(Calendar.YEAR) + 1
                    bean.day =
                        Utils.getThisMonthMaxDay(bean.year, bean.month)
                            .coerceAtMost(ledger?.monthStartTime ?: 1)
                }
            }
        }
        if (bean.year <= MAX_YEAR) changeDate(bean)

    }

    // Returns today's date when bean lies in the current period, otherwise bean itself.
    private fun resetDate(bean: DateBean): DateBean {
        val todayC: Calendar = Calendar.getInstance()
        val currentDate: DateBean =
            DateBean(
                todayC.get(Calendar.YEAR),
                todayC.get(Calendar.MONTH),
                todayC.get(Calendar.DATE)
            )
        // For the year type, today is returned only when bean lies in both today's custom year and
        // today's custom month. Another month of the current year therefore keeps bean.
        if (detailType == TYPE_YEAR) {
            val ca1: Calendar =
                Utils.getCustomFirstDayYear(bean, ledger?.monthStartTime ?: 1)
            val ca2: Calendar =
                Utils.getCustomFirstDayYear(currentDate, ledger?.monthStartTime ?: 1)
            if (ca1.get(Calendar.YEAR) != ca2.get(Calendar.YEAR)) {
                return bean
            }
            val cam_1: Calendar =
                Utils.getCustomFirstDayMonth(bean, ledger?.monthStartTime ?: 1)
            val cam_2: Calendar =
                Utils.getCustomFirstDayMonth(currentDate, ledger?.monthStartTime ?: 1)
            // The three field comparisons are joined with the non-short-circuit or, so all of them
            // are evaluated; any difference means a different period.
            if ((cam_1.get(Calendar.YEAR) != cam_2.get(Calendar.YEAR)) or (cam_1.get(Calendar.MONTH) != cam_2.get(
                    Calendar.MONTH
                )) or (cam_1.get(Calendar.DATE) != cam_2.get(Calendar.DATE))
            ) {
                return bean
            }
        } else if (detailType == TYPE_MONTH) {
            val cam_1: Calendar =
                Utils.getCustomFirstDayMonth(bean, ledger?.monthStartTime ?: 1)
            val cam_2: Calendar =
                Utils.getCustomFirstDayMonth(currentDate, ledger?.monthStartTime ?: 1)
            if ((cam_1.get(Calendar.YEAR) != cam_2.get(Calendar.YEAR)) or (cam_1.get(Calendar.MONTH) != cam_2.get(
                    Calendar.MONTH
                )) or (cam_1.get(Calendar.DATE) != cam_2.get(Calendar.DATE))
            ) {
                return bean
            }
        } else {
            // The week type, and TYPE_DAY, compare the first days of the two weeks.
            val cam_1: Calendar = Utils.getWeekFirstDay(bean)
            val cam_2: Calendar = Utils.getWeekFirstDay(currentDate)
            if ((cam_1.get(Calendar.YEAR) != cam_2.get(Calendar.YEAR)) or (cam_1.get(Calendar.MONTH) != cam_2.get(
                    Calendar.MONTH
                )) or (cam_1.get(Calendar.DATE) != cam_2.get(Calendar.DATE))
            ) {
                return bean
            }
        }
        return currentDate
    }

    /**
     * Shows the edit bar for the bills in the details page's editBillList. Each bill's search
     * value is converted with Utils.toRMBString using that bill's own amountType, then added to
     * the expense or income sum according to isExpense. Both sums are converted to the ledger's
     * currency for display. Swiping is disabled until closeEdit, and the three button handlers are
     * reassigned on every call.
     */
    override fun showEditInfo(symbol: String) {
        // The displayed prefix is looked up from the ledger's amountType, not taken from the
        // argument.
        val symbol = RateCacheHelper.getSymbolById(ledger?.amountType)
        val detailFragment: DetailFragment = fragmentList[0] as DetailFragment
        binding.editLayout.visibility = View.VISIBLE
        binding.viewPager.setCanScroll(false)
        binding.sizeText.setText("" + detailFragment.editBillList.size)
        // Both sums start from the string 0 and grow through Utils.addSameCurrency.
        var expenses: String = "0"
        var income = "0"
        for (bill in detailFragment.editBillList) {
            val RMBString: String = Utils.toRMBString(bill.search, bill.amountType)
            if (bill.isExpense) {
                expenses = Utils.addSameCurrency(expenses, RMBString)
            } else {
                income = Utils.addSameCurrency(income, RMBString)
            }
        }
        val expensesString: BigDecimal = Utils.toCurrencyBig(expenses, ledger?.amountType)
        val incomeString: BigDecimal = Utils.toCurrencyBig(income, ledger?.amountType)
        binding.editExpensesText.setText(symbol + Utils.formatNumber(expensesString))
        binding.editIncomeText.setText(symbol + Utils.formatNumber(incomeString))
        binding.cancelText.setOnClickListener {
            clickOperate()
            closeEdit()
        }
        binding.editText.setOnClickListener {
            // Edit and delete do nothing while the selection is empty.
            if (detailFragment.editBillList.size > 0) {
                clickOperate()
                showEditDialog()
            }
        }
        binding.deleteText.setOnClickListener {
            if (detailFragment.editBillList.size > 0) {
                clickOperate()
                showDeleteDialog()
            }
        }
    }

    /**
     * Asks for confirmation, then marks every selected bill with isDelete = true and sends them to
     * the presenter as an update. Returns early if a confirm dialog from this activity is still
     * showing.
     */
    private fun showDeleteDialog() {
        if (confirmDialog?.get()?.isShowing == true) {
            return
        }
        val confirmDialog = ConfirmDialog()
        confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onSure() {
                // this@BusinessActivity selects the field, because inside this block the local
                // confirmDialog shadows it.
                this@BusinessActivity.confirmDialog?.get()?.dismiss()
                val detailFragment: DetailFragment =
                    fragmentList[0] as DetailFragment
                // A separate list holding the same Bill objects is passed on, so the closeEdit
                // call that empties editBillList does not empty what the presenter received.
                val list: ArrayList<Bill> = ArrayList()
                for (bean in detailFragment.editBillList) {
                    bean.isDelete = true
                    list.add(bean)
                }
                mPresenter.updateBillList(AppDatabase.getDatabase(), list)
                closeEdit()
            }
        })
        this.confirmDialog = WeakReference(confirmDialog)
        if (this.confirmDialog?.get() != null) {
            this.confirmDialog?.get()?.show(supportFragmentManager)
        }
    }

    /**
     * Opens the bulk edit dialog with the selected bills and the ledger, asset and category lists
     * as Parcelable arrays. The edited list it returns goes to the presenter, and then the edit
     * bar closes.
     */
    private fun showEditDialog() {
        if (editBillDialog?.get()?.isShowing == true) {
            return
        }
        val editDialog: EditBillDialog = EditBillDialog()
        val bundle: Bundle = Bundle()

        val detailFragment: DetailFragment = fragmentList[0] as DetailFragment
        bundle.putParcelableArrayList("editBillList", detailFragment.editBillList)
        bundle.putParcelableArrayList("ledgerList", ledgerList)
        bundle.putParcelableArrayList("assetsList", assetsList)
        bundle.putParcelableArrayList("expenditureList", expenditureList)
        bundle.putParcelableArrayList("incomeList", incomeList)
        editDialog.setArguments(bundle)
        editDialog.setListener(object : EditBillDialog.ConfirmListener {
            override fun onSure(editBillList: java.util.ArrayList<Bill>) {
                if (editBillDialog != null) {
                    editBillDialog?.get()?.dismiss()
                }
                mPresenter.updateBillList(AppDatabase.getDatabase(), editBillList)
                closeEdit()
            }

            // Closing without saving only dismisses the dialog; the selection and the edit bar
            // stay as they are.
            override fun close() {
                if (editDialog.dialog != null) {
                    editDialog?.dialog?.dismiss()
                }
            }
        })
        this.editBillDialog = WeakReference(editDialog)
        if (this.editBillDialog?.get() != null) {
            this.editBillDialog?.get()?.show(supportFragmentManager)
        }
    }

    /**
     * Leaves edit mode: turns off the page's edit flag, empties the selection, redraws the page's
     * list, hides the bar and allows swiping again.
     */
    private fun closeEdit() {
        val detailFragment: DetailFragment = fragmentList[0] as DetailFragment
        detailFragment.isEdit = false
        detailFragment.editBillList.clear()
        detailFragment.adapter.notifyDataSetChanged()
        binding.editLayout.visibility = View.GONE
        binding.viewPager.setCanScroll(true)
    }

    /**
     * A bounds value below -100 forces the deep bar. Otherwise the normal bar comes back only
     * while the current page's saved scroll is under 100; for a scrolled page the bar is left
     * unchanged.
     */
    override fun layoutBounds(bounds: Float) {
        if (bounds < -100) {
            showDeepTitleBar()
        } else if (((selectedTab == 0) and (firstScrollY < 100)) or ((selectedTab == 1) and (secondScrollY < 100)) or ((selectedTab == 2) and (thirdScrollY < 100))) {
            showNormalTitleBar()
        }
    }

    /**
     * Stores the scroll for the visible page, with any index other than 0 or 1 counted as the
     * assets page. Then picks the bar: 100 or less gives the normal bar, more gives the deep bar.
     */
    override fun scrollY(scrollY: Int) {
        if (selectedTab == 0) {
            firstScrollY = scrollY
        } else if (selectedTab == 1) {
            secondScrollY = scrollY
        } else {
            thirdScrollY = scrollY
        }
        if (scrollY <= 100) {
            showNormalTitleBar()
        } else {
            showDeepTitleBar()
        }
    }


    /**
     * Full reload. Fetches the ledger by defaultId and filters the application's bills and budget
     * for that ledger, type and date. Refreshes the ledger and asset lists, publishes everything
     * through updateSInfo, creates or updates the pages, and finally rewrites the title for the
     * current type. monthStartTime defaults to 1 when no ledger is found.
     */
    private fun setList() {
        ledger = (application as MyApplication).getDefaultLedger(defaultId)
        billList = mPresenter.dealList(
            (application as MyApplication).billList,
            ledger,
            detailType,
            date
        )
        ledgerList =
            (application as MyApplication).ledgerList
        assetsList =
            (application as MyApplication).assetsList
        expenditureList.clear()
        incomeList.clear()
        budget = mPresenter.dealBudget(
            (application as MyApplication).getBudgetList(date),
            ledger,
            detailType,
            date
        )
        // The first call happens before the adapter exists, and it creates the pages. In both
        // branches updateSInfo runs before creation or updateInfo, so the static fields are
        // current first.
        if (fragmentList.size < 3) {
            updateSInfo()
            fragmentList.add(DetailFragment.newInstance())
            fragmentList.add(StatisticsFragment.newInstance(isExpenditure))
            fragmentList.add(AssetFragment.newInstance(2))
        } else {
            updateSInfo()
            (fragmentList[0] as DetailFragment).updateInfo()
            (fragmentList[1] as StatisticsFragment).updateInfo()
            (fragmentList[2] as AssetFragment).updateInfo()
        }
        when (detailType) {
            TYPE_WEEK -> {
                setWeekInfo()
            }
            TYPE_MONTH -> {
                setMonthInfo(ledger?.monthStartTime ?: 1)
            }
            else -> {
                setYearInfo(ledger?.monthStartTime ?: 1)
            }
        }
    }

    /**
     * Copies the latest results into the companion fields. The totals, category maps and
     * unfiltered category lists are read from the presenter, so this must run after dealList and
     * dealBudget. Lists and maps are assigned by reference, so the static fields share the same
     * objects as this activity and the presenter.
     */
    private fun updateSInfo() {
        sLedgerId = defaultId
        sDetailType = detailType
        sDate = date
        sBillList = billList
        sLedger = ledger
        sLedgerList = ledgerList
        sBudget = budget
        sTotal = mPresenter.total
        sExpenditure = mPresenter.expenditure
        sIncome = mPresenter.income
        sExpenditureHashMap = mPresenter.expenditureHashMap
        sIncomeHashMap = mPresenter.incomeHashMap
        sExpendCategoryListNoFilter = mPresenter.expendCategoryListNoFilter
        sIncomeCategoryListNoFilter = mPresenter.incomeCategoryListNoFilter
        sAssetsList =
            assetsList
    }

    /**
     * Pages in pager order: DetailFragment, StatisticsFragment, AssetFragment. It is initialised
     * with the instance, so it exists before initView calls setList. The index casts elsewhere
     * depend on this order.
     */
    private val fragmentList: ArrayList<Fragment> = ArrayList()

    /**
     * Reload after a ledger switch: like setList, but it keeps assetsList and the category lists
     * and does not rewrite the title label.
     */
    private fun changeLegerList() {
        ledger = (application as MyApplication).getDefaultLedger(defaultId)
        billList = mPresenter.dealList(
            (application as MyApplication).billList,
            ledger,
            detailType,
            date
        )
        ledgerList = (application as MyApplication).ledgerList
        budget = mPresenter.dealBudget(
            (application as MyApplication).getBudgetList(date),
            ledger,
            detailType,
            date
        )
        if (fragmentList.size < 3) {
            updateSInfo()
            fragmentList.add(DetailFragment.newInstance())
            fragmentList.add(StatisticsFragment.newInstance(isExpenditure))
            fragmentList.add(AssetFragment.newInstance(2))
        } else {
            updateSInfo()
            (fragmentList[0] as DetailFragment).updateInfo()
            (fragmentList[1] as StatisticsFragment).updateInfo()
            (fragmentList[2] as AssetFragment).updateInfo()
        }

    }

    /**
     * Applies a bill filter; null means no filter.
     */
    override fun startBillFilter(filter: BillFilterEntity?) {
        setListBill(filter)
    }

    /**
     * Reloads the current ledger with an optional filter; the ledger, ledgerList and assetsList
     * are not refetched. When a filter is set, the statistics page is not asked to updateInfo,
     * while the details and assets pages are.
     */
    private fun setListBill(filter: BillFilterEntity? = null) {
        billList = mPresenter.dealList(
            (application as MyApplication).billList,
            ledger,
            detailType,
            date,
            filter
        )
        budget = mPresenter.dealBudget(
            (application as MyApplication).getBudgetList(date),
            ledger,
            detailType,
            date
        )
        if (fragmentList.size < 3) {
            updateSInfo()
            fragmentList.add(DetailFragment.newInstance())
            fragmentList.add(StatisticsFragment.newInstance(isExpenditure))
            fragmentList.add(AssetFragment.newInstance(2))
        } else {
            updateSInfo()
            (fragmentList[0] as DetailFragment).updateInfo()
            if (filter == null)
                (fragmentList[1] as StatisticsFragment).updateInfo()
            (fragmentList[2] as AssetFragment).updateInfo()
        }
        when (detailType) {
            TYPE_WEEK -> {
                setWeekInfo()
            }
            TYPE_MONTH -> {
                setMonthInfo(ledger?.monthStartTime ?: 1)
            }
            else -> {
                setYearInfo(ledger?.monthStartTime ?: 1)
            }
        }
    }

}
