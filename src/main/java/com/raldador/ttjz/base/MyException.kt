package com.raldador.ttjz.base

/**
 * Not a Throwable; it holds a code, -1 by default, and a message, which callers pass positionally
 * or as errorMsg or msg.
 */
class MyException(
        val code: Int = -1,
        errorMsg: String? = null,
        msg: String? = errorMsg,
        val message: String? = msg
)
