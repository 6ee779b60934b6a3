/*
 * Runs the foreground startup flow by handing requests to InitAndLoginPresenter and reacting
 * through one shared listener. The update result arrives first. The listener then either calls
 * login directly, or shows an update dialog whose ignore path calls login. Login success or
 * failure is then forwarded to the view.
 */
package com.raldador.ttjz.ui.foreground

import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.base.InitAndLoginPresenter
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils

class ForegroundPresenter : ForegroundContract.MyPresenter() {

    override fun login() {
        InitAndLoginPresenter.login(listener)
    }

    override fun getBaseInfo() {
        InitAndLoginPresenter.getBaseInfo()
    }

    override fun getUpdateInfo() {
        InitAndLoginPresenter.getUpdateInfo(listener)
    }

    override fun queryUserCategory(appDatabase: AppDatabase) {
    }

    private val listener = object : InitAndLoginPresenter.InitAndLoginListener {
        override fun setUpdateInfo(updateInfo: UpdateInfo?, type: Int, loginType: Int) {
            // The ignore timestamp and ignore count persist in Configs. Both are reset to 0
            // whenever no update is offered.
            val updateIgnoreTime = Configs.instance.decodeLong("updateIgnoreTime", 0)
            val updateIgnoreNum = Configs.instance.decodeLong("updateIgnoreNum", 0)
            if (type != 0 && updateInfo != null) {
                // A type 1 update that was ignored before, fewer than three times, skips the
                // dialog. For example, a count of 2 on a new day becomes 3, and the next offer
                // shows the dialog.
                if (type == 1 && updateIgnoreTime > 0 && updateIgnoreNum < 3) {
                    val now = System.currentTimeMillis()
                    if (!Utils.isSameDay(updateIgnoreTime, now)) {
                        Configs.instance.encode("updateIgnoreTime", now)
                        Configs.instance.encode("updateIgnoreNum", updateIgnoreNum + 1)
                    }
                    login()
                } else {
                    mView?.showUpdateDialog(updateInfo, object : BaseActivity.UpdateListener {
                        override fun ignore() {
                            login()
                        }
                    })
                }
            } else {
                Configs.instance.encode("updateIgnoreTime", 0)
                Configs.instance.encode("updateIgnoreNum", 0)
                login()
            }
        }

        override fun loginSuccess() {
            mView?.loginSuccess()
        }

        override fun loginError(e: RequestException?) {
            // A re-login error goes to loginExpire. Any other error shows its message, if one
            // exists, and then closes the screen.
            if (e?.isNeedReLogin == true) {
                mView?.loginExpire()
            } else {
                e?.errorMsg?.let {
                    mView?.showSnackBar(0, it)
                }
                mView?.finishActivity()
            }
        }

        override fun getSuccess() {
        }

    }

}
