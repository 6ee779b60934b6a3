/*
 * Keeps the small widget's service in the foreground and refreshes the widget on two nested
 * timers. Each start command reads a widget id and calls updateWidget, which replaces any earlier
 * 8-minute timer. Every tick of that timer redraws the static layout. Once the stored
 * "isAgreePrivacy" flag is true, each tick also restarts a 1-second timer that swaps the pet image
 * between two frames. The timers and their tasks live in fields so later starts and onDestroy can
 * cancel them. isDestroyed is guarded by the service's own lock and stops update from creating a
 * new animation timer after destruction.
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
import com.raldador.ttjz.ui.foreground.ForegroundActivity
import com.raldador.ttjz.ui.widget.widget_provider.SmallWidget
import com.raldador.ttjz.utils.BitmapUtils
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil

import java.util.Timer
import java.util.TimerTask

class DevelopSmallService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        LogUtil.d("DevelopSmallService   onBind")
        return null
    }

    /**
     * Timer and task for the 1-second animation. update replaces them, and onDestroy cancels them
     * under the service lock.
     */
    private var mTimer: Timer? = null
    private var mTask: TimerTask? = null
    private var mTask1: TimerTask? = null
    /**
     * Timer that runs mTask1 for the 8-minute refresh; both are replaced on every updateWidget
     * call.
     */
    private var halfAnHourTime: Timer? = null
    /**
     * Set only in onDestroy, and read by update under the same lock, so no new animation Timer is
     * created once the service is destroyed.
     */
    private var isDestroyed = false
    /**
     * Assigned in onCreate, which the framework runs before onStartCommand, so both are set before
     * any timer task reads clickPendingIntent.
     */
    lateinit var startActivityIntent: Intent
    lateinit var clickPendingIntent: PendingIntent

    override fun onCreate() {
        super.onCreate()
        LogUtil.d("DevelopSmallService   onCreate")
        // Runs first so the notification is posted before the rest of the setup.
        startForeground()

        startActivityIntent = Intent(this, ForegroundActivity::class.java)
        startActivityIntent.putExtra("gotoType", 0)

        // From API 31 a mutability flag is required, so FLAG_IMMUTABLE is added.
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with request code
        // 0, because extras are not compared when PendingIntents are matched.
        clickPendingIntent = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getActivity(
                this,
                0,
                startActivityIntent,  PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                this,
                0,
                startActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    //此方法在api<5才启用
    override fun onStart(intent: Intent?, startId: Int) {
        // onStartCommand is overridden without calling super, so the base implementation that
        // forwards to onStart never runs this.
        super.onStart(intent, startId)
        startForeground()
    }

    //此方法在api>5才启用
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart passes a null intent, so id falls back to 0. The redraws then target
        // every SmallWidget instance instead of one.
        val id = intent?.getIntExtra("id", 0) ?: 0
        LogUtil.d("DevelopSmallService   onStartCommand: $id")
        this.startForeground()

        // Each start command restarts the refresh cycle with its own id. A later command with a
        // different id takes over from the earlier one.
        updateWidget(id)

        return Service.START_STICKY //系统终止后保持
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d("DevelopSmallService   onDestroy")

        // isDestroyed and the animation timer change under the lock that update also takes. After
        // this block runs, a refresh tick cannot create a new Timer.
        synchronized(this) {
            isDestroyed = true
            mTask?.cancel()
            mTask = null
            mTimer?.cancel()
            mTimer = null
        }
        mTask1?.cancel()
        mTask1 = null
        halfAnHourTime?.cancel()
        halfAnHourTime = null
    }

    private fun updateWidget(id: Int) {
        LogUtil.d("DevelopSmallService   updateWidget")
        // Cancelling before creating keeps at most one refresh timer per service.
        mTask1?.cancel()
        mTask1 = null
        halfAnHourTime?.cancel()
        halfAnHourTime = null
        halfAnHourTime  = Timer()
        mTask1 = object : TimerTask() {
            override fun run() {
                // Until the flag is true, only the static view is drawn. The animation starts on
                // the first tick after consent.
                if (Configs.getInstance().decodeBool("isAgreePrivacy", false)) {
                    initView()
                    updateAnimByTimer(id)
                }
                updateStaticView(id, this@DevelopSmallService)
            }
        }
        // A delay of 0 runs the first tick at once; the period is 1000 * 8 * 60 = 480000 ms, or 8
        // minutes.
        halfAnHourTime?.schedule(mTask1, 0, (1000 * 8 * 60).toLong())
    }

    //定时任务更新小组件
    private fun updateAnimByTimer(id: Int) {
        LogUtil.d("DevelopSmallService   updateAnimByTimer")
        if ( Configs.getInstance().decodeBool("isAgreePrivacy", false) == false) {
            return
        }
        update(id, this)
    }

    private fun update(id: Int, context: Context) {
        // Frame counter captured by the task. ++sum % 2 gives 1, 0, 1, 0 …, so the first frame
        // shown is tuanPic1 and the next is tuanPic0.
        var sum = 0

        // Each refresh tick replaces the previous 1-second timer instead of stacking another.
        mTask?.cancel()
        mTask = null
        mTimer?.cancel()
        mTimer = null
        synchronized(this) {
            if (isDestroyed) return
            mTimer = Timer()
        }
        mTask = object : TimerTask() {
            override fun run() {
                try {
                    updateAnim(id, context, ++sum % 2)
                } catch (e: Exception) {
                    // A failure while drawing resets the counter, so the next tick shows frame 1
                    // again.
                    sum = 0
                }
            }
        }

        try {
            // Timer.schedule throws IllegalStateException when the timer was already cancelled,
            // which can happen if onDestroy runs after the lock is released. The exception is
            // dropped here.
            mTimer?.schedule(mTask, 0, 1000)
        } catch (e: Exception) {
        }
    }

    private fun initView() {

    }

    /**
     * Builds a RemoteViews that holds only the pet image for the given frame, then merges it into
     * the widget.
     */
    fun updateAnim(id: Int, context: Context, position: Int) {
        LogUtil.d("DevelopSmallService   updateAnim")
        val views = RemoteViews(context.packageName, R.layout.widget_develop_small)
        val thisWidget = ComponentName(this, SmallWidget::class.java)

        if (position == 0) {
            // Loads the saved frame from the app's files directory with scale 0.7f. When openImage
            // returns null, the bundled mipmap frame is used.
            var mBitmap: Bitmap? = BitmapUtils.openImage(
                context.filesDir?.absolutePath + "/" + "tuanPic0.png",
                0.7f
            );
            if (mBitmap != null) {
                views.setImageViewBitmap(R.id.petImg, mBitmap);
            } else {
                views.setImageViewResource(R.id.petImg, R.mipmap.happy1_1)
            }
        } else {
            var mBitmap: Bitmap? = BitmapUtils.openImage(
                context.filesDir?.absolutePath + "/" + "tuanPic1.png",
                0.7f
            );
            if (mBitmap != null) {
                views.setImageViewBitmap(R.id.petImg, mBitmap);
            } else {
                views.setImageViewResource(R.id.petImg, R.mipmap.happy1_2)
            }
        }

        // partiallyUpdateAppWidget merges this image into the current layout, so the clicks and
        // visibility set by updateStaticView remain. An id of 0 or less updates every SmallWidget
        // instance.
        if (id > 0) {
            AppWidgetManager.getInstance(this).partiallyUpdateAppWidget(
                id,
                views
            )
        } else {
            val manager = AppWidgetManager.getInstance(this)
            manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(thisWidget), views)
        }
    }

    /**
     * Rebuilds the whole layout with its click targets and its consent-dependent visibility.
     */
    private fun updateStaticView(id: Int, context: Context) {
        LogUtil.d("DevelopSmallService   updateStaticView")
        val views = RemoteViews(context.packageName, R.layout.widget_develop_small)
        val thisWidget = ComponentName(this, SmallWidget::class.java)

        views.setOnClickPendingIntent(R.id.layout, clickPendingIntent)
        views.setOnClickPendingIntent(R.id.holderImg, clickPendingIntent)

        // Without consent, the placeholder image replaces the main layout. Both views open
        // ForegroundActivity with gotoType 0 when tapped.
        if (Configs.getInstance().decodeBool("isAgreePrivacy", false) == false) {
            views.setViewVisibility(R.id.layout, View.GONE)
            views.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.layout, View.VISIBLE)
            views.setViewVisibility(R.id.holderImg, View.GONE)
        }

        if (id > 0) {
            // updateAppWidget replaces the full view, so the pet image falls back to the layout's
            // own until the next animation frame merges in.
            AppWidgetManager.getInstance(this).updateAppWidget(id, views)
        } else {
            AppWidgetManager.getInstance(this).updateAppWidget(thisWidget, views)
        }
    }

    private fun startForeground() {
        LogUtil.d("DevelopSmallService   startForeground")
        // All four widget services share this channel id and notification id 1001.
        val channelId = "ttjz_channel_001"
        val channelName = "小组件更新"
        val importance = NotificationManager.IMPORTANCE_LOW

        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // NotificationChannel exists from API 26. Creating a channel whose id already exists
        // leaves it unchanged, so calling this on every start is fine.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(channelId, channelName, importance)
            manager.createNotificationChannel(channel)
        }

        val notificationIntent = Intent(this, ForegroundActivity::class.java)
        notificationIntent.putExtra("gotoType", 0)
        // Define a PendingIntent that starts ForegroundActivity when clicked.
        val pendingIntent = if (Build.VERSION.SDK_INT >= 31) {
            // Request code 1 keeps this PendingIntent separate from the widget click one, which
            // uses code 0.
            PendingIntent.getActivity(
                this,
                1,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            // Below API 31 no mutability flag is needed, and the PendingIntent can be used again.
            PendingIntent.getActivity(
                this,
                1,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.app_icon_round)
            .setContentText("点这里，开始记账~")
            .setContentIntent(pendingIntent)
            .build()
        // Each call reposts notification 1001 and keeps the service in the foreground.
        startForeground(1001, notification)
    }

}
