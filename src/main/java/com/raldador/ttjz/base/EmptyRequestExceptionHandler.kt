/*
 * Ignores every request error, null included, for callers needing an error handler.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.https.RequestException

object EmptyRequestExceptionHandler : (RequestException?) -> Unit {
    override fun invoke(e: RequestException?) {
    }
}
