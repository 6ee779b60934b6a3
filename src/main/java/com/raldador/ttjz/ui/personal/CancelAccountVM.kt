/*
 * Drives a three-step account cancellation screen. The view sets pageType and calls refreshData,
 * which posts that step's fixed mix of flags and texts to the LiveData fields it observes.
 * requestCancel sends one cancellation request at a time. On success it clears stored login keys,
 * broadcasts an empty LoginInfo and passes the nickname and user id to the result page. Failures
 * are posted to errorLD.
 */
package com.raldador.ttjz.ui.personal

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.base.MyException
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.https.Api
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.RxBus

class CancelAccountVM : BaseViewModel() {
    /**
     * Created on first use from HttpMethods instance 1, so the client is not built unless a
     * cancellation is actually requested.
     */
    private val mApi: Api by lazy { HttpMethods.getInstance(1).api }
    // 0(默认展示): 申请注销页面
    // 1: 风险提示页面
    // 2: 最终确认页面
    var pageType = 0

    /**
     * 圆形红色交叉图片
     */
    val roundRedImgLD: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * 提示红色文本
     */
    val redTextLD: MutableLiveData<String> by lazy { MutableLiveData() }

    /**
     * 重要提示
     */
    val importLD: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * 我已知晓
     */
    val iKnowLD: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * 确认注销小按钮
     */
    val confirmBtnLD: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * 底部按钮文本
     */
    val btnTextLD: MutableLiveData<String> by lazy { MutableLiveData() }

    /**
     * 提示文本
     */
    val tipTextLD: MutableLiveData<String> by lazy { MutableLiveData() }

    /**
     * 切换到结果页
     */
    val toResultPageLD: MutableLiveData<Array<String>> by lazy { MutableLiveData() }


    /**
     * Set before the call and cleared only in launch's third block, so repeated taps during a
     * pending request are ignored.
     */
    private var isRequesting = false

    /**
     * postValue lets this run from any thread; a pageType outside 0 to 2 posts nothing and leaves
     * the previous values showing.
     */
    fun refreshData() {
        when (pageType) {
            0 -> {
                tipTextLD.postValue(getString(R.string.cancel_account_detail_text0))
                roundRedImgLD.postValue(true)
                redTextLD.postValue(getString(R.string.cancel_account_red_text0))
                importLD.postValue(false)
                iKnowLD.postValue(false)
                confirmBtnLD.postValue(false)
                btnTextLD.postValue("仍要注销")
            }

            1 -> {
                tipTextLD.postValue(getString(R.string.cancel_account_detail_text1))
                roundRedImgLD.postValue(true)
                redTextLD.postValue(getString(R.string.cancel_account_red_text1))
                importLD.postValue(false)
                iKnowLD.postValue(true)
                confirmBtnLD.postValue(false)
                btnTextLD.postValue("下一步")

            }

            2 -> {
                tipTextLD.postValue(getString(R.string.cancel_account_detail_text2))
                roundRedImgLD.postValue(false)
                // Null clears any red text left from the earlier steps.
                redTextLD.postValue(null)
                importLD.postValue(true)
                iKnowLD.postValue(false)
                confirmBtnLD.postValue(true)
                btnTextLD.postValue("放弃注销")
            }
        }
    }

    fun requestCancel() {
        if (isRequesting) {
            return
        }
        isRequesting = true
        launch({
            val result = mApi.postCancelAccount()
            if (result.isOk) {
                // Captured before the login keys below are removed, so the result page gets the
                // values as they were at cancellation; a missing nickname becomes an empty string.
                val nickName = LoginCache.user?.nickName ?: ""
                // If there is no login cache, toString on the null id yields the text "null".
                val userId = LoginCache.getLoginCache()?.userId.toString()
                // 清除数据
                Configs.getInstance().removeValuesForKeys(
                    arrayOf(
                        "userId", "token", "ttjz_accessToken", "ttjz_refreshToken",
                        "loginType", "loginInfo", "pet", "code", "accessToken", "openID"
                    )
                )
                // 登录状态更新
                RxBus.getDefault().post(LoginInfo())
                // Array order is nickname first, then user id.
                toResultPageLD.postValue(arrayOf(nickName, userId))
            } else {
                // A rejected request keeps the server's status and message.
                errorLD.postValue(MyException(result.status, result.msg))
            }
        }, {
            // Errors handed to this block are reported with status 0 and their message.
            errorLD.postValue(MyException(0, it.message))
        }, {
            // Resets the guard so the user can send another request.
            isRequesting = false
        })
    }

    /**
     * Falls back to an empty string when no application instance is available.
     */
    private fun getString(@StringRes id: Int): String {
        return MyApplication.getApp()?.getString(id) ?: ""
    }
}
