/*
 * Renders expenditure or income statistics for a week, month or year: header totals, a highlight
 * card, a trend line, a category pie, a category ranking and a bill ranking. initView and
 * updateInfo copy the shared period, ledger and bills from BusinessActivity and hand the bills to
 * the presenter's dealResult. The presenter then fills its fields and calls back showBillInfo or
 * setDefault, followed by one of setWeekInfo, setMonthInfo or setYearInfo. Switching between
 * expenditure and income only calls changeExpenditure, which redraws from the lists already
 * stored. Date navigation is not handled here; it is forwarded to the BusinessListener host found
 * in onAttach.
 */
package com.raldador.ttjz.ui.statistics

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseFragment
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.databinding.FragmentStatisticsBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.account.AccountActivity
import com.raldador.ttjz.ui.business.BusinessActivity
import com.raldador.ttjz.ui.business.BusinessListener
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.DatePickerDialog
import com.raldador.ttjz.widget.Item
import com.raldador.ttjz.widget.LineItem
import rx.Subscription
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Collections
import kotlin.math.abs

/**
 * Argument key shared by newInstance, which writes the flag, and onCreate, which reads it.
 */
private const val TYPE_PARAM7 = "isExpenditure"

class StatisticsFragment : BaseFragment<StatisticsContract.MyPresenter, StatisticsContract.MyView>(), StatisticsContract.MyView {

    /**
     * Supplies the presenter that every callback below reaches through mPresenter.
     */
    override fun setPresenter() = StatisticsPresenter()

    private lateinit var binding: FragmentStatisticsBinding

    // 账单列表
    private var billList = ArrayList<Bill>()

    // 账本信息
    private var ledger: Ledger? = null

    // 账本列表
    private var ledgerList = ArrayList<Ledger>()

    // 货币符号
    private var symbol = RateUtil.getSystemCurrencySymbol()

    // 明细类别（周、月、年）
    var detailType = 1

    // 选择时间
    lateinit var date: DateBean

    // 选择的账本id
    var ledgerId = 1

    // 是否支出
    private var isExpenditure = true

    // 是否展开类别排行
    private var isExpandCategory = false

    // 是否展开明细排行
    private var isExpandDetail = false

    // 统计回传监听
    private var mListener: BusinessListener? = null

    /**
     * Assigned in initView; setDetailInfo uses it, so setDetailInfo must not run before initView.
     */
    private lateinit var detailRankAdapter: DetailRankAdapter

    /**
     * Assigned in initView and refilled by setCategoryRankInfo with either all category groups or
     * only the first five.
     */
    private lateinit var categoryRankAdapter: CategoryRankAdapter

    /**
     * Held weakly so the fragment does not keep a dismissed dialog alive. clickDatePicker checks
     * it to avoid opening a second picker while one is showing.
     */
    var datePickerDialog: WeakReference<DatePickerDialog>? = null

    /**
     * The smallest sweep, in degrees, that a pie sector gets. Any category whose share of the
     * sweep budget comes to this or less is drawn at exactly this size.
     */
    private val minAngle = 2f

    /**
     * Gap in degrees after each pie sector. With n sectors and n greater than 1, the sectors share
     * 360 - n degrees.
     */
    private val emptyAngle = 1f

    private var mSubscription: Subscription? = null

    /**
     * Without arguments, isExpenditure keeps its initial value of true, so the fragment opens on
     * the expenditure side.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (null != arguments) {
            isExpenditure = requireArguments().getBoolean(TYPE_PARAM7)
        }
    }

    override fun getContentView(container: ViewGroup?): View {
        binding = FragmentStatisticsBinding.inflate(layoutInflater)
        return binding.root

    }

    /**
     * The order of steps matters here. The shared state must be copied before setDateText and the
     * presenter read date and ledger. The adapters must exist before any presenter callback draws
     * lists. The listeners are set before the first tab state is applied.
     */
    override fun initView(view: View) {
        // 传递账单
        billList = BusinessActivity.sBillList
        // These fields are reassigned from BusinessActivity's shared fields. The presenter's
        // dealResult later sorts the list it receives in place.
        ledger = BusinessActivity.sLedger
        ledgerList = BusinessActivity.sLedgerList
        // The symbol that prefixes every total on this screen follows the ledger's amountType,
        // while DetailRankAdapter rows use each bill's own amountType.
        symbol = LocalCurrencyList.getSymbol(BusinessActivity.sLedger?.amountType)
        detailType = BusinessActivity.sDetailType
        date = BusinessActivity.sDate
        ledgerId = BusinessActivity.sLedgerId

        // Initial selection only; clickExpenditure or clickIncome below applies the full styling.
        binding.expenditureBg.isSelected = true
        binding.incomeBg.isSelected = false

        categoryRankAdapter = CategoryRankAdapter(requireActivity())
        binding.categoryRankRecycler.adapter = categoryRankAdapter
        // 列表嵌套在滚动视图中，禁止自身滚动
        binding.categoryRankRecycler.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // showBottom is left false, so the detail ranking has no footer row.
        detailRankAdapter = DetailRankAdapter(requireActivity())
        binding.detailRankRecycler.adapter = detailRankAdapter
        binding.detailRankRecycler.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // Scroll-edge events from the spring layout and the scroll offset go straight to the host
        // listener. Nothing happens when no listener is attached.
        binding.springLayout.setOnOutOfBounds {
            mListener?.layoutBounds(it)
        }

        binding.scrollView.addOnScrollChangeListener { _, _, scrollY, _, _ ->
            mListener?.scrollY(scrollY)
        }

        // Previous and next only notify the host. This fragment's date and data change only when
        // updateInfo later reads the shared state again.
        binding.previousImg.setOnClickListener {
            clickOperate()
            mListener?.clickPrevious()
        }

        binding.nextImg.setOnClickListener {
            clickOperate()
            mListener?.clickNext()
        }

        binding.dateText.setOnClickListener {
            clickOperate()
            clickDatePicker()
        }

        // The text and the arrow toggle the same flag. setDetailInfo then rebuilds the list from
        // the presenter with five rows or with all of them.
        binding.detailExpandText.setOnClickListener {
            clickOperate()
            isExpandDetail = !isExpandDetail
            setDetailInfo()
        }

        binding.detailExpandImg.setOnClickListener {
            clickOperate()
            isExpandDetail = !isExpandDetail
            setDetailInfo()
        }

        // The same toggle for the category ranking, which setCategoryRankInfo rebuilds.
        binding.expandText.setOnClickListener {
            clickOperate()
            isExpandCategory = !isExpandCategory
            setCategoryRankInfo()
        }

        binding.expandImg.setOnClickListener {
            clickOperate()
            isExpandCategory = !isExpandCategory
            setCategoryRankInfo()
        }

        // Tapping the side that is already selected does nothing, so the animation and the
        // presenter call run only on a real switch.
        binding.expenditureBg.setOnClickListener {
            clickOperate()
            if (!isExpenditure) {
                clickExpenditure()
            }
        }

        binding.incomeBg.setOnClickListener {
            clickOperate()
            if (isExpenditure) {
                clickIncome()
            }
        }

        // 初始化统计
        if (isExpenditure)
            // Applying the tab here already calls changeExpenditure, which draws from whatever the
            // presenter holds, and that is empty on first creation. dealResult below then
            // recomputes from billList and draws again.
            clickExpenditure()
        else
            clickIncome()

        // 设置日期文本
        setDateText()

        // 数据处理
        mPresenter.dealResult(billList, detailType, isExpenditure, ledger)
    }

