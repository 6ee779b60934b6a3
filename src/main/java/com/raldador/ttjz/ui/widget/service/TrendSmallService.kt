/*
 * Keeps a home-screen widget in sync with the current month's expense and income totals from a
 * foreground service, and animates a pet image on it. onStartCommand asks WidgetService to reload
 * its data, then starts an 8-minute repeating task. Each run of that task reads WidgetService's
 * cached bills and ledger, totals them into mExpense and mIncome, and redraws the whole widget. It
 * also restarts a 1-second animation timer that swaps between two pet frames. The two
 * Timer/TimerTask pairs are the shared state: each is cancelled and replaced before it is
 * rescheduled, and onDestroy cancels both.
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
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.raldador.ttjz.R
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.ui.foreground.ForegroundActivity
import com.raldador.ttjz.ui.widget.widget_provider.SmallWidget
import com.raldador.ttjz.utils.BitmapUtils
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.utils.Utils

import java.math.BigDecimal
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class TrendSmallService : Service() {

    /**
     * Totals for the current period, written by dealList on the timer thread and read by
     * updateStaticView in the same task run.
     */
    private var mExpense: BigDecimal = BigDecimal(0)
    private var mIncome: BigDecimal = BigDecimal(0)

    private var mTask: TimerTask? = null
    private var mTimer: Timer? = null
    /**
     * Set only in onDestroy; updateAnimByTimer checks it so a late 8-minute tick cannot start a
     * new animation timer after teardown.
     */
    private var mDestroyed = false

    private var mTask1: TimerTask? = null
    private var halfAnHourTime: Timer? = null

    lateinit var startActivityIntent: Intent
    lateinit var clickPendingIntent: PendingIntent

    override fun onBind(intent: Intent?): IBinder? {
        LogUtil.d(msg = "TrendSmallService   onBind")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        startForeground()

        LogUtil.d(msg = "TrendSmallService   onCreate")
        startActivityIntent = Intent(this, ForegroundActivity::class.java)
        startActivityIntent.putExtra("gotoType", 2)
        startActivityIntent.putExtra("selectedTab", 0)
        // Request code 0x10 differs from 1109 in clickPrivacy, so the two PendingIntents for
        // ForegroundActivity stay separate even though their extras differ. Without that,
        // FLAG_UPDATE_CURRENT would let one overwrite the other's extras.
        clickPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                0x10,
                startActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this,
                0x10,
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
        LogUtil.d(msg = "TrendSmallService   onStartCommand")
        // A missing intent, as on a START_STICKY restart, gives isRequest false and id 0. The
        // service then reloads the data and updates every SmallWidget instance.
        val isRequest = intent?.getBooleanExtra("isRequest", false) ?: false
        val id = intent?.getIntExtra("id", 0) ?: 0
        startForeground()
        // 数据查询完成后发来的广播不再重复查询
        if (!isRequest) {
            WidgetService.queryBillList(this)
        }
        // Runs whether or not a reload was started, so the first redraw uses whatever
        // WidgetService already holds; the later isRequest call redraws with fresh data.
        updateWidget(id)
        return START_STICKY
    }

    /**
     * Synchronized on the same monitor as updateAnimByTimer, so mDestroyed and the timer fields
     * never change while that method is building a new timer.
     */
    @Synchronized
    override fun onDestroy() {
        mDestroyed = true
        super.onDestroy()
        LogUtil.d(msg = "TrendSmallService   onDestroy")
        if (mTask != null) {
            mTask!!.cancel()
            mTask = null
        }
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }
        if (mTask1 != null) {
            mTask1!!.cancel()
            mTask1 = null
        }
        if (halfAnHourTime != null) {
            halfAnHourTime!!.cancel()
            halfAnHourTime = null
        }
    }

    private fun updateWidget(id: Int) {
        LogUtil.d(msg = "TrendSmallService   updateWidget")

        // Dropping the previous timer keeps repeated onStartCommand calls from stacking periodic
        // jobs; only the latest widget id is refreshed.
        if (mTask1 != null) {
            mTask1!!.cancel()
            mTask1 = null
        }
        if (halfAnHourTime != null) {
            halfAnHourTime!!.cancel()
            halfAnHourTime = null
        }
        halfAnHourTime = Timer()
        mTask1 = object : TimerTask() {
            override fun run() {
                var isAgreePrivacy =
                    Configs.getInstance().decodeBool("isAgreePrivacy", false)
                if (isAgreePrivacy) {
                    initView()

                    updateAnimByTimer(id)
                }
                // Runs even without privacy consent, so the widget still shows the consent
                // placeholder in that case.
                updateStaticView(id, this@TrendSmallService)
            }
        }
        val delay = 0L
        // 8 minutes, that is 480000 ms; with delay 0 the first refresh happens at once.
        val period = 8 * 60 * 1000L
        halfAnHourTime!!.schedule(mTask1, delay, period)
    }

    private fun initView() {
        LogUtil.d(msg = "TrendSmallService   initView")
        val userId = Configs.getInstance().decodeInt("userId", 0)
        val defaultId =
            Configs.getInstance().decodeInt("defaultId_$userId", 1)
        // A stored defaultId of 0 selects all ledgers; a missing key defaults to 1.
        val ledger = WidgetService.getDefaultLedger(defaultId)
        dealList(WidgetService.getBillList(), ledger)
    }

    private fun dealList(mBillList: ArrayList<Bill>, ledger: Ledger?) {
        var ledger1 = ledger
        // With no ledger found, a placeholder Ledger is used so that the period bounds and the
        // ledger filter below still have values.
        if (ledger == null) {
            ledger1 = Ledger(0, "所有账本", 0, 0, 1)
        }
        var holiday = "0"
        var work = "0"

        var current = System.currentTimeMillis()
        // Bounds form a half-open range [startD, endD): a bill dated exactly at endD belongs to
        // the next period and is skipped.
        var startDay = Utils.getCustomFirstDayMonth1(current, ledger1!!.monthStartTime)
        val startD = startDay.timeInMillis
        val endDay = Utils.getCustomEndDayMonth1(current, ledger1.monthStartTime)
        val endD = endDay.timeInMillis
        for (bill in mBillList.iterator()) {
            // A bill counts only if the ledger covers all ledgers or its ledgerId matches; deleted
            // bills and bills outside the period are then skipped.
            if (ledger1.isLedgerTypeAll || ledger1.id == bill.ledgerId) {
                // Amounts are added as currency strings, starting from "0", through
                // Utils.addSameCurrency. They become BigDecimal only once, after the loop.
                val rMBString = Utils.toRMBString(bill.search, bill.amountType)
                if (bill.isExpense) {
                    if (!bill.isDelete && bill.fDate >= startD && bill.fDate < endD) {
                        holiday = Utils.addSameCurrency(holiday, rMBString)
                    }
                } else {
                    if (!bill.isDelete && bill.fDate >= startD && bill.fDate < endD) {
                        work = Utils.addSameCurrency(work, rMBString)
                    }
                }
            }
        }
        mExpense = Utils.toCurrencyBig(holiday, ledger?.amountType)
        mIncome = Utils.toCurrencyBig(work, ledger?.amountType)
    }

    @Synchronized
    private fun updateAnimByTimer(id: Int) {
        LogUtil.d(msg = "DevelopSmallService   updateAnimByTimer")
        if (mDestroyed) {
            return
        }
        var isAgreePrivacy = Configs.getInstance().decodeBool("isAgreePrivacy", false)
        if (!isAgreePrivacy) {
            return
        }
        var sum = 0
        // The previous animation timer is cancelled on every 8-minute tick, so at most one
        // 1-second timer runs at a time.
        if (mTask != null) {
            mTask!!.cancel()
            mTask = null
        }
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }
        mTimer = Timer()
        try {
            mTask = object : TimerTask() {
                override fun run() {
                    try {
                        // sum is incremented before use, so the frames go 1, 0, 1, 0…; the first
                        // tick shows tuanPic1, and an exception resets the count to 0.
                        sum++
                        updateAnim(id, this@TrendSmallService, sum%2)
                    } catch (e: Exception) {
                        sum = 0
                    }
                }
            }
            val delay = 0L
            val period = 1000L
            mTimer!!.schedule(mTask, delay, period)
        } catch (e: Exception) {
        }
    }

    //交替显示两帧宠物图片
    fun updateAnim(id: Int, context: Context, index: Int) {
        LogUtil.d(msg = "DevelopSmallService   updateAnim")
        // partiallyUpdateAppWidget changes only the pet image, leaving the texts and click
        // handlers set by updateStaticView in place.
        val views = RemoteViews(context.packageName, R.layout.widget_trend_small)
        val thisWidget: ComponentName = ComponentName(this, SmallWidget::class.java)

        var holderImg: Bitmap?
        if (index==0) {
            holderImg = BitmapUtils.openImage(context.filesDir?.absolutePath + "/tuanPic0.png", 0.7f)
            if (holderImg != null) {
                views.setImageViewBitmap(R.id.petImg, holderImg)
            } else {
                // Falls back to a bundled frame when the image file is missing or cannot be
                // opened.
                views.setImageViewResource(R.id.petImg, R.mipmap.happy1_1)
            }
        } else {
            holderImg = BitmapUtils.openImage(context.filesDir?.absolutePath + "/tuanPic1.png", 0.7f)
            if (holderImg != null) {
                views.setImageViewBitmap(R.id.petImg, holderImg)
            } else {
                views.setImageViewResource(R.id.petImg, R.mipmap.happy1_2)
            }
        }
        // An id of 0 or less means no single widget was named, so all SmallWidget instances are
        // updated.
        if (id > 0) {
            AppWidgetManager.getInstance(this).partiallyUpdateAppWidget(id, views)
        } else {
            val manager = AppWidgetManager.getInstance(this)
            manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(thisWidget), views)
        }

    }

    //绘制静态widget上组件
    private fun updateStaticView(id: Int, context: Context) {
        LogUtil.d(msg = "TrendSmallService   updateStaticView")
        // updateAppWidget replaces the whole layout, so both click handlers are set again on every
        // redraw.
        val views = RemoteViews(context.packageName, R.layout.widget_trend_small)
        val thisWidget: ComponentName = ComponentName(this, SmallWidget::class.java)

        views.setOnClickPendingIntent(R.id.layout, clickPendingIntent)
        views.setOnClickPendingIntent(R.id.holderImg, clickPrivacy(
            this,
            1109))
        var isAgreePrivacy = Configs.getInstance().decodeBool("isAgreePrivacy", false)
        // Without consent only holderImg shows, and tapping it opens ForegroundActivity with
        // gotoType 0; with consent the totals layout shows instead.
        if (!isAgreePrivacy) {
            views.setViewVisibility(R.id.layout, View.GONE)
            views.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.holderImg, View.GONE)
            views.setViewVisibility(R.id.layout, View.VISIBLE)
            views.setTextViewText(R.id.expensesText, Utils.formatNumber(mExpense))
            views.setTextViewText(R.id.incomeText, Utils.formatNumber(mIncome))
        }
        if (id > 0) {
            AppWidgetManager.getInstance(this).updateAppWidget(id, views)
        } else {
            AppWidgetManager.getInstance(this).updateAppWidget(thisWidget, views)
        }
    }

    private fun clickPrivacy(context: Context, requestCode: Int): PendingIntent {
        val intent = Intent(context, ForegroundActivity::class.java)
        intent.putExtra("gotoType", 0)
        val pendingIntent: PendingIntent
        // From Android S onward, a PendingIntent must state whether it is mutable, so FLAG_MUTABLE
        // is added on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        } else {
            pendingIntent = PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return pendingIntent
    }

    private fun startForeground() {
        LogUtil.d(msg = "TrendSmallService   startForeground")
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // createNotificationChannel with an id that already exists does not create a second
        // channel, so calling this method on each start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "ttjz_channel_001", "小组件更新",
                NotificationManager.IMPORTANCE_LOW
            )
            manager.createNotificationChannel(channel)
        }

        val intent = Intent(this, ForegroundActivity::class.java)
        intent.putExtra("gotoType", 0)
        val pendingIntent: PendingIntent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(
                this,
                0x01,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            pendingIntent = PendingIntent.getActivity(
                this,
                0x01,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        val notification = NotificationCompat.Builder(this, "ttjz_channel_001")
            .setSmallIcon(R.mipmap.app_icon_round)
            .setContentText("点这里，开始记账~")
            .setContentIntent(pendingIntent)
            .build()
        // Called from onCreate, onStart and onStartCommand, always with the same notification id,
        // so the service keeps showing one ongoing notification.
        startForeground(0x3E9, notification)
    }
}
