package com.raldador.ttjz.pay.alibaba

/**
 * The map that PayTask.payV2 returns; resultStatus "9000" is a completed payment.
 */
class AliPayResult(rawResult: Map<String, String>?) {
    private val resultStatus: String = rawResult?.get("resultStatus") ?: ""

    val isSuccess: Boolean
        get() = resultStatus == "9000"

    fun getResultStatus(): String = resultStatus
}
