/*
 * Shows the request's error message as a toast, or a fixed Chinese fallback text if the error or
 * its message is null.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.utils.ToastUtils

object ToastCategoryError : (RequestException?) -> Unit {
    override fun invoke(e: RequestException?) {
        ToastUtils.show(e?.errorMsg ?: "（类别入库）出错啦～")
    }
}
