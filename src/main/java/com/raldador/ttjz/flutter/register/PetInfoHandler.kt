/*
 * Builds a PetInfo from the map message and stores it under "pet". When login info is stored, it
 * also writes the pet into that copy and saves it again.
 */
package com.raldador.ttjz.flutter.register

import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.PetInfo
import com.raldador.ttjz.utils.Configs

object PetInfoHandler : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        try {
            val map = message as Map<String, Any?>
            val petInfo = PetInfo(map)
            Configs.getInstance().encode("pet", petInfo)

            val loginInfo = Configs.getInstance().decodeParcelable(
                "loginInfo",
                LoginInfo::class.java
            )

            // Every exception is swallowed. A failure after the first encode leaves "pet" updated
            // but loginInfo unchanged.
            if (null != loginInfo) {
                loginInfo.pet = petInfo
                Configs.getInstance().encode("loginInfo", loginInfo);
            }

        } catch (e: Exception) {

        }
    }
}
