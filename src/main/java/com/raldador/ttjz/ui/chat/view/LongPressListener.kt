/*
 * Turns raw touch events on a view into long-press callbacks. ACTION_DOWN starts a coroutine that
 * waits longPressMS and then marks the press as a long press. While a long press is active,
 * ACTION_MOVE tracks whether the finger crosses the view's on-screen bounds. ACTION_UP then fires
 * either the finish or the cancel callback, and ACTION_CANCEL always fires the cancel callback.
 * Two flags and one job hold the gesture state, and UP and CANCEL reset them.
 */
package com.raldador.ttjz.ui.chat.view

import android.view.MotionEvent
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 长按监听
 */
abstract class LongPressListener(private val longPressMS: Long = 300): View.OnTouchListener {
    /**
     * Set only when the delay completes without being cancelled; it enables move tracking and
     * decides between finish and cancel on release.
     */
    private var mIsLongPress : Boolean = false
    /**
     * Last known inside/outside state, so that MOVE fires callbacks only when the finger crosses
     * the edge, not on every move.
     */
    private var mIsTouchInside : Boolean = false

    /**
     * Pending delay job, cancelled on every DOWN, UP and CANCEL so that a finger already lifted
     * can never trigger onLongPress later.
     */
    private var mJob : Job? = null

    /**
     * Returns true for every action, including DOWN, which keeps the later MOVE and UP events of
     * the gesture coming to this listener.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_DOWN -> {
                mIsLongPress = false
                mJob?.cancel()
                // The job resumes on the main dispatcher after the delay, so onLongPress runs on
                // the main thread. With the default of 300, an UP at 200 ms cancels the job and
                // onCancel fires instead.
                mJob = CoroutineScope(Dispatchers.Main).launch{
                    withContext(Dispatchers.IO) {
                        delay(longPressMS)
                    }
                    // The finger is assumed to be inside when the delay ends; its position is not
                    // checked here.
                    mIsTouchInside = true
                    mIsLongPress = true
                    onLongPress()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (mIsLongPress) {
                    val isTouchingView = isTouchingView(v, event)
                    // If the finger starts inside and moves out, onLongPressCancel fires once and
                    // further moves outside fire nothing. If it then moves back in,
                    // onLongPressAgain fires.
                    if (isTouchingView != mIsTouchInside) {
                        if (isTouchingView) {
                            onLongPressAgain()
                        } else {
                            onLongPressCancel()
                        }
                    }
                    mIsTouchInside = isTouchingView
                }
            }
            MotionEvent.ACTION_UP -> {
                mJob?.cancel()
                if (mIsLongPress && mIsTouchInside) {
                    onLongPressFinish()
                } else {
                    onCancel()
                }
                mIsTouchInside = false
                mIsLongPress = false
            }
            MotionEvent.ACTION_CANCEL -> {
                mJob?.cancel()
                onCancel()
                mIsTouchInside = false
                mIsLongPress = false
            }
        }
        return true
    }

    /**
     * Compares raw screen coordinates with the view's on-screen rectangle, with inclusive edges. A
     * view at (100, 200) with size 50x40 covers x 100..150 and y 200..240.
     */
    private fun isTouchingView(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        return event.rawX >= location[0]
                && event.rawX <= location[0] + view.width
                && event.rawY >= location[1]
                && event.rawY <= location[1] + view.height
    }

    /**
     * 长按事件
     */
    abstract fun onLongPress()

    /**
     * 重新长按事件, 手指移出长按区域再移回时调用
     */
    abstract fun onLongPressAgain()

    /**
     * 长按取消事件, 手指移出长按区域时调用
     */
    abstract fun onLongPressCancel()

    /**
     * 长按完成事件, 手指在长按区域内弹起时调用
     */
    abstract fun onLongPressFinish()

    /**
     * 不满足长按事件后的手指弹起调用
     */
    abstract fun onCancel()

}
