/*
 * Drives the splash screen's startup chain. getUpdateInfo posts a BillNetwork event and asks
 * InitAndLoginPresenter for update info. The answer lands in setUpdateInfo, which either calls
 * login at once or first shows the update dialog. Login results come back through the same shared
 * listener, which sends the view to the main screen, the login screen or expired-login handling.
 */
package com.raldador.ttjz.ui.splash

import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.base.InitAndLoginPresenter
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.Config
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils

class SplashPresenter : SplashContract.MyPresenter() {

    /**
     * One listener object serves both the update check and login, so its callbacks decide what
     * runs next in the chain.
     */
    private val listener = object : InitAndLoginPresenter.InitAndLoginListener {
        override fun loginSuccess() {
            mView?.loginSuccess()
        }

        // The checks run in a fixed order: visitor-to-social first, then relogin. Anything else,
        // including a null exception, still opens the main screen and loads base info, and a
        // snackbar appears only when an error message exists.
        override fun loginError(e: RequestException?) {
            if (e?.isVisitorToSocial == true) {
                mView?.startToLogin()
            } else if (e?.isNeedReLogin == true) {
                mView?.loginExpire()
            } else {
                if (e?.errorMsg != null) {
                    mView?.showSnackBar(0, e.errorMsg)
                }
                mView?.startMainActivity(true)
                getBaseInfo()
            }
        }

        override fun getSuccess() {
        }

        override fun setUpdateInfo(
            updateInfo: UpdateInfo?,
            type: Int,
            loginType: Int
        ) {
            // Both values default to 0 when nothing is stored, which the checks below read as no
            // earlier ignore.
            val updateIgnoreTime = Configs.instance.decodeLong("updateIgnoreTime", 0L)
            val updateIgnoreNum = Configs.instance.decodeLong("updateIgnoreNum", 0L)

            //NoUpdate
            if (type == 0 || updateInfo == null) {
                // No update is offered, so the ignore record is cleared and the next offered
                // update starts counting from zero.
                Configs.instance.encode("updateIgnoreTime", 0)
                Configs.instance.encode("updateIgnoreNum", 0)
                login()
            } else {
                //Ignored before: count at most one ignore per day and go on logging in
                if (type == 1 && updateIgnoreTime > 0 && updateIgnoreNum < 3) {
                    // Example: the last ignore was on an earlier day with count 1. The time
                    // becomes now and the count becomes 2. A second launch on the same day counts
                    // nothing but still logs in. Once the count reaches 3, the dialog is shown
                    // instead.
                    val now = System.currentTimeMillis()
                    if (!Utils.isSameDay(updateIgnoreTime, now)) {
                        Configs.instance.encode("updateIgnoreTime", now)
                        Configs.instance.encode("updateIgnoreNum", updateIgnoreNum + 1)
                    }
                    login()
                } else {//Otherwise show the update dialog
                    // Login continues only through the dialog's ignore callback. Any other path
                    // out of the dialog is left to the view.
                    mView?.showUpdateDialog(updateInfo, object : BaseActivity.UpdateListener {
                        override fun ignore() {
                            login()
                        }
                    })
                }
            }
        }

        override fun bindError(type: Int, account: LoginInfo?, e: RequestException?) {
            super.bindError(type, account, e)
        }

        override fun bindSuccess() {
            super.bindSuccess()
        }
    }

    override fun login() {
        InitAndLoginPresenter.login(listener)
    }

    override fun getBaseInfo() {
        InitAndLoginPresenter.getBaseInfo(object : InitAndLoginPresenter.ConfigListener{
            override fun setConfig(t: Config?) {
                mView?.getBaseInfo()
            }
        })
    }

    /**
     * The BillNetwork event is posted before the update request, so subscribers get it whatever
     * the update result is.
     */
    override fun getUpdateInfo() {
        RxBus.getDefault().post(BillNetwork())
        InitAndLoginPresenter.getUpdateInfo(listener)
    }

    override fun queryUserCategory(appDatabase: AppDatabase) {
    }
}
