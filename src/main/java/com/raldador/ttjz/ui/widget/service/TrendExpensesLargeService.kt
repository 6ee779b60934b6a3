/*
 * Keeps a foreground service that redraws a large home-screen widget showing this month's expense
 * trend. onCreate builds the widget's click intent. Each start command may ask WidgetService to
 * reload bills, then restarts a Timer that runs immediately and every 8 minutes. Each timer run
 * holds the service's lock, and only after privacy consent runs initView: dealList filters the
 * bills and fills the total, count, busiest-day and maxDay fields, then an off-screen
 * LineStatisticsView is drawn into bitmap. updateStaticView then copies bitmap and those fields
 * into RemoteViews, and onDestroy recycles bitmap under the same lock.
 */
package com.raldador.ttjz.ui.widget.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.raldador.ttjz.R
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.ui.foreground.ForegroundActivity
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.ui.widget.widget_provider.LargeWidget
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.utils.SimpleUtils
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.LineItem
import com.raldador.ttjz.widget.LineStatisticsView

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class TrendExpensesLargeService : Service() {

    /**
     * Opens ForegroundActivity with gotoType 2 and selectedTab 1; both lateinit fields are set in
     * onCreate, which must run before any timer run reads clickPendingIntent.
     */
    lateinit var startActivityIntent: Intent
    lateinit var clickPendingIntent: PendingIntent
    private var mTask1: TimerTask? = null
    private var halfAnHourTime: Timer? = null
    /**
     * Chart snapshot written by the timer thread and recycled by onDestroy, both inside
     * synchronized(this).
     */
    private var bitmap: Bitmap? = null

    /**
     * expenditure, size, symbol, maxExpenditureBill and maxDay are written by initView and
     * dealList and read by updateStaticView on the same timer thread.
     */
    private var expenditure = BigDecimal(0)
    private var size = 0
    private var symbol = RateUtil.systemCurrencySymbol
    private var maxExpenditureBill: Bill? = null
    /**
     * Divisor for the daily average; it stays 30 until dealList replaces it.
     */
    private var maxDay = 30

    /**
     * Returning null means clients can only start this service, not bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        LogUtil.d(msg = "TrendExpensesLargeService   onBind")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.d(msg = "TrendExpensesLargeService   onCreate")
        startForeground()
        startActivityIntent = Intent(this, ForegroundActivity::class.java)
        startActivityIntent.putExtra("gotoType", 2)
        startActivityIntent.putExtra("selectedTab", 1)
        // From Android S a mutability flag is required, so IMMUTABLE is combined with
        // UPDATE_CURRENT; request code 18 keeps this PendingIntent apart from those with codes 1
        // and 1102.
        clickPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                18,
                startActivityIntent,
                PendingIntent.FLAG_IMMUTABLE.or(PendingIntent.FLAG_UPDATE_CURRENT)
            )
        } else {
            PendingIntent.getActivity(
                this,
                18,
                startActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        startForeground()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtil.d(msg = "TrendExpensesLargeService   onStartCommand")
        // A null intent gives isRequest false and id 0, so bills are re-queried and every
        // LargeWidget is refreshed.
        val isRequest = intent?.getBooleanExtra("isRequest", false) ?: false
        val id = intent?.getIntExtra("id", 0) ?: 0
        startForeground()
        // When isRequest is true the query is skipped and the timer uses whatever
        // WidgetService.getBillList already holds.
        if (isRequest.not()){
            WidgetService.queryBillList(this)
        }
        updateWidget(id)
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d(msg = "TrendExpensesLargeService   onDestroy")
        mTask1?.cancel()
        mTask1 = null
        halfAnHourTime?.cancel()
        halfAnHourTime = null
        // Takes the same lock as the timer task, so a run that is drawing or pushing the bitmap
        // finishes before it is recycled.
        synchronized(this) {
            bitmap?.recycle()
            bitmap = null
        }
    }

    private fun updateWidget(id: Int) {
        LogUtil.d(msg = "TrendExpensesLargeService   updateWidget")
        // Cancelling the old task and timer first leaves one schedule per service, bound to the
        // newest id.
        mTask1?.cancel()
        mTask1 = null
        halfAnHourTime?.cancel()
        halfAnHourTime = null
        halfAnHourTime = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // Locks the service instance, not the TimerTask, so it excludes onDestroy's
                // recycle.
                synchronized(this@TrendExpensesLargeService) {
                    // Without consent the chart and fields keep their old values and
                    // updateStaticView shows only the placeholder.
                    if (Configs.getInstance().decodeBool("isAgreePrivacy", false)){
                        initView()
                    }
                    updateStaticView(id, this@TrendExpensesLargeService)
                }
            }
        }
        mTask1 = task
        //开始执行  每8分钟执行一次mTask1
        halfAnHourTime?.schedule(task, 0, 480 * 1000L)
    }

    private fun initView() {
        LogUtil.d(msg = "TrendExpensesLargeService   initView")
        // Reset is needed because dealList adds to size; otherwise the count would grow on every
        // 8-minute run.
        expenditure = BigDecimal(0)
        maxExpenditureBill = Bill()
        size = 0
        val userId: Int = Configs.getInstance().decodeInt("userId", 0)
        // The default-ledger id is stored per user and falls back to 1.
        val defaultId: Int = Configs.getInstance().decodeInt("defaultId_$userId", 1)
        val ledger = WidgetService.getDefaultLedger(defaultId)
        symbol = LocalCurrencyList.getSymbol(ledger?.amountType)
        val ledgerBillList = WidgetService.getBillList()

        // Must run before getMonthItemList and updateStaticView because it also sets expenditure,
        // size, maxExpenditureBill and maxDay.
        val barChartList = dealList(ledgerBillList, ledger)

        // 生成个内部的view 添加数据
        val lineStatistics = LineStatisticsView(this).apply {
            // getMonthItemList also sets currentIndex, maxNum and minNum on this view before
            // start() is called.
            itemList = getMonthItemList(barChartList, ledger, this)
            // 颜色
            colorIndex = 0
            start()
        }

        // The view is never attached to a window, so it is measured and laid out at 260×130 dp by
        // hand before the bitmap is captured.
        SimpleUtils.layoutView(lineStatistics, Utils.dp2px(260f), Utils.dp2px(130f))
        bitmap = SimpleUtils.getCacheBitmapFromView(lineStatistics)
    }

    private fun dealList(mBillList: ArrayList<Bill>, ledger: Ledger?): ArrayList<Bill> {
        // A null ledger is replaced by a locally built Ledger, and its flags and monthStartTime
        // drive the filter and the month bounds.
        val ledgerBill = ledger ?: Ledger(0, "所有账本", 0, 0, 1)
        val now = System.currentTimeMillis()
        val firstDay = Utils.getCustomFirstDayMonth1(
            now, ledgerBill.monthStartTime
        ).timeInMillis // 本月第一天
        val endDay = Utils.getCustomEndDayMonth1(
            now, ledgerBill.monthStartTime
        ).timeInMillis // 本月最后一天

        // Taken from now alone, independent of monthStartTime; it later divides the total to give
        // the daily average.
        maxDay = Utils.getThisMonthMaxDay1(now)

        val checkList = ArrayList<Bill>()
        val checkMaxList = ArrayList<Bill>()
        var expenditureStr = "0"

        // A bill counts when its ledger matches or the ledger is the all type, and it is a
        // non-deleted expense with fDate in [firstDay, endDay); endDay is excluded.
        for (value in mBillList) {
            if ((ledgerBill.isLedgerTypeAll || ledgerBill.id == value.ledgerId) &&
                value.isExpense && !value.isDelete
                && value.fDate >= firstDay && value.fDate < endDay
            ) {
                checkList.add(value)
                // Each amount is passed through toRMBString and summed as a string; the sum is
                // converted to the ledger's currency only once, afterwards.
                val moneyStr = Utils.toRMBString(value.search, value.amountType)
                expenditureStr = Utils.addSameCurrency(expenditureStr, moneyStr)
                size += 1
                checkMaxList.add(value)
            }
        }

        expenditure = Utils.toCurrencyBig(expenditureStr, ledger?.amountType)
        maxExpenditureBill = getDayMax(checkMaxList, ledger)
        // Uses Bill's natural ordering; getDayMax receives the unsorted copy.
        checkList.sort()
        return checkList
    }

    /**
     * 当月折线图数据，billList 传入的是筛选后的账单
     */
    private fun getMonthItemList(
        billList: ArrayList<Bill>, ledger: Ledger?, lineStatistics: LineStatisticsView
    ): ArrayList<LineItem> {
        val mList = ArrayList<LineItem>()

        val now = System.currentTimeMillis()
        // With no ledger the period starts on day 1.
        val firstDayCalendar = Utils.getCustomFirstDayMonth1(now, ledger?.monthStartTime ?: 1)
        val endDayCalendar = Utils.getCustomEndDayMonth1(now, ledger?.monthStartTime ?: 1)
        val firstMonthDay = firstDayCalendar.getActualMaximum(Calendar.DATE)
        val firstMonth = firstDayCalendar.get(Calendar.MONTH)
        val endMonth = endDayCalendar.get(Calendar.MONTH)
        val endLastDay = endDayCalendar.get(Calendar.DATE)
        // Days in the custom period. A period from the 25th of a 30-day month to the 24th of the
        // next gives 30+24−25+1 = 30; within one month from the 1st to the 31st it gives 31−1+1 =
        // 31.
        val totalDays =
            (if (firstMonth != endMonth) firstMonthDay + endLastDay else endLastDay) - firstDayCalendar.get(
                Calendar.DATE
            ) + 1

        //填入数据
        for (i in 0 until (totalDays + 2)) {
            var day = 0
            var month = 0
            // Position i maps to start date + i − 1 and wraps past the first month's length. With
            // a start of 25 and 30 days, i=6 gives 30 and i=7 gives 31−30 = 1.
            day =
                if ((i == 0 || i == totalDays + 1)) 0
                else if ((firstDayCalendar.get(Calendar.DATE) + i - 1) <= firstMonthDay) firstDayCalendar.get(
                    Calendar.DATE
                ) + i - 1
                else firstDayCalendar.get(Calendar.DATE) + i - 1 - firstMonthDay

            // The wrap moves to the next month, and December wraps to January; the padding points
            // keep day 0, which no bill date can match.
            month =
                if ((firstDayCalendar.get(Calendar.DATE) + i - 1) <= firstMonthDay) firstDayCalendar.get(
                    Calendar.MONTH
                )
                else {
                    if (firstDayCalendar.get(Calendar.MONTH) == Calendar.DECEMBER) Calendar.JANUARY
                    else firstDayCalendar.get(Calendar.MONTH) + 1
                }

            // Labels go on positions 1, 5, 10 … 30, not on calendar days with those numbers; each
            // label shows the day at that position.
            val str =
                if (day != 0 && (i == 1 || i == 5 || i == 10 || i == 15 || i == 20 || i == 25 || i == 30)) {
                    day.toString()
                } else {
                    ""
                }

            val dateBean = DateBean()
            //编辑账单数据
            var itemExpense = "0"
            // Bills are matched on month and day only, not year. The dateBean holds the last
            // matching bill's date and stays default when none match.
            for (item in billList) {
                val itemCalendar = Calendar.getInstance()
                itemCalendar.timeInMillis = item.fDate
                if (itemCalendar.get(Calendar.MONTH) == month && itemCalendar.get(Calendar.DATE) == day) {
                    dateBean.year = itemCalendar.get(Calendar.YEAR)
                    dateBean.month = itemCalendar.get(Calendar.MONTH)
                    dateBean.day = itemCalendar.get(Calendar.DATE)

                    val expenseStr = Utils.toRMBString(item.search, item.amountType)
                    itemExpense = Utils.addSameCurrency(itemExpense, expenseStr)
                }
            }
            val bigExpense = Utils.toCurrencyBig(itemExpense, ledger?.amountType)
            val item = LineItem(str, CalUtil.textBig(null, bigExpense), dateBean, "", "")
            mList.add(item)
        }
        // Both bounds start at 0, so maxNum is never negative and minNum never positive;
        // currentIndex stays −1 when no point exceeds 0.
        var maxNum = BigDecimal(0) // 图表中的最大值
        var minNum = BigDecimal(0) // 图表中的最小值
        var currentIndex = -1 // 最大值所在位置

        for (i in 0 until mList.size) {
            if (maxNum < mList[i].amount) {
                maxNum = mList[i].amount
                currentIndex = i
            }
            if (minNum > mList[i].amount) {
                minNum = mList[i].amount
            }
        }
        lineStatistics.currentIndex = currentIndex
        // Dividing by 9 and multiplying by 10 adds headroom above the peak: 90 becomes 10.00, then
        // 100.00.
        maxNum = maxNum.divide(BigDecimal(9), 2, RoundingMode.HALF_DOWN) * BigDecimal(10)
        lineStatistics.maxNum = maxNum
        minNum = minNum.divide(BigDecimal(9), 2, RoundingMode.HALF_DOWN) * BigDecimal(10)
        lineStatistics.minNum = minNum

        return mList
    }

    /**
     * 找到日支出最大值
     * billList 传入 指定月 选中的账单
     */
    private fun getDayMax(billList: ArrayList<Bill>, ledger: Ledger?): Bill { // 按天求和
        val dayList = ArrayList<Bill>()
        // One zeroed slot per possible day of month, 31 in all.
        for (day in 0 until 31) {
            val dayBill = Bill()
            dayBill.search = "0"
            dayList.add(dayBill)
        }

        for (item in billList) {
            val myCalendar = Calendar.getInstance()
            myCalendar.timeInMillis = item.fDate
            // 日期从1开始，列表下标从0开始
            val dayIndex = myCalendar.get(Calendar.DAY_OF_MONTH) - 1
            if (dayIndex < dayList.size) {
                val moneyStr = Utils.toRMBString(item.search, item.amountType)
                dayList[dayIndex].search = Utils.addSameCurrency(dayList[dayIndex].search, moneyStr)
                // The slot takes the date of the last bill summed into it, and that date feeds the
                // widget's title text.
                dayList[dayIndex].fDate = item.fDate
            }
        }

        // A day replaces max only when strictly larger, so ties keep the earlier day; if no day
        // beats the fresh Bill, that Bill is returned.
        var max = Bill()
        //找到 每日消费最多的
        for (value in dayList) {
            val bigExpense = Utils.toCurrencyBig(value.search, ledger?.amountType)
            if (Utils.toBig(max.search) < bigExpense) {
                // The winner's search is rewritten as the ledger-currency value, which is what
                // updateStaticView formats.
                value.search = bigExpense.toString()
                max = value
            }
        }

        return max
    }

    /**
     * 获取各个view的bitmap & update任务
     * @param id Int 根据id单独刷新小组件，只需要传入 id 不是0的
     */
    private fun updateStaticView(id: Int, context: Context) {
        LogUtil.d(msg = "TrendExpensesLargeService   updateStaticView")
        val packageName = context.packageName
        val rvRoot = RemoteViews(packageName, R.layout.widget_trend_expense_large)
        val componentName = ComponentName(this, LargeWidget::class.java)

        // Both handlers are always attached; visibility decides which one the user can tap.
        rvRoot.setOnClickPendingIntent(R.id.layout, clickPendingIntent)
        rvRoot.setOnClickPendingIntent(
            R.id.holderImg,
            clickPrivacy(this, 1102)
        )
        // Without consent the placeholder is shown, and tapping it opens ForegroundActivity with
        // gotoType 0 (request code 1102).
        if (!Configs.getInstance().decodeBool("isAgreePrivacy", false)){
            rvRoot.setViewVisibility(R.id.layout, View.GONE)
            rvRoot.setViewVisibility(R.id.holderImg, View.VISIBLE)
        }
        else{
            rvRoot.setViewVisibility(R.id.layout, View.VISIBLE)
            rvRoot.setViewVisibility(R.id.holderImg, View.GONE)

            // bitmap is null when initView has never run, and the chart then keeps whatever image
            // it last had.
            bitmap?.let {
                rvRoot.setImageViewBitmap(R.id.chart, it)
            }

            rvRoot.setTextViewText(
                R.id.title2,
                "在${Utils.getDateFromTimeMillis1(maxExpenditureBill?.fDate)}这一天，你支出了"
            )
            rvRoot.setTextViewText(R.id.maxAmount, "$symbol${Utils.formatNumber(BigDecimal(maxExpenditureBill?.search ?: "0"))}")
            // Average = total ÷ maxDay, rounded HALF_DOWN to 2 places: 3100 over 31 days gives
            // 100.00.
            val averageAmount = expenditure.divide(maxDay.toBigDecimal(), 2, RoundingMode.HALF_DOWN)
            rvRoot.setTextViewText(R.id.averageAmount, "$symbol${Utils.formatNumber(averageAmount)}")
            rvRoot.setTextViewText(R.id.amountSize, "${size}笔")
        }

        // A positive id refreshes only that widget instance; 0 refreshes every LargeWidget.
        if (id > 0) {
            val appWidgetManager = AppWidgetManager.getInstance(this)
            appWidgetManager.updateAppWidget(id, rvRoot) // 根据appWidgetId来更新具体的某个widget
        } else {
            val appWidgetManager = AppWidgetManager.getInstance(this)
            appWidgetManager.updateAppWidget(componentName, rvRoot) // 更新该provider下的所有widget
        }
    }

    /**
     * The request code keeps this PendingIntent from replacing others that target the same
     * activity.
     */
    private fun clickPrivacy(context: Context, requestCode: Int): PendingIntent {
        val intent = Intent(context, ForegroundActivity::class.java)
        intent.putExtra("gotoType", 0)
        val pendingIntent: PendingIntent
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE.or(PendingIntent.FLAG_UPDATE_CURRENT)
            )
        } else {
            PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        return pendingIntent
    }

    private fun startForeground() {
        LogUtil.d(msg = "TrendExpensesLargeService   startForeground")
        val channelId = "ttjz_channel_001"
        val notificationManager = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O; creating one with an existing id again
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, "小组件更新", NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        }
        val intent = Intent(this, ForegroundActivity::class.java)
        intent.putExtra("gotoType", 0)
        val pendingIntent: PendingIntent
        // On S and above only FLAG_IMMUTABLE is used here, without UPDATE_CURRENT.
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                1,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this,
                1,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        val notification: Notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.app_icon_round)
            .setContentText("点这里，开始记账~")
            .setContentIntent(pendingIntent)
            .build()
        // Called from onCreate, onStart and onStartCommand with the same id 1001, so the one
        // notification is reused rather than stacked.
        startForeground(1001, notification)
    }
}
