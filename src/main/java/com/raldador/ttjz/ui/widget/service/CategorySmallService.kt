/*
 * Keeps the small home-screen widget of SmallWidget updated with today's expense total and an
 * animated pet image, and runs as a foreground service to do so. onCreate promotes the service and
 * builds the root click PendingIntent. Each onStartCommand may first reload bills through
 * WidgetService, then restarts an 8-minute timer. That timer reloads the stored category and
 * default ledger, recomputes mExpense, redraws the whole layout and restarts a 1-second timer that
 * swaps between two pet frames. The timers run on their own threads and share category, mExpense
 * and the timer fields, and onDestroy cancels both timers.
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
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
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

class CategorySmallService : Service() {

    /**
     * Read in initView from Configs key "widget_category0"; when null the widget shows the
     * categoryNull1 placeholder instead of the icon.
     */
    private var category: Category? = null
    /**
     * Today's total computed by dealList, shown through Utils.formatNumber only once the privacy
     * agreement is set.
     */
    private var mExpense:BigDecimal= BigDecimal(0)
    /**
     * mTimer and mTask drive the 1-second frame swap; halfAnHourTime and mTask1 drive the 8-minute
     * data refresh.
     */
    private var mTimer: Timer? = null
    private var halfAnHourTime: Timer?= null
    private var mTask: TimerTask?=null
    private var mTask1: TimerTask?=null
    @Volatile
    private var isDestroyed = false
    /**
     * Assigned in onCreate, which runs before any onStartCommand, so it is set before the refresh
     * timer can reach updateStaticView.
     */
    lateinit var clickPendingIntent: PendingIntent
    lateinit var startActivityIntent: Intent
    /**
     * Started-only service: binding is refused by returning null.
     */
    override fun onBind(intent: Intent): IBinder? {
        LogUtil.d(msg = "CategorySmallService   onBind")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.d(msg = "CategorySmallService   onCreate")
        // Called first so the service becomes foreground promptly, as Android requires of a
        // service started with startForegroundService.
        startForeground()
        startActivityIntent = Intent(this, ForegroundActivity::class.java)
        startActivityIntent.putExtra("gotoType", 1)
        // From API 31 a PendingIntent must declare its mutability. Request code 14 keeps it apart
        // from the other request codes used in this class, and FLAG_UPDATE_CURRENT replaces the
        // extras of an existing matching intent.
        clickPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                14,
                startActivityIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                this,
                14,
                startActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    override fun onStart(intent: Intent, startId: Int) {
        super.onStart(intent, startId)
        startForeground()
    }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtil.d(msg = "CategorySmallService   onStartCommand")
        // A missing extra counts as false, so bills are re-queried unless the caller says it
        // already did so.
        val isRequest=intent?.getBooleanExtra("isRequest",false)?:false
        // Missing id gives 0, which later means "update every SmallWidget instance".
        val id = intent?.getIntExtra("id", 0) ?: 0
        startForeground()
        if(!isRequest){
            WidgetService.queryBillList(this)
        }
        // Each start command replaces the running timers rather than adding another set.
        updateWidget(id)
        // START_STICKY lets the system recreate the service with a null intent, which the ?.
        // defaults above turn into id 0 and a fresh query.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d(msg = "CategorySmallService   onDestroy")
        synchronized(this) {
            isDestroyed = true
            mTask?.cancel()
            mTask=null
            mTimer?.cancel()
            mTimer=null
        }
        // The refresh timer is cancelled outside the lock. A run already in progress can still
        // call updateAnimByTimer, but the isDestroyed check there stops it.
        mTask1?.cancel()
        mTask1=null
        halfAnHourTime?.cancel()
        halfAnHourTime=null
    }

    /**
     * 更新Widget
     * @param id widgetId
     */
    private fun updateWidget(id:Int) {
        LogUtil.d(msg = "CategorySmallService   updateWidget")
        // The old task and timer are cancelled before a new Timer (a new thread) is made, so
        // repeated calls leave only one refresh timer.
        mTask1?.cancel()
        mTask1=null
        halfAnHourTime?.cancel()
        halfAnHourTime=null
        halfAnHourTime = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // Data is loaded and the animation started only after the privacy agreement. The
                // static view is drawn either way so the placeholder can show.
                if (Configs.getInstance().decodeBool("isAgreePrivacy", false)) {
                    initView()
                    updateAnimByTimer(id)
                }
                updateStaticView(id, this@CategorySmallService)
            }
        }
        mTask1 = task
        // Delay 0 runs the first refresh at once on the timer thread; the period is 8 × 60 × 1000
        // = 480000 ms.
        halfAnHourTime?.schedule(task, 0L, 8 * 60 * 1000L) //8分钟更新一次
    }

    /**
     * 处理数据
     */
    private fun initView() {
        LogUtil.d(msg = "CategorySmallService   initView")
        category = Configs.getInstance().decodeParcelable("widget_category0", Category::class.java)
        //默认账本
        val userId = Configs.getInstance().decodeInt("userId", 0)
        // The default ledger id is stored per user and falls back to 1. getDefaultLedger may
        // return null, which dealList handles.
        val defaultId = Configs.getInstance().decodeInt("defaultId_$userId", 1)
        val ledger = WidgetService.getDefaultLedger(defaultId)
        mExpense = dealList(WidgetService.getBillList(), ledger, category)
    }


    private fun dealList(
        mBillList:ArrayList<Bill>,
        ledger: Ledger?,
        category: Category?
    ): BigDecimal {
        // The running total is kept as a string and summed with Utils.addSameCurrency, starting
        // from "0".
        var mTodayOverall = "0"
        var ledgerTmp = ledger
        if (ledger == null) {
            // Without a default ledger, a substitute ledger is built so the loop below still has a
            // ledger to test each bill against.
            ledgerTmp = Ledger(
                0,
                "所有账本",
                0,
                0,
                1,
                null,
                0L, false, false, null,
                0, null, false, null, 0L
            )
        }
        val nowTime = System.currentTimeMillis()
        val mDayFirstTime = Utils.getDayFirstTime1(nowTime).timeInMillis
        // The window is [start of today, start + 86400000 ms). A bill stamped exactly at the next
        // midnight is excluded.
        val mDayLastTime = mDayFirstTime + 1000 * 60 * 60 * 24
        for (bill in mBillList) {
            // A bill counts when the ledger is of the all-ledgers type or its id matches, and the
            // bill is an expense, is not deleted and falls inside today's window.
            if (ledgerTmp!!.isLedgerTypeAll || ledgerTmp.id == bill.ledgerId) {
                if (bill.isExpense && !bill.isDelete) {
                    if (bill.fDate >= mDayFirstTime && bill.fDate < mDayLastTime) {
                        val fAmount = Utils.toRMBString(bill.search, bill.amountType)
                        mTodayOverall = Utils.addSameCurrency(mTodayOverall, fAmount)
                    }
                }
            }
        }
        // The conversion uses the amountType of the passed ledger, which is null when the fallback
        // ledger was used.
        return Utils.toCurrencyBig(mTodayOverall, ledger?.amountType)
    }

    /**
     * 每一秒改变一次小组件图标
     * @param id widgetId
     */
    @Synchronized
    private fun updateAnimByTimer(id:Int) {
        // @Synchronized ties this to onDestroy's lock, so the isDestroyed check and the timer
        // replacement are not interleaved with cleanup.
        LogUtil.d(msg = "DevelopSmallService   updateAnimByTimer")
        if (isDestroyed) return
        if (!Configs.getInstance().decodeBool("isAgreePrivacy", false)) return
        // sum is captured by the task and touched only on its timer thread.
        var sum = 0
        mTask?.cancel()
        mTask=null
        mTimer?.cancel()
        mTimer=null
        mTimer = Timer()
        try {
            val task = object : TimerTask() {
                override fun run() {
                    try {
                        // ++sum % 2 alternates 1, 0, 1, 0, …: the first tick (sum=1) shows frame 1
                        // and the second (sum=2) shows frame 0. Any exception resets the count to
                        // 0.
                        updateAnim(id, this@CategorySmallService, ++sum % 2)
                    } catch (e: Exception) {
                        sum=0
                    }
                }
            }
            mTask = task
            // Frames swap every 1000 ms, starting immediately.
            mTimer?.schedule(task, 0, 1000)
        } catch (e: Exception) {
        }
    }

    /**
     * 更新小组件图标
     * @param id widgetId
     * @param context context
     * @param i 哪一个图片
     */
    private fun updateAnim(id:Int,
                           context: Context,
                           i:Int) {
        LogUtil.d(msg = "DevelopSmallService   updateAnim")
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_category_small)
        val componentName = ComponentName(this, SmallWidget::class.java)
        if (i == 0) {
            // A custom frame saved in filesDir is used when it loads. Otherwise, for example when
            // the file is absent, the bundled mipmap frame is used.
            val happyPic: Bitmap? = BitmapUtils.openImage("${context.filesDir?.absolutePath}/tuanPic0.png",0.7f)
            if (happyPic != null) {
                remoteViews.setImageViewBitmap(R.id.petImg,happyPic)
            }else {
                remoteViews.setImageViewResource(R.id.petImg,R.mipmap.happy1_1)
            }
        } else {
            val happyPic: Bitmap? = BitmapUtils.openImage("${context.filesDir?.absolutePath}/tuanPic1.png",0.7f)
            if (happyPic != null) {
                remoteViews.setImageViewBitmap(R.id.petImg,happyPic)
            }else {
                remoteViews.setImageViewResource(R.id.petImg,R.mipmap.happy1_2)
            }
        }
        // A partial update merges only the image change, so the click intents and the text set by
        // updateStaticView stay in place.
        if (id > 0) {
            AppWidgetManager.getInstance(this).partiallyUpdateAppWidget(id, remoteViews)
        } else {
            val manager = AppWidgetManager.getInstance(this)
            manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(componentName), remoteViews)
        }
    }

    /**
     * 更新小组件
     * @param id widgetId
     * @param context context
     */
    private fun updateStaticView(id:Int,
                                 context: Context) {
        LogUtil.d(msg = "CategorySmallService   updateStaticView")
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_category_small)
        val componentName = ComponentName(this, SmallWidget::class.java)

        //隐私设置
        remoteViews.setOnClickPendingIntent(R.id.layout,clickPendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.holderImg, clickPrivacy(this,1108))
        if (!Configs.getInstance().decodeBool("isAgreePrivacy", false)) {
            remoteViews.setViewVisibility(R.id.layout,View.GONE)
            remoteViews.setViewVisibility(R.id.holderImg,View.VISIBLE)
        } else {
            remoteViews.setViewVisibility(R.id.holderImg,View.GONE)
            remoteViews.setViewVisibility(R.id.layout,View.VISIBLE)
            // Distinct request codes (10081, 10085) matter because PendingIntent equality ignores
            // extras. With one shared code, FLAG_UPDATE_CURRENT would overwrite the first intent's
            // category.
            remoteViews.setOnClickPendingIntent(R.id.categoryIcon1,click(this,category,10081))
            remoteViews.setOnClickPendingIntent(R.id.categoryNull1,click(this,null,10085))
            if (category == null) {
                remoteViews.setViewVisibility(R.id.categoryIcon1, View.GONE)
                remoteViews.setViewVisibility(R.id.categoryNull1,View.VISIBLE)
            } else {
                remoteViews.setViewVisibility(R.id.categoryIcon1, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.categoryNull1,View.GONE)
                // The icon loads asynchronously into this same RemoteViews, which setImg pushes
                // again once the bitmap arrives.
                setImg(this,category?.icon,remoteViews, R.id.categoryIcon1,componentName,id)
            }
            remoteViews.setTextViewText(R.id.expensesText, Utils.formatNumber(mExpense))
        }
        if (id > 0) {
            // A full update replaces the whole view, including the frame last set by updateAnim,
            // until the next animation tick.
            AppWidgetManager.getInstance(this).updateAppWidget(id, remoteViews)
        } else {
            AppWidgetManager.getInstance(this).updateAppWidget(componentName, remoteViews)
        }
    }
    /**
     * id is the view to fill and componentId the widget id; 0 or less updates every SmallWidget.
     * When the load fails, nothing is pushed and the icon stays as the layout left it.
     */
    private fun setImg(context: Context, icon: String?, remoteViews: RemoteViews,id:Int,componentName: ComponentName, componentId:Int) {
        Utils.glideLoadImageTarget(this,icon,
            object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    remoteViews.setImageViewBitmap(id, (resource as BitmapDrawable).bitmap)
                    if (componentId > 0) {
                        AppWidgetManager.getInstance(context).updateAppWidget(componentId, remoteViews)
                    } else {
                        AppWidgetManager.getInstance(context).updateAppWidget(componentName, remoteViews)
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                }
            }
        )
    }

    private fun clickPrivacy(applicationContext: Context, requestCode:Int):PendingIntent {
        val startActivityPri = Intent(applicationContext, ForegroundActivity::class.java)
        startActivityPri.putExtra("gotoType", 0)
        val clickPendingIntentPri: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    applicationContext,
                    requestCode,
                    startActivityPri,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getActivity(
                    applicationContext,
                    requestCode,
                    startActivityPri,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        return clickPendingIntentPri
    }

    private fun click(applicationContext: Context,category:Category?, requestCode:Int):PendingIntent {
        val startActivity = Intent(applicationContext, ForegroundActivity::class.java)
        startActivity.putExtra("gotoType", 1)
        startActivity.putExtra(
            "index",
            if (category?.isExpense != false) 0 else 1
        )
        // The category is passed in the intent extras; it is null for the placeholder intent.
        startActivity.putExtra("category", category)
        val clickPendingIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    applicationContext,
                    requestCode,
                    startActivity,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getActivity(
                    applicationContext,
                    requestCode,
                    startActivity,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        return clickPendingIntent
    }

    /**
     * 让service变成前台服务
     */
    private fun startForeground () {
        LogUtil.d(msg = "CategorySmallService   startForeground")
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager //获取系统通知管理器
        // Notification channels exist only from API 26. Creating one again with the same id and
        // values does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0的话创建通知通道
            val channel = NotificationChannel(
                "ttjz_channel_001",
                "小组件更新",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        }
        val startActivity = Intent(this, ForegroundActivity::class.java)
        startActivity.putExtra("gotoType", 0)
        val clickPendingIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On API 31+ this notification intent is immutable, using request code 1.
                PendingIntent.getActivity(
                    this,
                    1,
                    startActivity,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(this, 1, startActivity, PendingIntent.FLAG_UPDATE_CURRENT)
            }
        val builder = NotificationCompat.Builder(this, "ttjz_channel_001")
            .setSmallIcon(R.mipmap.app_icon_round)
            .setContentText("点这里，开始记账~")
            .setContentIntent(clickPendingIntent)
        val notification = builder.build() //使用兼容版本的builder

        // Notification id 1001 is reused on every call, so repeated calls keep a single
        // notification.
        startForeground(1001, notification)
    }
}
