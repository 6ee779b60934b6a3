/*
 * Alipay implementation of AbsPay. It needs no setup, and isInstallApp returns true, so every
 * valid call reaches the server order request. realPay runs PayTask.payV2 on an IO thread and
 * parses the result map with AliPayResult on the main thread. It then reports success with the
 * server order id after a delay, or reports an Alipay error message.
 */
package com.raldador.ttjz.pay.alibaba

import android.app.Activity
import android.content.Context
import android.os.Handler
import com.alipay.sdk.app.PayTask
import com.raldador.ttjz.pay.abs.AbsPay
import com.raldador.ttjz.pay.abs.PayListener
import com.raldador.ttjz.pay.abs.PayResult
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AlibabaPay private constructor() : AbsPay() {

    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AlibabaPay()
        }
    }

    private var subscription: Subscription? = null


    override fun init(context: Context) {

    }

    override fun isInstallApp(): Boolean {
        return true
    }

    override fun realPay(orderInfo: String, activity: Activity, listener: PayListener<String>?) {
        if (!isActivityValid(activity)) return
        destroy()
        subscription = Observable.create<Map<String, String>> {
            // payV2 blocks, so it runs on the IO scheduler; its result map is the only value
            // emitted.
            it?.onNext(PayTask(activity).payV2(orderInfo, true))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val aliPayResult = AliPayResult(it)
                    val resultStatus = aliPayResult.getResultStatus()
                    if (aliPayResult.isSuccess) {
                        // report success after a short delay
                        Handler().postDelayed({
                            // serverOrderId is read when the delayed task runs, 3000 ms later, not
                            // at the moment the payment completed.
                            listener?.onSuccess(serverOrderId)
                        }, 3000)


                    } else {
                        // Result status "4001" is reported as ALI_NO_APP, and any other
                        // unsuccessful status as ALI_ERROR.
                        if ("4001" == resultStatus) {
                            listener?.onError(PayResult.ALI_NO_APP.msg, null)
                        } else {
                            listener?.onError(PayResult.ALI_ERROR.msg, null)
                        }
                    }
                },
                {
                    // An error raised inside the stream, such as one thrown by payV2, also reports
                    // ALI_ERROR.
                    listener?.onError(PayResult.ALI_ERROR.msg, null)
                })
    }


}
