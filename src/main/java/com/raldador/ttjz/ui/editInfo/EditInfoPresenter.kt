/*
 * Runs the profile-editing screen's logic. Each action reads or updates a cached LoginInfo and
 * calls the server through HttpMethods.getInstance(1). On success it writes the updated data to
 * Configs and posts it on RxBus for other subscribers. getUserInfo should run first, because
 * editInfo, uploadHeadImg and checkUserInfo only change the field it fills. When nothing is
 * stored, it falls back to doLogin, which fills the field from the server reply. Every failed
 * request either calls loginExpire on the view or shows the server's error message; a null
 * exception or a null message shows nothing.
 */
package com.raldador.ttjz.ui.editInfo

import android.text.Editable
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.UserInfo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil
import com.raldador.ttjz.utils.RxBus
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.json.JSONObject
import java.io.File

class EditInfoPresenter : EditInfoContract.MyPresenter() {

    /**
     * Cached login state, set by getUserInfo, wechatLogin, qqLogin and doLogin. It is null until
     * one of them finds data, and while it is null a successful edit is not saved locally.
     */
    private var loginInfo: LoginInfo? = null

    override fun getUserInfo() {
        // The stored copy replaces the field on every call.
        loginInfo = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
        if (loginInfo == null) {
            // Nothing is shown here; doLogin calls updateUI itself once the request succeeds.
            doLogin()
            return
        }

        mView?.updateUI(loginInfo!!)
    }

    override fun wechatLogin(iwxapi: IWXAPI?) {
        loginInfo = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
        // With no stored login, isNullOrEmpty on the null value is true, so the bind check passes
        // and the install check runs next.
        if (!loginInfo?.wxBind.isNullOrEmpty()) {
            mView?.showSnackBar(0, "已绑定过微信啦~")
            return
        }
        if (!checkWXPay(iwxapi)) {
            mView?.showSnackBar(0, "你还没有安装微信，喵~")
            return
        }

        mView?.requestWechat()
    }

    /**
     * 是否安装微信
     * @return true 安装微信
     */
    private fun checkWXPay(iwxapi: IWXAPI?): Boolean {
        // A null API object counts as unavailable; otherwise the reported supported API level must
        // reach the fixed threshold.
        if (iwxapi != null) {
            val wxSdkVersion = iwxapi.wxAppSupportAPI
            return if (wxSdkVersion >= 570425345) {
                true
            } else false
        }
        return false
    }

    override fun qqLogin(isSessionValid: Boolean?) {
        loginInfo = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
        if (!loginInfo?.qqBind.isNullOrEmpty()) {
            mView?.showSnackBar(0, "已绑定过QQ啦~")
            return
        }
        if (isSessionValid == null || isSessionValid == true) {
            mView?.showSnackBar(0, "你还没有安装QQ，喵~")
            return
        }

        mView?.requestQQ()
    }

    override fun uploadHeadImg(picturePath: String?) {
        // A null or empty path and a missing file end with the same message, but only the
        // missing-file case is logged.
        if (picturePath.isNullOrEmpty()) {
            mView?.showSnackBar(0, "上传失败，请重试")
            return
        }
        val file = File(picturePath)
        if (!file.exists()) {
            LogUtil.d(msg = "uploadOneFile:$picturePath, not exists,return null!")
            mView?.showSnackBar(0, "上传失败，请重试")
            return
        }

        // The upload is named from the current millisecond count plus ".jpg".
        HttpMethods.getInstance(1).uploadFile(file,
                "${System.currentTimeMillis()}.jpg", object : RequestListener<UserInfo> {
            override fun onSuccess(t: UserInfo?) {
                mView?.showSnackBar(1, "上传成功")
                // The server returns the updated UserInfo, which replaces the cached user. The
                // whole LoginInfo and its pet are then saved and posted, so subscribers receive
                // the new avatar.
                loginInfo?.user = t
                loginInfo?.let { info ->
                    Configs.getInstance().encode("loginInfo", info)
                    Configs.getInstance().encode("pet", info.pet)
                    RxBus.getDefault().post(info)
                }
            }

            override fun onError(e: RequestException?) {
                if (e?.isNeedReLogin == true) {
                    mView?.loginExpire()
                } else if (e != null) {
                    val errorMsg = e.errorMsg
                    if (errorMsg != null) {
                        mView?.showSnackBar(0, errorMsg)
                    }
                }
            }
        })
    }

