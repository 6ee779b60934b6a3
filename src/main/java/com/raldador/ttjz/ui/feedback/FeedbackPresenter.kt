/*
 * Validates feedback text and sends it to the server with the phone, the stored login's user id
 * and the local config, then reports the outcome through the view.
 */
package com.raldador.ttjz.ui.feedback

import android.text.Editable
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import org.json.JSONObject

class FeedbackPresenter: FeedbackContract.MyPresenter() {

    override fun submit(content: Editable?, phone: Editable?, localConfig: JSONObject?) {
        if (content.isNullOrEmpty()) {
            mView?.showSnackBar(0, "您还没有填写问题")
            return
        }
        // Content of only spaces passes the empty check but trims to length 0 here; "  abc  "
        // trims to 3 and is also rejected.
        val msg = content.toString().trim()
        if (msg.length < 5) {
            mView?.showSnackBar(0, "问题描述不少于5个字")
            return
        }
        val phoneStr = phone?.toString()?.trim()
        // A missing login record gives a null userId, which is passed on as null.
        val loginInfo = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
        HttpMethods.getInstance(1).feedback(msg, phoneStr, loginInfo?.userId,
            localConfig, object: RequestListener<Any> {
                override fun onSuccess(t: Any?) {
                    mView?.showSnackBar(1, "提交成功")
                    mView?.finishActivity()
                }

                override fun onError(e: RequestException?) {
                    if (e?.isNeedReLogin == true) {
                        mView?.loginExpire()
                    } else {
                        // An error without a message shows nothing.
                        val msg = e?.errorMsg
                        if (msg != null) {
                            mView?.showSnackBar(0, msg)
                        }
                    }
                }
            })
    }
}
