/*
 * Payment channels; value is the type code sent with the server order request.
 */
package com.raldador.ttjz.pay

enum class PayType(val value: String) {
    WE_CHAT("0"), ALIBABA("1")
}
