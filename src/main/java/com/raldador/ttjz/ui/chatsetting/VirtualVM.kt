/*
 * Collects the choices made across the virtual AI setup steps and submits them.
 * requestVirtualAISetting builds a JSON body from AIRoleInfoCache and the persona, avatar and sex
 * fields, then posts it. On a reply it caches the returned bot info along with the avatar,
 * background mode and cover, and signals finishPageLD. Failures go to errorLD. The background mode
 * and cover are only cached locally, never sent in the request.
 */
package com.raldador.ttjz.ui.chatsetting

import androidx.lifecycle.MutableLiveData
import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.base.MyException
import com.raldador.ttjz.bean.BackgroundChatMode
import com.raldador.ttjz.bean.SEX
import com.raldador.ttjz.bean.resp.RespBotInfo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.AIRoleInfoCache
import org.json.JSONObject

open class VirtualVM : BaseViewModel() {

    val finishPageLD = MutableLiveData<Boolean>()

    var step  = 1
    var sex = SEX.EMPTY
    var avatar = ""
    var personaType: String = "幽默高情商"
    /**
     * Holds a BackgroundChatMode ordinal, not the enum itself.
     */
    var backgroundChatMode: Int = BackgroundChatMode.SIMPLE_MODE.ordinal
    var backgroundCover = ""

    open fun requestVirtualAISetting() {
        launch {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("id", AIRoleInfoCache.id)
                jsonObject.put("aiName", AIRoleInfoCache.getAIName())
                jsonObject.put("roleName", AIRoleInfoCache.roleNameMe)
                jsonObject.put("persona", personaType)
                jsonObject.put("icon", avatar)
                // Sends the enum ordinal as text, so reordering SEX changes the value the server
                // receives.
                jsonObject.put("sex", sex.ordinal.toString())
                val jsonString = jsonObject.toString()
                HttpMethods.getInstance(1).postBotSave(jsonString, object : RequestListener<RespBotInfo?> {
                    override fun onSuccess(result: RespBotInfo?) {
                        // With a null result nothing is cached, yet finishPageLD is still
                        // signalled below.
                        if (result != null) {
                            AIRoleInfoCache.saveBotInfo(result)
                            AIRoleInfoCache.saveVirtualAvatarImage(avatar)
                            AIRoleInfoCache.saveBackgroundMode(backgroundChatMode)
                            AIRoleInfoCache.saveBackgroundImage(backgroundCover)
                        }
                        // postValue can be called from any thread, which fits a network callback.
                        finishPageLD.postValue(true)
                    }

                    override fun onError(e: RequestException?) {
                        errorLD.postValue(MyException(errorMsg = e?.errorMsg))
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                errorLD.postValue(MyException(errorMsg = "网络错误, 请稍后重试"))
            }
        }
    }
}