    override fun editInfo(name: String?, image: String?) {
        // Either field may be null; checkUserInfo sends only the name.
        HttpMethods.getInstance(1).editInfo(name, image, object : RequestListener<UserInfo> {
            override fun onSuccess(t: UserInfo?) {
                // Same persistence steps as after an avatar upload, but success shows no message
                // here.
                loginInfo?.user = t
                loginInfo?.let { info ->
                    Configs.getInstance().encode("loginInfo", info)
                    Configs.getInstance().encode("pet", info.pet)
                    RxBus.getDefault().post(info)
                }
            }

            override fun onError(e: RequestException?) {
                if (e?.isNeedReLogin == true) {
                    mView?.loginExpire()
                } else if (e != null) {
                    val errorMsg = e.errorMsg
                    if (errorMsg != null) {
                        mView?.showSnackBar(0, errorMsg)
                    }
                }
            }
        })
    }

    override fun checkUserInfo(text: Editable?) {
        if (text.isNullOrEmpty()) {
            return
        }
        // Text of only spaces trims to "" and makes no request.
        val nickName = text.trim().toString()
        if (nickName.isEmpty()) {
            return
        }
        // Skips the request when the trimmed name equals the cached one. For example, "Tom " trims
        // to "Tom" and matches a stored "Tom". With no cached user the comparison is false, so the
        // request is sent.
        if (nickName == loginInfo?.user?.nickName) {
            return
        }
        editInfo(nickName, null)
    }

    override fun doLogin(loginType: Int) {
        // On success, the user id, both tokens, the login type and the full LoginInfo are all
        // stored before the RxBus post and updateUI. This means a subscriber that reads Configs
        // already sees the new login.
        HttpMethods.getInstance(1).login(loginType, object : RequestListener<LoginInfo> {
            override fun onSuccess(t: LoginInfo?) {
                // This loginInfo is the server result, and it is also kept in the field.
                t?.let { loginInfo ->
                    this@EditInfoPresenter.loginInfo = loginInfo
                    // The app-wide login flag is set only when the application reference is
                    // non-null.
                    MyApplication.app?.alreadyLogin = true
                    Configs.getInstance().encode("userId", loginInfo.userId)
                    Configs.getInstance().encode("ttjz_accessToken", loginInfo.accessToken)
                    Configs.getInstance().encode("ttjz_refreshToken", loginInfo.refreshToken)
                    Configs.getInstance().encode("loginType", loginType)
                    Configs.getInstance().encode("loginInfo", loginInfo)
                    Configs.getInstance().encode("pet", loginInfo.pet)
                    RxBus.getDefault().post(loginInfo)

                    mView?.updateUI(loginInfo)
                }
            }

            override fun onError(e: RequestException?) {
                if (e?.isNeedReLogin == true) {
                    mView?.loginExpire()
                } else if (e != null) {
                    val errorMsg = e.errorMsg
                    if (errorMsg != null) {
                        mView?.showSnackBar(0, errorMsg)
                    }
                }
            }
        })
    }

    override fun submit(localConfig: JSONObject?) {
        val feedback = "申请注销，用户id：${loginInfo?.userId}"
        val loginInfoLocal = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)

        // Sends the removal request through the feedback endpoint with the stored user id and the
        // caller's config object. Success shows a message and closes only this screen.
        HttpMethods.getInstance(1).feedback(feedback, null,
                loginInfoLocal?.userId, localConfig, object : RequestListener<Any> {
            override fun onSuccess(t: Any?) {
                mView?.showSnackBar(0, "注销申请已提交，我们将3个工作日处理！")

                mView?.finishActivity()
            }

            override fun onError(e: RequestException?) {
                if (e?.isNeedReLogin == true) {
                    mView?.loginExpire()
                } else if (e != null) {
                    val errorMsg = e.errorMsg
                    if (errorMsg != null) {
                        mView?.showSnackBar(0, errorMsg)
                    }
                }
            }
        })
    }

    override fun logout() {
        HttpMethods.getInstance(1).logout(object : RequestListener<Any> {
            override fun onSuccess(t: Any?) {
                // Removes every login-related key, including several this presenter never writes.
                // It then posts an empty LoginInfo, so subscribers receive a blank login before
                // finishAll runs. The cached field itself is left unchanged.
                val keys = arrayOf("userId", "token",
                        "ttjz_accessToken", "ttjz_refreshToken",
                        "loginType", "loginInfo", "pet",
                        "code", "accessToken", "openID")
                Configs.getInstance().removeValuesForKeys(keys)
                val loginInfo = LoginInfo()
                RxBus.getDefault().post(loginInfo)
                mView?.showSnackBar(0, "注销成功")

                mView?.finishAll()
            }

            // Failures are handled as elsewhere, and nothing stored is removed unless the server
            // reports success.
            override fun onError(e: RequestException?) {
                if (e?.isNeedReLogin == true) {
                    mView?.loginExpire()
                } else if (e != null) {
                    val errorMsg = e.errorMsg
                    if (errorMsg != null) {
                        mView?.showSnackBar(0, errorMsg)
                    }
                }
            }
        })
    }

}
