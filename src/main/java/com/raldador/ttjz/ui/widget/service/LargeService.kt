/*
 * Keeps the large widget's service in the foreground. On each start command it replaces the view
 * of every LargeWidget instance with a layout whose placeholder image opens ForegroundActivity.
 * onCreate and onStartCommand both call startForeground before anything is drawn. It holds no
 * timers or state, so onDestroy has nothing to release.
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
import com.raldador.ttjz.ui.widget.widget_provider.LargeWidget
import com.raldador.ttjz.utils.LogUtil

class LargeService : Service() {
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
        // This is not reached on newer APIs, because onStartCommand is overridden without calling
        // super.
        this.startForeground()
    }

    //此方法在api>5才启用
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        this.startForeground()
        // No widget id is read from the intent. The update targets all instances through the
        // LargeWidget component.
        updateStaticView(this)
        return START_STICKY //系统终止后保持
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun updateStaticView(context: Context) {
        val views = RemoteViews(context.packageName, R.layout.widget_large)
        val thisWidget = ComponentName(this, LargeWidget::class.java)
        // Request code 22 differs from the 20 and 21 used by the small and middle services. Extras
        // are ignored when PendingIntents are matched, so a shared code with FLAG_UPDATE_CURRENT
        // would overwrite each widget's "type" extra.
        views.setOnClickPendingIntent(R.id.holderImg, clickLayout13(context, 22))

        // Replaces the whole view of every LargeWidget instance with this one.
        AppWidgetManager.getInstance(this).updateAppWidget(thisWidget, views)
    }

    private fun clickLayout13(context: Context, requestCode: Int): PendingIntent? {
        val startActivityIntent = Intent(context, ForegroundActivity::class.java)
        // gotoType 3 with type 2 is what the large widget sends. The small and middle services
        // send types 0 and 1.
        startActivityIntent.putExtra("gotoType", 3)
        startActivityIntent.putExtra("type", 2)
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
        LogUtil.d("DevelopSmallService   startForeground")
        val channelId = "ttjz_channel_001"
        val channelName = "小组件更新"
        val importance = NotificationManager.IMPORTANCE_LOW

        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // NotificationChannel exists only from API 26. Re-creating the same id on each call leaves
        // the channel as it is.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(channelId, channelName, importance)
            manager.createNotificationChannel(channel)
        }

        val notificationIntent = Intent(this, ForegroundActivity::class.java)
        notificationIntent.putExtra("gotoType", 0)
        // Define a PendingIntent that starts ForegroundActivity when clicked.
        val pendingIntent = if (Build.VERSION.SDK_INT >= 31) {
            // Request code 1 keeps this separate from the widget's code-22 PendingIntent, which
            // targets the same activity.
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
        // Posts under id 1001, the same id the other widget services use.
        startForeground(1001, notification)
    }
}
