/*
 * Pairs a view that only learns of login success with a presenter that starts the login, base-info
 * and update-info requests.
 */
package com.raldador.ttjz.ui.foreground

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase

interface ForegroundContract {

    interface MyView : BaseView {
        fun loginSuccess()
    }

    abstract class MyPresenter : BasePresenter<MyView>(){
        abstract fun login()
        abstract fun getBaseInfo()
        abstract fun getUpdateInfo()
        abstract fun queryUserCategory(appDatabase: AppDatabase)
    }

}
