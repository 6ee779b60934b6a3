/*
 * Reports a finished task of the given type to the server and drops any success result. On error
 * it only reacts when the failure needs a fresh login, asking the view to handle the expired
 * login.
 */
package com.raldador.ttjz.ui.share

import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener

class SharePresenter : ShareContract.MyPresenter() {
    override fun completeTask(type: Int) {
        HttpMethods.getInstance(1).completeTask(type, object : RequestListener<Any> {
            override fun onSuccess(t: Any?) {
            }

            override fun onError(e: RequestException?) {
                if (e?.isNeedReLogin == true) {
                    mView?.loginExpire()
                }
            }
        })
    }
}
