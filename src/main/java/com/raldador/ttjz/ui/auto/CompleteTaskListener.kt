/*
 * A request callback whose success and error handlers both do nothing, so any result is discarded.
 */
package com.raldador.ttjz.ui.auto

import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener

class CompleteTaskListener : RequestListener<Any?> {
    override fun onSuccess(data: Any?) {
    }

    override fun onError(exception: RequestException?) {
    }
}
