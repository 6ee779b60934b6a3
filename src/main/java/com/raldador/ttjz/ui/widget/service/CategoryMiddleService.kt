/*
 * Keeps a home-screen widget for the MiddleWidget provider refreshed from a foreground service,
 * showing up to four saved categories and a two-frame pet image that alternates every second. Each
 * start command passes an optional widget id to updateWidget, which runs a repeating task every
 * 480000 ms (eight minutes): it reloads the categories, restarts the one-second animation timer,
 * then rebuilds the whole layout. Two Timer/TimerTask pairs are held in fields and replaced on
 * each restart, and onDestroy cancels both and sets isDestroyed so no new animation starts. Until
 * the privacy flag in Configs is true, only a placeholder view is shown and no animation runs.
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
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.ui.foreground.ForegroundActivity
import com.raldador.ttjz.ui.widget.widget_provider.MiddleWidget
import com.raldador.ttjz.utils.BitmapUtils
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.utils.Utils

import java.util.Timer
import java.util.TimerTask

/**
 * Every widget push targets one widget when the id is positive, or every MiddleWidget instance
 * when it is 0.
 */
class CategoryMiddleService : Service() {
    /**
     * Built in onCreate, which runs before onStartCommand, so it is always set before
     * updateStaticView reads it.
     */
    lateinit var clickPendingIntent: PendingIntent
    lateinit var startActivityIntent: Intent

    /**
     * mTask/mTimer drive the one-second animation; mTask1/halfAnHourTime drive the eight-minute
     * full refresh.
     */
    private var mTask: TimerTask? = null
    private var mTimer: Timer? = null
    private var mTask1: TimerTask? = null
    private var halfAnHourTime: Timer? = null
    private var isDestroyed = false

    /**
     * Filled by initView on the refresh timer thread and read right after by updateStaticView on
     * that same thread; a null slot is shown as an empty placeholder.
     */
    var category1: Category? = null
    var category2: Category? = null
    var category3: Category? = null
    var category4: Category? = null

