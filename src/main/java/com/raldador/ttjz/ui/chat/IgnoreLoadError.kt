/*
 * Accepts a load error and discards it without using the throwable.
 */
package com.raldador.ttjz.ui.chat

internal fun ignoreLoadError(throwable: Throwable) {
    return
}
