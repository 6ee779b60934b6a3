/*
 * Receives a request's outcome without acting on it; success is ignored, and an error that needs
 * re-login returns early.
 */
package com.raldador.ttjz.ui.chat

import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener

internal class CompleteTaskListener : RequestListener<Any> {
    override fun onSuccess(t: Any?) {

    }

    override fun onError(e: RequestException?) {
        if (e != null && e.isNeedReLogin) {
            return
        }
        e?.errorMsg
    }
}
