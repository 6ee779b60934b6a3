/*
 * Helpers for throttling taps, showing and hiding the soft keyboard, status bar padding, rendering
 * a view to a bitmap and enlarging touch areas. The status bar height and getBottomKeyboardHeight
 * form the keyboard threshold in SoftKeyboardStateUtils, and the latter relies on
 * getAccurateScreenDpi reading the real display size by reflection.
 */
package com.raldador.ttjz.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.TouchDelegate
import android.view.View
import android.view.inputmethod.InputMethodManager

object ViewUtils {
    /**
     * Disables the view at once and re-enables it after delayMillis on the view's thread, blocking
     * repeat taps in between.
     */
    fun View.delay(delayMillis: Long = 1000L) {
        postDelayed({
            isEnabled = true
        }, delayMillis)
        isEnabled = false
    }

    fun View.showKeyboard(): Boolean {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Focus is requested first because the input method shows for the focused view; the caller
        // gets showSoftInput's result.
        requestFocus()
        return imm.showSoftInput(this, 0)
    }

    fun View.hideKeyboard() {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        if (imm.isActive) {
            imm.hideSoftInputFromWindow(this.windowToken, 0)
        }
    }

    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        // getIdentifier returns 0 when the system dimen is absent, so the height then stays 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        var statusBarHeight = 0
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

    /**
     * 获取真实的屏幕高度，包括虚拟按键高度
     * @return 屏幕的宽和高（像素），获取失败时为0
     */
    fun getAccurateScreenDpi(activity: Activity): IntArray {
        val screenResolution = IntArray(2)
        val display = activity.windowManager.defaultDisplay
        val displayMetricsReal = DisplayMetrics()
        try {
            val mGetDisplayMetrics = Class.forName("android.view.Display").getMethod(
                "getRealMetrics",
                DisplayMetrics::class.java
            )
            mGetDisplayMetrics.invoke(display, displayMetricsReal)
            screenResolution[0] = displayMetricsReal.widthPixels
            screenResolution[1] = displayMetricsReal.heightPixels
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return screenResolution
    }

    /**
     * 获取底部虚拟按键高度
     */
    fun getBottomKeyboardHeight(activity: Activity): Int {
        // 获取屏幕的原始尺寸高度，包括虚拟键盘的高度。
        val realHeight = getAccurateScreenDpi(activity)[1]

        // Real height minus the app's display height, e.g. 2400 - 2280 = 120 pixels.
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        // 底部虚拟按键高度 = 屏幕原始高度 - 显示区域高度
        return realHeight - metrics.heightPixels
    }

    /**
     *  设置控件的内间距
     */
    fun View.paddingTopByStatusBar() {
        // Replaces all four paddings, so left, right and bottom become 0.
        setPadding(0, ViewUtils.getStatusBarHeight(context), 0, 0)
    }

    /**
     * 获取View对应的Bitmap
     */
    fun View.createBitmap(): Bitmap {
        //创建相同尺寸的Bitmap
        val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
        //关联画布
        val canvas = Canvas(bitmap)
        //把View画到画布上
        this.draw(canvas)
        return bitmap
    }
    /** 扩大view的点击事件 */
    fun expandTouchView(view: View, expandSize: Int) {
        try {
            val parentView = view.parent as? View?

            parentView?.post {
                // Posted so the hit rect is read after layout; getHitRect gives parent
                // coordinates, as TouchDelegate expects. E.g. (10,10,50,50) with expandSize 20
                // becomes (-10,-10,70,70).
                try {
                    val rect = Rect()
                    view.getHitRect(rect)
                    rect.left -= expandSize
                    rect.top -= expandSize
                    rect.right += expandSize
                    rect.bottom += expandSize
                    // Replaces any delegate already on the parent, so only the last expanded child
                    // of a parent keeps its larger area.
                    parentView.touchDelegate = TouchDelegate(rect, view)
                } catch (ignore: Exception) {
                }
            }
        } catch (ignore: Exception) {
        }
    }
}
