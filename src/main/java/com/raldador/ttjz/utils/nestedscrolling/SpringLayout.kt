package com.raldador.ttjz.utils.nestedscrolling

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Over-scroll "spring" container: when the content under the finger can't scroll any further,
 * dragging on moves the children (damped by half) and letting go springs them back. The offset
 * (positive when pulled down or right) is reported to the listener on every change.
 */
open class SpringLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    protected open val vertical: Boolean get() = true

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startPos = 0f
    private var offset = 0f
    private var animator: ValueAnimator? = null
    private var onOutOfBounds: ((Float) -> Unit)? = null

    fun setOnOutOfBounds(listener: (Float) -> Unit) {
        onOutOfBounds = listener
    }

    fun setOnOutOfBounds_2(listener: (Float) -> Unit) = setOnOutOfBounds(listener)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                animator?.cancel()
                // Content caught while springing back is held from the first move on.
                startPos = position(ev) - offset / DAMPING
                return offset != 0f
            }
            MotionEvent.ACTION_MOVE -> {
                val along = if (vertical) ev.y - downY else ev.x - downX
                val across = if (vertical) ev.x - downX else ev.y - downY
                if (abs(along) > touchSlop && abs(along) > abs(across)
                    && !canChildScroll(if (along > 0) -1 else 1, ev.x, ev.y)
                ) {
                    startPos = position(ev)
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                animator?.cancel()
                startPos = position(ev) - offset / DAMPING
            }
            MotionEvent.ACTION_MOVE -> {
                val next = (position(ev) - startPos) * DAMPING
                // Moving back past the rest position hands the content its own scrolling again.
                setOffset(if (next != 0f && canChildScroll(if (next > 0) -1 else 1, ev.x, ev.y)) 0f else next)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> springBack()
        }
        return true
    }

    private fun position(ev: MotionEvent) = if (vertical) ev.y else ev.x

    private fun setOffset(value: Float) {
        if (value == offset) return
        offset = value
        for (i in 0 until childCount) {
            if (vertical) getChildAt(i).translationY = value else getChildAt(i).translationX = value
        }
        onOutOfBounds?.invoke(value)
    }

    private fun springBack() {
        if (offset == 0f) return
        animator = ValueAnimator.ofFloat(offset, 0f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            addUpdateListener { setOffset(it.animatedValue as Float) }
            start()
        }
    }

    /** Whether a view under (x, y) can still scroll in [direction] (-1 back/up, 1 on/down). */
    private fun canChildScroll(direction: Int, x: Float, y: Float): Boolean = canScroll(this, direction, x, y)

    private fun canScroll(view: View, direction: Int, x: Float, y: Float): Boolean {
        if (view !== this && (if (vertical) view.canScrollVertically(direction) else view.canScrollHorizontally(direction))) {
            return true
        }
        if (view !is ViewGroup) return false
        for (i in view.childCount - 1 downTo 0) {
            val child = view.getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            val childX = x + view.scrollX - child.left - child.translationX
            val childY = y + view.scrollY - child.top - child.translationY
            if (childX >= 0 && childY >= 0 && childX < child.width && childY < child.height
                && canScroll(child, direction, childX, childY)
            ) {
                return true
            }
        }
        return false
    }

    private companion object {
        const val DAMPING = 0.5f
    }
}
