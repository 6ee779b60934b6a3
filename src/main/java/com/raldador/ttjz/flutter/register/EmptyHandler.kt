/*
 * Message handler that ignores its message and does nothing.
 */
package com.raldador.ttjz.flutter.register

object EmptyHandler : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        //空实现
    }
}
