package com.raldador.ttjz.ui.chat

import android.util.Log

/** Log when scroll up on chat list. */
private object ScrollUpLogAction : () -> Unit {
    override fun invoke() {
        // Only writes a debug log under tag "yumi"; changes no scrolling.
        Log.d("yumi", "onScrollUp")
    }
}
