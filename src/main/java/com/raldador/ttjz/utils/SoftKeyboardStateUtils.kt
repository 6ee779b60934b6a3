package com.raldador.ttjz.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import java.util.LinkedList

/**
 * Only the Activity constructor sets activity. With this constructor onGlobalLayout never updates
 * the state or notifies listeners.
 */
class SoftKeyboardStateUtils(
    /**
     * The [android.app.Activity]'s root view.
     * Used to check whether the keyboard is displayed.
     * It doesn't make sense if [android.app.Activity] is not passed in.
     */
    private val activityRootView: View,
    var isSoftKeyboardOpened: Boolean,
) : ViewTreeObserver.OnGlobalLayoutListener {
    private var activity: Activity? = null

    /**
     * Starting as opened means the first layout with the keyboard hidden sends
     * onSoftKeyboardClosed.
     */
    constructor(activity: Activity, activityRootView: View) : this(activityRootView, true) {
        this.activity = activity
    }

    /**
     * Remember last time keyboard height.
     */
    var lastSoftKeyboardHeightInPx: Int = 0
        private set
    private val listeners: MutableList<SoftKeyboardStateListener> = LinkedList()


    init {
        // Registration happens at construction, so the state is tracked even before any listener
        // is added.
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        activity?.let { activity ->
            val visibleDisplayFrameRect = Rect()
            activityRootView.getWindowVisibleDisplayFrame(visibleDisplayFrameRect)
            val activityRootHeight =
                activityRootView.rootView.height

            // Root view height minus the visible frame height.
            val fullScreenInPx =
                activityRootHeight - (visibleDisplayFrameRect.bottom - visibleDisplayFrameRect.top)
            // The criteria used to decide if the keyboard is on:
            // navigation bar height + status bar height.
            val keyboardHeightThresholdInPx =
                ViewUtils.getBottomKeyboardHeight(activity) + ViewUtils.getStatusBarHeight(activity)

            // Example: root height 2400 and visible frame 0..1500 give 900 px hidden. With a
            // navigation bar of 130 and a status bar of 80, 900 > 210 counts as opened.
            val keyboardHeightInPx = fullScreenInPx
            // Callbacks fire only when the state flips, so repeated layouts at the same height
            // stay silent.
            if (!isSoftKeyboardOpened && keyboardHeightInPx > keyboardHeightThresholdInPx) {
                this.isSoftKeyboardOpened = true
                notifyOnSoftKeyboardOpened(keyboardHeightInPx)
            } else if (isSoftKeyboardOpened && keyboardHeightInPx <= keyboardHeightThresholdInPx) {
                this.isSoftKeyboardOpened = false
                notifyOnSoftKeyboardClosed()
            }
        }
    }

    fun addSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
        listeners.add(listener)
    }

    fun removeSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
        listeners.remove(listener)
    }

    private fun notifyOnSoftKeyboardOpened(keyboardHeightInPx: Int) {
        // The height is kept after the keyboard closes.
        lastSoftKeyboardHeightInPx = keyboardHeightInPx
        // Listeners must not add or remove listeners from inside a callback while this loop runs.
        for (listener in listeners) {
            listener.onSoftKeyboardOpened(keyboardHeightInPx)
        }
    }

    private fun notifyOnSoftKeyboardClosed() {
            for (listener in listeners) {
            listener.onSoftKeyboardClosed()
        }
    }

    /**
     * A callback interface that used to listen for whether the keyboard is open.
     */
    interface SoftKeyboardStateListener {
        fun onSoftKeyboardOpened(keyboardHeightInPx: Int)
        fun onSoftKeyboardClosed()
    }
}
