/*
 * Keeps a home-screen income-trend widget current from a foreground service. Each start command
 * may ask WidgetService to reload bills, then restarts an eight-minute timer. Each run of that
 * timer renders the current ledger period's daily income as a line-chart bitmap, starts a
 * one-second timer that swaps two mirrored pet frames through partial widget updates, and pushes
 * the full layout with its click targets and the chart. The chart bitmap, both timers and
 * isDestroyed are shared between the main thread and timer threads, so updates and teardown take
 * the service lock. onCreate must run first, because it builds the click PendingIntent that every
 * full update uses.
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
import com.raldador.ttjz.utils.SimpleUtils
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.LineItem
import com.raldador.ttjz.widget.LineStatisticsView

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class TrendIncomeMiddleService : Service() {
    /**
     * mTask and mTimer drive the one-second pet animation, while mTask1 and halfAnHourTime drive
     * the eight-minute chart refresh; each pair is cancelled and replaced together, so only one
     * timer of each kind runs.
     */
    private var mTask: TimerTask? = null
    private var mTask1: TimerTask? = null
    private var mTimer: Timer? = null
    private var halfAnHourTime: Timer? = null
    /**
     * Set under the service lock in onDestroy; updateAnimByTimer, itself synchronized, checks it
     * so that a refresh racing teardown doesn't start a new animation timer.
     */
    private var isDestroyed = false
    /**
     * Both are assigned in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var startActivityIntent: Intent
    lateinit var clickPendingIntent: PendingIntent

    override fun onBind(intent: Intent?): IBinder? {
        LogUtil.d(msg = "TrendIncomeMiddleService   onBind")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.d(msg = "TrendIncomeMiddleService   onCreate")
        startForeground()
        startActivityIntent = Intent(this, ForegroundActivity::class.java).apply {
            putExtra("gotoType", 2)
            putExtra("selectedTab", 1)
            putExtra("isExpenditure", false)
        }
        // From API 31 a PendingIntent must state FLAG_MUTABLE or FLAG_IMMUTABLE, so the newer
        // branch adds one. Request code 8 keeps it apart from the intents with codes 1 and 1102
        // aimed at the same activity, because extras alone don't make PendingIntents differ and
        // FLAG_UPDATE_CURRENT would overwrite them.
        clickPendingIntent =
                if (Build.VERSION.SDK_INT >= 31) {
                    PendingIntent.getActivity(
                            this,
                            8,
                            startActivityIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                            this,
                            8,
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
        LogUtil.d(msg = "TrendIncomeMiddleService   onStartCommand")
        // START_STICKY lets the system restart the service with a null intent; then isRequest is
        // false and id is 0, so bills are queried again and every MiddleWidget instance is
        // updated.
        val isRequest = intent?.getBooleanExtra("isRequest", false) ?: false
        val id = intent?.getIntExtra("id", 0) ?: 0
        startForeground()
        // When isRequest is true no reload happens here, and the chart is drawn from whatever
        // WidgetService.getBillList already holds.
        if (!isRequest) {
            WidgetService.queryBillList(this)
        }
        updateWidget(id)
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d(msg = "TrendIncomeMiddleService   onDestroy")
        // Both timers are cancelled after the flag is set, so no further ticks are queued; the
        // bitmap is recycled under the same lock that guards the view updates.
        synchronized(this) { isDestroyed = true }
        mTask?.cancel()
        mTask = null
        mTimer?.cancel()
        mTimer = null

        mTask1?.cancel()
        mTask1 = null
        halfAnHourTime?.cancel()
        halfAnHourTime = null

        synchronized(this) {
            bitmap?.recycle()
            bitmap = null
        }
    }

    private fun updateWidget(id: Int) {
        LogUtil.d(msg = "TrendIncomeMiddleService   updateWidget")
        // 每8分钟重新生成一次图表
        mTask1?.cancel()
        mTask1 = null
        halfAnHourTime?.cancel()
        halfAnHourTime = null
        halfAnHourTime = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // Without privacy consent, chart and animation are skipped and only the static
                // view is pushed, which then shows the placeholder.
                if (Configs.getInstance().decodeBool("isAgreePrivacy", false)) {
                    initView()
                    updateAnimByTimer(id)
                }
                updateStaticView(id, this@TrendIncomeMiddleService)
            }
        }
        mTask1 = task
        // The period is 60·1000·8 = 480000 ms, eight minutes, and the first run has delay 0, so
        // the widget is drawn at once.
        val halfAnHour = (60 * 1000 * 8).toLong()
        halfAnHourTime?.schedule(task, 0, halfAnHour)
    }

    private var bitmap: Bitmap? = null

    /**
     * Runs on the refresh timer thread. It reads the default ledger id for the stored user
     * (falling back to 1), filters and sorts that ledger's bills, and turns them into one point
     * per day. It then lays the view out at 260×130 dp and snapshots it into the shared bitmap
     * that updateStaticView sends.
     */
    private fun initView() {
        LogUtil.d(msg = "TrendIncomeMiddleService   initView")
        val userId = Configs.getInstance().decodeInt("userId", 0)
        val mDefaultId =
                Configs.getInstance().decodeInt("defaultId_" + "$userId", 1)
        val mCurrentLedger = WidgetService.getDefaultLedger(mDefaultId)
        val mBillList = WidgetService.getBillList()
        // 处理数据，按日期排序
        val tempList = dealList(mBillList, mCurrentLedger)
        val lineStatistics = LineStatisticsView(this)
        val mItemList = getMonthItemList(tempList, mCurrentLedger, lineStatistics)
        lineStatistics.itemList = mItemList
        lineStatistics.colorIndex = 1
        lineStatistics.start()
        SimpleUtils.layoutView(lineStatistics, Utils.dp2px(260f), Utils.dp2px(130f))
        bitmap = SimpleUtils.getCacheBitmapFromView(lineStatistics)
    }

    /**
     * 对数据按时间进行排序
     */
    private fun dealList(mBillList: ArrayList<Bill>, ledger: Ledger?): ArrayList<Bill> {
        // A null ledger falls back to a ledger with id 0 and ledgerType 1, and the period bounds
        // then come from that object's monthStartTime.
        val mCurrentLedger: Ledger = ledger ?: Ledger(
                0, "所有账本", ledgerType = 1
        )
        val mTime = System.currentTimeMillis()
        val firstDay = Utils.getCustomFirstDayMonth1(mTime, mCurrentLedger.monthStartTime).timeInMillis
        val endDay = Utils.getCustomEndDayMonth1(mTime, mCurrentLedger.monthStartTime).timeInMillis
        val billList = ArrayList<Bill>()
        for (bill in mBillList) {
            // 类型适配
            if (mCurrentLedger.isLedgerTypeAll || mCurrentLedger.id == bill.ledgerId) {
                // Keeps only non-deleted income bills whose fDate lies in [firstDay, endDay), so a
                // bill stamped exactly at endDay is left out.
                if (!bill.isExpense && !bill.isDelete &&
                        bill.fDate >= firstDay && bill.fDate < endDay
                ) {
                    billList.add(bill)
                }
            }
        }
        // 按时间排序
        billList.sort()
        return billList
    }

    /**
     * 月度曲线
     */
    private fun getMonthItemList(
            billList: ArrayList<Bill>, ledger: Ledger?, lineStatistics: LineStatisticsView
    ): ArrayList<LineItem> {
        val mItemList = ArrayList<LineItem>()
        // c2 and c3 are the start and end calendars of the ledger's custom period containing now;
        // a null ledger passes 1 as the start day.
        val c2 = Utils.getCustomFirstDayMonth1(System.currentTimeMillis(), ledger?.monthStartTime ?: 1)
        val c3 = Utils.getCustomEndDayMonth1(System.currentTimeMillis(), ledger?.monthStartTime ?: 1)
        val maxDay = c2.getActualMaximum(Calendar.DAY_OF_MONTH)
        val startMonth = c2.get(Calendar.MONTH)
        val endMonth = c3.get(Calendar.MONTH)
        val endDay = c3.get(Calendar.DAY_OF_MONTH)
        // Days in the period. Example: start Jan 15 and end Feb 14 give months 0 and 1, maxDay 31,
        // and size (14+31)-15+1 = 31. Start Mar 1 and end Mar 31 give 31-1+1 = 31.
        val size = if (startMonth == endMonth) {
            endDay - c2.get(Calendar.DAY_OF_MONTH) + 1
        } else {
            (endDay + maxDay) - c2.get(Calendar.DAY_OF_MONTH) + 1
        }
        // One extra point is added at each end: index 0 and index size+1 keep date 0, and no
        // Calendar day is 0, so no bill matches them and their amount is zero.
        val mSize = size + 2
        val startDay = c2.get(Calendar.DAY_OF_MONTH)
        val startM = c2.get(Calendar.MONTH)
        for (index in 0 until mSize) {
            var date = 0
            if (index != 0 && index != size + 1) {
                // Continuing the Jan 15 example, index 17 gives 15+16 = 31 ≤ 31, so the date is 31
                // in January. Index 18 gives 32-31 = 1, in February.
                if ((startDay + index - 1) <= maxDay) {
                    date = startDay + index - 1
                } else {
                    date = startDay + index - 1 - maxDay
                }
            }
            val month = if ((startDay + index - 1) <= maxDay) {
                //未超过起始月的天数，不需要跨月
                startM
            } else {
                // A December start wraps to January (0).
                if (startM == Calendar.DECEMBER) 0 else startM + 1
            }
            var mDate = ""
            // Axis labels appear only at indices 1, 5, 10, 15, 20, 25 and 30, and never on the
            // padding points; every other point gets an empty label.
            if (date != 0 && (index == 1 || index == 5 ||
                            index == 10 || index == 15 ||
                            index == 20 || index == 25 || index == 30)
            ) {
                mDate = "$date"
            }
            var sum = "0"
            val dateBean = DateBean()
            // Adds every bill on this month and day into sum; the match compares month and day
            // only, and dateBean keeps its defaults when the day has no bill.
            billList.forEach {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = it.fDate
                if (calendar.get(Calendar.MONTH) == month && calendar.get(Calendar.DAY_OF_MONTH) == date) {
                    dateBean.year = calendar.get(Calendar.YEAR)
                    dateBean.month = calendar.get(Calendar.MONTH)
                    dateBean.day = calendar.get(Calendar.DATE)
                    val mMoney = Utils.toRMBString(it.search, it.amountType)
                    sum = Utils.addSameCurrency(sum, mMoney)
                }
            }
            val lineItem = LineItem(
                    mDate,
                    CalUtil.textBig(num = Utils.toCurrencyBig(sum, ledger?.amountType)),
                    dateBean, "", ""
            )
            mItemList.add(lineItem)
        }
        // Both extremes start at zero, so maxValue is never below 0 and minValue never above 0; if
        // no amount is positive, maxValuePosition stays -1.
        var maxValue = BigDecimal(0)
        var minValue = BigDecimal(0)
        var maxValuePosition = -1
        mItemList.forEachIndexed { index, lineItem ->
            // 图表显示最高点，处理数据
            if (maxValue < lineItem.amount) {
                maxValue = lineItem.amount
                maxValuePosition = index
            }
            //找出最小的点
            if (minValue > lineItem.amount) {
                minValue = lineItem.amount
            }
        }
        lineStatistics.currentIndex = maxValuePosition
        // Scales each extreme by 10/9 after rounding to two decimals. For example, a max of 100
        // gives 100/9 = 11.11, then 111.10, leaving room above the peak, while a max of 0 gives
        // 0.00.
        lineStatistics.maxNum = maxValue.divide(9.toBigDecimal(), 2, RoundingMode.HALF_DOWN).multiply(
                10.toBigDecimal()
        )
        lineStatistics.minNum = minValue.divide(9.toBigDecimal(), 2, RoundingMode.HALF_DOWN).multiply(
                10.toBigDecimal()
        )
        return mItemList
    }

    @Synchronized
    private fun updateAnimByTimer(id: Int) {
        LogUtil.d(msg = "DevelopSmallService   updateAnimByTimer")
        // The lock is shared with updateStaticView. Any running animation timer is replaced by one
        // that fires at once and then every 1000 ms.
        if (!Configs.getInstance().decodeBool("isAgreePrivacy", false)) return
        if (isDestroyed) return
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
                        // sum counts ticks, so sum % 2 alternates frames 1 and 0. An exception
                        // resets it to 0, so the next tick increments it to 1 and shows frame 1.
                        sum++
                        updateAnim(id, this@TrendIncomeMiddleService, sum % 2)
                    } catch (e: Exception) {
                        sum = 0
                    }
                }
            }
            mTask = task
            // 动画更新频率
            mTimer?.schedule(task, 0L, 1000L)
        } catch (e: Exception) {
        }
    }

    internal fun updateAnim(id: Int, context: Context, sum: Int) {
        LogUtil.d(msg = "DevelopMiddleService   updateAnim")
        // Frames 0 and 1 load tuanPic0.png and tuanPic1.png from the app files directory and
        // mirror them with a -1 horizontal scale. If a file can't be opened, the matching bundled
        // mirror image is used instead.
        val views = RemoteViews(context.packageName, R.layout.widget_trend_income_middle)
        val reName = ComponentName(this, MiddleWidget::class.java)
        if (sum == 0) {
            val bitmap = BitmapUtils.openImage("${context.filesDir?.absolutePath}/tuanPic0.png", 0.7f)
            if (bitmap != null) {
                val matrix = Matrix().apply { postScale(-1f, 1f) }
                val resizeBmp =
                        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                views.setImageViewBitmap(R.id.petImg, resizeBmp)
            } else {
                views.setImageViewResource(R.id.petImg, R.mipmap.happy1_1mirror)
            }
        } else {
            val bitmap = BitmapUtils.openImage("${context.filesDir?.absolutePath}/tuanPic1.png", 0.7f)
            if (bitmap != null) {
                val matrix = Matrix().apply { postScale(-1f, 1f) }
                val resizeBmp =
                        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                views.setImageViewBitmap(R.id.petImg, resizeBmp)
            } else {
                views.setImageViewResource(R.id.petImg, R.mipmap.happy1_2mirror)
            }
        }
        if (id > 0) {
            // partiallyUpdateAppWidget changes only petImg and leaves the chart, visibility and
            // click handlers from the last full update in place. A positive id targets that one
            // widget, and 0 targets every MiddleWidget instance.
            AppWidgetManager.getInstance(this).partiallyUpdateAppWidget(id, views)
        } else {
            val manager = AppWidgetManager.getInstance(this)
            manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(reName), views)
        }
    }

    /**
     * 刷新其它数据
     */
    @Synchronized
    private fun updateStaticView(id: Int, context: Context) {
        LogUtil.d(msg = "TrendIncomeMiddleService   updateStaticView")
        // updateAppWidget replaces the widget's whole layout, so both click targets, the
        // visibility state and the chart are set again on every call.
        val views = RemoteViews(context.packageName, R.layout.widget_trend_income_middle)
        val reName = ComponentName(this, MiddleWidget::class.java)
        views.setOnClickPendingIntent(R.id.layout, clickPendingIntent)
        views.setOnClickPendingIntent(R.id.holderImg, clickPrivacy(this, 1102))

        // Without consent the content layout is hidden and holderImg is shown; tapping it opens
        // ForegroundActivity with gotoType 0.
        if (!Configs.getInstance().decodeBool("isAgreePrivacy", false)) {
            views.setViewVisibility(R.id.layout, View.GONE)
            views.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.layout, View.VISIBLE)
            views.setViewVisibility(R.id.holderImg, View.GONE)
        }
        // bitmap is null until initView has run, for example before consent; the chart view then
        // keeps what the layout defines.
        bitmap?.let { views.setImageViewBitmap(R.id.chart, it) }
        if (id > 0) {
            AppWidgetManager.getInstance(this).updateAppWidget(id, views)
        } else {
            AppWidgetManager.getInstance(this).updateAppWidget(reName, views)
        }
    }

    /**
     * Called on every full update. Request code 1102 keeps this intent apart from the widget
     * body's intent (8) and the notification's (1).
     */
    private fun clickPrivacy(context: Context, code: Int): PendingIntent {
        val startActivityIntent = Intent(context, ForegroundActivity::class.java).apply {
            putExtra("gotoType", 0)
        }
        return if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getActivity(
                context,
                code,
                startActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                code,
                startActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * Called from onCreate, onStart and onStartCommand. Creating a channel again with the same id
     * doesn't duplicate it, and reposting notification id 1001 replaces the earlier one. From API
     * 26 the notification must belong to a channel, so the channel is created before the
     * notification is built.
     */
    private fun startForeground() {
        LogUtil.d(msg = "TrendIncomeMiddleService   startForeground")
        val mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val MAIN_CHANNEL_ID = "ttjz_channel_001"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                    MAIN_CHANNEL_ID, "小组件更新", NotificationManager.IMPORTANCE_LOW
            )
            mNotificationManager.createNotificationChannel(mChannel)
        }
        val intent = Intent(this, ForegroundActivity::class.java).apply {
            putExtra("gotoType", 0)
        }
        val pendingIntent =
                if (Build.VERSION.SDK_INT >= 31) {
                    // This intent is immutable on API 31 and later, while the widget intents use
                    // FLAG_MUTABLE.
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

        val mNotification: Notification = NotificationCompat.Builder(this, MAIN_CHANNEL_ID)
                .setSmallIcon(R.mipmap.app_icon_round).setContentText("点这里，开始记账~")
                .setContentIntent(pendingIntent)
                .build()
        startForeground(1001, mNotification)
    }
}
