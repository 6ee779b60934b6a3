package com.raldador.ttjz.ui.widget.widget_provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.raldador.ttjz.utils.showNormalSnackBar

/**
 * Receives the callback of requestPinAppWidget once the launcher has placed the widget, and shows
 * the "text" extra the pinning page put in.
 */
class ReceiverAddWidgetResult : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val text = intent.getStringExtra("text") ?: return
        context.showNormalSnackBar(text)
    }
}
