/*
 * Forwards the result of the update check to setUpdateInfo, together with the login type given at
 * construction. A null reply or a null updateType gives type 0, and an error gives null info with
 * type 0. The callback therefore fires on every outcome.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener

/**
 * 监听获取更新信息
 *
 * @property listener                   回调更新信息
 * @property loginType                  登录类型 - 随更新信息回传
 */
class GetUpdateInfoListener(private val listener: InitAndLoginPresenter.InitAndLoginListener, private val loginType: Int) : RequestListener<UpdateInfo> {

    override fun onSuccess(t: UpdateInfo?) {
        listener.setUpdateInfo(t, t?.updateType ?: 0, loginType)
    }

    override fun onError(e: RequestException?) {
        listener.setUpdateInfo(null, 0, loginType)
    }
}
