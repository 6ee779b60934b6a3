/*
 * Keeps the large home-screen widget refreshed from a foreground service. Each start command
 * cancels and recreates a refresh timer that runs at once and then every 8 minutes. Each run
 * redraws the whole widget, choosing between content and placeholder from the stored
 * privacy-consent flag. With consent, it also restarts a one-second timer that swaps the pet image
 * between two saved frames through partial updates. The foreground notification is posted on
 * create and on every start, and onDestroy cancels both timers while the synchronized isDestroyed
 * flag blocks any later animation restart.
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
import android.os.Build
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.raldador.ttjz.R
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.PetInfo
import com.raldador.ttjz.ui.foreground.ForegroundActivity
import com.raldador.ttjz.ui.widget.widget_provider.LargeWidget
import com.raldador.ttjz.utils.BitmapUtils
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil

import java.util.Timer
import java.util.TimerTask

class DevelopLargeService : Service() {


    /**
     * Both are set in onCreate, which runs before any onStartCommand, so the refresh task can rely
     * on clickPendingIntent in updateStaticView.
     */
    lateinit var startActivityIntent: Intent
    lateinit var clickPendingIntent: PendingIntent


    /**
     * Timer and task for the one-second animation loop; they are replaced on every update call and
     * cleared in onDestroy.
     */
    private var mTimer: Timer? = null
    private var mTask: TimerTask? = null
    /**
     * Set under the service lock in onDestroy and read under the same lock in update, so no
     * animation timer is created after destruction.
     */
    private var isDestroyed = false

    /**
     * Timer and task for the 8-minute refresh loop, replaced on each onStartCommand.
     */
    private var mTask1: TimerTask? = null
    private var halfAnHourTime: Timer? = null


    override fun onBind(intent: Intent?): IBinder? {
        LogUtil.d(msg = "DevelopLargeService   onBind")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.d(msg = "DevelopLargeService   onCreate")
        startForeground()

        startActivityIntent = Intent(this, ForegroundActivity::class.java)
        startActivityIntent.putExtra("gotoType", 0)

        // Request code 12 keeps this PendingIntent apart from the notification's, which uses code
        // 1 for the same activity; from Android 12 a mutability flag is required, hence
        // FLAG_IMMUTABLE there.
        clickPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                12,
                startActivityIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                this,
                12,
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
        LogUtil.d(msg = "DevelopLargeService   onStartCommand")
        // A null intent, as in a sticky restart, or a missing extra gives 0, which makes the
        // updates target every LargeWidget instance instead of one id.
        val id = intent?.getIntExtra("id", 0) ?: 0

        startForeground()
        updateWidget(id)

        return START_STICKY
    }

    @Synchronized
    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
        LogUtil.d(msg = "DevelopLargeService   onDestroy")
        // Cancelling the tasks and their Timers ends each timer thread once any running task
        // finishes, so no further widget updates follow.
        if (mTask != null) {
            mTask?.cancel()
            mTask = null
        }
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }

        if (mTask1 != null) {
            mTask1?.cancel()
            mTask1 = null
        }
        if (halfAnHourTime != null) {
            halfAnHourTime!!.cancel()
            halfAnHourTime = null
        }
    }

    private fun updateWidget(id: Int) {
        LogUtil.d(msg = "DevelopLargeService   updateWidget")
        // Dropping the old refresh timer first keeps a single refresh loop alive even when start
        // commands arrive repeatedly.
        if (mTask1 != null) {
            mTask1?.cancel()
            mTask1 = null
        }
        if (halfAnHourTime != null) {
            halfAnHourTime!!.cancel()
            halfAnHourTime = null
        }
        halfAnHourTime = Timer()
        mTask1 = object : TimerTask() {
            override fun run() {
                if (Configs.getInstance().decodeBool("isAgreePrivacy", false)) {
                    initView()
                    updateAnimByTimer(id)
                }
                // Runs on every tick whatever the consent value, so the placeholder/content switch
                // always follows the current flag.
                updateStaticView(id, this@DevelopLargeService)
            }
        }
        // Delay 0 runs the first refresh immediately; the period 60000 * 8 = 480000 ms repeats it
        // every 8 minutes on the Timer's own thread.
        halfAnHourTime?.schedule(mTask1, 0, 60000 * 8)

    }

    private fun updateAnimByTimer(id: Int) {
        LogUtil.d(msg = "DevelopLargeService   updateAnimByTimer")
        // Returns before any animation timer starts when consent is not stored.
        if (!Configs.getInstance().decodeBool("isAgreePrivacy", false)) return

        // The pet is read from the "pet" entry first, falling back to the pet inside the stored
        // loginInfo.
        var petInfo =
            Configs.getInstance().decodeParcelable("pet", PetInfo::class.java)
        if (petInfo == null) {

            petInfo = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)?.pet

        }

        if (petInfo == null) {

            update(id, this@DevelopLargeService)

        } else {


            update(id, this@DevelopLargeService)


        }
    }


    /**
     * Synchronized with onDestroy so the isDestroyed check and the creation of the new timer
     * happen as one step.
     */
    @Synchronized
    private fun update(id: Int, context: Context) {
        if (isDestroyed) return
        // sum lives in the task's closure; ticks 1, 2, 3 pass sum % 2 = 1, 0, 1, and an exception
        // resets it to 0 so the next tick shows frame 1 again.
        var sum = 0
        if (mTask != null) {
            mTask?.cancel()
            mTask = null
        }
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }

        mTimer = Timer()
        mTask = object : TimerTask() {
            override fun run() {
                try {
                    sum++
                    updateAnim(id, context, sum % 2)
                } catch (e: Exception) {
                    sum = 0
                }
            }
        }
        try {
            // First frame at once, then one frame every 1000 ms.
            mTimer?.schedule(mTask, 0, 1000)
        } catch (e: Exception) {
        }
    }


    /**
     * Sets only petImg and applies it as a partial update, so the click handlers and visibility
     * set by updateStaticView are kept.
     */
    private fun updateAnim(id: Int, context: Context, posi: Int) {
        LogUtil.d(msg = "DevelopLargeService   updateAnim")
        var remoteView = RemoteViews(
            context.packageName, R.layout.widget_develop_large
        )
        val componentName: ComponentName = ComponentName(this, LargeWidget::class.java)

        when (posi) {
            0 -> {
                // Loads the saved frame from the app's files directory; when openImage returns
                // null the bundled mipmap frame is used instead.
                var ani0Bitmap = BitmapUtils.openImage(
                    "${
                        context.filesDir?.absolutePath ?: null
                    }/tuanPic0.png", 0.7f
                )
                if (ani0Bitmap != null) {
                    remoteView.setImageViewBitmap(R.id.petImg, ani0Bitmap)
                } else {
                    remoteView.setImageViewResource(R.id.petImg, R.mipmap.happy1_1)
                }
            }

            else -> {
                var ani1Bitmap = BitmapUtils.openImage(
                    "${
                        context.filesDir?.absolutePath ?: null
                    }/tuanPic1.png", 0.7f
                )
                if (ani1Bitmap != null) {
                    remoteView.setImageViewBitmap(R.id.petImg, ani1Bitmap)
                } else {
                    remoteView.setImageViewResource(R.id.petImg, R.mipmap.happy1_2)
                }
            }


        }
        // 更新 widget 视图
        if (id > 0) {
            AppWidgetManager.getInstance(this).partiallyUpdateAppWidget(id, remoteView)
        } else {
            // With no id, the frame goes to every widget id currently bound to LargeWidget.
            val manager = AppWidgetManager.getInstance(this)
            manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(componentName), remoteView)

        }
    }


    /**
     * updateAppWidget replaces the whole view, so both click targets and the visibility pair are
     * set every time; the pet image is restored by the animation's next partial update.
     */
    private fun updateStaticView(id: Int, context: Context) {
        LogUtil.d(msg = "DevelopLargeService   updateStaticView")

        val remoteView = RemoteViews(
            context.packageName, R.layout.widget_develop_large
        )
        val componentName: ComponentName = ComponentName(this, LargeWidget::class.java)


        remoteView.setOnClickPendingIntent(R.id.layout, clickPendingIntent)
        remoteView.setOnClickPendingIntent(R.id.holderImg, clickPendingIntent)

        // Without consent only holderImg is shown, otherwise the layout is shown; tapping either
        // opens ForegroundActivity with gotoType 0.
        if (!Configs.getInstance().decodeBool("isAgreePrivacy", false)) {
            remoteView.setViewVisibility(R.id.layout, View.GONE)
            remoteView.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            remoteView.setViewVisibility(R.id.layout, View.VISIBLE)
            remoteView.setViewVisibility(R.id.holderImg, View.GONE)
        }


        // 更新 widget 视图
        if (id > 0) {
            AppWidgetManager.getInstance(this).updateAppWidget(id, remoteView)
        } else {
            AppWidgetManager.getInstance(this).updateAppWidget(componentName, remoteView)
        }

    }


    private fun initView() {
    }

    /**
     * Called from onCreate, onStart and onStartCommand; re-creating an existing channel id does
     * not add a second channel, and reusing id 1001 keeps a single notification.
     */
    private fun startForeground() {
        LogUtil.d(msg = "DevelopLargeService   startForeground")
        val notificationChannelId = "ttjz_channel_001"

        val notificationManager: NotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW posts the notification without sound.
            val importance = NotificationManager.IMPORTANCE_LOW
            val notificationChannel =
                NotificationChannel(notificationChannelId, "小组件更新", importance)

            notificationManager.createNotificationChannel(notificationChannel)
        }
        val intent = Intent(this, ForegroundActivity::class.java)
        intent.putExtra("gotoType", 0)
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val notification: Notification = NotificationCompat.Builder(this, notificationChannelId)
            .setSmallIcon(R.mipmap.app_icon_round).setContentText("点这里，开始记账~")
            .setContentIntent(pendingIntent).build()

        startForeground(1001, notification)
    }

}
