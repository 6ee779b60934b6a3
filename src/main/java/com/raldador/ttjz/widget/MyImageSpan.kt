/*
 * Draws an image inside text so that it is vertically centred on the line. getSize reports the
 * drawable's right edge as the span's width and adjusts the font metrics so the line is as tall as
 * the drawable. draw translates the canvas to centre the drawable between the line's top and
 * bottom. Both methods catch exceptions: getSize then returns 20, and draw skips drawing.
 */
package com.raldador.ttjz.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 自定义居中对其的spannable
 */
class MyImageSpan : ImageSpan {
    /**
     * The !! means a null bitmap or drawable throws as soon as the span is constructed.
     */
    constructor(context: Context, bitmap: Bitmap?) : super(context, bitmap!!)
    constructor(context: Context, bitmap: Bitmap?, verticalAlignment: Int)
            : super(context, bitmap!!, verticalAlignment)

    constructor(d: Drawable?) : super(d!!)

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        return try {
            val drawable = drawable
            val rect = drawable.bounds
            if (fm != null) {
                val fmPaint = paint.fontMetricsInt
                val fontHeight = fmPaint.bottom - fmPaint.top
                val drHeight = rect.bottom - rect.top

                // Worked example: a drawable height of 40 and a font height of 48 give top = 20 -
                // 12 = 8 and bottom = 20 + 12 = 32. Ascent becomes -32 and descent 8, so the line
                // spans 40, matching the drawable.
                val top = drHeight / 2 - fontHeight / 4
                val bottom = drHeight / 2 + fontHeight / 4

                fm.top = -bottom
                fm.ascent = -bottom
                fm.bottom = top
                fm.descent = top
            }
            rect.right
        } catch (e: Exception) {
            20
        }

    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        try {
            val drawable = drawable
            canvas.save()
            // Example: with line top 0, line bottom 60 and drawable bounds bottom 40, transY is
            // 10, which leaves 10 pixels above and below.
            val transY = (bottom - top - drawable.bounds.bottom) / 2 + top
            canvas.translate(x, transY.toFloat())
            drawable.draw(canvas)
            canvas.restore()
        } catch (ignored: Exception) {
        }

    }
}
