/*
 * Shows bill statistics for one ledger over a week, month or year, hosting a StatisticsFragment
 * below a title bar with week/month/year tabs and a period label. Start-up reads the ledger, date,
 * period type and expense flag from the intent, then setList filters the application's bills
 * through the presenter and loads the ledger's categories asynchronously before refreshing the
 * label and the fragment. Results go into BusinessActivity's static fields through updateSInfo
 * before the fragment's updateInfo runs. Date and type changes from the picker, the tabs or
 * previous/next controls all pass through DateBean.resetDate and setListBill, and an RxBus
 * subscription on Bill events triggers a full reload until onDestroy unsubscribes.
 */
package com.raldador.ttjz.ui.statistics

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.databinding.ActivityStatisticsBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.business.BusinessActivity
import com.raldador.ttjz.ui.business.BusinessContract
import com.raldador.ttjz.ui.business.BusinessListener
import com.raldador.ttjz.ui.business.BusinessPresenter
import com.raldador.ttjz.ui.detail.BillFilterEntity
import com.raldador.ttjz.ui.search.SearchActivity
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.DatePickerDialog
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.Calendar
import rx.Subscription

class StatisticsActivity : BasePresenterActivity<BusinessContract.MyPresenter, BusinessContract.MyView>(), BusinessContract.MyView, BusinessListener {
  private lateinit var binding: ActivityStatisticsBinding
  /**
   * Held weakly so the activity does not keep a dismissed dialog alive; clickDatePicker checks it
   * to avoid opening a second picker.
   */
  private var datePickerDialog: WeakReference<DatePickerDialog?>? = null
  private var mSubscription: Subscription? = null
  private var ledger: Ledger? = null
  /**
   * Last vertical scroll offset reported by scrollY; layoutBounds only restores the normal bar
   * while this is below 100.
   */
  private var secondScrollY = 0
  private var statisticsFragment: StatisticsFragment? = null
  /**
   * Ledger id passed to MyApplication.getDefaultLedger; taken from the intent's ledger, else
   * LoginCache.defaultLedgerId.
   */
  private var defaultId = 1
  private var billList: ArrayList<Bill> = ArrayList<Bill>()
  private var ledgerList = ArrayList<Ledger>()
  private var assetsList = ArrayList<Assets>()
  /**
   * Period mode: 1 is week, 2 is month, 3 is year, and any other value is handled as year in every
   * when block.
   */
  var detailType: Int = 2
  private var expenditureList: ArrayList<Category?> = ArrayList<Category?>()
  private var incomeList: ArrayList<Category?> = ArrayList<Category?>()
  /**
   * Assigned in initIntent, which must run before setList or any title method reads it.
   */
  private lateinit var date: DateBean
  private var isExpenditure = true
  override fun setPresenter(): BusinessContract.MyPresenter {
    return BusinessPresenter()
  }

  override fun getContentView(): View {
    binding = ActivityStatisticsBinding.inflate(layoutInflater)
    return binding.root
  }

  /**
   * Every missing piece falls back: no date gives today, no ledger gives the cached default ledger
   * id, and no type gives month (2).
   */
  private fun initIntent() {
    BizEvent.sendStatisticalClick()
    val time = Calendar.getInstance()
    // Calendar.MONTH is zero-based, so DateBean months run 0..11 here and labels add 1.
    val nowDate = DateBean(time[Calendar.YEAR], time[Calendar.MONTH], time[Calendar.DAY_OF_MONTH])
    if (intent != null) {
      var date = intent.getParcelableExtra<Parcelable?>("date") as DateBean?
      val ledger = intent.getParcelableExtra<Parcelable?>("ledger") as Ledger?
      val type = intent.getIntExtra("type", 2)
      isExpenditure = intent.getBooleanExtra("isExpenditure", true)
      date = if (date == null) nowDate else date
      this.date = date
      val defaultId = if (ledger == null) LoginCache.defaultLedgerId else ledger.id
      this.defaultId = defaultId
      detailType = type
    } else {
      this.date = nowDate
      defaultId = LoginCache.defaultLedgerId
      detailType = 2
    }
  }