    /**
     * This may be called before the view exists: until isCreated is true, it retries itself every
     * 200 ms through a Handler. Unlike initView, it does not reapply the tab, but dealResult still
     * redraws through changeExpenditure.
     */
    fun updateInfo() {
        if (isCreated) {
            // 传递账单
            billList = BusinessActivity.sBillList
            ledger = BusinessActivity.sLedger
            ledgerList = BusinessActivity.sLedgerList
            symbol = LocalCurrencyList.getSymbol(BusinessActivity.sLedger?.amountType)
            detailType = BusinessActivity.sDetailType
            date = BusinessActivity.sDate
            ledgerId = BusinessActivity.sLedgerId

            // 设置日期文本
            setDateText()

            // 数据处理
            mPresenter.dealResult(billList, detailType, isExpenditure, ledger)
        } else {
            Handler().postDelayed({
                updateInfo()
            }, 200)
        }
    }

    /**
     * Opens at most one picker. The dialog receives the period type, the selected date and the
     * ledger's month start day, which is 1 when there is no ledger.
     */
    private fun clickDatePicker() {
        val datePicker = datePickerDialog?.get()
        if (datePicker != null && datePicker.isShowing) {
            return
        }

        val datePickerDialog = DatePickerDialog()
        val bundle = Bundle()
        bundle.putInt("dateType", detailType)
        bundle.putParcelable("date", date)
        bundle.putInt("startMonthDay", ledger?.monthStartTime ?: 1)
        datePickerDialog.arguments = bundle
        datePickerDialog.setListener(object : DatePickerDialog.DatePickerListener {
            // Both a provisional choice and a final choice are forwarded to the host as
            // changeDate; only the final one dismisses the dialog.
            override fun onTempDate(date: DateBean) {
                mListener?.changeDate(date)
            }

            override fun onSelectDate(date: DateBean) {
                datePickerDialog.dialog?.dismiss()
                mListener?.changeDate(date)
            }

            // A change of period type is only forwarded; this fragment picks it up through
            // updateInfo.
            override fun changeType(dateType: Int) {
                mListener?.changeDateType(dateType)
            }
        })
        // Only a weak reference is stored; the local val keeps the dialog reachable for the show
        // call.
        this.datePickerDialog = WeakReference(datePickerDialog)
        this.datePickerDialog?.get()?.show(requireActivity().supportFragmentManager)
    }

