/*
 * Handles a login reply so that RxBus subscribers get a LoginInfo either way. On success it stores
 * the ids, tokens, info and pet, but not the login type, then posts the info, calls loginSuccess
 * and starts the category query. On error it posts the cached "loginInfo", or a new empty
 * LoginInfo when none is stored, before calling loginError.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus

/**
 * 监听登录 - 失败时发送缓存的登录信息
 */
class LoginErrorListener(private val listener: InitAndLoginPresenter.InitAndLoginListener) : RequestListener<LoginInfo> {

    override fun onSuccess(t: LoginInfo?) {
        t?.let {
            MyApplication.getApp()?.alreadyLogin = true
            Configs.getInstance().encode("userId", it.userId)
            Configs.getInstance().encode("ttjz_accessToken", it.accessToken)
            Configs.getInstance().encode("ttjz_refreshToken", it.refreshToken)
            Configs.getInstance().encode("loginInfo", it)
            Configs.getInstance().encode("pet", it.pet)
            RxBus.getDefault().post(it)
            listener.loginSuccess()
            InitAndLoginPresenter.queryUserCategory(AppDatabase.getDatabase(), listener)
        }
    }

    override fun onError(e: RequestException?) {
        val info = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
        // The post comes before loginError, so subscribers see the fallback info before the
        // listener sees the failure.
        RxBus.getDefault().post(info ?: LoginInfo())
        listener.loginError(e)
    }
}
