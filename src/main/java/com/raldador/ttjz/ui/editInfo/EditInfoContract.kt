/*
 * Defines the view–presenter contract for the profile-editing screen. The presenter loads or
 * fetches login data, sends name and avatar changes, starts account binding, and requests account
 * removal or logout. It drives the view through updateUI, the two bind requests and finishAll.
 */
package com.raldador.ttjz.ui.editInfo

import android.text.Editable
import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.LoginInfo
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.json.JSONObject

interface EditInfoContract {

    interface MyView : BaseView {

        fun updateUI(loginInfo: LoginInfo)

        fun requestWechat()
        fun requestQQ()
        fun finishAll()
    }

    abstract class MyPresenter : BasePresenter<MyView>() {
        /**
         * 获取用户信息
         */
        abstract fun getUserInfo()

        abstract fun wechatLogin(iwxapi: IWXAPI?)
        abstract fun qqLogin(isSessionValid: Boolean?)
        abstract fun uploadHeadImg(picturePath: String?)
        /**
         * Both arguments default to null, so a caller can send only the field that changed.
         */
        abstract fun editInfo(name: String? = null, image: String? = null)
        abstract fun checkUserInfo(text: Editable?)
        /**
         * loginType defaults to 0, and getUserInfo relies on that default when nothing is stored.
         */
        abstract fun doLogin(loginType: Int = 0)
        abstract fun submit(localConfig: JSONObject?)
        abstract fun logout()
    }
}