  override fun initView() {
    // Must come first: the fragment needs isExpenditure and setList needs date and defaultId.
    initIntent()
    statisticsFragment = StatisticsFragment.Companion.newInstance(isExpenditure)
    val manager = supportFragmentManager
    val transaction = manager.beginTransaction()
    transaction.replace(R.id.fm_container, statisticsFragment!!)
    transaction.commitAllowingStateLoss()
    // Any Bill posted on the bus refreshes the shared assets list and reruns setList, so edits
    // made elsewhere show here.
    mSubscription = RxBus.getDefault().onSubscribe(
      RxBus.getDefault().toObservable(
        Bill::class.java
      )
    ) { bill: Bill? ->
      BusinessActivity.sAssetsList = (application as MyApplication).assetsList
      setList()
    }
    setList()
    // Only the tab highlight is set here; the period label is written once the async category load
    // in setList completes.
    when (detailType) {
      1 -> setWeekInfo()
      2 -> setMonthTitle()
      3 -> setYearTitle()
      else -> setYearTitle()
    }
    binding.backImg.setOnClickListener { view: View? -> finish() }
    binding.searchImg.setOnClickListener { view: View? ->
      clickOperate()
      startSearchActivity()
    }
    binding.searchDeepImg.setOnClickListener { view: View? ->
      clickOperate()
      startSearchActivity()
    }
    binding.backDeepImg.setOnClickListener { view: View? ->
      clickOperate()
      finish()
    }
    binding.calendarDeepImg.setOnClickListener { view: View? ->
      clickOperate()
      clickDatePicker()
    }
    binding.weekTitle.setOnClickListener { view: View? ->
      clickOperate()
      changeDateType(1)
    }
    binding.monthTitle.setOnClickListener { view: View? ->
      clickOperate()
      changeDateType(2)
    }
    binding.yearTitle.setOnClickListener { view: View? ->
      clickOperate()
      changeDateType(3)
    }
  }

  /**
   * Filters bills for the current ledger, period and date, then loads that ledger's categories and
   * splits them by isExpense. The category callback is what updates the shared statics, the
   * fragment and the label, so with a null ledger only billList changes.
   */
  private fun setList() {
    ledger = (application as MyApplication).getDefaultLedger(defaultId)
    val getBillList = (application as MyApplication).billList
    billList = mPresenter!!.dealList(getBillList, ledger, detailType, date)
    ledgerList = (application as MyApplication).ledgerList
    assetsList = (application as MyApplication).assetsList
    if (ledger != null) {
      (application as MyApplication).getCategoryList(ledger!!) { categoryList ->
        expenditureList.clear()
        incomeList.clear()
        for (category in categoryList) {
          if (category.isExpense) {
            expenditureList.add(category)
          } else {
            incomeList.add(category)
          }
        }
        updateSInfo()
        if (statisticsFragment != null) {
          statisticsFragment!!.updateInfo()
        }

        when (detailType) {
          1 -> setWeekInfo()
          2 -> setMonthInfo(if (ledger == null) 1 else ledger!!.monthStartTime)
          3 -> setYearInfo(if (ledger == null) 1 else ledger!!.monthStartTime)
          else -> setYearInfo(if (ledger == null) 1 else ledger!!.monthStartTime)
        }
      }
    }
  }

  private fun setWeekInfo() {
    binding.weekTitle
      .setTextColor(ContextCompat.getColor(this, R.color.color_white1))
    binding.weekTitle.setTypeface(Typeface.DEFAULT_BOLD)
    binding.weekTitle.setBackgroundResource(R.drawable.shape_corner_top_green18)
    binding.line1.visibility = View.GONE
    binding.monthTitle
      .setTextColor(ContextCompat.getColor(this, R.color.color_green20))
    binding.monthTitle.typeface = Typeface.DEFAULT
    binding.monthTitle.background = null
    binding.line2.visibility = View.VISIBLE
    binding.yearTitle
      .setTextColor(ContextCompat.getColor(this, R.color.color_green20))
    binding.yearTitle.setTypeface(Typeface.DEFAULT)
    binding.yearTitle.background = null
    // Builds a label such as "3月30日-4月5日统计" from the week's first day and its end.
    val calendar = Utils.getWeekFirstDay(date)
    // Last millisecond of the week that starts at calendar
    val endDate = calendar!!.timeInMillis + 1000 * 60 * 60 * 24 * 7 - 1
    val end = Calendar.getInstance()
    end.timeInMillis = endDate
    binding.dateDeepText.text = (calendar[Calendar.MONTH]
      + 1).toString() + "月" + calendar[Calendar.DAY_OF_MONTH] + "日-" + (end[Calendar.MONTH]
      + 1) + "月" + end[Calendar.DAY_OF_MONTH] + "日统计"
  }

  /**
   * startDay is the ledger's monthStartTime. If the selected day falls before the custom month's
   * start day, the period belongs to the previous month: for example date 2024-01-05 with a start
   * day of 10 gives "2023年12月统计".
   */
  private fun setMonthInfo(startDay: Int) {
    setMonthTitle()
    val day = date.day
    val resetCalendar = Utils.getCustomFirstDayMonth(date, startDay)
    if (day < resetCalendar[Calendar.DAY_OF_MONTH]) {
      // January (month 0) wraps to December of the previous year.
      val resetYear = if (date.month == 0) date.year - 1 else date.year
      val resetMonth = if (date.month == 0) 11 else date.month - 1
      binding.dateDeepText.text = (resetYear.toString() + "年" + (resetMonth + 1)
        + "月统计")
    } else {
      binding.dateDeepText.text = (date.year.toString() + "年" + (date.month + 1)
        + "月统计")
    }
  }

