/*
 * Keeps the middle widget's service in the foreground. On every start command it redraws all
 * MiddleWidget instances with a layout whose placeholder image opens ForegroundActivity.
 * Foreground promotion happens in onCreate and again on each start, always before the view is
 * built. No timers or fields are kept, so onDestroy only calls super.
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
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.raldador.ttjz.R
import com.raldador.ttjz.ui.foreground.ForegroundActivity
import com.raldador.ttjz.ui.widget.widget_provider.MiddleWidget

class MiddleService : Service() {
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
        // onStartCommand does not call super, so the base forwarding to this method never happens.
        this.startForeground()
    }

    //此方法在api>5才启用
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        this.startForeground()
        // The incoming intent is not read. Every MiddleWidget instance gets the same view.
        updateStaticView(this)
        return START_STICKY //系统终止后保持
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun updateStaticView(context: Context) {
        val views = RemoteViews(context.packageName, R.layout.widget_middle)
        val thisWidget = ComponentName(this, MiddleWidget::class.java)
        // Request code 21 keeps this PendingIntent apart from the small and large widgets' codes
        // 20 and 22. Otherwise FLAG_UPDATE_CURRENT would overwrite their "type" extras, since
        // extras do not count when matching.
        views.setOnClickPendingIntent(R.id.holderImg, clickLayout13(context, 21))

        // updateAppWidget with a ComponentName replaces the view of all instances of that
        // provider.
        AppWidgetManager.getInstance(this).updateAppWidget(thisWidget, views)
    }

    private fun clickLayout13(context: Context, requestCode: Int): PendingIntent? {
        val startActivityIntent = Intent(context, ForegroundActivity::class.java)
        startActivityIntent.putExtra("gotoType", 3)
        // type 1 marks the middle widget; the small and large services send 0 and 2 with the same
        // gotoType 3.
        startActivityIntent.putExtra("type", 1)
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
        // Channels exist only from API 26. A repeated create with the same id keeps the existing
        // channel unchanged.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(channelId, channelName, importance)
            manager.createNotificationChannel(channel)
        }

        val notificationIntent = Intent(this, ForegroundActivity::class.java)
        notificationIntent.putExtra("gotoType", 0)
        // Define a PendingIntent that starts ForegroundActivity when clicked.
        val pendingIntent = if (Build.VERSION.SDK_INT >= 31) {
            // Request code 1 keeps the notification's PendingIntent separate from the widget's
            // code-21 one.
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
        // Reposts notification 1001 on each call, sharing that id with the other widget services.
        startForeground(1001, notification)
    }
}
