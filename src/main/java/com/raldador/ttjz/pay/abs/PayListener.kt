/*
 * Payment callback; errors carry either a provider message or a server message.
 */
package com.raldador.ttjz.pay.abs

interface PayListener<T> {
    fun onSuccess(t: T?)

    fun onError(sdkError: String? = null, serverError: String? = null)
}
