/*
 * Maps payment outcome codes to user-facing messages, and getMsgByCode looks up a message by its
 * code.
 */
package com.raldador.ttjz.pay.abs

enum class PayResult(val code: Int, val msg: String) {
    SUCCESS(1, "支付成功"),
    WX_ERROR(-10, "支付失败"),
    WX_CANCEL(-11, "支付取消"),
    WX_NO_APP(-12, "未安装微信"),

    ALI_ERROR(-20, "支付失败"),
    ALI_CANCEL(-21, "支付取消"),
    ALI_NO_APP(-22, "未安装支付宝");

    companion object{
        fun getMsgByCode(code: Int, msg: String = ""): String {
            var pr: PayResult? = null
            PayResult.values().forEach {
                if (it.code == code) {
                    pr = it
                    return@forEach
                }
            }
            // When no entry matches the code, the supplied fallback msg is returned instead.
            return pr?.msg ?: msg
        }
    }
}
