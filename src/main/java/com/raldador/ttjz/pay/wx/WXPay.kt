/*
 * Serves as a single shared WeChat payment channel built on AbsPay. init creates and registers the
 * IWXAPI once, and isInstallApp and realPay both go through that api, so before init they report
 * false and send nothing. realPay turns a JSON order string into a PayReq and hands it to the SDK.
 * directSuccess and directError pass a result to the base class's mCallback: serverOrderId on
 * success, the PayResult message on error.
 */
package com.raldador.ttjz.pay.wx

import android.app.Activity
import android.content.Context
import com.raldador.ttjz.pay.abs.AbsPay
import com.raldador.ttjz.pay.abs.PayListener
import com.raldador.ttjz.pay.abs.PayResult
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

class WXPay private constructor() : AbsPay(){

    companion object {
        /**
         * Built on first access; SYNCHRONIZED mode makes concurrent first callers share one WXPay
         * rather than each creating one.
         */
        val instance: WXPay by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            WXPay()
        }
    }
    private var api: IWXAPI? = null

    override fun init(context: Context) {
        // The null check makes repeat calls harmless; a later call with another context keeps the
        // first api.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true)
            api?.registerApp("YOUR_WX_APP_ID")
        }
    }

    override fun isInstallApp(): Boolean {
        return api?.isWXAppInstalled ?: false
    }

    override fun realPay(order: String, activity: Activity, listener: PayListener<String>?) {
        //解析订单字符串
        val obj = JSONObject(order)
        // A missing key gives "" rather than an exception, so a partial order still sends a PayReq
        // with empty fields. A string that is not a JSON object makes JSONObject throw before this
        // point. Keys are case-sensitive: "appid" is all lower case while the others are camel
        // case.
        val appId = obj.optString("appid", "")
        val partnerId = obj.optString("partnerId", "")
        val prepayId = obj.optString("prepayId", "")
        val wxPackage = obj.optString("packageVal", "")
        val nonceStr = obj.optString("nonceStr", "")
        val timeStamp = obj.optString("timestamp", "")
        val sign = obj.optString("sign", "")
        //发起真正的支付
        val request = PayReq()
        request.appId = appId
        request.partnerId = partnerId
        request.prepayId = prepayId
        request.packageValue = wxPackage
        request.nonceStr = nonceStr
        request.timeStamp = timeStamp
        request.sign = sign
        // If init never ran, api is null and nothing is sent.
        api?.sendReq(request)
    }

    fun directSuccess() {
        mCallback?.onSuccess(serverOrderId)
    }

    fun directError(result: PayResult) {
        mCallback?.onError(result.msg)
    }

}
