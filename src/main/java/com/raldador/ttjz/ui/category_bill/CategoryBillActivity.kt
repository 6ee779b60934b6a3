/*
 * Shows the bills of one category, either expenditure or income, for a week, month or year around
 * a chosen date. It draws a trend chart and a list that can be ordered by time or by amount.
 * initView reads the intent extras into the fields and wires the clicks. It then has the presenter
 * run dealResult over the application's bill list. The contract view methods (setDefault,
 * setWeekInfo, setMonthInfo, setYearInfo, showBillInfo, setAmountType) read the presenter's totals
 * and lists and render them. The date picker callbacks, the RxBus Bill events and the sort toggles
 * all work on the same shared state (type, date, sort, symbol) and then render again.
 */
package com.raldador.ttjz.ui.category_bill

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.databinding.ActivityCategoryBillBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.account.AccountActivity
import com.raldador.ttjz.ui.detail.DetailAdapter
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.ui.statistics.DetailRankAdapter
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.DatePickerDialog
import com.raldador.ttjz.widget.LineItem
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Collections
import rx.Subscription

/**
 * Works as both the view of the category-bill contract and the host of its presenter; mPresenter
 * comes from setPresenter.
 */
class CategoryBillActivity : BasePresenterActivity<CategoryBillContract.MyPresenter, CategoryBillContract.MyView>(),
    CategoryBillContract.MyView {

    /**
     * Assigned in getContentView; every other method reads it, so inflation has to happen before
     * any of them run.
     */
    private lateinit var binding: ActivityCategoryBillBinding

    /**
     * Time-ordered list adapter, shown when sort is 0.
     */
    private lateinit var adapter : DetailAdapter

    /**
     * Amount-ranked list adapter, shown when sort is 1.
     */
    private lateinit var detailRankAdapter : DetailRankAdapter

    /**
     * Prefix for every formatted amount. It starts as the system currency symbol and is replaced
     * whenever setAmountType is called, so it only affects text rendered after that call.
     */
    private var symbol = RateUtil.getSystemCurrencySymbol()

    /**
     * Passed to dealResult and used in the "分类下已支出/已收入" titles.
     */
    private var categoryName = ""

    // 1 周, 2 月, 3 年
    private var type = 1

    /**
     * Anchor of the displayed period; month is the zero-based Calendar month, so January is 0.
     */
    private var date = DateBean()

    /**
     * Decides which presenter total and list (expenditure or income) feed the titles, chart and
     * lists.
     */
    private var isExpenditure = true

    /**
     * May be null; then every lookup of monthStartTime falls back to 1, and amountType is passed
     * on as null.
     */
    private var ledger : Ledger? = null

    private var categoryId = -1

    /**
     * 0 means time order (timeRecycler), 1 means amount order (amountRecycler); setBillList
     * branches on it.
     */
    private var sort = 0

    /**
     * Held weakly so the activity does not keep a dismissed dialog alive; also used to skip
     * opening a second picker while one is showing.
     */
    var datePickerDialog : WeakReference<DatePickerDialog>? = null

    /**
     * Subscription to Bill events on RxBus, kept so onDestroy can unsubscribe it.
     */
    private var mSubscription : Subscription? = null

    override fun getContentView(): View {
        binding = ActivityCategoryBillBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * A fresh presenter is created for each activity instance.
     */
    override fun setPresenter(): CategoryBillContract.MyPresenter =
        CategoryBillPresenter()

    override fun initView() {
        // Missing extras fall back to week mode (type 1), categoryId -1, an empty category name,
        // expenditure, and no ledger.
        type = intent.getIntExtra("type", 1)
        categoryId = intent.getIntExtra("categoryId", -1)
        categoryName = intent.getStringExtra("categoryName") ?: ""
        isExpenditure = intent.getBooleanExtra("isExpenditure", true)
        ledger = intent.getParcelableExtra("ledger")

        // A date extra of 0 means none was passed, so the calendar keeps the current time.
        val dateLong = intent.getLongExtra("date", 0)
        val calendar = Calendar.getInstance()
        if (dateLong != 0L) {
            calendar.timeInMillis = dateLong
        }
        date.year = calendar.get(Calendar.YEAR)
        date.month = calendar.get(Calendar.MONTH)
        date.day = calendar.get(Calendar.DAY_OF_MONTH)

        // The same activity is passed twice as the adapter's first two arguments, together with
        // the fragment manager.
        adapter = DetailAdapter(this, this, supportFragmentManager)
        binding.timeRecycler.adapter = adapter
        // Both recyclers have vertical scrolling switched off in their own layout managers.
        binding.timeRecycler.layoutManager =
            object : LinearLayoutManager(this) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

        detailRankAdapter = DetailRankAdapter(this, true)
        binding.amountRecycler.adapter = detailRankAdapter
        binding.amountRecycler.layoutManager =
            object : LinearLayoutManager(this) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

        binding.backDeepImg.setOnClickListener {
            clickOperate()
            finish()
        }

        binding.defaultButton.setOnClickListener {
            clickOperate()
            startAccountActivity()
        }

        binding.calendarDeepImg.setOnClickListener {
            clickOperate()
            // Returns early if a picker from an earlier click is still on screen, so taps cannot
            // stack dialogs.
            val currentDialog = datePickerDialog?.get()
            if (currentDialog != null && currentDialog.isShowing) return@setOnClickListener
            val dialog = DatePickerDialog()
            val bundle = Bundle()
            // The picker starts in the current period type and on the current anchor date.
            bundle.putInt("dateType", type)
            bundle.putParcelable("date", date)
            dialog.arguments = bundle
            dialog.setListener(object : DatePickerDialog.DatePickerListener {
                // Called while the user is still choosing; the data is recomputed live for the
                // tentative date.
                override fun onTempDate(date : DateBean) {
                    this@CategoryBillActivity.date = resetDate(date)
                    mPresenter.dealResult((application as MyApplication).billList, type, isExpenditure, date, ledger, categoryName)
                }

                // Dismisses before recomputing; the date goes through resetDate, so a date inside
                // the current period becomes today.
                override fun onSelectDate(date : DateBean) {
                    dialog.getDialog()?.dismiss()
                    this@CategoryBillActivity.date = resetDate(date)
                    mPresenter.dealResult((application as MyApplication).billList, type, isExpenditure, date, ledger, categoryName)
                }

                // type has to be set before resetDate, because resetDate picks the week, month or
                // year rule from type.
                override fun changeType(dateType : Int) {
                    type = dateType
                    date = resetDate(date)
                    mPresenter.dealResult((application as MyApplication).billList, type, isExpenditure, date, ledger, categoryName)
                }
            })

            // Only the weak reference keeps the dialog, and show is called through it.
            datePickerDialog = WeakReference(dialog)
            datePickerDialog?.get()?.show(supportFragmentManager)
        }

        binding.timeWay.setOnClickListener {
            clickOperate()
            // Ignores the tap when already in time order, so the list is not sorted again for
            // nothing.
            if (sort == 1) showTime()
        }

        binding.amountWay.setOnClickListener {
            clickOperate()
            // Ignores the tap when already in amount order.
            if (sort == 0) showAmount()
        }

        // The page starts in time order; the dealResult below then supplies the data.
        showTime()

        // Any Bill posted on RxBus re-runs dealResult over the application's bill list with the
        // current type, date and category.
        mSubscription = RxBus.getDefault().onSubscribe(RxBus.getDefault().toObservable(Bill::class.java)) {
            mPresenter.dealResult((application as MyApplication).billList, type, isExpenditure, date, ledger, categoryName)
        }

        // First computation for the values read from the intent.
        mPresenter.dealResult((application as MyApplication).billList, type, isExpenditure, date, ledger, categoryName)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mSubscription == null || !mSubscription!!.isUnsubscribed) {
            mSubscription?.unsubscribe()
        }
    }

    override fun setAmountType(amountType: Int) {
        // Updates only the prefix; amounts already on screen keep the old symbol until they are
        // rendered again.
        symbol = LocalCurrencyList.getSymbol(amountType)
    }

    // 所选日期与今天处于同一周期时返回今天, 否则返回所选日期
    private fun resetDate(bean: DateBean) : DateBean {
        val calendar = Calendar.getInstance()
        val newBean = DateBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(
            Calendar.DAY_OF_MONTH))
        // In year mode the custom year must match and the custom month start must match as well,
        // so today is returned only when the selected date falls in today's custom month.
        if (type == 3) {
            val oldCalendar = Utils.getCustomFirstDayYear(bean, ledger?.monthStartTime ?: 1)
            val newCalendar = Utils.getCustomFirstDayYear(newBean, ledger?.monthStartTime ?: 1)
            if (oldCalendar[Calendar.YEAR] != newCalendar[Calendar.YEAR]) return bean
            val oldMonthCalendar = Utils.getCustomFirstDayMonth(bean, ledger?.monthStartTime ?: 1)
            val newMonthCalendar = Utils.getCustomFirstDayMonth(newBean, ledger?.monthStartTime ?: 1)
            if (oldMonthCalendar[Calendar.YEAR] != newMonthCalendar[Calendar.YEAR] ||
                oldMonthCalendar[Calendar.MONTH] != newMonthCalendar[Calendar.MONTH] ||
                oldMonthCalendar[Calendar.DAY_OF_MONTH] != newMonthCalendar[Calendar.DAY_OF_MONTH]) return bean
        } else if (type == 2) {
            val oldCalendar = Utils.getCustomFirstDayMonth(bean, ledger?.monthStartTime ?: 1)
            val newCalendar = Utils.getCustomFirstDayMonth(newBean, ledger?.monthStartTime ?: 1)
            if (oldCalendar[Calendar.YEAR] != newCalendar[Calendar.YEAR] ||
                oldCalendar[Calendar.MONTH] != newCalendar[Calendar.MONTH] ||
                oldCalendar[Calendar.DAY_OF_MONTH] != newCalendar[Calendar.DAY_OF_MONTH]) return bean
        } else {
            // The week rule uses Utils.getWeekFirstDay alone and does not use the ledger's month
            // start day.
            val oldCalendar = Utils.getWeekFirstDay(bean)
            val newCalendar = Utils.getWeekFirstDay(newBean)
            if (oldCalendar[Calendar.YEAR] != newCalendar[Calendar.YEAR] ||
                oldCalendar[Calendar.MONTH] != newCalendar[Calendar.MONTH] ||
                oldCalendar[Calendar.DAY_OF_MONTH] != newCalendar[Calendar.DAY_OF_MONTH]) return bean
        }

        return newBean
    }

    /**
     * sort is set before setBillList, because setBillList reads it to choose the recycler and the
     * ordering.
     */
    private fun showAmount() {
        sort = 1
        binding.timeWay.setTextColor(ContextCompat.getColor(this, R.color.color_grey5))
        binding.amountWay.setTextColor(ContextCompat.getColor(this, R.color.color_orange12))
        binding.timeWay.background = null
        binding.amountWay.background = ContextCompat.getDrawable(this, R.drawable.shape_orange11_only_right)
        setBillList()
    }

    /**
     * Mirror of showAmount: the time tab is highlighted with the left-rounded shape, and sort
     * becomes 0.
     */
    private fun showTime() {
        sort = 0
        binding.timeWay.setTextColor(ContextCompat.getColor(this, R.color.color_orange12))
        binding.amountWay.setTextColor(ContextCompat.getColor(this, R.color.color_grey5))
        binding.timeWay.background = ContextCompat.getDrawable(this, R.drawable.shape_orange11_only_left)
        binding.amountWay.background = null
        setBillList()
    }

    private fun startAccountActivity() {
        val intent = Intent(this, AccountActivity::class.java)
        intent.putExtra("date", date)
        // Index 0 opens the expenditure side and 1 the income side, matching isExpenditure.
        intent.putExtra("index", if (isExpenditure) 0 else 1)
        startActivity(intent)
        // Reports the add-bill click with the source label for this page.
        BizEvent.sendAddAccountClick("分类支出/收入")
    }

    override fun setDefault() {
        // Empty state: the chart and both lists are hidden and only the default group shows.
        binding.trendLayout.visibility = View.GONE
        binding.timeRecycler.visibility = View.GONE
        binding.amountRecycler.visibility = View.GONE
        binding.defaultGroup.visibility = View.VISIBLE
    }

    override fun setWeekInfo() {
        val calendar = Utils.getWeekFirstDay(date)
        val firstMill = calendar.timeInMillis
        // The week end is the start plus 604,800,000 ms (7 days) minus 1 ms, which is the last
        // millisecond of the seventh day; the product fits in an Int before it is added to the
        // Long.
        val lastMill = firstMill + 7 * 24 * 3600 * 1000 - 1

        val endCalendar = Calendar.getInstance()
        endCalendar.timeInMillis = lastMill

        // The label shows the start and end as month/day with one-based months, so a week can span
        // two months.
        val dateString = "${calendar.get(Calendar.MONTH) + 1}月${calendar.get(Calendar.DAY_OF_MONTH)}日-${endCalendar.get(Calendar.MONTH) + 1}月${endCalendar.get(Calendar.DAY_OF_MONTH)}日明细"
        binding.dateDeepText.text = dateString

        if (isExpenditure) {
            binding.trendTitle.text = "支出趋势"
            binding.title1.text = "${categoryName}分类下已支出"
            binding.maxAmount.text = symbol + Utils.formatNumber(mPresenter.expenditure)
            binding.title3.text = "本周平均每日支出"
            // The daily average is the total divided by 7, kept to 2 places with HALF_DOWN. For
            // example, 100 gives 14.29, because the dropped fraction .2857 is above the half.
            val average = mPresenter.expenditure.divide(BigDecimal(7), 2, RoundingMode.HALF_DOWN)
            binding.averageAmount.text = symbol + Utils.formatNumber(average)
        } else {
            binding.trendTitle.text = "收入趋势"
            binding.title1.text = "${categoryName}分类下已收入"
            binding.maxAmount.text = symbol + Utils.formatNumber(mPresenter.income)
            binding.title3.text = "本周平均每日收入"
            val average = mPresenter.income.divide(BigDecimal(7), 2, RoundingMode.HALF_DOWN)
            binding.averageAmount.text = symbol + Utils.formatNumber(average)
        }
    }

    override fun setMonthInfo() {
        // If the anchor day comes before the day on which the custom month starts, the period
        // began in the previous calendar month. For example, with a start day of 10 and an anchor
        // day of 5, the label names the prior month, and January wraps to December of the previous
        // year.
        val firstDay = if (date.day < Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime ?: 1)[Calendar.DAY_OF_MONTH]) {
            val year = if (date.month == Calendar.JANUARY) date.year - 1 else date.year
            val month = if (date.month == Calendar.JANUARY) Calendar.DECEMBER else date.month - 1
            "${year}年${month + 1}月明细"
        } else {
            "${date.year}年${date.month + 1}月明细"
        }
        binding.dateDeepText.text = firstDay


        if (isExpenditure) {
            binding.trendTitle.text = "支出趋势"
            binding.title1.text = "${categoryName}分类下已支出"
            binding.maxAmount.text = symbol + Utils.formatNumber(mPresenter.expenditure)
            binding.title3.text = "本月平均每日支出"
            // The divisor is Utils.getThisMonthMaxDay for the anchor's calendar year and month,
            // not the length of the custom period.
            val average = mPresenter.expenditure.divide(BigDecimal(Utils.getThisMonthMaxDay(date.year, date.month)), 2, RoundingMode.HALF_DOWN)
            binding.averageAmount.text = symbol + Utils.formatNumber(average)
        } else {
            binding.trendTitle.text = "收入趋势"
            binding.title1.text = "${categoryName}分类下已收入"
            binding.maxAmount.text = symbol + Utils.formatNumber(mPresenter.income)
            binding.title3.text = "本月平均每日收入"
            val average = mPresenter.income.divide(BigDecimal(Utils.getThisMonthMaxDay(date.year, date.month)), 2, RoundingMode.HALF_DOWN)
            binding.averageAmount.text = symbol + Utils.formatNumber(average)
        }
    }

    override fun setYearInfo() {
        // The previous year is named only in January, when the anchor day comes before the custom
        // month start, because that stretch still belongs to the previous custom year.
        binding.dateDeepText.text = if (date.month == 0 && date.day < Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime ?: 1)[Calendar.DAY_OF_MONTH]) {
            "${date.year - 1}年明细"
        } else {
            "${date.year}年明细"
        }

        if (isExpenditure) {
            binding.trendTitle.text = "支出趋势"
            binding.title1.text = "${categoryName}分类下已支出"
            binding.maxAmount.text = symbol + Utils.formatNumber(mPresenter.expenditure)
            binding.title3.text = "本年平均每月支出"
            // The monthly average is always the total over 12, whatever part of the year has
            // passed.
            val average = mPresenter.expenditure.divide(BigDecimal(12), 2, RoundingMode.HALF_DOWN)
            binding.averageAmount.text = symbol + Utils.formatNumber(average)
        } else {
            binding.trendTitle.text = "收入趋势"
            binding.title1.text = "${categoryName}分类下已收入"
            binding.maxAmount.text = symbol + Utils.formatNumber(mPresenter.income)
            binding.title3.text = "本年平均每月收入"
            val average = mPresenter.income.divide(BigDecimal(12), 2, RoundingMode.HALF_DOWN)
            binding.averageAmount.text = symbol + Utils.formatNumber(average)
        }
    }

    /**
     * The chart is built before the list; setBillList sorts the presenter's lists in place, which
     * does not change the chart's per-day sums.
     */
    override fun showBillInfo() {
        binding.trendLayout.visibility = View.VISIBLE
        binding.defaultGroup.visibility = View.GONE
        setLineStatistics()
        setBillList()
    }

    private fun setLineStatistics() {
        // The chart uses the same presenter list that setBillList later shows.
        val list = if (isExpenditure) mPresenter.expenditureList else mPresenter.incomeList
        binding.lineStatistics.setItemList(getItemList(list))
        // Colour index 0 is used for expenditure and 1 for income.
        binding.lineStatistics.setColorIndex(if (isExpenditure) 0 else 1)
        binding.lineStatistics.startAnimator()
    }

    /**
     * type 1 builds week points and 2 builds month points; any other value builds year points.
     */
    private fun getItemList(billList: ArrayList<Bill>) =
        when (type) {
            1 -> getWeekItemList(billList)
            2 -> getMonthItemList(billList)
            else -> getYearItemList(billList)
        }

    /**
     * Builds 14 points. Points 0 and 13 are padding with empty labels and can never match a month,
     * since i - 1 would be -1 or 12. Points 1 to 12 are labelled "01" to "12". Each point sums the
     * bills whose custom month start falls in calendar month i - 1.
     */
    private fun getYearItemList(billList: ArrayList<Bill>) : ArrayList<LineItem> {
        val list = ArrayList<LineItem>()

        for (i in 0..13) {
            val horizontalAxis = if (i == 0 || i == 13) "" else {
                if (i < 10) "0$i" else i.toString()
            }
            val dateBean = DateBean()
            var sameCurrency = "0"
            for (bill in billList) {
                val currentCalendar = Calendar.getInstance()
                currentCalendar.timeInMillis = (bill.fDate)

                val currentCustomFirstDayYear = Utils.getCustomFirstDayYear(
                    DateBean(
                        currentCalendar[Calendar.YEAR],
                        currentCalendar[Calendar.MONTH],
                        currentCalendar[Calendar.DAY_OF_MONTH]
                    ), ledger?.monthStartTime ?: 1
                )

                val customFirstDayMonth = Utils.getCustomFirstDayMonth(
                    DateBean(
                        currentCalendar[Calendar.YEAR],
                        currentCalendar[Calendar.MONTH],
                        currentCalendar[Calendar.DAY_OF_MONTH]
                    ), ledger?.monthStartTime ?: 1
                )

                // The bill's custom month start decides its bucket, so with a start day of 10 a
                // bill on day 5 counts toward the previous month.
                if (customFirstDayMonth[Calendar.MONTH] == i - 1) {
                    dateBean.year = currentCustomFirstDayYear[Calendar.YEAR]
                    dateBean.month = customFirstDayMonth[Calendar.MONTH]
                    // The point's day is the ledger start day, capped at the month length. For
                    // example, a start day of 31 in a 28-day month gives day 28.
                    var maxDay =
                        Utils.getThisMonthMaxDay(dateBean.year, dateBean.month)
                    if ((ledger?.monthStartTime ?: 1) <= maxDay) maxDay =
                        ledger?.monthStartTime ?: 1
                    dateBean.day = maxDay

                    // Each bill is converted with Utils.toRMBString and added to a running string
                    // total that starts at "0"; that total is then converted with the ledger's
                    // amountType for display.
                    val rmb = Utils.toRMBString(bill.search, bill.amountType)
                    sameCurrency = Utils.addSameCurrency(sameCurrency, rmb)
                }
            }

            // The title is formatted with i, including the padding indices 0 and 13.
            val title = String.format(resources.getString(R.string.text_statistics_title2), i)
            val amountBig= CalUtil.textBig(
                null, Utils.toCurrencyBig(sameCurrency, ledger?.amountType)
            )

            val content = if (isExpenditure) {
                String.format(resources.getString(R.string.text_statistics_content1), amountBig.toString())
            } else {
                String.format(resources.getString(R.string.text_statistics_content2), amountBig.toString())
            }

            list.add(
                LineItem(
                    horizontalAxis, amountBig, dateBean, title, content
                )
            )
        }

        // 找出数据最大值
        var maxIndex = -1
        // Both bounds start at 0, so maxIndex stays -1 when no amount is positive, and minValue
        // drops below 0 only for negative amounts.
        var maxValue = BigDecimal(0)
        var minValue = BigDecimal(0)
        for (index in list.indices) {
            if (maxValue < (list[index].amount)) {
                maxIndex = index
                maxValue = list[index].amount
            }
            if(minValue > (list[index].amount)){
                minValue = list[index].amount
            }
        }

        binding.lineStatistics.setCurrentIndex(maxIndex)
        // Each axis bound is the extreme divided by 9 (2 places) and multiplied by 10, which
        // leaves about 11 percent headroom; for example, a max of 90 gives 100.00.
        binding.lineStatistics.setMaxNum(maxValue.divide(BigDecimal(9), 2, RoundingMode.HALF_DOWN)
            .multiply(BigDecimal(10)))
        binding.lineStatistics.setMinNum(minValue.divide(BigDecimal(9), 2, RoundingMode.HALF_DOWN)
            .multiply(BigDecimal(10)))

        return list
    }

    /**
     * Builds one point per day of the custom month plus a blank point at each end, and wraps day
     * numbers into the following calendar month when the period crosses a month boundary.
     */
    private fun getMonthItemList(billList: ArrayList<Bill>) : ArrayList<LineItem> {
        val list = ArrayList<LineItem>()

        // 获取当前月份的第一天
        val firstDay = Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime ?: 1)
        // The period runs from the custom first day to the custom end day; both depend on the
        // ledger's month start day.
        val lastDay = Utils.getCustomEndDayMonth(date, ledger?.monthStartTime ?: 1)
        val maxDay =
            firstDay.getActualMaximum(Calendar.DAY_OF_MONTH)

        val firstMonth = firstDay[Calendar.MONTH]
        val lastMonth = lastDay[Calendar.MONTH]
        // When the period crosses months, this is the first month's length plus the end day. For
        // example, a start day of 10 in a 31-day month ending on day 9 gives 31 + 9 = 40 and
        // outNumber 40 - 10 + 1 = 31. Within one month it is just the end day.
        val amount =
            if (firstMonth != lastMonth) {
                firstDay.getActualMaximum(Calendar.DAY_OF_MONTH) + lastDay[Calendar.DAY_OF_MONTH]
            }else {
                lastDay[Calendar.DAY_OF_MONTH]
            }
        val outNumber = amount - firstDay[Calendar.DAY_OF_MONTH] + 1

        // Two extra slots for the blank points at index 0 and at index outNumber + 1.
        val count = outNumber + 2
        for (i in 0 until count) {
            // Day numbers past the first month's length wrap by subtracting it. For example, a
            // start day of 25 with 31 days gives day 1 at i = 8; padding points get day 0, which
            // no bill can match.
            val dayOfMonth = if (i == 0 || i == outNumber + 1) 0 else {
                if (firstDay[Calendar.DAY_OF_MONTH] + i - 1 <= maxDay) {
                    firstDay[Calendar.DAY_OF_MONTH] + i - 1
                } else {
                    firstDay[Calendar.DAY_OF_MONTH] + i - 1 - maxDay
                }
            }

            // The month moves forward once the day wraps, and December goes to January.
            val currentMonth = if (firstDay[Calendar.DAY_OF_MONTH] + i - 1 <= maxDay) {
                firstDay[Calendar.MONTH]
            } else {
                if (firstDay[Calendar.MONTH] == Calendar.DECEMBER) {
                    Calendar.JANUARY
                } else {
                    firstDay[Calendar.MONTH] + 1
                }
            }

            // Only points 1, 5, 10, 15, 20, 25 and 30 get an axis label, which keeps the month
            // axis readable.
            val horizontalAxis = if (dayOfMonth != 0 && (i == 1 || i == 5 || i == 10 || i == 15 || i == 20 || i == 25 || i == 30)){
                dayOfMonth.toString()
            } else {
                ""
            }

            val dateBean = DateBean()
            var sameCurrency = "0"
            for (bill in billList) {
                val currentDate = Calendar.getInstance()
                currentDate.timeInMillis = (bill.fDate)
                // Bills are matched on calendar month and day of month only.
                if (currentDate[Calendar.MONTH] == currentMonth && currentDate[Calendar.DAY_OF_MONTH] == dayOfMonth) {
                    dateBean.year = currentDate[Calendar.YEAR]
                    dateBean.month = currentDate[Calendar.MONTH]
                    dateBean.day = currentDate[Calendar.DAY_OF_MONTH]
                    val rmb = Utils.toRMBString(bill.search, bill.amountType)
                    sameCurrency = Utils.addSameCurrency(sameCurrency, rmb)
                }
            }
            val title = String.format(resources.getString(R.string.text_statistics_title1), currentMonth + 1, dayOfMonth)
            val amountText = CalUtil.text(
                null, Utils.toCurrencyBig(sameCurrency, ledger?.amountType)
            )
            val content = if (isExpenditure) {
                String.format(resources.getString(R.string.text_statistics_content1), amountText.toString())
            } else {
                String.format(resources.getString(R.string.text_statistics_content2), amountText.toString())
            }
            // The chart amount is built from CalUtil.text's result with BigDecimal(String), so
            // that text has to parse as a plain number or the constructor throws.
            list.add(
                LineItem(
                    horizontalAxis, BigDecimal(amountText), dateBean,
                    title, content
                )
            )
        }
        // 找出数据最大值
        var maxIndex = -1
        // Same scan as in the year chart: bounds start at 0, and maxIndex stays -1 when no point
        // is positive.
        var maxValue = BigDecimal(0)
        var minValue = BigDecimal(0)
        for (index in list.indices) {
            if (maxValue < (list[index].amount)) {
                maxIndex = index
                maxValue = list[index].amount
            }
            if(minValue > (list[index].amount)){
                minValue = list[index].amount
            }
        }

        binding.lineStatistics.setCurrentIndex(maxIndex)
        binding.lineStatistics.setMaxNum(maxValue.divide(BigDecimal(9), 2, RoundingMode.HALF_DOWN).multiply(
            BigDecimal(10)))
        binding.lineStatistics.setMinNum(minValue.divide(BigDecimal(9), 2, RoundingMode.HALF_DOWN).multiply(
            BigDecimal(10)))

        return list
    }

    /**
     * Builds 9 points: a blank at each end and the seven days starting at the first day of the
     * anchor's week. Days past the first day's month length wrap by subtracting it. For example, a
     * start day of 29 in a 30-day month gives 29, 30, 1, 2, 3, 4, 5.
     */
    private fun getWeekItemList(billList: ArrayList<Bill>) : ArrayList<LineItem> {
        val list = ArrayList<LineItem>()

        // 获取当前周的第一天
        val firstDay = Utils.getWeekFirstDay(date)
        val thisMonthMaxDay = Utils.getThisMonthMaxDay(firstDay[Calendar.YEAR], firstDay[Calendar.MONTH])

        for (i in 0 until 9) {
            val dayOfMonth = if (i == 0 || i == 8) 0 else {
                if (firstDay[Calendar.DAY_OF_MONTH] + i - 1 <= thisMonthMaxDay) {
                    firstDay[Calendar.DAY_OF_MONTH] + i - 1
                } else {
                    firstDay[Calendar.DAY_OF_MONTH] + i - 1 - thisMonthMaxDay
                }
            }

            val horizontalAxis = if (dayOfMonth == 0)  "" else dayOfMonth.toString()

            val dateBean = DateBean()
            var sameCurrency = "0"
            for (bill in billList) {
                val currentDate = Calendar.getInstance()
                currentDate.timeInMillis = (bill.fDate)
                // Bills are matched on day of month alone.
                if (currentDate[Calendar.DAY_OF_MONTH] == dayOfMonth) {
                    dateBean.year = currentDate[Calendar.YEAR]
                    dateBean.month = currentDate[Calendar.MONTH]
                    dateBean.day = currentDate[Calendar.DAY_OF_MONTH]

                    val rmb = Utils.toRMBString(bill.search, bill.amountType)
                    sameCurrency = Utils.addSameCurrency(sameCurrency, rmb)
                }
            }

            // The title reads the month and day from dateBean, which is filled in only when at
            // least one bill matched this point.
            val title = String.format(resources.getString(R.string.text_statistics_title1), dateBean.month + 1, dateBean.day)
            val amountBig= CalUtil.textBig(
                null, Utils.toCurrencyBig(sameCurrency, ledger?.amountType)
            )
            val content = if (isExpenditure) {
                String.format(resources.getString(R.string.text_statistics_content1), amountBig.toString())
            } else {
                String.format(resources.getString(R.string.text_statistics_content2), amountBig.toString())
            }
            list.add(
                LineItem(
                    horizontalAxis, amountBig, dateBean,
                    title, content
                )
            )
        }

        // 找出数据最大值
        var maxIndex = -1
        // Same extreme scan and 10/9 headroom as in the other two charts.
        var maxValue = BigDecimal(0)
        var minValue = BigDecimal(0)
        for (index in list.indices) {
            if (maxValue < (list[index].amount)) {
                maxIndex = index
                maxValue = list[index].amount
            }

            if(minValue > (list[index].amount)){
                minValue = list[index].amount
            }
        }

        binding.lineStatistics.setCurrentIndex(maxIndex)
        binding.lineStatistics.setMaxNum(maxValue.divide(BigDecimal(9), 2, RoundingMode.HALF_DOWN).multiply(
            BigDecimal(10)))
        binding.lineStatistics.setMinNum(minValue.divide(BigDecimal(9), 2, RoundingMode.HALF_DOWN).multiply(
            BigDecimal(10)))

        return list
    }

    /**
     * Sorts the presenter's list in place and hands that same list object to the adapter, so the
     * presenter and adapter share one list and its current order.
     */
    private fun setBillList() {
        if (sort == 0) {
            binding.timeRecycler.visibility = View.VISIBLE
            binding.amountRecycler.visibility = View.GONE
            if (isExpenditure) {
                // Time order relies on Bill's own natural ordering through sort().
                mPresenter.expenditureList.sort()
                // Only the time-ordered adapter receives the ledger.
                adapter.ledger = ledger
                adapter.billInfoList = mPresenter.expenditureList
            } else {
                mPresenter.incomeList.sort()
                adapter.ledger = ledger
                adapter.billInfoList = mPresenter.incomeList
            }
            adapter.notifyDataSetChanged()
        } else {
            binding.timeRecycler.visibility = View.GONE
            binding.amountRecycler.visibility = View.VISIBLE
            if (isExpenditure) {
                // The comparator puts data2 before data1, which gives descending order by the
                // amount from Utils.toRMBBig, largest first.
                Collections.sort(mPresenter.expenditureList) { data1: Bill, data2: Bill ->
                    Utils.toRMBBig(data2.search, data2.amountType)
                        .compareTo(
                            Utils.toRMBBig(
                                data1.search,
                                data1.amountType
                            )
                        )
                }
                detailRankAdapter.billInfoList = mPresenter.expenditureList
            } else {
                Collections.sort(mPresenter.incomeList) { data1: Bill, data2: Bill ->
                    Utils.toRMBBig(data2.search, data2.amountType)
                        .compareTo(
                            Utils.toRMBBig(
                                data1.search,
                                data1.amountType
                            )
                        )
                }
                detailRankAdapter.billInfoList = mPresenter.incomeList
            }
            detailRankAdapter.notifyDataSetChanged()
        }
    }
}
