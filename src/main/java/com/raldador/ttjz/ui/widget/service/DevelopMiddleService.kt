/*
 * Keeps a foreground service alive that refreshes the medium home-screen widget (MiddleWidget) on
 * two timers. Each onStartCommand rebuilds a slow timer that fires immediately and then every
 * 480000 ms (eight minutes). Each tick redraws the click targets and the privacy-dependent
 * visibility. When privacy is agreed, the tick also restarts a one-second timer that alternates
 * the pet picture. Timers and tasks live in fields, are cancelled before being replaced and in
 * onDestroy. An id above zero targets one widget instance, while 0 targets all of them.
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
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.PetInfo
import com.raldador.ttjz.ui.foreground.ForegroundActivity
import com.raldador.ttjz.ui.widget.widget_provider.MiddleWidget
import com.raldador.ttjz.utils.BitmapUtils
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil

import java.util.Timer
import java.util.TimerTask

/**
 * 中号桌面小组件展示的服务
 */
class DevelopMiddleService : Service() {

    /**
     * Drive the one-second picture toggle created by update.
     */
    private var mTask: TimerTask? = null
    private var mTimer: Timer? = null

    private var isDestroyed = false

    /**
     * Drive the slow refresh created by updateWidget, with a period of 480000 ms.
     */
    private var mTask1: TimerTask? = null
    private var halfAnHourTime: Timer? = null

