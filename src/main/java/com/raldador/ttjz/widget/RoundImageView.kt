/*
 * Draws its drawable as a bitmap with rounded corners, scaled to fill the whole view. The
 * constructor reads the corner radius once. onDraw then turns the drawable into a bitmap, wraps it
 * in a clamped BitmapShader and sets a uniform scale matrix. Finally it paints a rounded rectangle
 * the size of the view with that shader. The ImageView's own drawing is skipped, so scaleType has
 * no effect.
 */
package com.raldador.ttjz.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.raldador.ttjz.R

class RoundImageView : AppCompatImageView {
    //绘制相关
    private val mPaint: Paint
    /**
     * A new shader is built on every onDraw, because the drawable or the view size may have
     * changed.
     */
    private var mBitmapShader: BitmapShader? = null
    private val mMatrix: Matrix
    private val mBorderRadius: Int

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
        // Reads attribute index 0 of the RoundImageView styleable as a pixel count; the default is
        // the dp_13 dimension, truncated to an integer.
        mBorderRadius = ta.getInteger(
            0,
            resources.getDimension(R.dimen.dp_13).toInt()
        )

        ta.recycle()
        mMatrix = Matrix()
        mPaint = Paint()
        mPaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        val drawable = drawable
        // super.onDraw is never called, so with no drawable the view draws nothing beyond its
        // background.
        if (null == drawable) {
            return
        }
        val bmp = drawableToBitamp(drawable)
        //参数1为x方向的Shader；参数2为y方向的Shader
        mBitmapShader = BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        //设置变换矩阵
        var scale = 1.0f
        // Example: a 100x200 bitmap in a 300x300 view gives scaleWidth 3 and scaleHeight 1.5, and
        // the larger value 3 makes the image 300x600.
        if (bmp.width != width || bmp.height != height) {
            //缩放图片,取缩放比例的最大值
            val scaleWidth = width * 1.0f / bmp.width
            val scaleHeight = height * 1.0f / bmp.height
            //缩放比例
            scale = Math.max(scaleWidth, scaleHeight)
        }
        // The scale has no translation, so the image is anchored at the top-left and any overflow
        // is cut off at the right and bottom.
        mMatrix.setScale(scale, scale)
        mBitmapShader!!.setLocalMatrix(mMatrix)
        mPaint.setShader(mBitmapShader)
        //画圆角矩形
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // The same radius is used for the x and y corners, giving circular arcs.
        canvas.drawRoundRect(rectF, mBorderRadius.toFloat(), mBorderRadius.toFloat(), mPaint)
    }

    //drawable转bitmap
    private fun drawableToBitamp(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            // The drawable's own bitmap is returned directly, with no copy.
            return drawable.bitmap
        }
        // Drawables with no intrinsic size report 0 or less, so the view's size is used instead.
        val w = if (drawable.intrinsicWidth <= 0) width else drawable.intrinsicWidth
        val h = if (drawable.intrinsicHeight <= 0) height else drawable.intrinsicHeight
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        return bitmap
    }
}
