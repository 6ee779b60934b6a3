package com.raldador.ttjz.flutter

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.base.ExitReceiver
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.flutter.channel.FlutterMethodChannel
import com.raldador.ttjz.ui.ActivityManager
import io.flutter.embedding.android.FlutterFragmentActivity

/**
 * Host of the Flutter page: joins the page's method channel to the native handlers while the
 * activity lives, and takes part in ActivityManager and the local "action.exit" broadcast as
 * BaseActivity does.
 */
abstract class BaseFlutterActivity : FlutterFragmentActivity() {
    private lateinit var methodChannel: FlutterMethodChannel
    private var exitReceiver: ExitReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityManager.addActivity(this)
        super.onCreate(savedInstanceState)
        methodChannel = FlutterMethodChannel(flutterEngine.dartExecutor, this)
        exitReceiver = ExitReceiver(this)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(exitReceiver!!, IntentFilter(BaseActivity.EXIT_ACTION))
    }

    /**
     * Called when the Flutter page says its channel is ready ("channelReadyFromFlutter").
     */
    abstract fun ready(intent: Intent?)

    fun invokeMethod(method: String, arguments: Any?) {
        methodChannel.invokeMethod(method, arguments)
    }

    fun showUpdateDialog(updateInfo: UpdateInfo?) {
        updateInfo?.let { methodChannel.showUpdateDialog(it) }
    }

    fun showExpireDialog() {
        methodChannel.showExpireDialog()
    }

    fun hideExpireDialog() {
        methodChannel.hideExpireDialog()
    }

    /**
     * Tells the page that the login changed, so it reloads its header.
     */
    fun loginDataChange() {
        invokeMethod("refreshHeaderToFlutter", HashMap<String, Any?>())
    }

    override fun onDestroy() {
        methodChannel.unRegister()
        exitReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        super.onDestroy()
        ActivityManager.removeActivity(this)
    }
}
