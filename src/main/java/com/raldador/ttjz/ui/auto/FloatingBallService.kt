/*
 * Runs a foreground service that keeps a draggable floating ball over other apps and turns taps on
 * it into a screen-capture broadcast. onCreate posts the ongoing notification, registers with
 * EventBus and the capture receiver, adds the ball window, creates the main-thread handler and
 * marks the service running; onDestroy releases these. Drag handling and the edge-snap animation
 * both write the shared layoutParams before calling updateViewLayout. A first tap swaps the small
 * icon for the big one and schedules mRunnable to swap back after five seconds; a tap on the big
 * icon sends the capture broadcast. The receiver is handed sendNotificationDefaultMsg as its
 * callback.
 */
package com.raldador.ttjz.ui.auto

import android.animation.Animator
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.animation.ValueAnimator

import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService

import com.raldador.ttjz.R
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.databinding.FloatingBallItemBinding
import com.raldador.ttjz.event.CaptureFinishEvent
import com.raldador.ttjz.event.StopFloatBallEvent
import com.raldador.ttjz.flutter.FlutterSpineActivity
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.utils.LoginCache
import com.hjq.toast.Toaster

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FloatingBallService : LifecycleService() {
    /**
     * Lazy, so the system service is looked up on first use rather than while the service object
     * is being constructed.
     */
    private val notificationMgr by lazy { getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    /**
     * Two channels: this low-importance one carries the ongoing notification (id 1), the
     * high-importance one below carries capture messages (id 2).
     */
    private val CHANNEL_SERVICE_ID = "screen_capture_channel"
    private val CHANNEL_SERVICE_MSG_ID = "screen_capture_msg_channel"

    private lateinit var windowManager: WindowManager
    private lateinit var floatingBallBinding: FloatingBallItemBinding
    private lateinit var layoutParams: WindowManager.LayoutParams

    private lateinit var mHandler: Handler
    private lateinit var mRunnable: Runnable

    /**
     * Window position and raw finger position saved on ACTION_DOWN; ACTION_MOVE adds the finger's
     * displacement to the saved window position, and isClickEvent measures the ACTION_UP position
     * against the saved finger position.
     */
    private var initialX = 0
    private var initialY = 0
    private var initialTouchX = 0f
    private var initialTouchY = 0f

    private val captureReceiver = ScreenCaptureReceiver(::sendNotificationDefaultMsg)


    /**
     * isRunning is set true as the last step of onCreate and false in onDestroy, so callers can
     * check the service without binding, and mRunnable skips its work once the service is gone.
     */
    companion object {
        // 静态变量，表示服务是否启动
        private var isRunning = false

        fun isServiceRunning():Boolean = isRunning
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("FloatingBallService", "启动了悬浮球服务 onCreate")
        createNotificationChannel()

        // From Android 10 the type is passed as media projection, the type screen capture runs
        // under.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            startForeground(1, buildNotification() , ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        }else {
            startForeground(1, buildNotification())
        }

        // EventBus throws if an already registered subscriber registers again, so the check guards
        // against a second registration.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }

        // The ball's capture broadcast is received while the ball is shown.
        val captureFilter = IntentFilter("${packageName}.action.screenCapture")
        // RECEIVER_NOT_EXPORTED, available from Android 13, keeps broadcasts from other apps out;
        // this app's own broadcast from performClick still arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(captureReceiver, captureFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(captureReceiver, captureFilter)
        }

        // 初始化WindowManager
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager

        // Needs windowManager assigned first, since it adds the ball view to the window.
        setupFloatingBall()

        mHandler = Handler(Looper.getMainLooper())

        isRunning = true
    }

    override fun onDestroy() {
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
        // Pairs with the registerReceiver call in onCreate; unregistering a receiver that was
        // never registered throws.
        unregisterReceiver(captureReceiver)
        // Drops a pending collapse so mRunnable cannot touch the ball after the service is gone.
        mHandler.removeCallbacksAndMessages(null)
        Log.d("FloatingBallService", "杀了悬浮球服务 onStartCommand")
        // Clearing the capture flag means the next click after a restart goes back through
        // CapturePermissionActivity.
        MyApplication.isCanCaptured = false
        SingleMediaProjection.resetLoader()
        isRunning =false

        super.onDestroy()
    }

    /**
     * 创建通知渠道（Android 8.0+需要）
     */
    private fun createNotificationChannel() {
        // Android 8.0+ 需要创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_SERVICE_ID,
                "屏幕截图服务",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "用于后台截图服务"
            }
            notificationMgr.createNotificationChannel(channel)
        }

    }


    /**
     * 根据 XML 布局创建
     */
    private fun setupFloatingBall() {
        // 使用ViewBinding加载布局
        val inflater = LayoutInflater.from(this)
        // Inflated with no parent, because the window manager, not a view group, becomes the
        // parent in addView.
        floatingBallBinding = FloatingBallItemBinding.inflate(inflater, null, false)

        // 设置LayoutParams,用于Service
        layoutParams = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            },
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            // TOP|START makes x and y offsets from the top-left corner, so the ball starts at the
            // left edge, halfway down: on a 2400px tall screen y is 1200.
            gravity = Gravity.TOP or Gravity.START
            x = 0
            y = resources.displayMetrics.heightPixels / 2
            windowAnimations = R.style.NoAnimation
        }

        // 添加到WindowManager
        windowManager.addView(floatingBallBinding.root, layoutParams)



        // 触摸事件处理
        floatingBallBinding.root.setOnTouchListener { view, event ->
            when (event.action) {
                // Returning true claims the gesture; without it the view would not receive the
                // MOVE and UP events.
                MotionEvent.ACTION_DOWN -> {
                    initialX = layoutParams.x
                    initialY = layoutParams.y
                    initialTouchX = event.rawX
                    initialTouchY = event.rawY
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Example: window x 0, finger down at rawX 100, now at 160, gives x = 0 + 60 =
                    // 60.
                    layoutParams.x = initialX + (event.rawX - initialTouchX).toInt()
                    layoutParams.y = initialY + (event.rawY - initialTouchY).toInt()

                    val metrics = resources.displayMetrics
                    val maxY = metrics.heightPixels

                    // Only y is clamped; on a 2400px screen with a 150px ball y stays within
                    // 0..2250, while x is corrected by the snap on release.
                    if(layoutParams.y<0) layoutParams.y = 0
                    if(layoutParams.y>maxY - view.height) layoutParams.y = maxY - view.height

                    windowManager.updateViewLayout(floatingBallBinding.root, layoutParams)
                    true
                }
                // The snap runs after every release, click or drag, so the ball always ends at a
                // side edge.
                MotionEvent.ACTION_UP -> {
                    // 判断是点击还是拖动
                    if (isClickEvent(event)) {
                        performClick()
                    }
                    // 移动到屏幕边缘
                    snapToEdgeWithAnimation()
                    true
                }
                else -> false
            }
        }

        // Collapses the expanded ball; the snap is posted so it runs after layout, when root.width
        // reflects the small icon.
        mRunnable = Runnable {
            if(Companion.isRunning){
                floatingBallBinding.iconBig.visibility = View.GONE
                floatingBallBinding.icon.visibility = View.VISIBLE
                floatingBallBinding.icon.post {
                    // 移动到屏幕边缘
                    snapToEdgeWithAnimation()
                }
            }

        }
    }

    /**
     * 带动画的吸附效果
     */
    private fun snapToEdgeWithAnimation() {
        // Chooses the nearer side by the ball's left edge: on a 1080px screen, x 700 > 540 snaps
        // to 1080 - 120 = 960 for a 120px ball, while x 300 snaps to 0.
        val screenWidth = resources.displayMetrics.widthPixels
        val centerX = screenWidth / 2
        val ballWidth = floatingBallBinding.root.width
        val targetX = if (layoutParams.x > centerX) {
            screenWidth - ballWidth
        } else {
            0
        }

        // 创建动画
        val animator = ValueAnimator.ofInt(layoutParams.x, targetX).apply {
            duration = 300L
            interpolator = AccelerateDecelerateInterpolator()
        }

        // After StopFloatBallEvent removes the view, updateViewLayout on it throws
        // IllegalArgumentException, so frames stop once the view is detached or an update fails.
        animator.addUpdateListener { animation ->
            if (!floatingBallBinding.root.isAttachedToWindow) {
                // 中断动画，避免崩溃
                animation.cancel()
                return@addUpdateListener
            }
            layoutParams.x = animation.animatedValue as Int
            try {
                windowManager.updateViewLayout(floatingBallBinding.root, layoutParams)
            }catch (e: IllegalArgumentException){
                Log.e("FloatingBallService", "Update view layout failed: ${e.message}")
                animation.cancel()
            }
        }

        animator.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            }
        )
        animator.start()
    }


    /**
     * 点击事件
     */
    private fun performClick() {
        // Without capture permission the tap only opens the permission screen; the new-task flag
        // is passed because the start comes from a service.
        if(!MyApplication.isCanCaptured){
            CapturePermissionActivity.start(this, FLAG_ACTIVITY_NEW_TASK)
        }else{
            // First tap expands to the big icon and schedules the collapse five seconds later.
            if(floatingBallBinding.icon.visibility == View.VISIBLE){
                floatingBallBinding.icon.visibility = View.GONE
                floatingBallBinding.iconBig.visibility = View.VISIBLE

                mHandler.postDelayed(mRunnable,5 * 1000L)
            }else{
                // Blocks capture when isVipCheckOr(true, false, true) is false and the used count
                // has reached the total: 3 used of 3 is blocked, and with no cached user 0 >= 0
                // also blocks.
                if(!LoginCache.isVipCheckOr(true, false, true)
                    && ((LoginCache.getUser()?.countImgAuto ?: 0)) >= (LoginCache.getUser()?.countImgAutoTotal?:0)
                ){
                    Toaster.show("免费记账次数已用完，开通会员可无限自动记账")
                    MemberBenefitActivity.start(this, EnumMember.VIP, 1, false, "自动记账", null, FLAG_ACTIVITY_NEW_TASK)
                    return
                }

                // Cancels the pending collapse so it cannot change the icons while capture runs;
                // the small icon stays hidden until CaptureFinishEvent shows it again.
                mHandler.removeCallbacks(mRunnable)
                floatingBallBinding.iconBig.visibility = View.GONE
                sendBroadcast(Intent("${packageName}.action.screenCapture"))
            }
        }
    }

    /**
     * 判断触摸事件是点击还是拖动
     */
    private fun isClickEvent(event: MotionEvent): Boolean {
        // A release within 10 raw pixels on both axes counts as a click: moving 8 and 12 is a
        // drag, moving 8 and 9 is a click.
        val deltaX = Math.abs(event.rawX - initialTouchX)
        val deltaY = Math.abs(event.rawY - initialTouchY)
        return deltaX < 10 && deltaY < 10
    }

    /**
     * 停止悬浮球
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(event: StopFloatBallEvent){
        Log.d("FloatingBallService", "悬浮球服务 StopFloatBallEvent")
        // The view is detached before stopSelf so no touch or window update reaches it; onDestroy
        // then unregisters EventBus and the receiver.
        floatingBallBinding.root.setOnTouchListener(null)
        windowManager.removeView(floatingBallBinding.root)

        stopSelf()
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    /**
     * Brings back the small icon that was hidden when the capture broadcast was sent.
     */
    fun onEvent(event: CaptureFinishEvent) {
        // 截屏流程已经完成，关闭图标闪动状态
        floatingBallBinding.icon.visibility = View.VISIBLE
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Log.d("FloatingBallService", "启动了悬浮球服务 onStartCommand")

        // 返回 START_STICKY 让系统在 Service 被杀后尝试重新创建它
        return START_STICKY
    }

    /**
     * Tapping the notification opens FlutterSpineActivity, reusing it if it is on top;
     * FLAG_IMMUTABLE is required for PendingIntents on apps targeting Android 12 and later.
     */
    private fun buildNotification(): Notification {
        val intent = Intent(this, FlutterSpineActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        return NotificationCompat.Builder(this, CHANNEL_SERVICE_ID)
            .setContentTitle("团团记账")
            .setContentText("截图服务已启动")
            .setSmallIcon(R.mipmap.app_icon)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)   // 高优先级
            .build()
    }

    /**
     * Called by the receiver with a message; the channel is recreated on every call, which Android
     * treats as a no-op once the channel exists with the same settings.
     */
    private fun sendNotificationDefaultMsg(content: String?) {
        // Android 8.0+ 需要创建通知渠道
        val channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel(
                CHANNEL_SERVICE_MSG_ID,
                "截图通知",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "用于后台截图服务"
                enableVibration(true)
                // Vibration pattern alternates off and on durations in milliseconds: wait 1000,
                // vibrate 500, wait 2000.
                vibrationPattern = longArrayOf(1000, 500, 2000)
            }
        } else {
            null
        }

        // 创建通知渠道
        channel?.let {
            notificationMgr.createNotificationChannel(it)
        }

        val intent = Intent(this, FlutterSpineActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        // Same request code 0 and same intent as the ongoing notification, so both share one
        // PendingIntent, refreshed by FLAG_UPDATE_CURRENT.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(this, CHANNEL_SERVICE_MSG_ID)
            .setContentTitle("团团记账")
            .setContentText(content)
            .setSmallIcon(R.mipmap.app_icon)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_MAX)   // 高优先级
            .build()

        // A fixed id 2 means each new message replaces the previous one instead of stacking, and
        // never replaces the ongoing notification with id 1.
        notificationMgr.notify(2, notification)
    }

    override fun onBind(intent: Intent): IBinder? {
        return super.onBind(intent)
    }
}
