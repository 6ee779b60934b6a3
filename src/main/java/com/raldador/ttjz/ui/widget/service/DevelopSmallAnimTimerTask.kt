/*
 * A timer task that increments a counter shared through Ref.IntRef and passes its parity to
 * updateAnimDevelopSmall, so runs alternate 1, 0, 1.
 */
package com.raldador.ttjz.ui.widget.service

import android.content.Context
import com.raldador.ttjz.utils.LogUtil
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class DevelopSmallAnimTimerTask(private val sum: Ref.IntRef, private val id: Int, private val context: Context) :
    TimerTask() {
    override fun run() {
        // Logs on every tick, before the counter changes.
        LogUtil.d(label = "DevelopSmallService")
        try {
            sum.element++

            AllWidgetUtils2.updateAnimDevelopSmall(id, context, sum.element % 2)
        } catch (e: Exception) {
            // On any failure the shared counter is reset, so the next run passes 1 again.
            sum.element = 0
        }
    }
}
