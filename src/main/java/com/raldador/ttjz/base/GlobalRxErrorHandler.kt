/*
 * RxJava-wide error hook that only prints stack traces and skips null throwables.
 */
package com.raldador.ttjz.base

import rx.plugins.RxJavaErrorHandler

class GlobalRxErrorHandler : RxJavaErrorHandler() {
    override fun handleError(e: Throwable?) {
        e?.printStackTrace()
    }
}
