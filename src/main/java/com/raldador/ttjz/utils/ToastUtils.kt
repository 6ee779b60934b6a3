/*
 * Keeps one shared toast for the app: each show cancels the previous toast first, and init must
 * set the Application context before any call.
 */
package com.raldador.ttjz.utils

import android.app.Application
import android.widget.Toast

/*
 * 全局Toast
 */
object ToastUtils {
    private var toast: Toast? = null

    lateinit var context: Application
    var onCustomize: ((Toast, Int, CharSequence) -> Toast)? = null

    fun init(context: Application) {
        this.context = context
    }

    /** A null text (e.g. a missing server message) shows nothing. */
    fun show(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT, onCustomize: ((Toast, Int, CharSequence) -> Toast)? = null) {
        if (text == null) return
        toast?.cancel()
        this.toast = null
        this.toast = Toast.makeText(context, text, duration)
        toast?.also {
            // A per-call customizer replaces the global one; its returned toast is dropped, so it
            // must change the given toast in place.
            onCustomize?.invoke(it, duration, text) ?: this.onCustomize?.invoke(it, duration, text)
            it.show()
        }
    }
}
