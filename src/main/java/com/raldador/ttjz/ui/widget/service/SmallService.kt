/*
 * Keeps the small widget's service in the foreground. Each start command redraws every SmallWidget
 * instance with a clickable placeholder. It then schedules an "ttjz.appwidget.action.UPDATE"
 * broadcast for 30 seconds later. Every start builds the same broadcast PendingIntent, so a new
 * alarm replaces the one still pending rather than adding another. The alarm is exact when the
 * platform allows it and inexact otherwise.
 */
package com.raldador.ttjz.ui.widget.service

import android.app.AlarmManager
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
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.raldador.ttjz.R
import com.raldador.ttjz.ui.foreground.ForegroundActivity
import com.raldador.ttjz.ui.widget.widget_provider.SmallWidget

class SmallService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        this.startForeground()
    }

    //此方法在api<5才启用
    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        // onStartCommand is overridden without super, so the framework's forwarding to onStart
        // does not run.
        this.startForeground()
    }

    //此方法在api>5才启用
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        this.startForeground()
        // The view is drawn before the alarm is set, so each start shows the placeholder at once.
        updateStaticView(this)

        //30秒后发送小组件更新广播
        val alarmManager = this.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // setPackage limits delivery of the broadcast to receivers inside this app.
        val startIntent = Intent()
        startIntent.action = "ttjz.appwidget.action.UPDATE"
        startIntent.setPackage(this.packageName)
        // The intent and request code 0 are the same on every call, so this returns the same
        // PendingIntent. Setting an alarm with it cancels the earlier alarm, which keeps one
        // pending at a time.
        val pendingIntent = PendingIntent.getBroadcast(
            applicationContext, 0, startIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        // The value is an absolute wall-clock time: a start at T ms schedules the broadcast for T
        // + 30000 ms. RTC_WAKEUP wakes the device when it fires.
        val alarm_interval = System.currentTimeMillis() + 30000
        // canScheduleExactAlarms exists only from API 31 (S), so the version check must be
        // evaluated first. From S on, an exact alarm is set only when it is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarm_interval  , pendingIntent)
            } else {
                // Without exact-alarm permission, the inexact variant is used and may fire later
                // than 30 seconds.
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarm_interval, pendingIntent)
            }
        } else {
            // Below S there is no exact-alarm permission to check. Unlike the branches above,
            // setExact is not allowed to run while the device is idle.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarm_interval   , pendingIntent)
        }

        return START_STICKY //系统终止后保持
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun updateStaticView(context: Context) {
        val views = RemoteViews(context.packageName, R.layout.widget_small)
        val thisWidget = ComponentName(this, SmallWidget::class.java)
        // Request code 20 keeps this PendingIntent apart from the middle and large widgets' codes
        // 21 and 22. Extras are not compared when matching, so a shared code would let
        // FLAG_UPDATE_CURRENT overwrite "type".
        views.setOnClickPendingIntent(R.id.holderImg, clickLayout13(context, 20))

        AppWidgetManager.getInstance(this).updateAppWidget(thisWidget, views)
    }

    private fun clickLayout13(context: Context, requestCode: Int): PendingIntent {
        val startActivityIntent = Intent(context, ForegroundActivity::class.java)
        startActivityIntent.putExtra("gotoType", 3)
        // type 0 marks the small widget; the middle and large services send 1 and 2.
        startActivityIntent.putExtra("type", 0)
        return if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getActivity(
                context,
                requestCode,
                startActivityIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                context,
                requestCode,
                startActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    private fun startForeground() {
        val channelId = "ttjz_channel_001"
        val channelName = "小组件更新"
        val importance = NotificationManager.IMPORTANCE_LOW

        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // NotificationChannel exists from API 26. Creating an existing id again leaves that
        // channel as it is.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(channelId, channelName, importance)
            manager.createNotificationChannel(channel)
        }

        val notificationIntent = Intent(this, ForegroundActivity::class.java)
        notificationIntent.putExtra("gotoType", 0)
        // Define a PendingIntent that starts ForegroundActivity when clicked.
        val pendingIntent = if (Build.VERSION.SDK_INT >= 31) {
            // Request code 1 differs from the widget's code 20, so this notification PendingIntent
            // stays distinct.
            PendingIntent.getActivity(
                this,
                1,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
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
        // Reposts notification 1001, the id all four widget services share, and keeps this service
        // in the foreground.
        startForeground(1001, notification)
    }
}