  /**
   * Only the month tab is highlighted and both dividers are hidden; the week and year variants
   * show line2 and line1 respectively.
   */
  private fun setMonthTitle() {
    binding.weekTitle
      .setTextColor(ContextCompat.getColor(this, R.color.color_green20))
    binding.weekTitle.typeface = Typeface.DEFAULT
    binding.weekTitle.background = null
    binding.line1.visibility = View.GONE
    binding.monthTitle
      .setTextColor(ContextCompat.getColor(this, R.color.color_white1))
    binding.monthTitle.setTypeface(Typeface.DEFAULT_BOLD)
    binding.monthTitle.setBackgroundResource(R.drawable.shape_corner_top_green18)
    binding.line2.visibility = View.GONE
    binding.yearTitle
      .setTextColor(ContextCompat.getColor(this, R.color.color_green20))
    binding.yearTitle.setTypeface(Typeface.DEFAULT)
    binding.yearTitle.background = null
  }

  private fun setYearTitle() {
    binding.weekTitle
      .setTextColor(ContextCompat.getColor(this, R.color.color_green20))
    binding.weekTitle.typeface = Typeface.DEFAULT
    binding.weekTitle.background = null
    binding.line1.visibility = View.VISIBLE
    binding.monthTitle
      .setTextColor(ContextCompat.getColor(this, R.color.color_green20))
    binding.monthTitle.typeface = Typeface.DEFAULT
    binding.monthTitle.background = null
    binding.line2.visibility = View.GONE
    binding.yearTitle
      .setTextColor(ContextCompat.getColor(this, R.color.color_white1))
    binding.yearTitle.setTypeface(Typeface.DEFAULT_BOLD)
    binding.yearTitle.setBackgroundResource(R.drawable.shape_corner_top_green18)
  }

