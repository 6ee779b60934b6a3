package com.raldador.ttjz.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ScrollView

/**
 * Renders views that are not on screen (home-screen widgets, share images) into bitmaps.
 */
object SimpleUtils {

    /** Measures and lays out [view] at exactly [width] x [height] pixels. */
    fun layoutView(view: View, width: Int, height: Int) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /** Draws the laid-out [view] into a new bitmap of its size. */
    fun getCacheBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Draws the whole content of [scrollView], including the part scrolled out of sight. */
    fun shotScrollView(scrollView: ScrollView): Bitmap {
        var height = 0
        for (i in 0 until scrollView.childCount) {
            height += scrollView.getChildAt(i).height
        }
        val bitmap = Bitmap.createBitmap(scrollView.width, height, Bitmap.Config.ARGB_8888)
        scrollView.draw(Canvas(bitmap))
        return bitmap
    }
}

fun View.layoutView(width: Int, height: Int) = SimpleUtils.layoutView(this, width, height)

fun View.getCacheBitmapFromView(): Bitmap = SimpleUtils.getCacheBitmapFromView(this)
