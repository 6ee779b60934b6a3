package com.raldador.ttjz.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Finishes its activity when BaseActivity.finishAllActivity sends EXIT_ACTION.
 */
class ExitReceiver(private val activity: Activity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        activity.finish()
    }
}