    /**
     * Binding is refused, so the service can only be started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        LogUtil.d(msg = "DevelopMiddleService   onBind")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.d(msg = "DevelopMiddleService   onCreate")
        // startForeground is also called from onStart and onStartCommand, so the notification is
        // posted again on every start.
        startForeground()
        startActivityIntent = Intent(this, ForegroundActivity::class.java)
        startActivityIntent.putExtra("gotoType", 0)
        // Request code 10 keeps this PendingIntent distinct from the notification's (code 1) even
        // though both open ForegroundActivity. API 31+ requires a mutability flag.
        clickPendingIntent = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getActivity(this, 10, startActivityIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            PendingIntent.getActivity(this, 10, startActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        startForeground()
    }

    /**
     * Assigned in onCreate, which runs before onStartCommand starts the timer that reads it in
     * updateStaticView.
     */
    lateinit var clickPendingIntent: PendingIntent
    lateinit var startActivityIntent: Intent

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtil.d(msg = "DevelopMiddleService   onStartCommand")
        // A sticky restart delivers a null intent, and a missing extra also yields 0, which makes
        // every update target all widget instances.
        val id = intent?.getIntExtra("id", 0) ?: 0
        startForeground()
        updateWidget(id)
        return START_STICKY
    }


    @Synchronized
    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d(msg = "DevelopMiddleService   onDestroy")
        isDestroyed = true
        mTask?.cancel()
        mTask = null
        mTimer?.cancel()
        mTimer = null
        mTask1?.cancel()
        mTask1 = null
        halfAnHourTime?.cancel()
        halfAnHourTime = null
    }

    private fun initView() {

    }

    private fun updateWidget(id: Int) {
        LogUtil.d(msg = "DevelopMiddleService   updateWidget")
        // Cancelling the previous timer first means repeated start commands replace the refresh
        // instead of stacking extra timers.
        mTask1?.cancel()
        mTask1 = null
        halfAnHourTime?.cancel()
        halfAnHourTime = null
        halfAnHourTime = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's background thread, not the main thread.
                if (Configs.getInstance().decodeBool("isAgreePrivacy", false)) {
                    initView()
                    updateAnimByTimer(id)
                }
                updateStaticView(id, this@DevelopMiddleService)
            }
        }
        mTask1 = task
        // Zero delay makes the first refresh happen as soon as the service is started.
        halfAnHourTime?.schedule(task, 0, 480000)
    }


    private fun updateAnimByTimer(id: Int) {
        LogUtil.d(msg = "DevelopMiddleService   updateAnimByTimer")
        if (!Configs.getInstance().decodeBool("isAgreePrivacy", false)) {
            return
        }
        var petInfo = Configs.getInstance().decodeParcelable("pet", PetInfo::class.java)

        // Falls back to the pet stored inside the saved login info.
        if (petInfo == null) {
            // 没有宠物信息时，从登录信息中取
            val loginInfo = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
            petInfo = loginInfo?.pet
        }
        if (petInfo == null) {
            // 没有宠物信息
            update(id, this)
        } else {
            // 有宠物信息
            update(id, this)
        }
    }

    @Synchronized
    private fun update(id: Int, context: Context) {
        if (isDestroyed) return
        // Captured by the task, so each tick advances it. sum % 2 gives 1, 0, 1, 0…, so the first
        // tick shows tuanPic1 and the second shows tuanPic0.
        var sum = 0;
        mTask?.cancel()
        mTask = null
        mTimer?.cancel()
        mTimer = null
        mTimer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                try {
                    sum++
                    updateAnim(id, context, sum % 2)
                } catch (e: Exception) {
                    // After a failed frame the counter restarts, so the next tick shows index 1
                    // again.
                    sum = 0
                }
            }
        }
        mTask = task
        try {
            mTimer?.schedule(task, 0, 1000)
        } catch (e: Exception) {
        }
    }

    internal fun updateAnim(id: Int, context: Context, index: Int) {
        LogUtil.d(msg = "DevelopMiddleService   updateAnim")
        // This RemoteViews carries only the picture. partiallyUpdateAppWidget merges it, so the
        // click intents and visibility set by updateStaticView survive.
        val views = RemoteViews(context.packageName, R.layout.widget_develop_middle)
        val me = ComponentName(this, MiddleWidget::class.java)
        val bitmap: Bitmap?
        if (index == 0) {
            // A null bitmap, for example when the file is missing, falls back to the bundled frame
            // for the same index.
            bitmap = BitmapUtils.openImage("${context.filesDir?.absolutePath}/tuanPic0.png", 0.7f)
            if (bitmap != null) {
                views.setImageViewBitmap(R.id.petImg, bitmap)
            } else {
                views.setImageViewResource(R.id.petImg, R.mipmap.happy1_1)
            }
        } else {
            bitmap = BitmapUtils.openImage("${context.filesDir?.absolutePath}/tuanPic1.png", 0.7f)
            if (bitmap != null) {
                views.setImageViewBitmap(R.id.petImg, bitmap)
            } else {
                views.setImageViewResource(R.id.petImg, R.mipmap.happy1_2)
            }
        }
        if (id > 0) {
            AppWidgetManager.getInstance(this).partiallyUpdateAppWidget(id, views)
        }else{
            val manager = AppWidgetManager.getInstance(this)
            // Partially updates every placed MiddleWidget instance.
            manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(me), views)
        }
    }


    private fun updateStaticView(id: Int, context: Context) {
        LogUtil.d(msg = "DevelopMiddleService   updateStaticView")
        val views = RemoteViews(context.packageName, R.layout.widget_develop_middle)
        val me = ComponentName(this, MiddleWidget::class.java)

        // Both views share the intent, so whichever one is visible opens ForegroundActivity.
        views.setOnClickPendingIntent(R.id.layout, clickPendingIntent)
        views.setOnClickPendingIntent(R.id.holderImg, clickPendingIntent)

        // Without privacy consent, the pet layout is hidden and only the placeholder image shows.
        if (!Configs.getInstance().decodeBool("isAgreePrivacy", false)) {//没有同意隐私协议
            views.setViewVisibility(R.id.layout, View.GONE)
            views.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.layout, View.VISIBLE)
            views.setViewVisibility(R.id.holderImg, View.GONE)
        }

        if (id > 0) {
            // A full update replaces the widget's whole view state, including the last pet frame.
            AppWidgetManager.getInstance(this).updateAppWidget(id, views)
        }else{
            AppWidgetManager.getInstance(this).updateAppWidget(me, views)
        }
    }

    private fun startForeground() {
        LogUtil.d(msg = "DevelopMiddleService   startForeground")
        // 创建NotificationChannel
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must match the id passed to NotificationCompat.Builder below, or the notification
            // has no channel on API 26+.
            val channelId = "ttjz_channel_001"

            // Re-creating an existing channel on later calls leaves it unchanged. Low importance
            // posts it without sound.
            val channel = NotificationChannel(
                    channelId,
                    "小组件更新",
                    NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(channel)
        }
        val intent = Intent(this, ForegroundActivity::class.java)
        intent.putExtra("gotoType", 0)

        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val notification = NotificationCompat.Builder(this, "ttjz_channel_001")
                .setSmallIcon(R.mipmap.app_icon_round)
                .setContentText("点这里，开始记账~")
                .setContentIntent(pendingIntent)
                .build()
        // The fixed id 1001 means repeated calls replace one notification rather than adding more.
        startForeground(1001, notification)
    }
}
