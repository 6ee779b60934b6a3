/*
 * Reads and clears the app password kept under the "password" key in Configs. An empty string
 * counts as no password, and clearing writes an empty string instead of removing the key.
 */
package com.raldador.ttjz.ui.password

import android.text.TextUtils
import com.raldador.ttjz.utils.Configs

object PasswordHelper {
    /**
     * 判断设置了密码
     */
    fun hasPassword(): Boolean =!TextUtils.isEmpty(Configs.getInstance().decodeString("password"))

    fun clearPassword() {
        Configs.getInstance().encode("password", "")
    }
}
