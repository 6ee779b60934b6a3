package com.raldador.ttjz.utils

import android.os.Handler
import android.os.Looper
import app.executor.TaskExecutor

object ThreadUtils {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Runs [block] on the app's shared pool (TaskExecutor). */
    fun runOnThreadPool(block: () -> Unit) {
        TaskExecutor.getInstance().executor.execute(block)
    }

    /** Posts [block] to the main thread; it runs later even when called from the main thread. */
    fun runOnUIThread(block: () -> Unit) {
        mainHandler.post(block)
    }
}