    override fun onBind(intent: Intent?): IBinder? {
        LogUtil.d(msg = "CategoryMiddleService   onBind")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.d(msg = "CategoryMiddleService   onCreate")
        // The notification is posted as soon as the service is created, and again on every start.
        startForeground()
        startActivityIntent = Intent(this, ForegroundActivity::class.java)
        startActivityIntent.putExtra("gotoType", 1)
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added there;
        // request code 6 keeps it apart from the category and privacy intents.
        clickPendingIntent = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getActivity(
                this,
                6,
                startActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this,
                6,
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
        LogUtil.d(msg = "CategoryMiddleService   onStartCommand")
        // A missing intent, such as a START_STICKY restart, or a missing extra gives 0, which
        // means "update all widgets".
        val id = intent?.getIntExtra("id", 0) ?: 0
        startForeground()
        updateWidget(id)
        // Asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    /**
     * Shares the service monitor with updateAnimByTimer, so teardown cannot interleave with a
     * timer restart.
     */
    @Synchronized
    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d(msg = "CategoryMiddleService   onDestroy")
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

    /**
     * Cancels any earlier refresh before scheduling a new one, so repeated start commands never
     * stack refresh timers.
     */
    private fun updateWidget(id: Int) {
        LogUtil.d(msg = "CategoryMiddleService   updateWidget")
        mTask1?.cancel()
        mTask1 = null
        halfAnHourTime?.cancel()
        halfAnHourTime = null
        halfAnHourTime = Timer()
        mTask1 = object : TimerTask() {
            override fun run() {
                // Without privacy consent the categories stay as they were and no animation
                // starts, but the static view is still rebuilt so the placeholder shows.
                if (Configs.instance.decodeBool("isAgreePrivacy", false)) {
                    initView()
                    updateAnimByTimer(id)
                }
                updateStaticView(id, this@CategoryMiddleService)
            }
        }
        // First run is immediate (delay 0), then every 480000 ms.
        halfAnHourTime?.schedule(mTask1, 0, 480000L)
    }

    private fun initView() {
        LogUtil.d(msg = "CategoryMiddleService   initView")
        category1 = Configs.instance.decodeParcelable("widget_category1", Category::class.java)
        category2 = Configs.instance.decodeParcelable("widget_category2", Category::class.java)
        category3 = Configs.instance.decodeParcelable("widget_category3", Category::class.java)
        category4 = Configs.instance.decodeParcelable("widget_category4", Category::class.java)
    }

    /**
     * Restarts the animation from a fresh Timer each time, so only one frame loop runs at a time.
     */
    @Synchronized
    private fun updateAnimByTimer(id: Int) {
        LogUtil.d(msg = "DevelopSmallService   updateAnimByTimer")
        // Skips the restart once onDestroy has run.
        if (isDestroyed) return
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            return
        }
        // Local counter captured by the task; each tick increments it and passes its parity as the
        // frame index.
        var sum = 0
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
                        // First tick: sum becomes 1, index 1; second: 2, index 0; so frames
                        // alternate 1, 0, 1, 0 and so on.
                        updateAnim(id, this@CategoryMiddleService, ++sum % 2)
                    } catch (e: Exception) {
                        // After a failed update the counter restarts, so the next tick shows frame
                        // 1.
                        sum = 0
                    }
                }
            }
            // Ticks every 1000 ms starting at once.
            mTimer?.schedule(mTask, 0, 1000)
        } catch (e: Exception) { }
    }

    /**
     * Sets only the pet image; partiallyUpdateAppWidget merges it into the current widget instead
     * of replacing the layout built by updateStaticView.
     */
    internal fun updateAnim(id: Int, context: Context, index: Int) {
        LogUtil.d(msg = "DevelopMiddleService   updateAnim")
        val views = RemoteViews(context.packageName, R.layout.widget_category_middle)
        val name = ComponentName(this, MiddleWidget::class.java)

        // Frame 0 reads tuanPic0.png and frame 1 reads tuanPic1.png from the app files dir, each
        // opened with the 0.7f argument; when no bitmap comes back, the matching bundled mipmap is
        // used.
        if (index == 0) {
            val bitmap = BitmapUtils.openImage(
                "${context.filesDir?.absolutePath}/tuanPic0.png", 0.7f
            )
            if (bitmap != null) {
                views.setImageViewBitmap(R.id.petImg, bitmap)
            } else {
                views.setImageViewResource(R.id.petImg, R.mipmap.happy1_1)
            }
        } else {
            val bitmap = BitmapUtils.openImage(
                "${context.filesDir?.absolutePath}/tuanPic1.png", 0.7f
            )
            if (bitmap != null) {
                views.setImageViewBitmap(R.id.petImg, bitmap)
            } else {
                views.setImageViewResource(R.id.petImg, R.mipmap.happy1_2)
            }
        }
        // Positive id: that widget only; otherwise every widget id the manager holds for
        // MiddleWidget.
        if (id > 0) {
            AppWidgetManager.getInstance(this).partiallyUpdateAppWidget(id, views)
        } else {
            val manager = AppWidgetManager.getInstance(this)
            manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(name), views)
        }
    }

    /**
     * Builds a complete RemoteViews and pushes it with updateAppWidget, replacing the whole
     * layout; setImg later pushes the same views again once each icon arrives.
     */
    private fun updateStaticView(id: Int, context: Context) {
        LogUtil.d(msg = "CategoryMiddleService   updateStaticView")
        val views = RemoteViews(context.packageName, R.layout.widget_category_middle)
        val name = ComponentName(this, MiddleWidget::class.java)

        views.setOnClickPendingIntent(R.id.layout, clickPendingIntent)
        // Request code 1104 gives the placeholder its own PendingIntent, separate from the layout
        // click.
        views.setOnClickPendingIntent(R.id.holderImg, clickPrivacy(this, 1104))

        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            // 未同意隐私协议
            views.setViewVisibility(R.id.categoryLayout1, View.GONE)
            views.setViewVisibility(R.id.categoryLayout2, View.GONE)
            views.setViewVisibility(R.id.categoryLayout3, View.GONE)
            views.setViewVisibility(R.id.categoryLayout4, View.GONE)

            views.setViewVisibility(R.id.categoryNull1, View.GONE)
            views.setViewVisibility(R.id.categoryNull2, View.GONE)
            views.setViewVisibility(R.id.categoryNull3, View.GONE)
            views.setViewVisibility(R.id.categoryNull4, View.GONE)

            views.setViewVisibility(R.id.layout, View.GONE)
            views.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.holderImg, View.GONE)
            views.setViewVisibility(R.id.layout, View.VISIBLE)

            // 添加类别
            views.setOnClickPendingIntent(R.id.categoryLayout1, click(this, category1, 10041))
            views.setOnClickPendingIntent(R.id.categoryLayout2, click(this, category2, 10042))
            views.setOnClickPendingIntent(R.id.categoryLayout3, click(this, category3, 10043))
            views.setOnClickPendingIntent(R.id.categoryLayout4, click(this, category4, 10044))

            // Empty-slot placeholders get intents with no category, so their "index" extra is 0.
            views.setOnClickPendingIntent(R.id.categoryNull1, click(this, null, 10045))
            views.setOnClickPendingIntent(R.id.categoryNull2, click(this, null, 10046))
            views.setOnClickPendingIntent(R.id.categoryNull3, click(this, null, 10047))
            views.setOnClickPendingIntent(R.id.categoryNull4, click(this, null, 10048))

            // For each slot, exactly one of the filled layout or its placeholder is visible,
            // depending on whether that category loaded.
            if (category1 == null) {
                views.setViewVisibility(R.id.categoryLayout1, View.GONE)
                views.setViewVisibility(R.id.categoryNull1, View.VISIBLE)
            } else {
                views.setViewVisibility(R.id.categoryLayout1, View.VISIBLE)
                views.setViewVisibility(R.id.categoryNull1, View.GONE)
                views.setTextViewText(R.id.categoryName1, category1?.name)
                // The icon loads asynchronously; the name and visibility pushed below show first,
                // and the icon appears in a later push.
                setImg(
                    this,
                    category1?.icon,
                    views,
                    R.id.categoryIcon1,
                    name,
                    id
                )
            }

            if (category2 == null) {
                views.setViewVisibility(R.id.categoryLayout2, View.GONE)
                views.setViewVisibility(R.id.categoryNull2, View.VISIBLE)
            } else {
                views.setViewVisibility(R.id.categoryLayout2, View.VISIBLE)
                views.setViewVisibility(R.id.categoryNull2, View.GONE)
                views.setTextViewText(R.id.categoryName2, category2?.name)
                setImg(
                    this,
                    category2?.icon,
                    views,
                    R.id.categoryIcon2,
                    name,
                    id
                )
            }

            if (category3 == null) {
                views.setViewVisibility(R.id.categoryLayout3, View.GONE)
                views.setViewVisibility(R.id.categoryNull3, View.VISIBLE)
            } else {
                views.setViewVisibility(R.id.categoryLayout3, View.VISIBLE)
                views.setViewVisibility(R.id.categoryNull3, View.GONE)
                views.setTextViewText(R.id.categoryName3, category3?.name)
                setImg(
                    this,
                    category3?.icon,
                    views,
                    R.id.categoryIcon3,
                    name,
                    id
                )
            }

            if (category4 == null) {
                views.setViewVisibility(R.id.categoryLayout4, View.GONE)
                views.setViewVisibility(R.id.categoryNull4, View.VISIBLE)
            } else {
                views.setViewVisibility(R.id.categoryLayout4, View.VISIBLE)
                views.setViewVisibility(R.id.categoryNull4, View.GONE)
                views.setTextViewText(R.id.categoryName4, category4?.name)
                setImg(
                    this,
                    category4?.icon,
                    views,
                    R.id.categoryIcon4,
                    name,
                    id
                )
            }
        }

        // Full update for one widget when id is positive, else for every MiddleWidget via its
        // ComponentName.
        if (id > 0) {
            AppWidgetManager.getInstance(this).updateAppWidget(id, views)
        } else {
            AppWidgetManager.getInstance(this).updateAppWidget(name, views)
        }
    }

    /**
     * Opens ForegroundActivity with gotoType 0; t is the request code that keeps this
     * PendingIntent distinct.
     */
    private fun clickPrivacy(context: Context, t: Int): PendingIntent? {
        val intent = Intent(context, ForegroundActivity::class.java)
        intent.putExtra("gotoType", 0)
        return if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getActivity(
                context,
                t,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                t,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * id is the ImageView to fill and componentId the widget to update, using the same
     * positive-or-all rule as the other pushes.
     */
    private fun setImg(
        context: Context,
        icon: String?,
        remoteViews: RemoteViews,
        id: Int,
        componentName: ComponentName,
        componentId: Int
    ) {
        Utils.glideLoadImageTarget(
            this,
            icon,
            object : CustomTarget<Drawable>() {
                override fun onLoadStarted(placeholder: Drawable?) {
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // The loaded drawable is read as a BitmapDrawable, and its bitmap is written
                    // into the shared RemoteViews before the full update is sent.
                    remoteViews.setImageViewBitmap(
                        id,
                        (resource as BitmapDrawable).bitmap
                    )
                    if (componentId > 0) {
                        AppWidgetManager.getInstance(context)
                            .updateAppWidget(componentId, remoteViews)
                    } else {
                        AppWidgetManager.getInstance(context)
                            .updateAppWidget(componentName, remoteViews)
                    }
                }

                // On failure or clearing nothing is pushed, so the slot keeps whatever the last
                // push showed.
                override fun onLoadFailed(errorDrawable: Drawable?) {}
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Builds the tap intent for a category slot: gotoType 1 plus the category itself, with t as a
     * unique request code.
     */
    private fun click(
        context: Context,
        category: Category?,
        t: Int
    ): PendingIntent? {
        val intent = Intent(context, ForegroundActivity::class.java)
        intent.putExtra("gotoType", 1)
        // An empty slot or an expense category sends 0; any other category sends 1.
        intent.putExtra(
            "index",
            if (category == null || category.isExpense) 0 else 1
        )
        intent.putExtra("category", category)
        return if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getActivity(
                context,
                t,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                t,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * Posts the ongoing notification that keeps the service in the foreground; calling it more
     * than once just reposts notification 1001.
     */
    private fun startForeground() {
        LogUtil.d(msg = "CategoryMiddleService   startForeground")
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "ttjz_channel_001"
        // Notification channels exist only from API 26; creating one with an id that already
        // exists is allowed.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    "小组件更新",
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        val intent = Intent(this, ForegroundActivity::class.java)
        intent.putExtra("gotoType", 0)
        // Request code 1 is the notification's own.
        val pendingIntent = if (Build.VERSION.SDK_INT >= 31) {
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

        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.app_icon_round)
            .setContentText("点这里，开始记账~")
            .setContentIntent(pendingIntent)
            .build()
        startForeground(1001, notification)
    }
}
