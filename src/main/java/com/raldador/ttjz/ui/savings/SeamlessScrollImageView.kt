/*
 * Draws one bitmap twice side by side, with the second copy 10dp to the right of the first, and
 * shifts both left by a growing offset to make a looping scroll. setScrollBitmap must be called
 * before startSeamlessScroll, which otherwise does nothing. The scroll then runs on the main
 * looper until stopSeamlessScroll is called or the view is detached. Detaching recycles the
 * bitmap, so a reattached view needs a new one before it can scroll again.
 */
package com.raldador.ttjz.ui.savings

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.withTranslation
import com.raldador.ttjz.utils.Utils

//无缝滚动背景
class SeamlessScrollImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr) {

    private var firstDrawable: Bitmap? = null

    /**
     * Keeps startSeamlessScroll from posting a second runnable. Only stopSeamlessScroll clears it.
     */
    private var isScrolling: Boolean = false
    private var scrollOffset: Float = 0f
    private val handler = Handler(Looper.getMainLooper())
    private var scrollRunnable: Runnable? = null

    /**
     * Pixels added to scrollOffset on each run of the scroll runnable.
     */
    private var scrollSpeed: Int = 1

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val srcRect = Rect()
    private val dstRect = RectF()

    fun setScrollBitmap(bitmap: Bitmap){
        firstDrawable = bitmap
    }

    fun startSeamlessScroll() {
        if (isScrolling) return
        if (firstDrawable == null) return

        isScrolling = true
        // Each run reposts itself, so the offset advances once per main-thread turn until
        // stopSeamlessScroll removes it. At speed 1 and a width of 1080 px, it resets after 1080
        // runs plus the 10dp gap.
        val scrollRunnable = object : Runnable {
            override fun run() {
                scrollOffset += scrollSpeed

                if (scrollOffset >= width + Utils.dp2px(10f)) {
                    scrollOffset = 0f
                }

                invalidate()
                handler.post(this)
            }
        }
        this.scrollRunnable = scrollRunnable
        handler.post(scrollRunnable)
    }

    fun stopSeamlessScroll() {
        isScrolling = false
        scrollRunnable?.let { handler.removeCallbacks(it) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            if (firstDrawable == null) return

            // Negating the offset moves both copies left. When the offset reaches width plus 10dp,
            // the second copy sits at x 0, exactly where the first started, so resetting to 0
            // causes no visible jump.
            val offsetX = -scrollOffset

            canvas.withTranslation(offsetX, 0f) {
                // 绘制第一张图
                val bmp = firstDrawable!!
                // The whole bitmap is stretched to fill the canvas, so its aspect ratio is not
                // kept.
                srcRect.set(0, 0, bmp.width, bmp.height)
                dstRect.set(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
                drawBitmap(bmp, srcRect, dstRect, paint)

                // 绘制第二张图（右侧），无缝衔接
                dstRect.set(
                    canvas.width.toFloat() + Utils.dp2px(10f),
                    0f,
                    canvas.width.toFloat() * 2 + Utils.dp2px(10f),
                    canvas.height.toFloat()
                )
                drawBitmap(bmp, srcRect, dstRect, paint)
            }
        } catch (_: OutOfMemoryError) {
        }
    }

    override fun onDetachedFromWindow() {
        stopSeamlessScroll()
        // 释放 bitmap
        firstDrawable?.recycle()
        // Cleared after recycle so that onDraw and startSeamlessScroll skip the recycled bitmap.
        firstDrawable = null
        super.onDetachedFromWindow()
    }
}
