/*
 * Posts the stored LoginInfo to RxBus. When nothing is stored it posts a freshly constructed one,
 * so subscribers always receive an object.
 */
package com.raldador.ttjz.flutter.register

import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus

object LoginInfoHandler : (Any?) -> Unit {
    override fun invoke(message: Any?) {

        var loginInfo = Configs.getInstance().decodeParcelable(
            "loginInfo",
            LoginInfo::class.java
        )
        if (null == loginInfo)
            loginInfo = LoginInfo()
        RxBus.getDefault().post(loginInfo)
    }
}
