/*
 * Keeps the large calendar home-screen widget refreshed from a foreground service. Each start
 * command may reload the bill list through WidgetService, then replaces the refresh timer. That
 * timer fires at once and then every 8 minutes. When privacy consent is stored, each run draws a
 * month-calendar RecyclerView off-screen into a bitmap, then pushes a RemoteViews update to one
 * widget id or to every LargeWidget. The timer thread and onDestroy both touch the bitmap field,
 * so both hold the lock on the service instance.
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
import android.os.Build
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.raldador.ttjz.R
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.ui.detail.MonthDetailAdapter
import com.raldador.ttjz.ui.foreground.ForegroundActivity
import com.raldador.ttjz.ui.widget.widget_provider.LargeWidget
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.utils.SimpleUtils
import com.raldador.ttjz.utils.Utils

import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class CalendarLargeService : Service() {
    /**
     * Replaced on every updateWidget call and cancelled in onDestroy, so only the newest timer
     * keeps firing.
     */
    private var halfAnHourTime: Timer? = null

    /**
     * Built in onCreate before any update runs; updateStaticView reads it, and reading this
     * lateinit value earlier would throw.
     */
    lateinit var clickPendingIntent: PendingIntent
    private var mTask1: TimerTask? = null
    lateinit var startActivityIntent: Intent


    override fun onBind(intent: Intent?): IBinder? {
        LogUtil.d(msg = "CalendarLargeService   onBind")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        startForeground()
        LogUtil.d(msg = "CalendarLargeService   onCreate")
        // Tapping the calendar opens ForegroundActivity with gotoType 2 and selectedTab 0.
        startActivityIntent = Intent(this, ForegroundActivity::class.java)
        startActivityIntent.putExtra("gotoType", 2)
        startActivityIntent.putExtra("selectedTab", 0)
        // Request code 4 keeps this PendingIntent apart from the notification's code 1 and the
        // privacy placeholder's code 1103. From API 31 a mutability flag is required.
        clickPendingIntent = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getActivity(
                this,
                4,
                startActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this,
                4,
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
        LogUtil.d(msg = "CalendarLargeService   onStartCommand")
        // A null intent, as on a sticky restart, reads as isRequest false and id 0.
        val isRequest = intent?.getBooleanExtra("isRequest", false) ?: false
        val id = intent?.getIntExtra("id", 0) ?: 0
        startForeground()
        // When isRequest is true, the query is skipped and the timer uses whatever list
        // WidgetService already holds.
        if (isRequest.not()) {
            WidgetService.queryBillList(context = this)
        }
        // An id of 0 or less makes updateStaticView update all LargeWidget instances.
        updateWidget(id)
        return Service.START_STICKY
    }


    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d(msg = "CalendarLargeService   onDestroy")
        mTask1?.cancel()
        mTask1 = null
        halfAnHourTime?.cancel()
        halfAnHourTime = null

        // Takes the same lock as the timer task so the bitmap is not recycled while initView or
        // updateStaticView is using it.
        synchronized(this) {
            bitmap?.recycle()
            bitmap = null
        }
    }

    private fun updateWidget(id: Int) {
        LogUtil.d(msg = "CalendarLargeService   updateWidget")
        mTask1?.cancel()
        mTask1 = null
        halfAnHourTime?.cancel()
        halfAnHourTime = null
        // Cancelling before creating a new Timer ends the old timer's thread, so no two refresh
        // loops run together.
        halfAnHourTime = Timer()
        val task = object : TimerTask() {
            override fun run() = synchronized(this@CalendarLargeService) {
                if (Configs.getInstance().decodeBool("isAgreePrivacy", false)) {
                    initView()
                }
                // This runs even without consent, so the widget still switches to the placeholder
                // image.
                updateStaticView(id, this@CalendarLargeService)
            }
        }
        mTask1 = task
        // 延时0ms后执行，8分钟执行一次
        halfAnHourTime?.schedule(task, 0, 480000)
    }

    /**
     * Null until the first render; it keeps the last image while consent is missing.
     */
    private var bitmap: Bitmap? = null

    private fun initView() {
        LogUtil.d(msg = "CalendarLargeService   initView")
        // The default ledger id is stored per user under defaultId_<userId>, falling back to 1.
        val userId = Configs.getInstance().decodeInt("userId", 0)
        val defaultId = Configs.getInstance()
            .decodeInt("defaultId_$userId", 1)
        val mSelectLedger = WidgetService.getDefaultLedger(defaultId)
        val mPic = dealList(WidgetService.getBillList(), mSelectLedger)
        val now = Calendar.getInstance()
        // Calendar months are zero-based, and DateBean receives them unchanged.
        val nowDate = DateBean(now[Calendar.YEAR], now[Calendar.MONTH], now[Calendar.DATE])
        // The ledger's monthStartTime picks the day its accounting month begins; with no ledger it
        // is 1, giving plain calendar months.
        val firstDayDate = Utils.getCustomFirstDayMonth(
            nowDate,
            mSelectLedger?.monthStartTime ?: 1
        )
        val calendar = RecyclerView(this)
        val monthDetailAdapter = MonthDetailAdapter(
            this,
            null,
            firstDayDate[Calendar.YEAR],
            firstDayDate[Calendar.MONTH],
            1
        )
        monthDetailAdapter.date = nowDate
        val start =
            Utils.getCustomFirstDayMonth(
                nowDate,
                mSelectLedger?.monthStartTime ?: 1
            )
        val end = Utils.getCustomEndDayMonth(
            nowDate,
            mSelectLedger?.monthStartTime ?: 1
        )
        //获取日历中的天
        monthDetailAdapter.startDay = start[Calendar.DATE]
        val mStartMonth = start[Calendar.MONTH]
        val mEndMonth = end[Calendar.MONTH]
        var mEndDay = end[Calendar.DATE]
        // endDay is counted on from the start month's days. For example, a period from the 15th of
        // a 31-day month to the 14th of the next gives endDay 14 + 31 = 45.
        if (mStartMonth != mEndMonth) {
            mEndDay += start.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        monthDetailAdapter.endDay = mEndDay
        monthDetailAdapter.ledger = mSelectLedger
        monthDetailAdapter.billInfoList = mPic
        calendar.adapter = monthDetailAdapter
        val mLayoutManager: StaggeredGridLayoutManager =
            object : StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        calendar.layoutManager = mLayoutManager
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        // Widths under 100 px are treated as unusable metrics, and 400 dp is used instead.
        val widthPx = if (dm.widthPixels < 100) {
            Utils.dp2px(400f)
        } else {
            dm.widthPixels
        }
        // Lays out at 90% of the width by the full width, e.g. 1080 px gives 972 x 1080 px before
        // capturing.
        SimpleUtils.layoutView(calendar, widthPx * 9 / 10, widthPx)
        bitmap = SimpleUtils.getCacheBitmapFromView(calendar)
    }

    private fun dealList(mBillList: ArrayList<Bill>, selectedLedger: Ledger?): ArrayList<Bill> {
        var selectedLedger = selectedLedger
        if (selectedLedger == null) {
            selectedLedger = Ledger(
                id = 0,
                name = "所有账本",
                monthStartTime = 1
            )
        }
        val now = System.currentTimeMillis()
        var start: Long =
            Utils.getCustomFirstDayMonth1(now, selectedLedger.monthStartTime)
                .timeInMillis
        var end: Long =
            Utils.getCustomEndDayMonth1(now, selectedLedger.monthStartTime)
                .timeInMillis
        val list = ArrayList<Bill>()
        for (billInfo in mBillList) {
            if (selectedLedger.isLedgerTypeAll || selectedLedger.id == billInfo.ledgerId) {
                if (billInfo.isDelete) {
                    continue
                }
                // The range is half-open, so a bill stamped exactly at end is left out.
                if (billInfo.fDate in start until end) {
                    list.add(billInfo)
                }
            }
        }
        // The order comes from Bill's own Comparable implementation.
        list.sort()
        return list
    }

    private fun updateStaticView(id: Int, context: Context) {
        LogUtil.d(msg = "CalendarLargeService   updateStaticView")
        // 获取AppWidget对应的视图
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_calendar_large)

        val componentName = ComponentName(this, LargeWidget::class.java)

        // Both click targets are set every time; the visibility switch below decides which one can
        // be seen and tapped.
        remoteViews.setOnClickPendingIntent(R.id.layout, clickPendingIntent)
        remoteViews.setOnClickPendingIntent(
            R.id.holderImg, clickPrivacy(
                this, 1103
            )
        )
        // Without stored consent, the calendar is hidden and the placeholder image is shown
        // instead.
        if (!Configs.getInstance().decodeBool("isAgreePrivacy", false)) {
            remoteViews.setViewVisibility(R.id.layout, View.GONE)
            remoteViews.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            remoteViews.setViewVisibility(R.id.layout, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.holderImg, View.GONE)
        }
        // The field is copied to a local so the null check smart-casts; when no bitmap exists yet,
        // no image is set.
        val bitmap = this.bitmap
        if (bitmap != null) {
            remoteViews.setImageViewBitmap(R.id.calendar, bitmap)
        }
        // Positive ids update that single widget; otherwise every instance of LargeWidget gets
        // this RemoteViews.
        if (id > 0) {
            AppWidgetManager.getInstance(this).updateAppWidget(id, remoteViews)
        } else {
            AppWidgetManager.getInstance(this).updateAppWidget(componentName, remoteViews)
        }
    }

    private fun clickPrivacy(context: Context, requestCode: Int): PendingIntent {
        // gotoType 0 here, unlike gotoType 2 used by the calendar tap.
        val intent = Intent(context, ForegroundActivity::class.java)
        intent.putExtra("gotoType", 0)
        return if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    private fun startForeground() {
        LogUtil.d(msg = "CalendarLargeService   startForeground")
        val nm =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. Creating one again with the same id adds no duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "ttjz_channel_001",
                "小组件更新",
                NotificationManager.IMPORTANCE_LOW
            )
            nm.createNotificationChannel(channel)
        }
        val intent = Intent(
            this,
            ForegroundActivity::class.java
        )
        intent.putExtra("gotoType", 0)
        // On S and above only FLAG_IMMUTABLE is passed, without FLAG_UPDATE_CURRENT.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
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
        val serviceNotification = NotificationCompat.Builder(this, "ttjz_channel_001")
            .setSmallIcon(R.mipmap.app_icon_round)
            .setContentText("点这里，开始记账~")
            .setContentIntent(pendingIntent)
            .build()
        // Notification id 1001 is reused, so repeated calls from onCreate, onStart and
        // onStartCommand repost the same notification.
        startForeground(1001, serviceNotification)
    }

}
