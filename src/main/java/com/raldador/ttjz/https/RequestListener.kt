/*
 * Reports a request's result through onSuccess or its failure through onError; both arguments may
 * be null.
 */
package com.raldador.ttjz.https

interface RequestListener<in T> {
    fun onSuccess(t: T?)
    fun onError(e: RequestException?)
}
