/*
 * MVP contract for login. MyView is what the screen offers the presenter: starting WeChat or QQ
 * requests, reporting success, showing the bind-error screen and closing. MyPresenter declares the
 * info, login, bind and category-query steps its subclasses implement, and keeps an isBind flag
 * that starts true.
 */
package com.raldador.ttjz.ui.login

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.LoginInfo
import com.tencent.mm.opensdk.openapi.IWXAPI

interface LoginContract {

  interface MyView : BaseView {
    fun requestWechat()
    fun requestQQ()
    fun loginSuccess()

    fun showBindErrorActivity(bindType: Int, loginInfo: LoginInfo?)

    fun close()
  }

  abstract class MyPresenter : BasePresenter<MyView>() {
    abstract fun getBaseInfo()
    /**
     * Default arguments on abstract members apply at call sites, and overriding functions cannot
     * redeclare them.
     */
    abstract fun getUpdateInfo(loginType: Int = 0)
    abstract fun doLogin(loginType: Int = 0)
    abstract fun doBind(bindType: Int)
    abstract fun queryUserCategory(appDatabase: AppDatabase?)

    var isBind = true
    fun setIsBind(bind: Boolean) {
      this.isBind = bind
    }

    abstract fun wechatLogin(selected: Boolean, iwxapi: IWXAPI?)
    abstract fun qqLogin(selected: Boolean, isSessionValid: Boolean?)
  }
}
