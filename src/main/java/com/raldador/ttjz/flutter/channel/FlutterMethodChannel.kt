/*
 * Routes method calls between Flutter and native code over one MethodChannel. Calls from Dart
 * enter through onMethodCall and go to a FlutterToNativeRegister built from the Activity. Calls
 * from native to Dart go out through invokeMethod. The dialog methods forward to that register.
 * unRegister tears down both parts.
 */
package com.raldador.ttjz.flutter.channel

import android.app.Activity
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.flutter.constants.FlutterConstants.Companion.CHANNEL_NAME
import com.raldador.ttjz.flutter.register.FlutterToNativeRegister
import com.raldador.ttjz.utils.ThreadUtils
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterMethodChannel(messenger: BinaryMessenger, activity: Activity) :
    MethodChannel.MethodCallHandler {
    var channel: MethodChannel
    var methodRegister: FlutterToNativeRegister

    init {
        channel = MethodChannel(messenger, CHANNEL_NAME)
        channel.setMethodCallHandler(this)
        methodRegister = FlutterToNativeRegister(activity)
    }

    /**
     * 此回调是方法的入口，所有的方法均是从flutter发起
     * @param call
     * @param result
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        methodRegister.react(call, result)
    }

    /**
     * The send is posted through ThreadUtils.runOnUIThread because Flutter requires channel
     * messages to leave from the platform main thread. No Result callback is passed, so any reply
     * from Dart is dropped.
     */
    fun invokeMethod(method: String, arguments: Any?) {
        ThreadUtils.runOnUIThread {
            channel.invokeMethod(method, arguments)
        }
    }

    /**
     * This method and the four below only forward to methodRegister and add no thread switching of
     * their own, unlike invokeMethod.
     */
    fun showUpdateDialog(updateInfo: UpdateInfo) {
        methodRegister.showUpdateDialog(updateInfo)
    }

    fun showExpireDialog() {
        methodRegister.showExpireDialog()
    }

    fun hideExpireDialog() {
        methodRegister.hideExpireDialog()
    }

    fun showLoadingDialog() {
        methodRegister.showLoadingDialog()
    }

    fun hideLoadingDialog() {
        methodRegister.hideLoadingDialog()
    }

    /**
     * Once the handler is cleared, later Dart calls on this channel name no longer reach
     * methodRegister.
     */
    fun unRegister() {
        methodRegister.release()
        channel.setMethodCallHandler(null)
    }
}
