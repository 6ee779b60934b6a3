/*
 * A view model holding login-screen flags for binding, session expiry, last login type and visitor
 * mode. login forwards the given type to InitAndLoginPresenter.getUpdateInfo through a listener
 * whose callbacks are all empty, so nothing here reacts to the outcome.
 */
package com.raldador.ttjz.ui.login

import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.base.InitAndLoginPresenter
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.bean.UpdateInfo

class LOginVM : BaseViewModel() {

  var isBind = false
  var isExpire = false //  会话过期
  var isCloseAllWhenExpire = true // 会话过期关闭全部
  /**
   * Starts at 0, the code LastLoginType uses for visitor mode.
   */
  var lastLoginType = 0

  var isVisitorFlag = false


  fun login(loginType: Int) {
    InitAndLoginPresenter.getUpdateInfo(object : InitAndLoginPresenter.InitAndLoginListener {
      override fun getSuccess() {

      }

      override fun setUpdateInfo(updateInfo: UpdateInfo?, type: Int, loginType: Int) {

      }

      override fun loginSuccess() {

      }

      override fun loginError(e: RequestException?) {

      }
    }, loginType)
  }
}
