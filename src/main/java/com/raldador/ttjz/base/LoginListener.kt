/*
 * Handles the server reply to a login request. A non-null LoginInfo sets alreadyLogin, then stores
 * the user id, both tokens, the login type, the whole info and the pet in Configs. It then posts
 * the info on RxBus, calls loginSuccess and hands off to InitAndLoginPresenter.queryUserCategory.
 * A null reply calls nothing.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus

/**
 * 监听登录
 *
 * @property loginType                  登录类型 - 登录成功后保存
 * @property listener                   登录回调
 */
class LoginListener(private val loginType: Int, private val listener: InitAndLoginPresenter.InitAndLoginListener) : RequestListener<LoginInfo> {

    override fun onSuccess(t: LoginInfo?) {
        t?.let {
            MyApplication.getApp()?.alreadyLogin = true
            Configs.getInstance().encode("userId", it.userId)
            Configs.getInstance().encode("ttjz_accessToken", it.accessToken)
            Configs.getInstance().encode("ttjz_refreshToken", it.refreshToken)
            // The type passed at construction overwrites any stored "loginType" only on a non-null
            // success.
            Configs.getInstance().encode("loginType", loginType)
            Configs.getInstance().encode("loginInfo", it)
            Configs.getInstance().encode("pet", it.pet)
            RxBus.getDefault().post(it)
            listener.loginSuccess()
            InitAndLoginPresenter.queryUserCategory(AppDatabase.getDatabase(), listener)
        }
    }

    override fun onError(e: RequestException?) {
        // Only the error reaches the listener; the stored login state is left unchanged.
        listener.loginError(e)
    }
}
