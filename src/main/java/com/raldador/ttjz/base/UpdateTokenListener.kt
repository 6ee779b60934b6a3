/*
 * Handles a login reply from a token refresh. A non-null LoginInfo is stored (ids, tokens, info
 * and pet, but not loginType, which this listener never overwrites), posted on RxBus and reported
 * through loginSuccess, followed by the category query. Errors go straight to loginError, and no
 * cached info is posted.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus

/**
 * 监听登录 - 不保存登录类型
 */
class UpdateTokenListener(private val listener: InitAndLoginPresenter.InitAndLoginListener) : RequestListener<LoginInfo> {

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
        listener.loginError(e)
    }
}
