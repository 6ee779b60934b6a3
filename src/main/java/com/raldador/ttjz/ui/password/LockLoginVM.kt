/*
 * Reads LoginCache on every access and stores nothing, so values follow the cache. WeChat is
 * chosen whenever isWXBind is set, otherwise QQ.
 */
package com.raldador.ttjz.ui.password

import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.utils.LoginCache

class LockLoginVM : BaseViewModel() {
    /**
     * 是否是微信登录
     */
    val isLoginTypeWX: Boolean get() = LoginCache.isWXBind

    /**
     * 获取微信登录或者QQ登录
     */
    val loginTypeText: String get() = if (LoginCache.isWXBind) "微信" else "QQ"

    /**
     * 获取社交昵称
     */
    val socialName: String
        get() = if (isLoginTypeWX) {
            // A missing cache or bind name gives an empty nickname.
            LoginCache.getLoginCache()?.wxBind ?: ""
        } else {
            LoginCache.getLoginCache()?.qqBind ?: ""
        }
}