    /**
     * Selects income: it swaps the title colours and bold text, swaps the two cards' sizes with an
     * animation, and asks the presenter to redraw for income.
     */
    private fun clickIncome() {
        isExpenditure = false

        binding.expenditureBg.isSelected = false
        binding.incomeBg.isSelected = true
        // Income becomes the bold side drawn in color_green1, and expenditure the plain side drawn
        // in color_green31.
        binding.expenditureTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_green31))
        binding.expenditureText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_green31))
        binding.expenditureText.typeface = Typeface.DEFAULT
        binding.incomeTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_green1))
        binding.incomeText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_green1))
        binding.incomeText.typeface = Typeface.DEFAULT_BOLD

        val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        // The cards swap between 9/25 and 1/2 of the screen width. For a screen 1080 px wide,
        // start is 388 (integer division of 9720 by 25) and end is 540.
        val start = width * 9 / 25
        val end = width / 2
        val valueAnimator = ValueAnimator.ofInt(start, end)
        valueAnimator.duration = 150
        valueAnimator.addUpdateListener {
            val incomeParams = binding.incomeBg.layoutParams
            incomeParams.width = valueAnimator.animatedValue as Int
            // The growing card keeps a height ratio of 0.4 and the shrinking one a ratio of 0.5.
            // At 540 px wide the selected card is 216 px tall, and at 388 px wide the other card
            // is 194 px tall.
            incomeParams.height = (incomeParams.width * 0.4).toInt()
            binding.incomeBg.layoutParams = incomeParams

            val expenditureParams = binding.expenditureBg.layoutParams
            // This mirrors the animated value: at 388 it gives 388 + 152 = 540, and at 540 it
            // gives 388, so one card shrinks exactly as the other grows.
            expenditureParams.width = start + abs(end - (valueAnimator.animatedValue as Int))
            expenditureParams.height = (expenditureParams.width * 0.5).toInt()
            binding.expenditureBg.layoutParams = expenditureParams
        }
        valueAnimator.start()

        // Redraws from the presenter's stored lists without regrouping.
        mPresenter.changeExpenditure(detailType, isExpenditure, ledger)
    }

    /**
     * Mirror of clickIncome for the expenditure side, with a 200 ms animation instead of 150 ms.
     */
    private fun clickExpenditure() {
        isExpenditure = true

        binding.expenditureBg.isSelected = true
        binding.incomeBg.isSelected = false
        binding.expenditureTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_green1))
        binding.expenditureText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_green1))
        binding.expenditureText.typeface = Typeface.DEFAULT_BOLD
        binding.incomeTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_green31))
        binding.incomeText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_green31))
        binding.incomeText.typeface = Typeface.DEFAULT

        val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        val start = width * 9 / 25
        val end = width / 2
        val valueAnimator = ValueAnimator.ofInt(start, end)
        valueAnimator.duration = 200
        valueAnimator.addUpdateListener {
            val expenditureParams = binding.expenditureBg.layoutParams
            expenditureParams.width = valueAnimator.animatedValue as Int
            expenditureParams.height = (expenditureParams.width * 0.4).toInt()
            binding.expenditureBg.layoutParams = expenditureParams

            val incomeParams = binding.incomeBg.layoutParams
            incomeParams.width = start + abs(end - (valueAnimator.animatedValue as Int))
            incomeParams.height = (incomeParams.width * 0.5).toInt()
            binding.incomeBg.layoutParams = incomeParams
        }
        valueAnimator.start()

        mPresenter.changeExpenditure(detailType, isExpenditure, ledger)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (null == mSubscription || !mSubscription!!.isUnsubscribed) {
            mSubscription?.unsubscribe()
        }
    }

    private fun startAccountActivity() {
        val intent = Intent(requireActivity(), AccountActivity::class.java)
        intent.putExtra("date", date)
        intent.putExtra("ledgerId", ledgerId)
        intent.putExtra("index", if (isExpenditure) 0 else 1)
        startActivity(intent)
        BizEvent.sendAddAccountClick("统计")
    }

    /**
     * Builds the period title from date, detailType and the ledger's month start day, which is 1
     * without a ledger.
     */
    private fun setDateText() {
        when (detailType) {
            1 -> {
                val calendar = Utils.getWeekFirstDay(date)
                val startTime = calendar.timeInMillis
                // Seven days of 86,400,000 ms, minus one millisecond, gives the last instant of
                // the week; the product, 604,800,000, fits in an Int.
                val endTime = startTime + 3600 * 1000 * 24 * 7 - 1
                val endCalendar = Calendar.getInstance()
                endCalendar.timeInMillis = endTime
                val startMonth = calendar[Calendar.MONTH] + 1
                val endMonth = endCalendar[Calendar.MONTH] + 1
                val startDay = calendar[Calendar.DAY_OF_MONTH]
                val endDay = endCalendar[Calendar.DAY_OF_MONTH]
                val dateText = "${startMonth}月${startDay}日-${endMonth}月${endDay}日统计"
                binding.dateText.text = dateText
            }
            2 -> {
                // A day before the custom month's start day belongs to the previous period, so the
                // label steps back one month. From month 0 it wraps to month 11 of the previous
                // year, which is shown as 12月.
                if (date.day < Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime
                                ?: 1)[Calendar.DAY_OF_MONTH]) {
                    val year = if (date.month == 0) date.year - 1 else date.year
                    val month = if (date.month == 0) 11 else date.month - 1
                    val dateText = "${year}年${month + 1}月统计"
                    binding.dateText.text = dateText
                } else {
                    val dateText = "${date.year}年${date.month + 1}月统计"
                    binding.dateText.text = dateText
                }
            }
            else -> {
                // Only a January date before the month start day belongs to the previous year's
                // period.
                val dateText = if (date.month == 0 && date.day < Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime ?: 1)[Calendar.DAY_OF_MONTH])
                    "${date.year - 1}年统计"
                else "${date.year}年统计"
                binding.dateText.text = dateText
            }
        }
    }

    /**
     * The presenter calls this when the selected side has bills. It reveals the four sections,
     * redraws both charts and collapses both rankings to five rows.
     */
    override fun showBillInfo() {
        binding.trendLayout.visibility = View.VISIBLE
        binding.proportionLayout.visibility = View.VISIBLE
        binding.categoryLayout.visibility = View.VISIBLE
        binding.detailRankLayout.visibility = View.VISIBLE
        binding.defaultGroup.visibility = View.GONE
        // setLineStatistics and setPieStatistics both read isExpenditure, so the tab state must be
        // set before this runs.
        setLineStatistics()
        setPieStatistics()
        isExpandDetail = false
        setDetailInfo()
        isExpandCategory = false
        setCategoryRankInfo()
    }

    /**
     * The line chart gets colorIndex 0 for expenditure and 1 for income, and animates once its
     * items are set.
     */
    private fun setLineStatistics() {
        val billList = if (isExpenditure) {
            mPresenter.expenditureList
        } else {
            mPresenter.incomeList
        }

        binding.lineStatistics.itemList = getItemList(billList)
        binding.lineStatistics.colorIndex = if (isExpenditure) 0 else 1
        binding.lineStatistics.startAnimator()
    }

    /**
     * Chooses how to bucket the bills by detailType: 1 gives one point per day of the week, 2 one
     * point per day of the custom month, and any other value one point per month of the year. Each
     * builder also sets currentIndex, maxNum and minNum on the chart as a side effect.
     */
    private fun getItemList(billList: ArrayList<Bill>): ArrayList<LineItem> {
        return when (detailType) {
            1 -> getWeekItemList(billList)
            2 -> getMonthItemList(billList)
            else -> getYearItemList(billList)
        }
    }

    /**
     * Builds fourteen points: index 0 and index 13 are unlabeled padding, and indices 1 to 12 are
     * labeled 01 to 12. A bill counts toward point i when the month of its custom month start
     * equals i - 1, so the padding points never match and stay at zero.
     */
    private fun getYearItemList(billList: ArrayList<Bill>): ArrayList<LineItem> {
        val itemList = ArrayList<LineItem>()
        for (index in 0..13) {
            val point = when (index) {
                0 -> {
                    ""
                }
                13 -> ""
                else -> {
                    if (index < 10) "0$index" else index.toString()
                }
            }
            val dateBean = DateBean()
            var txtAmount = "0"

            for (bill in billList) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = bill.fDate
                val itemDate = DateBean(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
                val itemCalendar = Utils.getCustomFirstDayYear(itemDate, ledger?.monthStartTime
                        ?: 1)
                val itemCalendarMonth = Utils.getCustomFirstDayMonth(DateBean(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]), ledger?.monthStartTime
                        ?: 1)
                if (itemCalendarMonth[Calendar.MONTH] == index - 1) {
                    dateBean.year = itemCalendar[Calendar.YEAR]
                    dateBean.month = itemCalendarMonth[Calendar.MONTH]
                    // The point's date uses the month start day, clamped to the month's length: a
                    // start day of 31 in a 30-day month gives 30.
                    dateBean.day = if (Utils.getThisMonthMaxDay(dateBean.year, dateBean.month) > (ledger?.monthStartTime
                                    ?: 1)) (ledger?.monthStartTime
                            ?: 1) else Utils.getThisMonthMaxDay(dateBean.year, dateBean.month)
                    // Each bill goes through toRMBString with its own amountType before
                    // addSameCurrency adds it. The sum goes through toCurrencyBig with the
                    // ledger's amountType only after the loop.
                    val convertAmount = Utils.toRMBString(bill.search, bill.amountType)
                    txtAmount = Utils.addSameCurrency(txtAmount, convertAmount)
                }
            }
            val tip = if (isExpenditure) {
                val content = requireContext().resources.getString(R.string.text_statistics_title2)
                String.format(content, index)
            } else {
                val content = requireContext().resources.getString(R.string.text_statistics_title2)
                String.format(content, index)
            }

            val value = CalUtil.textBig(null, Utils.toCurrencyBig(txtAmount, ledger?.amountType))
            val amount = if (isExpenditure) {
                val content = requireContext().resources.getString(R.string.text_statistics_content1)
                String.format(content, value.toString())
            } else {
                val content = requireContext().resources.getString(R.string.text_statistics_content2)
                String.format(content, value.toString())
            }
            itemList.add(LineItem(point, value, dateBean, tip, amount))
        }
        // max and min both start at 0, so min only drops below 0 for a negative total, and
        // currentIndex stays -1 when every point is 0. When several points tie for the highest
        // value, the first one wins.
        var max = BigDecimal(0)
        var min = BigDecimal(0)
        var index = -1
        for (i in itemList.indices) {
            if (max < itemList[i].amount) {
                max = itemList[i].amount
                index = i
            }
            if (min > itemList[i].amount) {
                min = itemList[i].amount
            }
        }

        binding.lineStatistics.currentIndex = index
        // The axis limit is the extreme value divided by 9, rounded half-down to two decimals,
        // then multiplied by 10, which is about 111 % of it. For example, a max of 90 gives 10.00
        // × 10 = 100.00.
        val maxValue = max.divide(BigDecimal(9), 2, RoundingMode.HALF_DOWN)
                .multiply(BigDecimal(10))
        binding.lineStatistics.maxNum = maxValue
        val minValue = min.divide(BigDecimal(9), 2, RoundingMode.HALF_DOWN)
                .multiply(BigDecimal(10))
        binding.lineStatistics.minNum = minValue
        return itemList
    }

    /**
     * One point per day of the custom month, plus an unlabeled padding point at each end.
     */
    private fun getMonthItemList(billList: ArrayList<Bill>): ArrayList<LineItem> {
        val itemList = ArrayList<LineItem>()

        val startCalendar = Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime
                ?: 1)
        val endCalendar = Utils.getCustomEndDayMonth(date, ledger?.monthStartTime
                ?: 1)
        // The length of the month in which the period starts. It is used both to extend endDay
        // across a month boundary and to wrap day numbers back to 1.
        val maxStartMonth = startCalendar.getActualMaximum(Calendar.DATE)

        val startMonth = startCalendar[Calendar.MONTH]
        val endMonth = endCalendar[Calendar.MONTH]
        val endDay = if (startMonth != endMonth) (maxStartMonth + endCalendar[Calendar.DAY_OF_MONTH]) else endCalendar[Calendar.DAY_OF_MONTH]

        // Example: a period from day 15 of a 30-day month to day 14 of the next gives endDay 30 +
        // 14 = 44 and count 44 - 15 + 2 = 31. Points 0 to 31 therefore hold 30 days, at indices 1
        // to 30.
        val count = endDay - startCalendar[Calendar.DAY_OF_MONTH] + 2

        for (index in 0..count) {
            val day = when (index) {
                0 -> 0
                count -> 0
                else -> if (startCalendar[Calendar.DAY_OF_MONTH] + index - 1 > maxStartMonth) startCalendar[Calendar.DAY_OF_MONTH] + index - 1 - maxStartMonth else (startCalendar[Calendar.DAY_OF_MONTH] + index - 1)
            }
            // In that example, index 16 is day 30 of the start month. Index 17 gives 15 + 17 - 1 =
            // 31, which is greater than 30, so it becomes day 1 of the next month; after December
            // the month wraps to 0.
            val monthInt = if (startCalendar[Calendar.DAY_OF_MONTH] + index - 1 > maxStartMonth) (if (startCalendar[Calendar.MONTH] == 11) 0 else startCalendar[Calendar.MONTH] + 1) else (startCalendar[Calendar.MONTH])
            val point = when (index) {
                // Only indices 1, 5, 10, 15, 20, 25 and 30 get a day label; the others stay blank.
                1, 5, 10, 15, 20, 25, 30 -> if (day != 0) day.toString() else ""
                else -> ""
            }
            val dateBean = DateBean()
            var txtAmount = "0"

            for (bill in billList) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = bill.fDate

                // Bills match on month and day of month; the year is not compared.
                if (calendar[Calendar.MONTH] == monthInt && calendar[Calendar.DAY_OF_MONTH] == day) {
                    dateBean.year = calendar[Calendar.YEAR]
                    dateBean.month = calendar[Calendar.MONTH]
                    dateBean.day = calendar[Calendar.DAY_OF_MONTH]

                    val convertAmount = Utils.toRMBString(bill.search, bill.amountType)
                    txtAmount = Utils.addSameCurrency(txtAmount, convertAmount)
                }
            }
            val tip = if (isExpenditure) {
                val content = requireContext().resources.getString(R.string.text_statistics_title1)
                String.format(content, monthInt + 1, day)
            } else {
                val content = requireContext().resources.getString(R.string.text_statistics_title1)
                String.format(content, monthInt + 1, day)
            }

            val value = CalUtil.textBig(null, Utils.toCurrencyBig(txtAmount, ledger?.amountType))
            val amount = if (isExpenditure) {
                val content = requireContext().resources.getString(R.string.text_statistics_content1)
                String.format(content, value.toString())
            } else {
                val content = requireContext().resources.getString(R.string.text_statistics_content2)
                String.format(content, value.toString())
            }
            itemList.add(LineItem(point, value, dateBean, tip, amount))
        }

        var max = BigDecimal(0)
        var min = BigDecimal(0)
        var index = -1
        for (i in itemList.indices) {
            if (max < itemList[i].amount) {
                max = itemList[i].amount
                index = i
            }
            if (min > itemList[i].amount) {
                min = itemList[i].amount
            }
        }

        binding.lineStatistics.currentIndex = index
        val maxValue = max.divide(BigDecimal(9), 2, RoundingMode.HALF_DOWN)
                .multiply(BigDecimal(10))
        binding.lineStatistics.maxNum = maxValue
        val minValue = min.divide(BigDecimal(9), 2, RoundingMode.HALF_DOWN)
                .multiply(BigDecimal(10))
        binding.lineStatistics.minNum = minValue
        return itemList
    }

    /**
     * Builds nine points: padding at indices 0 and 8, and the seven days starting from the week's
     * first day at indices 1 to 7.
     */
    private fun getWeekItemList(billList: ArrayList<Bill>): ArrayList<LineItem> {
        val itemList = ArrayList<LineItem>()

        val calendarWeek = Utils.getWeekFirstDay(date)
        val maxDateDay = Utils.getThisMonthMaxDay(calendarWeek[Calendar.YEAR], calendarWeek[Calendar.MONTH])
        for (index in 0..8) {
            val day = when (index) {
                0 -> 0
                8 -> 0
                else -> if (calendarWeek[Calendar.DAY_OF_MONTH] + index - 1 > maxDateDay) calendarWeek[Calendar.DAY_OF_MONTH] + index - 1 - maxDateDay else (calendarWeek[Calendar.DAY_OF_MONTH] + index - 1)
            }
            // Days past the month's end wrap around: a week starting on day 29 of a 30-day month
            // gives 29, 30, 1, 2, 3, 4, 5.
            val point = if (day == 0) "" else day.toString()
            val dateBean = DateBean()
            var txtAmount = "0"
            for (bill in billList) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = bill.fDate
                // Bills match on day of month alone, so any bill in billList with that day number
                // counts toward the point.
                if (calendar[Calendar.DAY_OF_MONTH] == day) {
                    dateBean.year = calendar[Calendar.YEAR]
                    dateBean.month = calendar[Calendar.MONTH]
                    dateBean.day = calendar[Calendar.DAY_OF_MONTH]

                    val convertAmount = Utils.toRMBString(bill.search, bill.amountType)
                    txtAmount = Utils.addSameCurrency(txtAmount, convertAmount)
                }
            }
            // The month in the tip follows the same wrap, moving to the next month, or to month 0
            // after December.
            val monthInt = if (calendarWeek[Calendar.DAY_OF_MONTH] + index - 1 > maxDateDay) (if (calendarWeek[Calendar.MONTH] == 11) 0 else calendarWeek[Calendar.MONTH] + 1) else (calendarWeek[Calendar.MONTH])
            val tip = if (isExpenditure) {
                val content = requireContext().resources.getString(R.string.text_statistics_title1)
                String.format(content, monthInt + 1, day)
            } else {
                val content = requireContext().resources.getString(R.string.text_statistics_title1)
                String.format(content, monthInt + 1, day)
            }

            val value = CalUtil.textBig(null, Utils.toCurrencyBig(txtAmount, ledger?.amountType))
            val amount = if (isExpenditure) {
                val content = requireContext().resources.getString(R.string.text_statistics_content1)
                String.format(content, value.toString())
            } else {
                val content = requireContext().resources.getString(R.string.text_statistics_content2)
                String.format(content, value.toString())
            }
            itemList.add(LineItem(point, value, dateBean, tip, amount))
        }
        var max = BigDecimal(0)
        var min = BigDecimal(0)
        var index = -1
        for (i in itemList.indices) {
            if (max < itemList[i].amount) {
                max = itemList[i].amount
                index = i
            }
            if (min > itemList[i].amount) {
                min = itemList[i].amount
            }
        }

        binding.lineStatistics.currentIndex = index
        val maxValue = max.divide(BigDecimal(9), 2, RoundingMode.HALF_DOWN)
                .multiply(BigDecimal(10))
        binding.lineStatistics.maxNum = maxValue
        val minValue = min.divide(BigDecimal(9), 2, RoundingMode.HALF_DOWN)
                .multiply(BigDecimal(10))
        binding.lineStatistics.minNum = minValue
        return itemList
    }

    /**
     * The caption names the period and the side. Any detailType other than 1, 2 or 3 falls into
     * the last branch.
     */
    private fun setPieStatistics() {
        val tip = if (detailType == 1 && isExpenditure) {
            "本周支出"
        } else if (detailType == 1 && !isExpenditure) {
            "本周收入"
        } else if (detailType == 2 && isExpenditure) {
            "本月支出"
        } else if (detailType == 2 && !isExpenditure) {
            "本月收入"
        } else if (detailType == 3 && isExpenditure) {
            "本年支出"
        } else {
            "本年收入"
        }
        if (isExpenditure) {
            binding.pieStatistics.text1 = tip
            binding.pieStatistics.text2 = symbol + Utils.formatNumber(mPresenter.expenditure)
            // The sectors come from the presenter's category groups, already ordered by total, and
            // are measured against that side's total.
            binding.pieStatistics.items = getItemList(mPresenter.categoryExpenditureList, mPresenter.expenditure)
        } else {
            binding.pieStatistics.text1 = tip
            binding.pieStatistics.text2 = symbol + Utils.formatNumber(mPresenter.income)
            binding.pieStatistics.items = getItemList(mPresenter.categoryIncomeList, mPresenter.income)
        }
    }

    /**
     * Turns category groups into pie sectors in two passes. In the first pass, each group's share
     * of the total is rounded to two decimals and sized against the sweep budget, with tiny shares
     * fixed at minAngle. In the second pass, the larger sectors are rescaled to fill what the tiny
     * ones leave, and the start angles are chained with emptyAngle gaps between them.
     */
    private fun getItemList(value: java.util.ArrayList<ArrayList<Bill>>, allAmount: BigDecimal): java.util.ArrayList<Item> {
        val itemList = ArrayList<Item>()

        var startAngle = -90f
        // A single sector gets the full circle with no gap. Otherwise one emptyAngle per sector is
        // taken out, which leaves 357 degrees for three sectors.
        var sweepAngle = if (value.size <= 1) {
            360f
        } else {
            360f - emptyAngle * value.size
        }

        var rawAngle = 0f
        var smallAngleCount = 0

        // With a zero total no shares can be computed, so no sectors are returned.
        if (allAmount == BigDecimal(0)) {
            return itemList
        }

        value.forEach {
            var label = ""
            var amount = "0"
            it.forEach { bill ->
                label = bill.categoryName ?: "其它"
                val convertAmount = Utils.toRMBString(bill.search, bill.amountType)
                amount = Utils.addSameCurrency(amount, convertAmount)
            }

            // The label is the name of the last bill's category. The group's sum goes through
            // toCurrencyString with the ledger's amountType before the division.
            val targetAmount = Utils.toCurrencyString(amount, ledger?.amountType)

            // Any exception during the division or the parsing yields a share of 0, which then
            // falls under minAngle.
            val m = try {
                BigDecimal(Utils.divideSameCurrency(
                        targetAmount,
                        allAmount.toString()
                )).setScale(2, RoundingMode.HALF_UP)
            } catch (e: Exception) {
                BigDecimal(0)
            }

            // 过小的扇区按最小角度显示
            var rotate = minAngle

            // Example: shares of 0.80, 0.19 and 0.00 over 357 degrees give raw sweeps of 285.6,
            // 67.83 and 0. The last one is small, so rawAngle is 353.43 and smallAngleCount is 1.
            if (sweepAngle * m.toFloat() <= minAngle) {
                smallAngleCount++
            } else {
                rawAngle += sweepAngle * m.toFloat()
                rotate = sweepAngle * m.toFloat()
            }

            val item = Item(startAngle, rotate, label, m)
            itemList.add(item)
        }

        // Continuing the example, 355 degrees remain after the small sector. The others become
        // 285.6 / 353.43 × 355 ≈ 286.87 and ≈ 68.13. The starts are -90, ≈ 197.87 and 267, and
        // with the gaps the circle closes at 270.
        itemList.forEachIndexed { index, item ->
            if (item.sweepAngle > minAngle) {
                val sum = item.sweepAngle / rawAngle
                val result = sum * (sweepAngle - smallAngleCount * minAngle)
                item.sweepAngle = result
            }
            item.startAngle = startAngle
            startAngle += (item.sweepAngle + emptyAngle)
        }
        return itemList
    }

    /**
     * Five or fewer groups are shown in full with the toggle hidden. More groups show the first
     * five, or, when expanded, all of them with the arrow turned 180 degrees.
     */
    private fun setCategoryRankInfo() {
        val expenditureList = if (isExpenditure) {
            mPresenter.categoryExpenditureList
        } else {
            mPresenter.categoryIncomeList
        }
        if (expenditureList.size <= 5) {
            binding.expandText.visibility = View.GONE
            binding.expandImg.visibility = View.GONE
            categoryRankAdapter.type = detailType
            categoryRankAdapter.isExpenditure = isExpenditure
            // maxAmount is the side's total, not the total of the largest group.
            categoryRankAdapter.maxAmount = if (isExpenditure) mPresenter.expenditure else mPresenter.income
            categoryRankAdapter.categoryRankList = expenditureList
            categoryRankAdapter.ledger = ledger
            categoryRankAdapter.notifyDataSetChanged()
        } else {
            if (isExpandCategory) {
                binding.expandText.text = "收起"
                val matrix = Matrix()
                matrix.postRotate(180f)
                val mBitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_expand)
                val rotateBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.width, mBitmap.height, matrix, true)
                binding.expandImg.setImageBitmap(rotateBitmap)
                binding.expandText.visibility = View.VISIBLE
                binding.expandImg.visibility = View.VISIBLE
                categoryRankAdapter.type = detailType
                categoryRankAdapter.isExpenditure = isExpenditure
                categoryRankAdapter.maxAmount = if (isExpenditure) mPresenter.expenditure else mPresenter.income
                categoryRankAdapter.categoryRankList = expenditureList
                categoryRankAdapter.ledger = ledger
                categoryRankAdapter.notifyDataSetChanged()
            } else {
                binding.expandText.text = "展开"
                binding.expandImg.setImageResource(R.mipmap.icon_expand)
                binding.expandText.visibility = View.VISIBLE
                binding.expandImg.visibility = View.VISIBLE
                val list = ArrayList<ArrayList<Bill>>()
                // Indices 0 to 4 always exist here, because this branch is reached only with more
                // than five groups.
                for (index in 0..4) {
                    list.add(expenditureList[index])
                }
                categoryRankAdapter.type = detailType
                categoryRankAdapter.isExpenditure = isExpenditure
                categoryRankAdapter.maxAmount = if (isExpenditure) mPresenter.expenditure else mPresenter.income
                categoryRankAdapter.categoryRankList = list
                categoryRankAdapter.ledger = ledger
                categoryRankAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Sorts the presenter's list in place by toRMBBig amount, highest first, then applies the same
     * five-row rule as the category ranking.
     */
    private fun setDetailInfo() {
        val expenditureList = if (isExpenditure) {
            mPresenter.expenditureList
        } else {
            mPresenter.incomeList
        }
        Collections.sort(expenditureList) { bill1, bill2 ->
            val money1 = Utils.toRMBBig(bill1.search, bill1.amountType)
            val money2 = Utils.toRMBBig(bill2.search, bill2.amountType)
            money2.compareTo(money1)
        }
        if (expenditureList.size <= 5) {
            binding.detailExpandText.visibility = View.GONE
            binding.detailExpandImg.visibility = View.GONE
            // Here the adapter and the presenter share one list object, so a later clear or sort
            // by the presenter changes what the adapter holds.
            detailRankAdapter.billInfoList = expenditureList
            detailRankAdapter.notifyDataSetChanged()
        } else {
            if (isExpandDetail) {
                binding.detailExpandText.text = "收起"
                val matrix = Matrix()
                matrix.postRotate(180f)
                val mBitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_expand)
                val rotateBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.width, mBitmap.height, matrix, true)
                binding.detailExpandImg.setImageBitmap(rotateBitmap)
                binding.detailExpandText.visibility = View.VISIBLE
                binding.detailExpandImg.visibility = View.VISIBLE
                detailRankAdapter.billInfoList = expenditureList
                detailRankAdapter.notifyDataSetChanged()
            } else {
                binding.detailExpandText.text = "展开"
                binding.detailExpandImg.setImageResource(R.mipmap.icon_expand)
                binding.detailExpandText.visibility = View.VISIBLE
                binding.detailExpandImg.visibility = View.VISIBLE
                val list = ArrayList<Bill>()
                for (index in 0..4) {
                    list.add(expenditureList[index])
                }
                detailRankAdapter.billInfoList = list
                detailRankAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Hides the four statistics sections and shows the empty-state group. The header totals keep
     * whatever the following set*Info call writes.
     */
    override fun setDefault(isResetData: Boolean) {
        binding.trendLayout.visibility = View.GONE
        binding.proportionLayout.visibility = View.GONE
        binding.categoryLayout.visibility = View.GONE
        binding.detailRankLayout.visibility = View.GONE
        binding.defaultGroup.visibility = View.VISIBLE
    }

    /**
     * The header totals and captions are always written. The highlight and average fields are
     * written only when the selected side has a maximum bill; after changeExpenditure that bill is
     * always a Bill object.
     */
    override fun setWeekInfo() {
        binding.expenditureText.text = symbol + Utils.formatNumber(mPresenter.expenditure)
        binding.incomeText.text = symbol + Utils.formatNumber(mPresenter.income)
        binding.expenditureTitle.text = "本周支出"
        binding.incomeTitle.text = "本周收入"
        if (isExpenditure && mPresenter.maxExpenditureBill != null) {
            binding.trendTitle.text = "支出趋势"
            binding.proportionTitle.text = "支出占比概况"
            binding.categoryTitle.text = "支出类目排行"
            binding.detailRankTitle.text = "支出明细排行"
            binding.title1.text = "本周单日最高支出"
            val date = Utils.getDateFromTimeMillis1(mPresenter.maxExpenditureBill?.fDate)
            binding.title2.text = "在${date}这一天，你支出了"
            // The shown amount is the maximum bill's search value parsed as a BigDecimal, with "0"
            // used when it is null. For the winning day, getDayMax stores the converted total in
            // search.
            binding.maxAmount.text = "${symbol}${Utils.formatNumber(BigDecimal(mPresenter.maxExpenditureBill?.search
                    ?: "0"))}"
            binding.title3.text = "本周平均每日支出"
            binding.title4.text = "本周累计支出笔数"
            // The weekly average always divides by 7, rounded half-down to two decimals: a total
            // of 100 gives 14.29.
            val averageAmount = mPresenter.expenditure.divide(BigDecimal(7), 2, RoundingMode.HALF_DOWN)
            binding.averageAmount.text = symbol + Utils.formatNumber(averageAmount)
            binding.amountSize.text = "${mPresenter.expenditureList.size}笔"
        } else if (!isExpenditure && mPresenter.maxIncomeBill != null) {
            binding.trendTitle.text = "收入趋势"
            binding.proportionTitle.text = "收入占比概况"
            binding.categoryTitle.text = "收入类目排行"
            binding.detailRankTitle.text = "收入明细排行"
            binding.title1.text = "本周单日最高收入"
            val date = Utils.getDateFromTimeMillis1(mPresenter.maxIncomeBill?.fDate)
            binding.title2.text = "在${date}这一天，你收入了"

            binding.maxAmount.text = "${symbol}${Utils.formatNumber(BigDecimal(mPresenter.maxIncomeBill?.search
                    ?: "0"))}"
            binding.title3.text = "本周平均每日收入"
            binding.title4.text = "本周累计收入笔数"
            val averageAmount = mPresenter.income.divide(BigDecimal(7), 2, RoundingMode.HALF_DOWN)
            binding.averageAmount.text = symbol + Utils.formatNumber(averageAmount)
            binding.amountSize.text = "${mPresenter.incomeList.size}笔"
        }
    }

    /**
     * Same as setWeekInfo but with month captions. The average divides by the length of the
     * calendar month of date, not of the custom period: 90 over a 30-day month gives 3.00.
     */
    override fun setMonthInfo() {
        binding.expenditureText.text = symbol + Utils.formatNumber(mPresenter.expenditure)
        binding.incomeText.text = symbol + Utils.formatNumber(mPresenter.income)
        binding.expenditureTitle.text = "本月支出"
        binding.incomeTitle.text = "本月收入"
        if (isExpenditure && mPresenter.maxExpenditureBill != null) {
            binding.trendTitle.text = "支出趋势"
            binding.proportionTitle.text = "支出占比概况"
            binding.categoryTitle.text = "支出类目排行"
            binding.detailRankTitle.text = "支出明细排行"
            binding.title1.text = "本月单日最高支出"
            val date = Utils.getDateFromTimeMillis1(mPresenter.maxExpenditureBill?.fDate)
            binding.title2.text = "在${date}这一天，你支出了"
            binding.maxAmount.text = "${symbol}${Utils.formatNumber(BigDecimal(mPresenter.maxExpenditureBill?.search
                    ?: "0"))}"
            binding.title3.text = "本月平均每日支出"
            binding.title4.text = "本月累计支出笔数"
            val averageAmount = mPresenter.expenditure.divide(BigDecimal(Utils.getThisMonthMaxDay(this.date.year, this.date.month)), 2, RoundingMode.HALF_DOWN)
            binding.averageAmount.text = symbol + Utils.formatNumber(averageAmount)
            binding.amountSize.text = "${mPresenter.expenditureList.size}笔"
        } else if (!isExpenditure && mPresenter.maxIncomeBill != null) {
            binding.trendTitle.text = "收入趋势"
            binding.proportionTitle.text = "收入占比概况"
            binding.categoryTitle.text = "收入类目排行"
            binding.detailRankTitle.text = "收入明细排行"
            binding.title1.text = "本月单日最高收入"
            val date = Utils.getDateFromTimeMillis1(mPresenter.maxIncomeBill?.fDate)
            binding.title2.text = "在${date}这一天，你收入了"
            binding.maxAmount.text = "${symbol}${Utils.formatNumber(BigDecimal(mPresenter.maxIncomeBill?.search
                    ?: "0"))}"
            binding.title3.text = "本月平均每日支出收入"
            binding.title4.text = "本月累计收入笔数"
            val averageAmount = mPresenter.income.divide(BigDecimal(Utils.getThisMonthMaxDay(this.date.year, this.date.month)), 2, RoundingMode.HALF_DOWN)
            binding.averageAmount.text = symbol + Utils.formatNumber(averageAmount)
            binding.amountSize.text = "${mPresenter.incomeList.size}笔"
        }
    }

    /**
     * The same pattern for the year, with month-level captions and date text, and the average
     * taken over 12: a total of 120 gives 10.00.
     */
    override fun setYearInfo() {
        binding.expenditureText.text = symbol + Utils.formatNumber(mPresenter.expenditure)
        binding.incomeText.text = symbol + Utils.formatNumber(mPresenter.income)
        binding.expenditureTitle.text = "本年支出"
        binding.incomeTitle.text = "本年收入"
        if (isExpenditure && mPresenter.maxExpenditureBill != null) {
            binding.trendTitle.text = "支出趋势"
            binding.proportionTitle.text = "支出占比概况"
            binding.categoryTitle.text = "支出类目排行"
            binding.detailRankTitle.text = "支出明细排行"
            binding.title1.text = "本年单月最高支出"
            val date = Utils.getDateFromTimeMillis4(mPresenter.maxExpenditureBill?.fDate)
            binding.title2.text = "在${date}这一月，你支出了"
            binding.maxAmount.text = "${symbol}${Utils.formatNumber(BigDecimal(mPresenter.maxExpenditureBill?.search
                    ?: "0"))}"
            binding.title3.text = "本年平均每月支出"
            binding.title4.text = "本年累计支出笔数"
            val averageAmount = mPresenter.expenditure.divide(BigDecimal(12), 2, RoundingMode.HALF_DOWN)
            binding.averageAmount.text = symbol + Utils.formatNumber(averageAmount)
            binding.amountSize.text = "${mPresenter.expenditureList.size}笔"
        } else if (!isExpenditure && mPresenter.maxIncomeBill != null) {
            binding.trendTitle.text = "收入趋势"
            binding.proportionTitle.text = "收入占比概况"
            binding.categoryTitle.text = "收入类目排行"
            binding.detailRankTitle.text = "收入明细排行"
            binding.title1.text = "本年单月最高收入"
            val date = Utils.getDateFromTimeMillis4(mPresenter.maxIncomeBill?.fDate)
            binding.title2.text = "在${date}这一月，你收入了"
            binding.maxAmount.text = "${symbol}${Utils.formatNumber(BigDecimal(mPresenter.maxIncomeBill?.search
                    ?: "0"))}"
            binding.title3.text = "本年平均每月收入"
            binding.title4.text = "本年累计收入笔数"
            val averageAmount = mPresenter.income.divide(BigDecimal(12), 2, RoundingMode.HALF_DOWN)
            binding.averageAmount.text = symbol + Utils.formatNumber(averageAmount)
            binding.amountSize.text = "${mPresenter.incomeList.size}笔"
        }
    }

    /**
     * A host that does not implement BusinessListener gets no events, and every forward in this
     * fragment then does nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BusinessListener) {
            mListener = context
        }
    }

    /**
     * Dropped on detach, so no forwards reach a host that no longer holds this fragment.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    companion object {

        /**
         * Creates the fragment with the side it opens on stored in its arguments.
         */
        @JvmStatic
        fun newInstance(isExpenditure: Boolean): StatisticsFragment {
            val fragment = StatisticsFragment()
            val args = Bundle()
            args.putBoolean(TYPE_PARAM7, isExpenditure)
            fragment.arguments = args
            return fragment
        }
    }
}
