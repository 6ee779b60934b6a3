/*
 * Declares the splash screen contract. The view reacts to login results and chooses between the
 * main and login screens, and the presenter loads base info and update info, then logs in.
 */
package com.raldador.ttjz.ui.splash

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase

interface SplashContract {
    interface MyView : BaseView {
        fun getBaseInfo()
        fun loginSuccess()
        fun startMainActivity(login: Boolean)
        fun startToLogin()
    }

    abstract class MyPresenter : BasePresenter<MyView>() {
        abstract fun getBaseInfo()
        abstract fun login()
        abstract fun getUpdateInfo()
        abstract fun queryUserCategory(appDatabase: AppDatabase)
    }
}
