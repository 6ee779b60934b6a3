/*
 * Holds the login screen's decision logic. wechatLogin and qqLogin check the privacy checkbox and
 * the client state before asking the view to start third-party authorization. The view then calls
 * getUpdateInfo, doLogin or doBind, and each of these hands the one shared listener to
 * InitAndLoginPresenter. That listener receives every asynchronous result and turns it into view
 * calls: snack bars, re-login on an expired session, the binding error screen, or closing.
 * setUpdateInfo sits between the update check and login, so doLogin runs only after the update
 * decision is made. Every view call goes through the nullable mView, so results that arrive with
 * no view attached do nothing.
 */
package com.raldador.ttjz.ui.login

import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.base.InitAndLoginPresenter
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils
import com.tencent.mm.opensdk.openapi.IWXAPI

class LoginPresenter : LoginContract.MyPresenter() {
    private var loginInfo: LoginInfo? = null

    /**
     * Returns early with a warning snack bar (type 0) if the privacy box is unchecked, and again
     * if WeChat is unavailable. The view starts the WeChat request only when both checks pass.
     */
    override fun wechatLogin(mCbPrivacy: Boolean, iwxapi: IWXAPI?) {
        loginInfo = Configs.instance.decodeParcelable("loginInfo", LoginInfo::class.java)
        if (!mCbPrivacy) {
            mView?.showSnackBar(0, "请勾选同意相关协议")
            return
        }
        // 未安装微信
        if (!checkWXPay(iwxapi)) {
            mView?.showSnackBar(0, "你还没有安装微信，喵~")
            return
        }
        mView?.requestWechat()
    }

    /**
     * 安装微信环境
     */
    private fun checkWXPay(iwxapi: IWXAPI?): Boolean {
        // A null iwxapi counts as not installed; otherwise the installed client's reported API
        // level must reach the fixed threshold.
        return iwxapi != null && iwxapi.wxAppSupportAPI >= 570425345
    }

    override fun qqLogin(mCbPrivacy: Boolean, isSessionValid: Boolean?) {
        loginInfo = Configs.instance.decodeParcelable("loginInfo", LoginInfo::class.java)
        if (!mCbPrivacy) {
            mView?.showSnackBar(0, "请勾选同意相关协议")
            return
        }
        // Both null and true fall to the else branch; only an explicit false calls requestQQ.
        if (isSessionValid != null && !isSessionValid) {
            mView?.requestQQ()
        } else {
            mView?.showSnackBar(0, "你还没有安装QQ，喵~")
        }
    }

    /**
     * 登录
     */
    override fun doLogin(type: Int) {
        // The outcome arrives later on listener, through loginSuccess or loginError.
        InitAndLoginPresenter.doLogin(type, listener)
    }


    /**
     * 绑定
     */
    override fun doBind(type: Int) {
        InitAndLoginPresenter.doBind(type, listener)
    }

    /**
     * doLogin, doBind and getUpdateInfo all pass this same object, so every result ends in the
     * same view handling.
     */
    private val listener: InitAndLoginPresenter.InitAndLoginListener = object : InitAndLoginPresenter.InitAndLoginListener {
        override fun bindSuccess() {
            // Snack bar type 1 marks success; type 0 marks warnings and errors throughout.
            mView?.showSnackBar(1, "登录成功")
        }

        override fun bindError(type: Int, loginInfo: LoginInfo?, e: RequestException?) {
            // A null exception shows nothing. isNeedReLogin is tested first, so an expired session
            // takes priority over the 17011 binding case.
            e?.let {
                when {
                    it.isNeedReLogin -> {
                        mView?.loginExpire()
                    }
                    it.code == 17011 -> {
                        // 缺少绑定
                        mView?.showBindErrorActivity(type, loginInfo)
                    }
                    else -> {
                        // An error with a null errorMsg is not shown to the user.
                        it.errorMsg?.let { msg -> mView?.showSnackBar(0, msg) }
                    }
                }
            }
        }

        override fun loginError(e: RequestException?) {
            e?.let {
                when {
                    it.isNeedReLogin -> {
                        mView?.loginExpire()
                    }
                    else -> {
                        it.errorMsg?.let { msg -> mView?.showSnackBar(0, msg) }
                    }
                }
            }
        }

        override fun loginSuccess() {
            mView?.loginSuccess()
        }


        override fun getSuccess() {
            mView?.showSnackBar(1, "登录成功")
            mView?.close()
        }

        override fun setUpdateInfo(updateInfo: UpdateInfo?, forceUpdate: Int, loginType: Int) {
            // Both values read as 0 when nothing is stored, which means no earlier ignore is on
            // record.
            val ignoreTime = Configs.instance.decodeLong("updateIgnoreTime", 0L)
            val ignoreNum = Configs.instance.decodeLong("updateIgnoreNum", 0L)
            when {
                //无需更新
                forceUpdate == 0 || updateInfo == null -> {
                    // Resetting both counters here means the next optional update starts a fresh
                    // ignore count.
                    Configs.instance.encode("updateIgnoreTime", 0)
                    Configs.instance.encode("updateIgnoreNum", 0)
                    doLogin(loginType)
                }
                // updateInfo is non-null whenever the first branch fails, so this branch covers
                // every remaining case.
                updateInfo != null -> {
                    when {
                        //需要升级且符合规则
                        forceUpdate == 1 && ignoreTime > 0 && ignoreNum < 3 -> {
                            val currentTime = System.currentTimeMillis()
                            if (!Utils.isSameDay(ignoreTime, currentTime)) {
                                //不是同一天更新天数和时间
                                Configs.instance.encode("updateIgnoreTime", currentTime)
                                Configs.instance.encode("updateIgnoreNum", ignoreNum + 1)
                            }
                            //直接登录
                            doLogin(loginType)
                        }
                        else -> {
                            //显示升级弹窗
                            mView?.showUpdateDialog(updateInfo, object : BaseActivity.UpdateListener {
                                override fun ignore() {
                                    // Login continues from here only when the user ignores the
                                    // update.
                                    doLogin(loginType)
                                }
                            })
                        }
                    }
                }
            }
        }

    }


    override fun getBaseInfo() {
        InitAndLoginPresenter.getBaseInfo()
    }

    override fun getUpdateInfo(loginType: Int) {
        // Starts the chain: the result returns through setUpdateInfo with the same loginType,
        // which decides whether doLogin runs.
        InitAndLoginPresenter.getUpdateInfo(listener, loginType)
    }

    override fun queryUserCategory(db: AppDatabase?) {
        //无实现
    }


}
