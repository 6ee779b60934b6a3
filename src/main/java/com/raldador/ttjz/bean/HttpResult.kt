package com.raldador.ttjz.bean

/**
 * The envelope of every server answer: status 0 is success, msg the error text, info the payload.
 */
class HttpResult<T> {
    var status: Int = 0
    var msg: String? = null
    var info: T? = null

    val isOk: Boolean
        @JvmName("isOkValue") get() = status == 0

    fun isOk(): Boolean = status == 0
}
