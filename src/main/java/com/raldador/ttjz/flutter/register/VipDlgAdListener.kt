/*
 * Ad callbacks that dismiss the register's loading dialog once the ad shows or fails, and call
 * register.requestExpVipTaskOk() on close only if a reward came first.
 */
package com.raldador.ttjz.flutter.register

import android.view.View

import com.raldador.ttjz.ad.FuseAdManager

class VipDlgAdListener(
    private val register: FlutterToNativeRegister
) : FuseAdManager.AdListener {
    /**
     * Set by onAdReward and never cleared here, so every close after one reward calls
     * requestExpVipTaskOk again.
     */
    var isReward: Boolean = false

    override fun onLoadSuccess(view: View) {
    }

    override fun onAdShow(adInfo: String) {
        super.onAdShow(adInfo)
        register.loadingDialog?.get()?.dismiss()
    }

    override fun onAdClose(closeType: Int) {
        if (isReward) {
            register.requestExpVipTaskOk()
        }
    }

    override fun onAdClick() {
    }

    override fun onAdSkip() {
    }

    override fun onAdReward() {
        isReward = true
    }

    override fun onError(adErrorInfo: String, code: String, msg: String) {
        super.onError(adErrorInfo, code, msg)
        register.loadingDialog?.get()?.dismiss()
    }
}
