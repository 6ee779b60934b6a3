/*
 * Draws an animated donut chart of Item slices, with leader-line labels for the first three
 * slices, two centred captions, and tap-to-highlight of one slice. Setting items starts a
 * one-second animator whose phase (0 to 1) limits how many degrees of the ring onDraw paints, so
 * the slices sweep in clockwise. onSizeChanged must run before any drawing or touch handling,
 * because it fills in the centre, radii, stroke widths and the two arc bounds that drawPie and
 * clickPosition read. A down touch maps the tap to an angle, stores the hit slice index in
 * selected and redraws, so that slice is painted on a larger, thicker ring.
 */
package com.raldador.ttjz.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.raldador.ttjz.R
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.utils.Utils

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

class PieStatisticsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var viewWidth = 0
    private var viewHeight = 0
    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    private var barWidth = 0f
    /**
     * radius2 and barWidth2 size the ring for the selected slice. With a 580 px short side, radius
     * is about 170.6 with stroke 85.3, and radius2 is about 175.2 with stroke 94.6. The selected
     * arc therefore keeps nearly the same inner edge (about 128) and sticks out past the others.
     */
    private var radius2 = 0f
    private var barWidth2 = 0f
    /**
     * Holds colour resource ids, not colour values. Slice i is painted with colorList[i %
     * colorList.size], so colours repeat after the last entry, and entry 0 is the default paint
     * colour.
     */
    var colorList = arrayOf(
        R.color.color_rainbow1,
        R.color.color_rainbow2,
        R.color.color_rainbow3,
        R.color.color_rainbow4,
        R.color.color_rainbow5,
        R.color.color_rainbow6,
        R.color.color_rainbow7,
        R.color.color_rainbow8,
        R.color.color_rainbow9,
        R.color.color_rainbow10
    )

    private var circlePaint = Paint()

    private var linePaint = Paint()
    private var linePath = Path()

    private var textPaint = Paint()
    private var amountPaint = Paint()

    /**
     * These are pixel margins around the chart area. onSizeChanged subtracts them, so changes to
     * topHeight and bottomHeight only take effect on the next size change. drawPie also reads
     * startWidth and endWidth directly as the x anchors for the labels.
     */
    var topHeight = 100
    var bottomHeight = 120
    var startWidth = 35
    var endWidth = 35
    /**
     * phase is the painted fraction of the full circle. It starts at 1 so that a chart drawn
     * before any animation appears complete.
     */
    var phase = 1.0f

    /**
     * rectF bounds the normal ring and rectF2 bounds the enlarged ring used for the selected
     * slice. Both are set only in onSizeChanged.
     */
    private var rectF = RectF()
    private var rectF2 = RectF()

    /**
     * Holds the index into items of the highlighted slice, or -1 for none. clickPosition sets it
     * and drawPie reads it.
     */
    private var selected = -1

    // Callers set these both as properties and through setX(); the property setters carry JVM
    // names of their own so the two forms don't clash.
    var text1 = ""
        @JvmName("text1") set
    var text2 = ""
        @JvmName("text2") set

    fun setText1(text: String) {
        text1 = text
    }

    fun setText2(text: String) {
        text2 = text
    }

    /**
     * Runs at the start of every onDraw, so it resets the stroke width and colour that drawPie
     * changed while painting the previous frame. Text sizes here are raw pixels, while the line
     * width is converted from dp.
     */
    private fun setBaseInfo() {
        circlePaint.style = Paint.Style.STROKE
        circlePaint.strokeWidth = barWidth
        circlePaint.color = ContextCompat.getColor(context, colorList[0])
        circlePaint.isAntiAlias = true
        circlePaint.isDither = true

        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = Utils.dp2px(2f).toFloat()
        linePaint.color = ContextCompat.getColor(context, colorList[0])
        linePaint.isAntiAlias = true
        linePaint.isDither = true

        textPaint.color = ContextCompat.getColor(context, R.color.color_grey5)
        textPaint.textSize = 23f

        amountPaint.color = ContextCompat.getColor(context, R.color.color_black1)
        amountPaint.textSize = 24f

    }

    fun setItems(value: ArrayList<Item>) {
        items = value
    }

    var items: ArrayList<Item> = arrayListOf()
        /**
         * Every assignment, even of the same list, replays the sweep-in animation from phase 0.
         */
        @JvmName("items") set(value) {
            field = value
            startAnimator()
        }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        setBaseInfo()
        drawPie(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: w=1080, h=800 gives viewWidth 1010, viewHeight 580, centerX 540 and centerY
        // 100+290=390.
        viewWidth = w - startWidth - endWidth
        viewHeight = h - topHeight - bottomHeight
        centerX = viewWidth / 2f + startWidth
        centerY = viewHeight / 2f + topHeight
        // Both radii come from the shorter side of the inner area, so the ring stays circular and
        // leaves room for the leader lines and labels outside it.
        radius = viewWidth.coerceAtMost(viewHeight) / 3.4f
        radius2 = viewWidth.coerceAtMost(viewHeight) / 3.31f
        barWidth = radius * 0.5f  //环宽度
        barWidth2 = radius2 * 0.54f
        rectF.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )

        rectF2.set(
            centerX - radius2,
            centerY - radius2,
            centerX + radius2,
            centerY + radius2
        )
    }

    /**
     * Each animation frame writes phase and calls invalidate, which triggers onDraw and redraws
     * the chart with the larger sweep.
     */
    private fun startAnimator() {
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            addUpdateListener {
                phase = animatedValue as Float
                this@PieStatisticsView.invalidate()
            }
        }
        animator.start()
    }

    private fun drawPie(canvas: Canvas?) {
        if (items.isNotEmpty()) {
            val size = items.size
            for (i in 0 until size) {

                // Slices are assumed to be in increasing startAngle order. The loop stops at the
                // first slice that starts beyond the animated edge.
                if (items[i].startAngle > 360 * phase) break

                val sweepAngle: Float = if (
                        items[i].startAngle + items[i].sweepAngle
                        <= 360 * phase
                ) {
                    items[i].sweepAngle
                } else {
                    // Clips the slice at the animated edge. At phase 0.5 the edge is 180, so a
                    // slice starting at 150 with sweep 60 is drawn as 30 degrees.
                    360 * phase - items[i].startAngle
                }

                circlePaint.color = ContextCompat.getColor(context, colorList[i % colorList.size])

                // The selected slice is drawn on rectF2 with barWidth2, so it appears both wider
                // and pushed outward.
                if (i == selected) {   //选中态
                    circlePaint.strokeWidth = barWidth2
                    canvas?.drawArc(rectF2, items[i].startAngle, sweepAngle, false, circlePaint)
                } else {
                    circlePaint.strokeWidth = barWidth
                    canvas?.drawArc(rectF, items[i].startAngle, sweepAngle, false, circlePaint)
                }

                // Leader lines and labels only for the first three slices
                if ((if (i < 3) 1 else -1) == 1) {
                    // Neighbours are taken only from indices 0..2, the labelled slices. Any other
                    // neighbour is null, getPosition returns -1 for it, and that never matches a
                    // real region.
                    val positionL1 = if (i - 1 in 0..2 && (i - 1 < items.size)) items[i - 1] else null
                    val positionR1 = if (i + 1 in 0..2 && (i + 1 < items.size)) items[i + 1] else null
                    val positionL2 = if (i - 2 in 0..2 && (i - 2 < items.size)) items[i - 2] else null
                    val positionR2 = if (i + 2 in 0..2 && (i + 2 < items.size)) items[i + 2] else null

                    val position0 = getPosition(positionL2)
                    val positionL = getPosition(positionL1)
                    val position = getPosition(items[i])
                    val positionR = getPosition(positionR1)
                    val position2 = getPosition(positionR2)

                    // Lengthen the leader line when neighbouring small slices share the same region
                    var level = 1.35f
                    // Regions 0 and 2 compare against the following slices, and regions 1 and 3
                    // against the preceding ones. Example: slice 1 in region 1 whose predecessor
                    // is also in region 1 with a sweep of 20 gets level 1.35+0.45=1.8.
                    if (position == 0 || position == 2) {
                        if (position == positionR) {
                            if ((positionR1?.sweepAngle ?: 0f) < 10f) {
                                level += 0.65f
                            } else if ((positionR1?.sweepAngle ?: 0f) < 30f) {
                                level += 0.45f
                            } else if ((positionR1?.sweepAngle ?: 0f) < 100f) {
                                level += 0.2f
                            }
                            if (position == position2) {
                                if ((positionR2?.sweepAngle ?: 0f) < 10f) {
                                    level += 0.65f
                                } else if ((positionR2?.sweepAngle ?: 0f) < 30f) {
                                    level += 0.45f
                                } else if ((positionR2?.sweepAngle ?: 0f) < 100f) {
                                    level += 0.2f
                                }
                            }
                        }
                    }
                    if (position == 1 || position == 3) {
                        if (position == positionL) {
                            if ((positionL1?.sweepAngle ?: 0f) < 10f) {
                                level += 0.65f
                            } else if ((positionL1?.sweepAngle ?: 0f) < 30f) {
                                level += 0.45f
                            } else if ((positionL1?.sweepAngle ?: 0f) < 100f) {
                                level += 0.20f
                            }
                            if (position == position0) {
                                if ((positionL2?.sweepAngle ?: 0f) < 10f) {
                                    level += 0.65f
                                } else if ((positionL2?.sweepAngle ?: 0f) < 30f) {
                                    level += 0.45f
                                } else if ((positionL2?.sweepAngle ?: 0f) < 100f) {
                                    level += 0.20f
                                }
                            }
                        }
                    }

                    // center is the mid angle of the drawn part of the slice. The line starts at
                    // radius, the centre line of the stroke, and runs outward to radius*level
                    // along that angle.
                    val center = sweepAngle / 2 + items[i].startAngle
                    val startX = centerX + radius * cos(center * Math.PI / 180).toFloat()
                    val startY = centerY + radius * sin(center * Math.PI / 180).toFloat()
                    val midX = centerX + radius * level * cos(center * Math.PI / 180).toFloat()
                    val midY = centerY + radius * level * sin(center * Math.PI / 180).toFloat()

                    linePath.reset()
                    linePath.moveTo(startX, startY)
                    linePath.lineTo(midX, midY)

                    var text = items[i].categoryName
                    // Names longer than 8 characters keep their first and last four characters, so
                    // "ABCDEFGHIJ" becomes "ABCD...GHIJ".
                    if (text.length > 8) text =
                        text.substring(0, 4) + "..." + text.substring(text.length - 4, text.length)

                    val rect = Rect()
                    textPaint.getTextBounds(text, 0, text.length, rect)

                    // categoryPercent is treated as a fraction. For example, 0.12345 becomes
                    // 12.345, is rounded half-up to 12.35 and is shown as "12.35%".
                    val count =
                        items[i].categoryPercent.multiply(BigDecimal(100))
                            .setScale(2, RoundingMode.HALF_UP).toString() + "%"
                    val countRect = Rect()
                    amountPaint.getTextBounds(count, 0, count.length, countRect)

                    val lineMidX: Float

                    // Labels on the left half are left-aligned at startWidth. The name sits 4 dp
                    // above the line and the percentage sits 4 dp plus its own height below it.
                    if (midX < centerX) {
                        lineMidX = startWidth.toFloat()
                        canvas?.drawText(
                            text, lineMidX, midY - Utils.dp2px(4f), textPaint)
                        canvas?.drawText(
                            count,
                            lineMidX,
                            midY + countRect.height() + Utils.dp2px(4f),
                            amountPaint
                        )
                    } else {
                        // On the right half, each text's measured width is subtracted so that it
                        // ends at width - endWidth.
                        lineMidX = (width - endWidth).toFloat()
                        canvas?.drawText(
                            text,
                            lineMidX - rect.width(),
                            midY - Utils.dp2px(4f),
                            textPaint
                        )
                        canvas?.drawText(
                            count,
                            lineMidX - countRect.width(),
                            midY + countRect.height() + Utils.dp2px(4f),
                            amountPaint
                        )
                    }

                    // Adds the horizontal segment from the end of the radial leg to the label
                    // edge, at the same y as the elbow.
                    linePath.lineTo(lineMidX, midY)
                    linePaint.color =
                        ContextCompat.getColor(context, colorList[i % colorList.size])
                    canvas?.drawPath(linePath, linePaint)
                }
            }
        } else {
            // With no items a single grey ring is drawn, animated only if items was just assigned
            // an empty list.
            val sweepAngle: Float = 360 * phase
            circlePaint.color = ContextCompat.getColor(context, R.color.color_grey5)
            circlePaint.strokeWidth = barWidth
            canvas?.drawArc(rectF, 0f, sweepAngle, false, circlePaint)
        }

        val rect = Rect()
        // text1 and text2 are centred on centerX using their measured widths. The halving is
        // integer division, so odd widths lose half a pixel.
        textPaint.getTextBounds(text1, 0, text1.length, rect)

        val countRect = Rect()
        amountPaint.getTextBounds(text2, 0, text2.length, countRect)

        //表的文字描述
        canvas?.drawText(
            text1,
            (centerX - rect.width() / 2).toFloat(),
            centerY - Utils.dp2px(4f),
            textPaint
        )

        canvas?.drawText(
            text2,
            (centerX - countRect.width() / 2).toFloat(),
            centerY + countRect.height() + Utils.dp2px(4f),
            amountPaint
        )

    }

    /**
     * Classifies a slice by its mid angle in drawArc degrees, where 0 points right and angles grow
     * clockwise. Values up to 0 give 0, then (0,90] gives 1, (90,180] gives 2, and anything larger
     * gives 3. null gives -1.
     */
    private fun getPosition(item: Item?): Int {
        return if (item == null) {
            -1
        } else {
            val mid = item.sweepAngle / 2 + item.startAngle
            if (mid <= 0) {
                0
            } else if (mid <= 90) {
                1
            } else if (mid <= 180) {
                2
            } else {
                3
            }
        }
    }


    /**
     * ACTION_DOWN is consumed here and never reaches super, while all other actions go through the
     * normal dispatch.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                clickPosition(event.x, event.y)
                return true
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun clickPosition(x: Float?, y: Float?) {
        if (x == null || y == null) return
        if (items.isEmpty()) return
        val dist: Double =
            (abs(x - centerX).toDouble().pow(2.0) + abs(y - centerY).toDouble().pow(2.0))
        // A tap counts only when its squared distance from the centre lies between (radius -
        // barWidth/2)² and (radius + barWidth/2)², the band of the unselected ring.
        val circleOuter = (radius - barWidth / 2).toDouble().pow(2.0)
        val circleInner = (radius + barWidth / 2).toDouble().pow(2.0)
        var index = -1
        if (!(dist < circleOuter || dist > circleInner)) {
            // atan of |dy|/|dx| yields 0 to π/2, and the quadrant branches turn it into a
            // clockwise angle with y growing downward, in the range -π/2 to 3π/2. A point straight
            // left of the centre gives π, and one up-right at 45° gives -π/4.
            val tan = atan(abs(y - centerY).toDouble() / abs(x - centerX).toDouble())
            val angle: Double = if ((x < centerX) && (y < centerY)) {//第二象限
                Math.PI + tan
            } else if (x < centerX && y >= centerY) { //第三象限
                Math.PI - tan
            } else if (x >= centerX && y < centerY) {//第一象限
                -tan
            } else { //第四象限
                tan
            }

            LogUtil.d(msg = "tan : ${tan * 180 / Math.PI}  angle: ${angle * 180 / Math.PI}  x: $x centerX:$centerX y: $y centerY:$centerY ")
            val size = items.size

            for (i in 0 until size) {
                // Both bounds are inclusive, so a tap exactly on a shared edge picks the earlier
                // slice.
                if (angle >= (items[i].startAngle * Math.PI / 180) && angle <= ((items[i].startAngle + items[i].sweepAngle) * Math.PI / 180)) {
                    index = i
                    break
                }
            }
        }
        // A miss leaves index at -1, which clears any previous highlight before redrawing.
        selected = index
        invalidate()
    }

}
