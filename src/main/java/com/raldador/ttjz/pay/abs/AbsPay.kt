/*
 * Runs the payment sequence shared by the providers. pay() calls init, checks the activity and the
 * provider app, stores the listener and clears the previous order id, then asks the server to
 * create an order. On success, the server's order id is kept in serverOrderId and its payText is
 * handed to the subclass's realPay. On failure, the listener gets the server's error message.
 * Subclasses supply init, isInstallApp and realPay, and they read serverOrderId and mCallback.
 */
package com.raldador.ttjz.pay.abs

import android.app.Activity
import android.content.Context
import com.raldador.ttjz.bean.MemberCreateOrder
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.pay.PayType
import rx.Subscription

abstract class AbsPay {

    private var subscription: Subscription? = null
    protected var mCallback: PayListener<String>? = null
    protected var serverOrderId: String? = null

    fun pay(
        payType: String,
        goodsId: String,
        activity: Activity,
        listener: PayListener<String>?
    ) {
        init(activity)
        // An invalid activity ends the call without invoking any listener method.
        if (!isActivityValid(activity)) return
        if (!isInstallApp()) {
            // Any type string other than the WeChat value reports ALI_NO_APP.
            val code = if (payType == PayType.WE_CHAT.value) PayResult.WX_NO_APP else PayResult.ALI_NO_APP
            listener?.onError(code.msg, null)
            return
        }
        // Cleared before the request, so a failed order cannot leave an earlier order's id for a
        // later success callback.
        serverOrderId = null
        mCallback = listener
        reqServer(payType, goodsId, activity, listener)

    }

    abstract fun init(context: Context)

    abstract fun isInstallApp(): Boolean

    abstract fun realPay(
        orderInfo: String, activity: Activity, listener: PayListener<String>?
    )

    /**
     * 请求服务器创建订单
     */
    private fun reqServer(
        type: String,
        goodsId: String,
        activity: Activity,
        listener: PayListener<String>?
    ) {

        HttpMethods.getInstance(1).getAliOrderInfo(
            goodsId,
            type,
            object :
                RequestListener<MemberCreateOrder> {
                override fun onSuccess(t: MemberCreateOrder?) {
                    serverOrderId = t?.id
                    // A null response or a missing payText passes an empty order string to
                    // realPay.
                    realPay(t?.payText ?: "", activity, listener)
                }

                override fun onError(e: RequestException?) {
                    if (e?.isNeedReLogin() == true) {
                        listener?.onError(null, e.errorMsg)
                    } else {
                        listener?.onError(null, e?.errorMsg)
                    }
                }

            });

    }


    fun destroy() {
        if (subscription?.isUnsubscribed != true) {
            subscription?.unsubscribe()
        }
    }

    /**
     * 检验activity有效性
     */
    protected fun isActivityValid(activity: Activity?): Boolean {
        return if (activity == null || activity.isDestroyed || activity.isFinishing) {
            false
        } else {
            true
        }
    }

}
