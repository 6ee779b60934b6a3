package com.raldador.ttjz.utils.nestedscrolling

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * Scroll view whose content springs when dragged past either end, and whose scroll position can
 * be watched by several listeners.
 */
class SpringScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private val scrollListeners = ArrayList<View.OnScrollChangeListener>()
    private var lastY = 0f
    private var offset = 0f

    fun addOnScrollChangeListener(listener: View.OnScrollChangeListener) {
        scrollListeners.add(listener)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        for (listener in scrollListeners) listener.onScrollChange(this, l, t, oldl, oldt)
    }

    /** The finger's start is taken here, since a child may consume the down event. */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) lastY = ev.y
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val content = getChildAt(0) ?: return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - lastY
                lastY = ev.y
                if (offset != 0f || (dy > 0 && !canScrollVertically(-1)) || (dy < 0 && !canScrollVertically(1))) {
                    val next = offset + dy * 0.5f
                    // Back at rest, the remaining movement scrolls as usual.
                    offset = if (offset != 0f && next * offset < 0) 0f else next
                    content.translationY = offset
                    if (offset != 0f) return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (offset != 0f) {
                offset = 0f
                content.animate().translationY(0f).setDuration(300).start()
            }
        }
        return super.onTouchEvent(ev)
    }
}
