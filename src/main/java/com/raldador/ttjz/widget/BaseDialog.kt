/*
 * A Dialog that calls onTouchOutside when a down-touch lands outside its window. Every event still
 * goes on to the default Dialog handling afterwards, so the dialog's built-in touch behaviour is
 * unchanged.
 */
package com.raldador.ttjz.widget

import android.app.Dialog
import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration

class BaseDialog : Dialog {

    var onTouchOutside: (() -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)


    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 检测是否在对话框外
        if (event.action == MotionEvent.ACTION_DOWN) {
            val context = context
            if (isOutOfBounds(context, event)) {
                // Only ACTION_DOWN is checked, so one outside tap fires the callback once rather
                // than on every move.
                onTouchOutside?.let { it() }
            }
        }

        return super.onTouchEvent(event)
    }
    private fun isOutOfBounds(context: Context, event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decorView = window?.decorView ?: return false
        // The decor bounds are widened by the slop on every side. With a slop of 16 and a width of
        // 900, x = -10 is inside and x = -20 or x = 917 is outside. Without a window, nothing
        // counts as outside.
        return x < -slop || y < -slop
                || x > (decorView.width + slop)
                || y > (decorView.height + slop)
    }
}
