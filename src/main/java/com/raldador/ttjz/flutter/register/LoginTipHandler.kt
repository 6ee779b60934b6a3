/*
 * Marks the login tip as shown in LoginCache and ignores the message.
 */
package com.raldador.ttjz.flutter.register

import com.raldador.ttjz.utils.LoginCache

object LoginTipHandler : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        LoginCache.setLoginTipShowed()
    }
}
