/*
 * Answers a query with a map whose isADFree entry is true when the stored login user has either
 * the normal or the ad VIP flag.
 */
package com.raldador.ttjz.flutter.register

import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.utils.Configs

object IsAdFreeHandler : (Any?) -> Any? {
    override fun invoke(message: Any?): Any? {

        val loginInfo = Configs.getInstance().decodeParcelable(
            "loginInfo",
            LoginInfo::class.java
        )
        val userInfo = loginInfo?.user
        val params = HashMap<String, Any>()
        // With no stored login info or user, both checks compare null to true, which gives false.
        params["isADFree"] =
            userInfo?.normalVipBoolean == true || userInfo?.adVipBoolean == true
        return params
    }

}
