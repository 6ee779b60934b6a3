/*
 * Handles the server reply to an account-binding request. A non-null LoginInfo marks the app as
 * logged in, is stored field by field under fixed keys, is posted on RxBus and is reported through
 * bindSuccess before the category query starts. A null reply triggers no callback at all. Failures
 * go to bindError.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus

/**
 * 绑定监听
 *
 * @property bindType                   绑定类型
 * @property listener                   回调 - 绑定结果以及查询用户分类使用
 */
class DoBindListener(private val bindType: Int, private val listener: InitAndLoginPresenter.InitAndLoginListener) : RequestListener<LoginInfo> {

    override fun onSuccess(t: LoginInfo?) {
        t?.let {
            MyApplication.getApp()?.alreadyLogin = true
            Configs.getInstance().encode("userId", it.userId)
            Configs.getInstance().encode("ttjz_accessToken", it.accessToken)
            Configs.getInstance().encode("ttjz_refreshToken", it.refreshToken)
            // The bind type is saved under "loginType", so after a successful bind the stored
            // login type is the bound one.
            Configs.getInstance().encode("loginType", bindType)
            Configs.getInstance().encode("loginInfo", it)
            Configs.getInstance().encode("pet", it.pet)
            RxBus.getDefault().post(it)
            listener.bindSuccess()
            // Runs after bindSuccess, so the listener hears of the bind before the next step of
            // the chain begins.
            InitAndLoginPresenter.queryUserCategory(AppDatabase.getDatabase(), listener)
        }
    }

    override fun onError(e: RequestException?) {
        // The second argument is always null here; only the bind type and the error are passed on.
        listener.bindError(bindType, null, e)
    }
}