  /**
   * A year is only rolled back when the date lies in January before that month's custom start day,
   * since only then does it fall in the previous custom year.
   */
  private fun setYearInfo(startDay: Int) {
    setYearTitle()
    if (date.month == 0 && date.day < Utils.getCustomFirstDayMonth(
        date, startDay
      )[Calendar.DAY_OF_MONTH]
    ) {
      val resetYear = date.year - 1
      binding.dateDeepText.text = (resetYear.toString() + "年统计")
    } else {
      binding.dateDeepText.text = (date.year.toString() + "年统计")
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Unsubscribes only when a subscription exists and is still active.
    if (mSubscription == null || !mSubscription!!.isUnsubscribed) {
      if (mSubscription != null) {
        mSubscription!!.unsubscribe()
      }
    }
  }

  /**
   * Ignores the click while a previous picker is still showing. The new picker receives the period
   * type, current date and the ledger's month start day (1 without a ledger).
   */
  private fun clickDatePicker() {
    var isShowing = false
    if (this@StatisticsActivity.datePickerDialog != null) {
      val dialog = this@StatisticsActivity.datePickerDialog!!.get()
      if (dialog != null) {
        isShowing = dialog.isShowing
      }
    }
    if (isShowing) {
      return
    }
    val picker = DatePickerDialog()
    val bundle = Bundle()
    bundle.putInt("dateType", detailType)
    bundle.putParcelable("date", date)
    bundle.putInt("startMonthDay", if (ledger == null) 1 else ledger!!.monthStartTime)
    picker.arguments = bundle
    picker.setListener(object : DatePickerDialog.DatePickerListener {
      // Called for a provisional date; it still reruns the bill filtering through changeDate.
      override fun onTempDate(date: DateBean) {
        this@StatisticsActivity.changeDate(date)
      }

      override fun onSelectDate(bean: DateBean) {
        // Dismissed before the reload so the dialog closes before the list changes.
        picker.dialog?.dismiss()

        BizEvent.sendStatTimeSelClick(detailType)
        this@StatisticsActivity.changeDate(bean)
      }

      override fun changeType(dateType: Int) {
        this@StatisticsActivity.changeDateType(dateType)
      }
    })
    this@StatisticsActivity.datePickerDialog = WeakReference<DatePickerDialog?>(picker)
    if (this@StatisticsActivity.datePickerDialog != null && this@StatisticsActivity.datePickerDialog!!.get() != null) {
      this@StatisticsActivity.datePickerDialog!!.get()!!
        .show(supportFragmentManager)
    }
  }

  private fun showDeepTitleBar() {
    binding.normalTitleBar.visibility = View.GONE
    binding.deepTitleBar.visibility = View.VISIBLE
  }

  private fun showNormalTitleBar() {
    binding.normalTitleBar.visibility = View.VISIBLE
    binding.deepTitleBar.visibility = View.GONE
  }

  /**
   * Unlike setList, reuses the current ledger and category lists and only refilters bills,
   * optionally with a filter.
   */
  private fun setListBill(filter: BillFilterEntity? = null) {
    val getBillList = (application as MyApplication).billList
    billList = mPresenter!!.dealList(getBillList, ledger, detailType, date, filter)
    updateSInfo()
    if (statisticsFragment != null) {
      statisticsFragment!!.updateInfo()
    }
    when (detailType) {
      1 -> setWeekInfo()
      2 -> setMonthInfo(if (ledger == null) 1 else ledger!!.monthStartTime)
      3 -> setYearInfo(if (ledger == null) 1 else ledger!!.monthStartTime)
      else -> setYearInfo(if (ledger == null) 1 else ledger!!.monthStartTime)
    }
  }

  /**
   * Publishes the current state to BusinessActivity's static fields; called before
   * statisticsFragment.updateInfo so those fields already hold the new values.
   */
  private fun updateSInfo() {
    BusinessActivity.sBillList = billList
    BusinessActivity.sLedger = ledger
    BusinessActivity.sLedgerList = ledgerList
    BusinessActivity.sDetailType = detailType
    BusinessActivity.sDate = date
    BusinessActivity.sLedgerId = defaultId
  }

  /**
   * A bounds value below -100 switches to the deep bar; otherwise the normal bar returns only if
   * the content is scrolled less than 100.
   */
  override fun layoutBounds(bounds: Float) {
    if (bounds < -100f) {
      showDeepTitleBar()
    } else if (secondScrollY < 100) {
      showNormalTitleBar()
    }
  }

  override fun scrollY(scrollY: Int) {
    secondScrollY = scrollY
    // An offset of exactly 100 still counts as normal.
    if (scrollY <= 100) {
      showNormalTitleBar()
    } else {
      showDeepTitleBar()
    }
  }

  override fun changeLedgerId(ledgerId: Int) {
  }

  /**
   * The date is reset for the new period type using the ledger's month start day before bills are
   * refiltered.
   */
  override fun changeDateType(type: Int) {
    detailType = type
    val startMonth = if (ledger == null) 1 else ledger!!.monthStartTime
    date = DateBean.resetDate(startMonth, date, detailType)
    setListBill()
  }

  override fun changeDate(dateBean: DateBean) {
    val startMonth = if (ledger == null) 1 else ledger!!.monthStartTime
    date = DateBean.resetDate(startMonth, dateBean, detailType)
    setListBill()
  }

  /**
   * Updates the date here and in the fragment without refiltering bills or refreshing labels.
   */
  override fun changeDateNotRequest(dateBean: DateBean) {
    date = dateBean
    if (statisticsFragment != null) {
      statisticsFragment!!.date = dateBean
    }
  }

  override fun clickPrevious() {
    val startMonth = if (ledger == null) 1 else ledger!!.monthStartTime
    val pre = DateBean.clickPrevious(startMonth, date, detailType)
    // Navigation stops at 2010 going back and at 2029 going forward; a step outside that range is
    // ignored.
    if (pre.year >= 2010) {
      changeDate(pre)
    }
  }

  override fun clickNext() {
    val startMonth = if (ledger == null) 1 else ledger!!.monthStartTime
    val next = DateBean.clickNext(startMonth, date, detailType)
    if (next.year <= 2029) {
      changeDate(next)
    }
  }

  override fun showEditInfo(symbol: String) {
  }

  override fun startBillFilter(filter: BillFilterEntity?) {
  }

  private fun startSearchActivity() {
    val intent = Intent(this, SearchActivity::class.java)
    startActivity(intent)
  }

  companion object {
    /**
     * A null context does nothing. The extras written here are the keys initIntent reads;
     * detailType is stored as a Serializable so that a null value can be passed.
     */
    fun start(
      context: Context?, ledger: Ledger? = null,
      date: DateBean? = null, detailType: Int? = null, isExpend: Boolean = true
    ) {
      if (context == null) {
        return
      }
      val intent = Intent(context, StatisticsActivity::class.java)
      intent.putExtra("date", date as Parcelable?)
      intent.putExtra("ledger", ledger as Parcelable?)
      intent.putExtra("type", detailType as Serializable?)
      intent.putExtra("isExpenditure", isExpend)
      context.startActivity(intent)
    }
  }
}
