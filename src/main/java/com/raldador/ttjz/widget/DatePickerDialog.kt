/*
 * Shows a bottom-anchored dialog for choosing a date in one of four modes (day, week, month or
 * year), all working from the single shared `date` field. `init` reads the arguments and picks a
 * mode. Each `binding...Adapter` method then shows only that mode's container, inflates its grid
 * the first time, and rewires the previous and next buttons. A button press runs `clickPrevious`
 * or `clickNext` to get the neighbouring period, checks it against MIN_YEAR..MAX_YEAR, and uses
 * `resetDate` to land on today when that period contains today. The result goes into the mode's
 * adapter and is reported through `listener.onTempDate`. The tab texts call `changeType` to switch
 * modes, and the adapters receive the same listener.
 */
package com.raldador.ttjz.widget

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.databinding.LayoutDatePickerBinding
import com.raldador.ttjz.databinding.LayoutDayPickerBinding
import com.raldador.ttjz.databinding.LayoutMonthPickerBinding
import com.raldador.ttjz.utils.Utils
import java.util.Calendar

class DatePickerDialog : BaseDialogFragment<LayoutDatePickerBinding>() {
    /**
     * Passed to every adapter and to DayViewPager when they are built, so it must be set before
     * the dialog runs `init`; setting it later does not reach grids that already exist.
     */
    var listener: DatePickerListener? = null
    /**
     * Returns the dialog itself so the call can be chained after construction.
     */
    fun setListener(listener: DatePickerListener?) = apply { this.listener = listener }
    private var monthAdapter: MonthAdapter? = null
    /**
     * Binding of the week grid, inflated the first time week mode is bound; until then it is null
     * and `initWeekBg` does nothing.
     */
    private var weekBinding: LayoutDayPickerBinding? = null
    private var dayAdapter: DayAdapter? = null
    private var yearAdapter: YearAdapter? = null
    private var yearRecyclerView: RecyclerView? = null
    /**
     * Holds the selected year's offset from MIN_YEAR in month mode, e.g. 2013 gives 3.
     */
    private var currentMonthIndex = -1
    /**
     * Day-pager page index, computed as (year - MIN_YEAR) * 12 + month, so each page is one month.
     */
    private var currentDayIndex = -1
    private var dateType = TYPE_WEEK //0=按天显示，1=按周显示，2=按月显示，3=按年显示
    /**
     * The date shared by every mode; each navigation step replaces it with a new DateBean and does
     * not change it in place.
     */
    private var date = DateBean()
    /**
     * Chooses the day pager's step for the arrow buttons: 12 pages (one year) when true, 1 page
     * (one month) when false.
     */
    private var isSelectedYear = false
    private var pagerChangeListener: OnPageChangeListener? = null
    private var isShowYear = true
    /**
     * The day of the month on which a custom month or year period starts; it is passed to the
     * month and year adapters and to the Utils period helpers.
     */
    private var startMonthDay = 1

