/*
 * Renders a line chart of the current month's expenses into a bitmap and pushes it, together with
 * an image that flips between two frames, into every MiddleWidget instance or one given widget,
 * while it runs as a foreground service. onStartCommand refreshes the bill list and calls
 * updateWidget. updateWidget schedules a repeating task. Each run of that task rebuilds the chart
 * through initView, dealList and getMonthItemList, restarts the one-second frame timer in
 * updateAnimByTimer, and writes the full widget layout in updateStaticView. The two timers, the
 * chart bitmap and isDestroyed are shared between the timer threads and onDestroy, which cancels
 * both timers and frees the bitmap.
 */
package com.raldador.ttjz.ui.widget.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.raldador.ttjz.R
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.ui.foreground.ForegroundActivity
import com.raldador.ttjz.ui.widget.widget_provider.MiddleWidget
import com.raldador.ttjz.utils.BitmapUtils
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.utils.getCacheBitmapFromView
import com.raldador.ttjz.utils.layoutView
import com.raldador.ttjz.widget.LineItem
import com.raldador.ttjz.widget.LineStatisticsView

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class TrendExpensesMiddleService : Service() {
    /**
     * The service is only started, never bound, so no binder is returned.
     */
    override fun onBind(intent: Intent?): IBinder? {
        LogUtil.d(msg = "TrendExpensesMiddleService   onBind")
        return null
    }

    /**
     * startForeground runs before anything else so the service is already in the foreground when
     * later start requests arrive.
     */
    override fun onCreate() {
        super.onCreate()
        LogUtil.d(msg = "TrendExpensesMiddleService   onCreate")
        startForeground()
        // Built once here and reused by updateStaticView for taps on the chart layout; the request
        // code 2 keeps it apart from the notification's code 1 and the privacy code 1102.
        startActivityIntent = Intent(this, ForegroundActivity::class.java)
        startActivityIntent.putExtra("gotoType", 2)
        startActivityIntent.putExtra("selectedTab", 1)
        // From Android 12 a PendingIntent must state its mutability, so FLAG_MUTABLE is added only
        // on those versions.
        clickPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this, 2, startActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this, 2, startActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        startForeground()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtil.d(msg = "TrendExpensesMiddleService   onStartCommand")
        // A restart under START_STICKY can deliver a null intent; then isRequest is false and id
        // is 0, so the bill list is reloaded and all widgets are updated.
        val isRequest = intent?.getBooleanExtra("isRequest", false) ?: false
        val id = intent?.getIntExtra("id", 0) ?: 0
        startForeground()
        // The caller sets isRequest when the bill list is already current; otherwise WidgetService
        // reloads it before the chart is built from WidgetService.getBillList().
        if (!isRequest) {
            WidgetService.queryBillList(this)
        }
        updateWidget(id)
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d(msg = "TrendExpensesMiddleService   onDestroy")
        // isDestroyed is set under the same monitor that guards updateAnimByTimer, so a timer run
        // that is already inside that method finishes before the flag flips, and any later run
        // returns without starting a new timer.
        synchronized(this) { isDestroyed = true }
        mTask?.cancel()
        mTask = null
        mTimer?.cancel()
        mTimer = null
        mTask1?.cancel()
        mTask1 = null
        halfAnHourTime?.cancel()
        halfAnHourTime = null
        // Recycling happens under the lock so it cannot interleave with the synchronized widget
        // writes.
        synchronized(this) {
            bitmap?.recycle()
            bitmap = null
        }
    }

    private fun updateWidget(id: Int) {
        LogUtil.d(msg = "TrendExpensesMiddleService   updateWidget")
        // The previous refresh task and timer are cancelled first, so repeated start commands
        // leave only one refresh loop running.
        mTask1?.cancel()
        mTask1 = null
        halfAnHourTime?.cancel()
        halfAnHourTime = null
        halfAnHourTime = Timer()
        // The task runs at once and then on each period; the chart and the frame timer are rebuilt
        // only after privacy consent, but the static view is always written so the placeholder
        // shows until then.
        val task = object : TimerTask() {
            override fun run() {
                if (Configs.instance.decodeBool("isAgreePrivacy", false)) {
                    initView()
                    updateAnimByTimer(id)
                }
                updateStaticView(id, this@TrendExpensesMiddleService)

            }
        }
        mTask1 = task
        // refresh every 8 minutes
        halfAnHourTime?.schedule(task, 0, 480000L)
    }

    private fun initView() {
        LogUtil.d(msg = "TrendExpensesMiddleService   initView")
        val defaultId =
            Configs.instance.decodeInt("userId", 0)
        // The ledger id is stored per user under "defaultId_" plus the userId, with 1 as the
        // fallback.
        val ledgerId = Configs.instance.decodeInt("defaultId_$defaultId", 1)
        val ledger = WidgetService.getDefaultLedger(ledgerId)
        val list = dealList(WidgetService.getBillList(), ledger)
        var lineStatistics = LineStatisticsView(this)
        lineStatistics.itemList =
            getMonthItemList(list, ledger, lineStatistics)
        lineStatistics.colorIndex = 0
        lineStatistics.start()
        // The view is never attached to a window, so it is measured and laid out at 260 by 130 dp
        // here before its drawing cache is read into the shared bitmap.
        lineStatistics.layoutView(Utils.dp2px(260f), Utils.dp2px(130f))
        bitmap = lineStatistics.getCacheBitmapFromView()
    }

    /**
     * Keeps only expense bills that are not deleted, lie in the current custom month and belong to
     * the ledger, or to any ledger when it is the all-ledgers kind.
     */
    private fun dealList(mBillList: ArrayList<Bill>, ledger: Ledger?): ArrayList<Bill> {
        // A null ledger falls back to ledger id 0 with ledgerType 1, which the filter treats as
        // matching every ledger through isLedgerTypeAll.
        val mLedger: Ledger = ledger ?: Ledger(0, "所有账本", ledgerType = 1)
        val customCurrentTime = System.currentTimeMillis()
        val firstTime = Utils.getCustomFirstDayMonth1(customCurrentTime, mLedger.monthStartTime).timeInMillis
        val endTime = Utils.getCustomEndDayMonth1(customCurrentTime, mLedger.monthStartTime).timeInMillis
        val billList = ArrayList<Bill>()
        for (bill in mBillList) {
            if (mLedger.isLedgerTypeAll || mLedger.id == bill.ledgerId) {
                if (bill.isExpense && !bill.isDelete) {
                    // The range is half-open: a bill stamped exactly at endTime is left out.
                    if (bill.fDate in firstTime until endTime) {
                        billList.add(bill)
                    }
                }
            }
        }
        // Sorting uses Bill's own ordering.
        billList.sort()
        return billList
    }

    // 获取当月折线图数据
    private fun getMonthItemList(
        billList: ArrayList<Bill>,
        ledger: Ledger?,
        lineStatistics: LineStatisticsView
    ): ArrayList<LineItem> {
        // Builds one point per day of the custom month plus an empty point before and after it,
        // sums each day's expenses, and sets the chart's peak index and scaled bounds.
        var itemList = ArrayList<LineItem>()
        val customCurrentTime = System.currentTimeMillis()
        val monthStartDay = ledger?.monthStartTime ?: 1
        val firstDay: Calendar = Utils.getCustomFirstDayMonth1(customCurrentTime, monthStartDay)
        val lastDay: Calendar = Utils.getCustomEndDayMonth1(customCurrentTime, monthStartDay)
        // monthDay is the length of the month in which the period starts; it is used to wrap day
        // numbers into the next month.
        var monthDay = firstDay.getActualMaximum(Calendar.DATE)
        val firstMonth = firstDay[Calendar.MONTH]
        val lastMonth = lastDay[Calendar.MONTH]
        var lastDay1 = lastDay[Calendar.DATE]
        // For a period that crosses into the next month, the end day is shifted by monthDay so
        // days counts correctly; for example, start 15 in a 31-day month and end 14 give lastDay1
        // 45 and days 31.
        if (firstMonth != lastMonth) {
            lastDay1 += monthDay
        }
        val firstRealDay = firstDay[Calendar.DATE]
        val days = lastDay1 - firstRealDay + 1
        // The range is inclusive, so days + 2 points are made; in the example above j runs from 0
        // to 32, giving 33 points.
        for (j in 0..(days + 1)) {
            var day = 0
            var month = 0
            // The first and last points keep day 0, so no bill can match them and their amount
            // stays zero.
            if (j == 0 || j == days + 1) {
                //前后各加一天空数据
            } else {
                if ((firstDay[Calendar.DATE] + j - 1) <= monthDay) {
                    day = firstDay[Calendar.DATE] + j - 1
                } else {
                    day = (firstDay[Calendar.DATE] + j - 1 - monthDay)
                }
            }
            // The month wraps past monthDay; in the example j = 18 gives 15 + 17 = 32, which is
            // above 31, so day becomes 1 in the next month, and December wraps to January.
            if ((firstDay[Calendar.DATE] + j - 1) <= monthDay) {
                month = firstDay[Calendar.MONTH]
            } else {
                month =
                    if (firstDay[Calendar.MONTH] == Calendar.DECEMBER) {
                        Calendar.JANUARY
                    } else {
                        firstDay[Calendar.MONTH] + 1
                    }
            }
            var realDay: String = ""
            // Only points at j = 1, 5, 10, 15, 20, 25 and 30 get an x-axis label, and the padding
            // points never do.
            if (day != 0) {
                when (j) {
                    1, 5, 10, 15, 20, 25, 30 -> {
                        realDay = day.toString()
                    }
                    else -> {
                        realDay = ""
                    }
                }
            }
            var rmb = "0"
            val date = DateBean()
            // Bills are matched by month and day of month only, so their year is not compared; the
            // DateBean keeps the date of the last match and stays default when nothing matches.
            for (i in billList) {
                val calendar: Calendar = Calendar.getInstance()
                calendar.timeInMillis = i.fDate
                if (calendar[Calendar.MONTH] == month && calendar[Calendar.DATE] == day) {
                    date.year = calendar[Calendar.YEAR]
                    date.month = calendar[Calendar.MONTH]
                    date.day = calendar[Calendar.DATE]
                    val amount = Utils.toRMBString(i.search, i.amountType)
                    rmb = Utils.addSameCurrency(rmb, amount)
                }
            }
            // The sum is formatted in the ledger's currency before CalUtil.textBig turns it into
            // the point's amount.
            rmb = Utils.toCurrencyString(rmb, ledger?.amountType)
            val textBig = CalUtil.textBig(num = rmb)
            itemList.add(LineItem(realDay, textBig, date, "", ""))
        }
        // Both bounds start at zero, so max stays -1 when no point is above zero, and minNum only
        // moves below zero for negative amounts.
        var maxNum = BigDecimal(0)
        var minNum = BigDecimal(0)
        var max = -1
        for (i in itemList.indices) {
            if (maxNum < itemList[i].amount) {
                maxNum = itemList[i].amount
                max = i
            }
            if (minNum > itemList[i].amount) {
                minNum = itemList[i].amount
            }
        }
        lineStatistics.currentIndex = max
        // Dividing by 9 to two places and then multiplying by 10 leaves headroom above the peak:
        // 90 becomes 100.00, and 100 becomes 11.11 and then 111.10.
        maxNum = maxNum.divide(BigDecimal(9), 2, RoundingMode.HALF_DOWN).multiply(BigDecimal(10))
        lineStatistics.maxNum = maxNum
        minNum = minNum.divide(BigDecimal(9), 2, RoundingMode.HALF_DOWN).multiply(BigDecimal(10))
        lineStatistics.minNum = minNum
        return itemList
    }

    /**
     * Synchronized with onDestroy and updateStaticView on the service instance, so a new frame
     * timer is never created after isDestroyed is set.
     */
    @Synchronized
    private fun updateAnimByTimer(id: Int) {
        LogUtil.d(msg = "DevelopSmallService   updateAnimByTimer")
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) return
        if (isDestroyed) return
        // sum is captured by the timer task; sum % 2 alternates 1, 0, 1 and so on each second,
        // which flips between the two frames.
        var sum = 0
        mTask?.cancel()
        mTask = null
        mTimer?.cancel()
        mTimer = null
        mTimer = Timer()
        try {
            val task = object : TimerTask() {
                override fun run() {
                    try {
                        sum += 1
                        updateAnim(id, this@TrendExpensesMiddleService, sum % 2)
                    } catch (e: java.lang.Exception) {
                        // A failed frame resets the counter, so the next tick shows frame 1 again.
                        sum = 0
                    }
                }
            }
            mTask = task
            mTimer?.schedule(task, 0, 1000)
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Draws one animation frame into the petImg view only, which is why a partial update is used:
     * a full update would discard the click handlers and visibility set by updateStaticView.
     */
    fun updateAnim(id: Int, context: Context, index: Int) {
        LogUtil.d(msg = "DevelopMiddleService   updateAnim")
        val remoteViews = RemoteViews(
            context.packageName,
            R.layout.widget_trend_expense_middle
        )
        val componentName = ComponentName(this, MiddleWidget::class.java)

        // Each frame loads a saved image from the app's files directory with factor 0.7; when it
        // is missing, a bundled mirror drawable is used.
        if (index == 0) {
            var bitmap = BitmapUtils.openImage(
                context.filesDir?.absolutePath + "/tuanPic0.png",
                0.7f
            )
            if (bitmap != null) {
                val matrix = Matrix()
                // Scaling x by -1 flips the loaded image horizontally before it goes into the
                // widget.
                matrix.postScale(-1f, 1f)
                bitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
                remoteViews.setImageViewBitmap(R.id.petImg, bitmap)
            } else {
                remoteViews.setImageViewResource(R.id.petImg, R.mipmap.happy1_1mirror)
            }
        } else {
            var bitmap = BitmapUtils.openImage(
                context.filesDir?.absolutePath + "/tuanPic1.png",
                0.7f
            )
            if (bitmap != null) {
                val matrix = Matrix()
                matrix.postScale(-1f, 1f)
                bitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
                remoteViews.setImageViewBitmap(R.id.petImg, bitmap)
            } else {
                remoteViews.setImageViewResource(R.id.petImg, R.mipmap.happy1_2mirror)
            }
        }

        // An id above zero targets one widget; otherwise every MiddleWidget instance is updated.
        if (id > 0) {
            AppWidgetManager.getInstance(this).partiallyUpdateAppWidget(id, remoteViews)
        } else {
            val manager = AppWidgetManager.getInstance(this)
            manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(componentName), remoteViews)
        }
    }

    /**
     * Writes the whole layout with click handlers, consent-based visibility and the latest chart,
     * replacing what the widget held before.
     */
    @Synchronized
    private fun updateStaticView(id: Int, context: Context) {
        LogUtil.d(msg = "TrendExpensesMiddleService   updateStaticView")
        val remoteViews = RemoteViews(
            context.packageName,
            R.layout.widget_trend_expense_middle
        )
        val componentName = ComponentName(this, MiddleWidget::class.java)
        // The chart layout opens ForegroundActivity through the intent from onCreate, and the
        // placeholder image opens it through the privacy intent.
        remoteViews.setOnClickPendingIntent(R.id.layout, clickPendingIntent)
        val reqOpenPrivacy = 1102
        val pendingIntent = clickPrivacy(this, reqOpenPrivacy)
        remoteViews.setOnClickPendingIntent(R.id.holderImg, pendingIntent)
        val isPrivacyAgree = Configs.instance.decodeBool("isAgreePrivacy", false)
        // Before consent only the placeholder is shown; after it only the chart layout is shown.
        if (!isPrivacyAgree) {
            remoteViews.setViewVisibility(R.id.layout, View.GONE)
            remoteViews.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            remoteViews.setViewVisibility(R.id.layout, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.holderImg, View.GONE)
        }
        // The field is copied to a local so the null check and the use see the same bitmap; when
        // no chart has been drawn yet, the chart view is left unset.
        val chartBitmap = bitmap
        if (chartBitmap != null) {
            remoteViews.setImageViewBitmap(R.id.chart, chartBitmap)
        }
        if (id > 0) {
            AppWidgetManager.getInstance(this).updateAppWidget(id, remoteViews)
        } else {
            AppWidgetManager.getInstance(this).updateAppWidget(componentName, remoteViews)
        }
    }

    /**
     * Opens ForegroundActivity with gotoType 0 under the given request code, which
     * updateStaticView passes as 1102.
     */
    private fun clickPrivacy(context: Context, reqCode: Int): PendingIntent {
        val intent = Intent(context, ForegroundActivity::class.java)
        intent.putExtra("gotoType", 0)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context, reqCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context, reqCode, intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * Called from onCreate, onStart and onStartCommand; creating a channel whose id already exists
     * does not add a second channel, so the repeats leave one channel and one notification with id
     * 1001.
     */
    private fun startForeground() {
        LogUtil.d(msg = "TrendExpensesMiddleService   startForeground")
        val channelId = "ttjz_channel_001" // 绑定的通道ID
        val channelName = "小组件更新"
        val mNotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android 8, so older versions build the
        // notification without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                channelId, channelName,
                NotificationManager.IMPORTANCE_LOW
            )
            mNotificationManager.createNotificationChannel(notificationChannel)
        }

        val intent = Intent(this, ForegroundActivity::class.java)
        intent.putExtra("gotoType", 0)
        // From Android 12 the notification's intent is marked immutable; older versions use
        // FLAG_UPDATE_CURRENT.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this, 1, intent, PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.app_icon_round)
            .setContentText("点这里，开始记账~")
            .setContentIntent(pendingIntent)
        val notification = builder.build()
        startForeground(1001, notification)
    }

    /**
     * Timer and task for the periodic chart refresh set up in updateWidget.
     */
    private var halfAnHourTime: Timer? = null
    private var mTask1: TimerTask? = null
    /**
     * Timer and task for the one-second frame flips set up in updateAnimByTimer.
     */
    private var mTask: TimerTask? = null
    private var mTimer: Timer? = null
    /**
     * Chart snapshot written by initView, read by updateStaticView and recycled in onDestroy.
     */
    private var bitmap: Bitmap? = null
    /**
     * Read by updateAnimByTimer to stop new frame timers once onDestroy has run.
     */
    private var isDestroyed = false
    /**
     * Both are assigned in onCreate, which runs before onStartCommand, so they are set by the time
     * updateStaticView uses clickPendingIntent.
     */
    lateinit var startActivityIntent: Intent
    lateinit var clickPendingIntent: PendingIntent
}
