/*
 * Caches the signed-in user's LoginInfo in Configs and shows it on the attached view. getUserInfo
 * only reads that local cache. The login methods call HttpMethods, then on success store the
 * tokens, user id, login type, the whole LoginInfo and its pet, post the LoginInfo on RxBus and
 * update the view. Errors that need a fresh login go to loginExpire, and other errors show a
 * snackbar. Every view call goes through mView?, so when mView is null, results are stored but
 * nothing is shown.
 */
package com.raldador.ttjz.ui.personal

import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus

class PersonalPresenter :PersonalContract.MyPresenter(){

    /**
     * No network request is made here; if nothing was stored under "loginInfo", the view is simply
     * not updated.
     */
    override fun getUserInfo() {
        val loginInfo:LoginInfo? = Configs.getInstance().decodeParcelable("loginInfo",LoginInfo::class.java)
        loginInfo?.let {
            mView?.updateUI(it)
        }
    }

    private fun doLogin() {
        // Falls back to type 0 when no login has been stored yet; a successful login writes the
        // same key back, so the next call reuses that type.
        val loginType = Configs.getInstance().decodeInt("loginType",0)
        HttpMethods.getInstance(1).login(loginType,object : RequestListener<LoginInfo> {
            override fun onSuccess(t: LoginInfo?) {
                t?.let {
                    // Every value is written to Configs before the RxBus post and the view update,
                    // so code those two calls run can read the new tokens and LoginInfo from
                    // Configs.
                    MyApplication.app?.alreadyLogin = true
                    Configs.getInstance().encode("userId",t.userId)
                    Configs.getInstance().encode("ttjz_accessToken",t.accessToken)
                    Configs.getInstance().encode("ttjz_refreshToken",t.refreshToken)
                    Configs.getInstance().encode("loginType",loginType)

                    Configs.getInstance().encode("loginInfo",it)
                    Configs.getInstance().encode("pet",it.pet)

                    RxBus.getDefault().post(it)
                    mView?.updateUI(it)
                }
            }

            override fun onError(e: RequestException?) {
                // A null exception, or one without errorMsg, produces no feedback at all.
                if (e!=null&&e.isNeedReLogin){
                    mView?.loginExpire()
                }else{
                    e?.let {
                        e.errorMsg?.let { msg -> mView?.showSnackBar(0,msg) }
                    }
                }
            }


        })
    }

    override fun completeTask(type: Int) {
        HttpMethods.getInstance(1).completeTask(type,object : RequestListener<Any>{
            // Success carries no data the screen uses, so nothing is done with it.
            override fun onSuccess(t: Any?) {
            }

            override fun onError(e: RequestException?) {
                // Only errors that need a fresh login reach the view; all other failures are
                // dropped silently.
                if (e!=null&&e.isNeedReLogin){
                    mView?.loginExpire()
                }
            }

        })
    }

    /**
     * Same flow as the private doLogin, except that the caller supplies the login type, which is
     * then stored for later reuse.
     */
    override fun doLogin(loginType: Int) {
        HttpMethods.getInstance(1).login(loginType,object : RequestListener<LoginInfo> {
            override fun onSuccess(t: LoginInfo?) {
                t?.let {
                    MyApplication.app?.alreadyLogin = true
                    Configs.getInstance().encode("userId",t.userId)
                    Configs.getInstance().encode("ttjz_accessToken",t.accessToken)
                    Configs.getInstance().encode("ttjz_refreshToken",t.refreshToken)
                    Configs.getInstance().encode("loginType",loginType)

                    Configs.getInstance().encode("loginInfo",it)
                    Configs.getInstance().encode("pet",it.pet)

                    RxBus.getDefault().post(it)
                    mView?.updateUI(it)
                }
            }

            override fun onError(e: RequestException?) {
                if (e!=null&&e.isNeedReLogin){
                    mView?.loginExpire()
                }else{
                    e?.let {
                        e.errorMsg?.let { msg -> mView?.showSnackBar(0,msg) }
                    }
                }
            }


        })
    }

}