    override fun init() {
        // With no arguments the field defaults stay (week mode, today-less empty DateBean). If a
        // bundle exists but lacks "dateType", getInt returns 0 and day mode is chosen.
        arguments?.let {
            dateType = it.getInt("dateType")
            startMonthDay = it.getInt("startMonthDay", 1)
            date = it.getParcelable("date") ?: DateBean()
            isShowYear = it.getBoolean("isShowYear", true)
        }
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)
        // Any value other than 0, 1 or 2 falls through to year mode.
        when (dateType) {
            TYPE_DAY -> {
                bindingDayAdapter()
            }
            TYPE_WEEK -> {
                bindingWeekAdapter()
            }
            TYPE_MONTH -> {
                bindingMonthAdapter()
            }
            else -> {
                bindingYearAdapter()
            }
        }
        binding.tuantuanImg.setImageResource(R.mipmap.happy1_1)
        // The tab handlers call `changeType`, which returns early when the tapped mode is already
        // showing.
        binding.weekText.setOnClickListener {
            clickOperate()
            changeType(TYPE_WEEK)
        }
        binding.monthText.setOnClickListener {
            clickOperate()
            changeType(TYPE_MONTH)
        }
        binding.yearText.setOnClickListener {
            clickOperate()
            changeType(TYPE_YEAR)
        }
    }

    override fun onClick(v: View?) {
    }

    override fun setListeners() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun bindingDayAdapter() {
        // Day mode hides the mode tabs and shows only the month pager with its year and month
        // labels.
        binding.titleGroup.visibility = View.GONE
        binding.yearText.visibility = View.GONE
        binding.month.visibility = View.VISIBLE
        binding.dayViewPager.visibility = View.VISIBLE
        binding.weekLayout.visibility = View.GONE
        binding.monthLayout.visibility = View.GONE
        binding.frameLayout.visibility = View.GONE
        // Colours the year and month labels to show which one the arrows step by; `isSelectedYear`
        // starts false, so the month is highlighted.
        setDateText()
        dayViewPager(false)
    }

    private fun dayViewPager(isWeek: Boolean) {
        // Keeps two pages on each side of the current one alive, so short swipes and single-step
        // arrow moves do not rebuild neighbouring months.
        binding.dayViewPager.offscreenPageLimit = 2
        val dayViewPager = DayViewPager(requireActivity, date, isWeek, listener)
        binding.dayViewPager.adapter = dayViewPager
        pagerChangeListener = object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {

            }

            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                // Inverts the page index formula. Position 26, for example, gives year 26 / 12 +
                // 2010 = 2012 and month 26 % 12 = 2, shown as "3月".
                val year = position / 12 + MIN_YEAR
                val month = position % 12
                binding.year.text = year.toString() + "年"
                binding.month.text = "${month + 1}月"
                currentDayIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        binding.dayViewPager.addOnPageChangeListener(pagerChangeListener!!)
        // Moves a date outside the supported range to the nearest end before the starting page is
        // computed, so the index cannot go negative or past the last year.
        if (date.year < MIN_YEAR) {
            date = DateBean(MIN_YEAR)
        }
        if (date.year > MAX_YEAR) {
            date = DateBean(MAX_YEAR, 11)
        }
        binding.year.text = date.year.toString() + "年"
        binding.month.text = "${date.month + 1}月"
        // For example, June 2015 (month 5) gives (2015 - 2010) * 12 + 5 = 65.
        currentDayIndex = (date.year - MIN_YEAR) * 12 + date.month
        binding.dayViewPager.currentItem = currentDayIndex
        // Tapping the year or month label only chooses the arrow step size; it does not move the
        // pager.
        binding.year.setOnClickListener {
            clickOperate()
            isSelectedYear = true
            setDateText()
        }
        binding.month.setOnClickListener {
            clickOperate()
            isSelectedYear = false
            setDateText()
        }
        binding.previousImg.setOnClickListener {
            clickOperate()
            // With the year label selected this jumps 12 pages, the same month one year earlier;
            // ViewPager clamps an out-of-range item to its first or last page.
            binding.dayViewPager.currentItem =
                if (isSelectedYear) binding.dayViewPager.currentItem - 12 else binding.dayViewPager.currentItem - 1
        }
        binding.nextImg.setOnClickListener {
            clickOperate()
            binding.dayViewPager.currentItem =
                if (isSelectedYear) binding.dayViewPager.currentItem + 12 else binding.dayViewPager.currentItem + 1
        }
    }

    private fun setDateText() {
        if (isSelectedYear) {
            binding.year.setTextColor(ContextCompat.getColor(requireContext, R.color.color_green1))
            binding.month.setTextColor(ContextCompat.getColor(requireContext, R.color.color_black1))
        } else {
            binding.year.setTextColor(ContextCompat.getColor(requireContext, R.color.color_black1))
            binding.month.setTextColor(ContextCompat.getColor(requireContext, R.color.color_green1))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindingWeekAdapter() {
        binding.titleGroup.visibility = View.VISIBLE
        // The year tab is hidden when the caller passes isShowYear = false, so only week and month
        // remain selectable.
        binding.yearText.visibility = if (isShowYear) View.VISIBLE else View.GONE
        binding.month.visibility = View.VISIBLE
        binding.dayViewPager.visibility = View.GONE
        binding.weekLayout.visibility = View.VISIBLE
        binding.monthLayout.visibility = View.GONE
        binding.frameLayout.visibility = View.GONE
        binding.weekText.setTextColor(ContextCompat.getColor(requireContext, R.color.color_black1))
        binding.monthText.setTextColor(ContextCompat.getColor(requireContext, R.color.color_grey5))
        binding.yearText.setTextColor(ContextCompat.getColor(requireContext, R.color.color_grey5))

        binding.year.text = date.year.toString() + "年"
        binding.month.text = "${date.month + 1}月"

        // Week mode has no year/month step choice, so both labels use the same neutral colour.
        binding.year.setTextColor(ContextCompat.getColor(requireContext, R.color.color_black1))
        binding.month.setTextColor(ContextCompat.getColor(requireContext, R.color.color_black1))
        // The grid is inflated and added only once; later switches back to week mode reuse it and
        // only move the date.
        if (binding.weekLayout.childCount <= 0) {
            weekBinding = LayoutDayPickerBinding.inflate(requireActivity.layoutInflater)
            //加载日期周
            val dateBean = DateBean(date.year, date.month, date.day)
            // The grid is positioned from the week-start date returned by Utils.getWeekFirstDay,
            // copied field by field into a new DateBean so `date` itself is not changed yet.
            val weekDay = Utils.getWeekFirstDay(dateBean)
            dateBean.year = weekDay.get(Calendar.YEAR)
            dateBean.month = weekDay.get(Calendar.MONTH)
            dateBean.day = weekDay.get(Calendar.DAY_OF_MONTH)
            // The adapter is created before `updateDate` so that call can push the year, month and
            // date into it.
            dayAdapter = DayAdapter(listener, requireActivity, true)
            updateDate(dateBean)
            weekBinding?.dayRecycler?.adapter = dayAdapter
            // Seven columns, one per weekday; vertical scrolling is turned off so the month fits
            // as a fixed grid of rows.
            weekBinding?.dayRecycler?.layoutManager = object : StaggeredGridLayoutManager(7, RecyclerView.VERTICAL) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            weekBinding?.root?.let {
                // The -1, -1 values are MATCH_PARENT width and height.
                binding.weekLayout.addView(it, -1, -1)
            }
        } else {
            val dateBean = DateBean(date.year, date.month, date.day)
            val weekDay = Utils.getWeekFirstDay(dateBean)
            dateBean.year = weekDay.get(Calendar.YEAR)
            dateBean.month = weekDay.get(Calendar.MONTH)
            dateBean.day = weekDay.get(Calendar.DAY_OF_MONTH)
            updateDate(dateBean)
        }

        // These replace any arrow handlers set by another mode, so the arrows always act on the
        // mode bound most recently.
        binding.previousImg.setOnClickListener {
            clickOperate()
            updateDate(clickPrevious(TYPE_WEEK))
        }
        binding.nextImg.setOnClickListener {
            clickOperate()
            updateDate(clickNext(TYPE_WEEK))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateDate(dateBean: DateBean) {

        if (dateBean.year in MIN_YEAR..MAX_YEAR) {
            date = resetDate(dateBean, TYPE_WEEK)
            binding.year.text = date.year.toString() + "年"
            binding.month.text = "${date.month + 1}月"
            // The adapter reads year, month and date on rebind, so all three are set before
            // `notifyDataSetChanged` redraws the whole grid.
            dayAdapter?.year = date.year
            dayAdapter?.month = date.month
            dayAdapter?.date = date
            dayAdapter?.notifyDataSetChanged()
            // Moves the row highlight to the week that contains the new date.
            initWeekBg()
            // Sends the date picked so far to the listener each time the shown week changes.
            listener?.onTempDate(date)
        }
    }

    //第几周与日点击高亮
    private fun initWeekBg() {
        //当前的第一天的下标
        val firstIndex = Utils.getWeekOfMonthBegin(date.year, date.month)
        // This is the zero-based row of date.day in the month grid, counting the leading cells
        // before day 1. For example, with firstIndex 3, day 10 gives (10 + 3 - 2) / 7 = 1, the
        // second row. Six highlight rows cover indices 0 to 5.
        val index = (date.day + firstIndex - 2) / 7
        // Each of the six highlight views is set on every call, so exactly one is visible when the
        // index is 0 to 5 and none otherwise.
        weekBinding?.selectedWeekBg1?.visibility = if (index == 0) View.VISIBLE else View.INVISIBLE
        weekBinding?.selectedWeekBg2?.visibility = if (index == 1) View.VISIBLE else View.INVISIBLE
        weekBinding?.selectedWeekBg3?.visibility = if (index == 2) View.VISIBLE else View.INVISIBLE
        weekBinding?.selectedWeekBg4?.visibility = if (index == 3) View.VISIBLE else View.INVISIBLE
        weekBinding?.selectedWeekBg5?.visibility = if (index == 4) View.VISIBLE else View.INVISIBLE
        weekBinding?.selectedWeekBg6?.visibility = if (index == 5) View.VISIBLE else View.INVISIBLE
    }

    @SuppressLint("SetTextI18n")
    private fun bindingMonthAdapter() {
        binding.titleGroup.visibility = View.VISIBLE
        binding.yearText.visibility = if (isShowYear) View.VISIBLE else View.GONE
        // Month mode shows only the year label, because the grid lists the months of that year.
        binding.month.visibility = View.GONE
        binding.dayViewPager.visibility = View.GONE
        binding.weekLayout.visibility = View.GONE
        binding.monthLayout.visibility = View.VISIBLE
        binding.frameLayout.visibility = View.GONE
        binding.weekText.setTextColor(ContextCompat.getColor(requireContext, R.color.color_grey5))
        binding.monthText.setTextColor(ContextCompat.getColor(requireContext, R.color.color_black1))
        binding.yearText.setTextColor(ContextCompat.getColor(requireContext, R.color.color_grey5))
        // On a repeat visit the existing adapter gets the current date and redraws; on the first
        // visit the grid is built with the adapter's startMonthDay set before it is attached.
        if (binding.monthLayout.childCount <= 0) {
            val monthBinding = LayoutMonthPickerBinding.inflate(requireActivity.layoutInflater)
            monthAdapter = MonthAdapter(listener, requireActivity)
            monthAdapter?.startMonthDay = startMonthDay
            monthAdapter?.date = date
            monthBinding.dayRecycler.adapter = monthAdapter
            // A fixed three-column grid with vertical scrolling turned off.
            monthBinding.dayRecycler.layoutManager =
                object : StaggeredGridLayoutManager(3, RecyclerView.VERTICAL) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            binding.monthLayout.addView(monthBinding.root, -1, -1)
        } else {

            monthAdapter?.date = date
            monthAdapter?.notifyDataSetChanged()
        }

        // The range check runs after the adapter has been given `date`, so it only affects the
        // label and the arrow steps.
        if (date.year < MIN_YEAR) {
            date = DateBean(MIN_YEAR)
        }
        if (date.year > MAX_YEAR) {
            date = DateBean(MAX_YEAR, 11)
        }
        binding.year.text = date.year.toString() + "年"
        currentMonthIndex = date.year - MIN_YEAR
        binding.previousImg.setOnClickListener {
            clickOperate()
            val monthDate = clickPrevious(TYPE_MONTH)
            // `clickPrevious` returns the unchanged date when it is already at the first period of
            // MIN_YEAR, so the check here only guards against a year below the range.
            if (monthDate.year >= MIN_YEAR) {
                date = resetDate(monthDate, TYPE_MONTH)
                binding.year.text = date.year.toString() + "年"
                monthAdapter?.date = date
                monthAdapter?.notifyDataSetChanged()
                listener?.onTempDate(date)
            }
        }
        binding.nextImg.setOnClickListener {
            clickOperate()
            val monthDate = clickNext(TYPE_MONTH)
            // Moves forward only while the resulting year is still within MAX_YEAR.
            if (monthDate.year <= MAX_YEAR) {
                date = resetDate(monthDate, TYPE_MONTH)
                binding.year.text = date.year.toString() + "年"
                monthAdapter?.date = date
                monthAdapter?.notifyDataSetChanged()
                listener?.onTempDate(date)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindingYearAdapter() {
        binding.titleGroup.visibility = View.VISIBLE
        // The year tab is always shown in year mode, whatever isShowYear says.
        binding.yearText.visibility = View.VISIBLE
        binding.month.visibility = View.GONE
        binding.dayViewPager.visibility = View.GONE
        binding.weekLayout.visibility = View.GONE
        binding.monthLayout.visibility = View.GONE
        binding.frameLayout.visibility = View.VISIBLE
        binding.weekText.setTextColor(ContextCompat.getColor(requireContext, R.color.color_grey5))
        binding.monthText.setTextColor(ContextCompat.getColor(requireContext, R.color.color_grey5))
        binding.yearText.setTextColor(ContextCompat.getColor(requireContext, R.color.color_black1))
        // In year mode the header shows a fixed label instead of a year number.
        binding.year.text = "年份"
        if (binding.frameLayout.childCount <= 0) {
            val monthBinding = LayoutMonthPickerBinding.inflate(requireActivity.layoutInflater)
            yearAdapter = YearAdapter(listener, requireActivity)
            yearAdapter?.startMonthDay = startMonthDay
            yearAdapter?.year = date.year
            yearRecyclerView = monthBinding.dayRecycler
            monthBinding.dayRecycler.adapter = yearAdapter
            monthBinding.dayRecycler.layoutManager =
                object : StaggeredGridLayoutManager(3, RecyclerView.VERTICAL) {
                    override fun canScrollVertically(): Boolean {
                        return true
                    }
                }
            // Scrolls to the adapter position of the starting year, e.g. 2016 gives 6. If `year`
            // is null, the !! throws and the catch skips the initial scroll.
            try {
                monthBinding.dayRecycler.scrollToPosition(yearAdapter!!.year!!.minus(MIN_YEAR))
            } catch (ignore: Exception) {
            }
            binding.frameLayout.addView(monthBinding.root, -1, -1)
        } else {
            yearAdapter?.year = date.year
            yearAdapter?.notifyDataSetChanged()
        }

        binding.previousImg.setOnClickListener {
            clickOperate()
            val monthDate = clickPrevious(TYPE_YEAR)
            if (monthDate.year >= MIN_YEAR) {
                date = resetDate(monthDate, TYPE_YEAR)
                yearAdapter?.year = date.year
                yearAdapter?.notifyDataSetChanged()
                listener?.onTempDate(date)
                // After the redraw, scrolls one position before the adapter's selection so the
                // newly chosen year stays in view.
                yearAdapter?.selPosition?.let {
                    if (it - 1 >= 0) {
                        yearRecyclerView?.smoothScrollToPosition(it - 1)
                    }
                }
            }
        }
        binding.nextImg.setOnClickListener {
            clickOperate()
            val monthDate = clickNext(TYPE_YEAR)
            if (monthDate.year <= MAX_YEAR) {
                date = resetDate(monthDate, TYPE_YEAR)
                yearAdapter?.year = date.year
                yearAdapter?.notifyDataSetChanged()
                listener?.onTempDate(date)
                yearAdapter?.selPosition?.let {
                    // Scrolls only when the next position is still below 20.
                    if (it + 1 < 20) {
                        yearRecyclerView?.smoothScrollToPosition(it + 1)
                    }
                }
            }
        }
    }

    private fun clickPrevious(type: Int): DateBean {
        // Works on a copy of `date`, so stepping never changes the shared date until the caller
        // stores the result.
        val dateFinal = DateBean(date.year, date.month, date.day)
        when (type) {
            TYPE_WEEK -> {
                val weekDay = Utils.getWeekFirstDay(dateFinal)
                dateFinal.year = weekDay.get(Calendar.YEAR)
                dateFinal.month = weekDay.get(Calendar.MONTH)
                dateFinal.day = weekDay.get(Calendar.DAY_OF_MONTH)
                // From the week start, steps back 7 days. If that would go before day 1, it
                // borrows from the previous month: with a 31-day previous month, week start day 3
                // gives 31 + 3 - 7 = 27.
                if (dateFinal.day > 7) {
                    dateFinal.day = dateFinal.day - 7
                } else {
                    if (dateFinal.month > 0) {
                        dateFinal.month -= 1
                        dateFinal.year = dateFinal.year
                        dateFinal.day =
                            Utils.getThisMonthMaxDay(dateFinal.year, dateFinal.month) + dateFinal.day - 7
                    } else {
                        // In January of MIN_YEAR there is no earlier month, so the week-start date
                        // is returned unchanged.
                        if (dateFinal.year > MIN_YEAR) {
                            dateFinal.month = 11
                            dateFinal.year -= 1
                            dateFinal.day =
                                Utils.getThisMonthMaxDay(dateFinal.year, dateFinal.month) + dateFinal.day - 7
                        }
                    }
                }
            }

            TYPE_MONTH -> {
                // Steps back from the month of the custom period that Utils.getCustomFirstDayMonth
                // returns for this date, not from the calendar month of `date`.
                val monthDate = Utils.getCustomFirstDayMonth(dateFinal, startMonthDay)
                if (monthDate.get(Calendar.MONTH) > 0) {
                    dateFinal.month = monthDate.get(Calendar.MONTH) - 1
                    dateFinal.year = monthDate.get(Calendar.YEAR)
                    // The new day is the period's start day, capped by the month's length:
                    // startMonthDay 31 in a 30-day month gives 30.
                    dateFinal.day =
                        Utils.getThisMonthMaxDay(dateFinal.year, dateFinal.month).coerceAtMost(startMonthDay)
                } else {
                    if (monthDate.get(Calendar.YEAR) > MIN_YEAR) {
                        dateFinal.month = 11
                        dateFinal.year = monthDate.get(Calendar.YEAR) - 1
                        dateFinal.day =
                            Utils.getThisMonthMaxDay(dateFinal.year, dateFinal.month).coerceAtMost(startMonthDay)
                    }
                }
            }

            else -> {
                // Moves to January of the previous custom year, using startMonthDay capped by
                // January's length as the day.
                val yearDate = Utils.getCustomFirstDayYear(dateFinal, startMonthDay)
                if (yearDate.get(Calendar.YEAR) > MIN_YEAR) {
                    dateFinal.year = yearDate.get(Calendar.YEAR) - 1
                    dateFinal.month = 0
                    dateFinal.day =
                        Utils.getThisMonthMaxDay(dateFinal.year, dateFinal.month).coerceAtMost(startMonthDay)
                }
            }
        }
        return dateFinal
    }

    private fun clickNext(type: Int): DateBean {
        val actualMinMonth = 0
        val actualMaxMonth = 11
        val dateFinal = DateBean(date.year, date.month, date.day)
        when (type) {
            TYPE_WEEK -> {
                // Mirrors `clickPrevious`: it adds 7 days to the week start when the result stays
                // inside the month, and otherwise carries the overflow into the next month.
                val datePre = Utils.getWeekFirstDay(dateFinal)
                dateFinal.year = datePre.get(Calendar.YEAR)
                dateFinal.month = datePre.get(Calendar.MONTH)
                dateFinal.day = datePre[Calendar.DAY_OF_MONTH]
                // With a 31-day month, day 20 becomes 27, while day 26 fails 26 <= 24 and becomes
                // day 26 - 24 = 2 of the next month.
                if (dateFinal.day <= Utils.getThisMonthMaxDay(dateFinal.year, dateFinal.month) - 7) {
                    dateFinal.day += 7
                } else {
                    if (dateFinal.month < actualMaxMonth) {
                        dateFinal.day -= Utils.getThisMonthMaxDay(dateFinal.year, dateFinal.month) - 7
                        dateFinal.month = dateFinal.month + 1
                        dateFinal.year = dateFinal.year
                    } else {
                        // In December of MAX_YEAR the week-start date is returned unchanged.
                        if (dateFinal.year < MAX_YEAR) {
                            dateFinal.day -= Utils.getThisMonthMaxDay(dateFinal.year, dateFinal.month) - 7
                            dateFinal.month = actualMinMonth
                            dateFinal.year = dateFinal.year + 1
                        }
                    }
                }
            }

            TYPE_MONTH -> {
                val monthDate = Utils.getCustomFirstDayMonth(dateFinal, startMonthDay)
                // Months are 0-based, so December (11) rolls over to January of the next year, and
                // only while that year is below MAX_YEAR.
                if (monthDate.get(Calendar.MONTH) < actualMaxMonth) {
                    dateFinal.month = monthDate[Calendar.MONTH] + 1
                    dateFinal.year = monthDate.get(Calendar.YEAR)
                    dateFinal.day =
                        Utils.getThisMonthMaxDay(dateFinal.year, dateFinal.month).coerceAtMost(startMonthDay)
                } else {
                    if (monthDate.get(Calendar.YEAR) < MAX_YEAR) {
                        dateFinal.month = actualMinMonth
                        dateFinal.year = monthDate.get(Calendar.YEAR) + 1
                        dateFinal.day =
                            Utils.getThisMonthMaxDay(dateFinal.year, dateFinal.month).coerceAtMost(startMonthDay)
                    }
                }
            }

            else -> {
                val yearDate = Utils.getCustomFirstDayYear(dateFinal, startMonthDay)
                // Moves to January of the next custom year, with the day set in the same way as in
                // month mode.
                if (yearDate.get(Calendar.YEAR) < MAX_YEAR) {
                    dateFinal.year = yearDate.get(Calendar.YEAR) + 1
                    dateFinal.month = actualMinMonth
                    dateFinal.day =
                        Utils.getThisMonthMaxDay(dateFinal.year, dateFinal.month).coerceAtMost(startMonthDay)
                }
            }
        }
        return dateFinal
    }

    /**
     * Returns today's date when `monthDate` falls in the same period as today, and `monthDate`
     * otherwise, so moving back to the current week, month or year selects today and not the
     * period's first day.
     */
    private fun resetDate(monthDate: DateBean, type: Int): DateBean {
        val calendar = Calendar.getInstance()
        val dateNow = DateBean(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
        )

        when (type) {
            TYPE_MONTH -> {
                val date1 = Utils.getCustomFirstDayMonth(monthDate, startMonthDay)
                val date2 = Utils.getCustomFirstDayMonth(dateNow, startMonthDay)
                // Two dates share a custom month when both resolve to the same period start,
                // compared on year, month and day.
                if (date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR) &&
                    date1.get(Calendar.MONTH) == date2.get(Calendar.MONTH) &&
                    date1.get(Calendar.DAY_OF_MONTH) == date2.get(Calendar.DAY_OF_MONTH)
                ) {
                    return dateNow
                }
            }

            TYPE_YEAR -> {
                val dateMinus1 = Utils.getCustomFirstDayYear(monthDate, startMonthDay)
                val dateMinus2 = Utils.getCustomFirstDayYear(dateNow, startMonthDay)
                // Year mode first checks for the same custom year, then also requires the same
                // custom month, so today is picked only when the stepped date lands in today's
                // month.
                if (dateMinus1.get(Calendar.YEAR) == dateMinus2.get(Calendar.YEAR)) {
                    val date1 = Utils.getCustomFirstDayMonth(monthDate, startMonthDay)
                    val date2 = Utils.getCustomFirstDayMonth(dateNow, startMonthDay)
                    if (date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR) &&
                        date1.get(Calendar.MONTH) == date2.get(Calendar.MONTH) &&
                        date1.get(Calendar.DAY_OF_MONTH) == date2.get(Calendar.DAY_OF_MONTH)
                    ) {
                        return dateNow
                    }
                }
            }

            else -> {
                // TYPE_DAY and TYPE_WEEK both reach this branch and compare week-start dates.
                val date1 = Utils.getWeekFirstDay(monthDate)
                val date2 = Utils.getWeekFirstDay(dateNow)
                if (date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR) &&
                    date1.get(Calendar.MONTH) == date2.get(Calendar.MONTH) &&
                    date1.get(Calendar.DAY_OF_MONTH) == date2.get(Calendar.DAY_OF_MONTH)
                ) {
                    return dateNow
                }
            }
        }

        return monthDate
    }

    private fun changeType(type: Int) {
        // Nothing is rebuilt when the current mode is tapped again.
        if (dateType == type) {
            return
        }
        // Only week, month and year reach here from the tabs; any other value binds year mode.
        when (type) {
            TYPE_WEEK -> {
                bindingWeekAdapter()
            }
            TYPE_MONTH -> {
                bindingMonthAdapter()
            }
            else -> {
                bindingYearAdapter()
            }
        }
        // `dateType` is updated only after the new mode is bound, and the listener is told
        // afterwards.
        dateType = type
        listener?.changeType(type)
    }

    interface DatePickerListener {
        /**
         * The only required callback. The shown code passes the listener to the adapters and the
         * day pager but never calls this method itself.
         */
        fun onSelectDate(date: DateBean)

        /**
         * Default no-op, called on every arrow step in week, month and year modes with the date
         * shown so far.
         */
        fun onTempDate(date: DateBean) {
        }

        /**
         * Default no-op, called with the new mode after a tab switch.
         */
        fun changeType(dateType: Int) {
        }
    }

    companion object {
        /**
         * Inclusive bounds for every mode, which makes 20 selectable years.
         */
        const val MIN_YEAR = 2010
        const val MAX_YEAR = 2029

        const val TYPE_DAY = 0
        const val TYPE_WEEK = 1
        const val TYPE_MONTH = 2
        const val TYPE_YEAR = 3
    }

    /**
     * Tells the base dialog how to inflate this dialog's root binding.
     */
    override fun getInflate(): (LayoutInflater) -> LayoutDatePickerBinding = LayoutDatePickerBinding::inflate
}
