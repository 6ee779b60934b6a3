package com.raldador.ttjz.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.raldador.ttjz.utils.Utils

/**
 * TextView with a white outline: the text is drawn once stroked in the outline colour, then
 * filled in its own colour on top.
 */
class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var drawingOutline = false

    override fun onDraw(canvas: Canvas) {
        val fillColors = textColors
        drawingOutline = true
        setTextColor(Color.WHITE)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = Utils.dp2px(2f).toFloat()
        super.onDraw(canvas)
        setTextColor(fillColors)
        paint.style = Paint.Style.FILL
        drawingOutline = false
        super.onDraw(canvas)
    }

    /** The colour swaps in onDraw must not schedule another draw. */
    override fun invalidate() {
        if (!drawingOutline) super.invalidate()
    }
}
