/*
 * Declares the personal screen's contract: a view refreshed with login info, and a presenter for
 * login, user info and task completion.
 */
package com.raldador.ttjz.ui.personal

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.LoginInfo

interface PersonalContract {

    interface MyView : BaseView {
        fun updateUI(loginInfo: LoginInfo)

    }

    abstract class MyPresenter : BasePresenter<MyView>() {

        abstract fun doLogin(loginType: Int)

        abstract fun getUserInfo()

        abstract fun completeTask(type: Int)
    }
}
