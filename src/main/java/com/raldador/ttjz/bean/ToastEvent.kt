/*
 * Carries a message string and an Int type that defaults to 1.
 */
package com.raldador.ttjz.bean

class ToastEvent(val msg: String, val type: Int = 1)
