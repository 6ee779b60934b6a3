/*
 * Frame layout that paints a resource bitmap over its children, horizontally centred 58dp from the
 * top, and turns a press on that bitmap into the onRemoveAdClick callback. dispatchDraw computes
 * and stores the bitmap's bounds on every draw. dispatchTouchEvent tests presses against those
 * stored bounds, so hit testing works only after the layout has been drawn.
 */
package com.raldador.ttjz.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import com.raldador.ttjz.R
import com.raldador.ttjz.utils.Utils

class CustomAdFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var bitmap: Bitmap? = null
    private var bitmapRect: Rect? = null
    val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        mPaint.style = Paint.Style.STROKE
    }

    var onRemoveAdClick:(()-> Unit)? = null

    /**
     * Drawing after super places the bitmap above all child views.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)

        // Load the bitmap from resources if not already loaded
        if (bitmap == null) {
            // Decoded lazily on the first draw and then kept; a bitmap assigned from outside
            // before that is used instead.
            bitmap = BitmapFactory.decodeResource(resources, R.mipmap.free_ad_add_framelayout)
        }

        val scaledWidth = bitmap!!.width
        val scaledHeight = bitmap!!.height

        val marginTop = Utils.dp2px(58f)
        // Integer division centres it: a 1080px-wide layout with a 200px bitmap gives centreX 440
        // and a rect spanning 440 to 640.
        val centreX = (width / 2) - (scaledWidth / 2)
        val left = centreX
        val top = marginTop
        val right = centreX + scaledWidth
        val bottom = marginTop + scaledHeight

        // Stored so touches are tested against the area last drawn.
        bitmapRect = Rect(left, top, right, bottom)

        canvas?.drawBitmap(bitmap!!, centreX.toFloat(), top.toFloat(), mPaint)
    }
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Only the down action is checked; presses outside the bitmap and all other actions
            // reach the children through normal dispatch.
            MotionEvent.ACTION_DOWN -> {
                if (isTouchOnBitmap(event.x, event.y)) {
                    performBitmapClick()
                    return true // Consume the touch event
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun isTouchOnBitmap(touchX: Float, touchY: Float): Boolean {
        // Before the first draw the rect is null, so every touch falls through.
        return bitmapRect?.contains(touchX.toInt(), touchY.toInt()) ?: false
    }

    private fun performBitmapClick() {
        onRemoveAdClick?.invoke()

    }
}
