/*
 * Sends a task-completion request through HttpMethods. A successful result is ignored, and an
 * error only calls the view's loginExpire when it asks for re-login and a view is attached.
 */
package com.raldador.ttjz.ui.comment

import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener

class CommentPresenter : CommentContract.MyPresenter(){
    override fun completeTask(type : Int) {
        HttpMethods.getInstance(1).completeTask(type,object : RequestListener<Any>{
            override fun onError(e : RequestException?) {
                if (e?.isNeedReLogin == true){
                    mView?.loginExpire()
                }
            }

            override fun onSuccess(t : Any?){
            }

        })
    }
}
