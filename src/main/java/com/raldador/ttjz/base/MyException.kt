package com.raldador.ttjz.base

/**
 * Not a Throwable; it holds a code, -1 by default, and a message.
 */
class MyException(
        val code: Int = -1,
        val message: String = ""
)
