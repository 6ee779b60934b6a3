/*
 * A view model that fetches, edits and saves an AI role's settings through HttpMethods callbacks,
 * caches results in AIRoleInfoCache and signals the screen through LiveData. loadInfo starts the
 * bot info request and the role name query side by side. The caller sets sex, avatar,
 * backgroundChatMode and backgroundCover before calling saveInfo. Request failures are posted to
 * errorLD.
 */
package com.raldador.ttjz.ui.ai_role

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

class AIRoleSetVM : BaseViewModel() {
    /**
     * Carries only Unit after the fetched info is cached, so it signals a change but holds no
     * data.
     */
    val refreshViewLD by lazy { MutableLiveData<Unit>() }
    val finishPageLD by lazy { MutableLiveData<Boolean>() }
    val headLD by lazy { MutableLiveData<Boolean>() }

    /**
     * Stays null until a non-empty name list arrives, so getAIRoleList returns an empty list until
     * then. An empty or failed response keeps the previous list.
     */
    private var mAiRoleList: List<String>? = null
    fun getAIRoleList(): List<String> = mAiRoleList ?: listOf()

    //性别
    var sex = SEX.MAN.ordinal

    //ai角色形象
    var avatar: String? = ""

    //背景模式
    var backgroundChatMode = BackgroundChatMode.SIMPLE_MODE.ordinal

    //背景封面
    var backgroundCover: String? = ""

    fun loadInfo() {
        // Runs in its own launch, so a failure here does not stop the role list query below.
        launch {
            try {
                HttpMethods.getInstance(1).getBotInfo(object : RequestListener<RespBotInfo> {
                    override fun onSuccess(t: RespBotInfo?) {
                        AIRoleInfoCache.saveBotInfo(t)
                        refreshViewLD.postValue(Unit)
                    }

                    override fun onError(e: RequestException?) {
                        // The message is null when the callback passes no exception.
                        errorLD.postValue(MyException(errorMsg = e?.errorMsg))
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // queryAIRoleList launches its own coroutine, so this outer launch only starts it.
        launch { queryAIRoleList() }
    }

    /**
     * Background mode and cover are not sent in the request. They are cached locally only after a
     * save that returns a bot.
     */
    fun saveInfo(aiName: String, roleName: String, personaType: String) {
        launch {
            try {
                val jsonObject = JSONObject().apply {
                    put("id", AIRoleInfoCache.id)
                    put("aiName", aiName)
                    put("roleName", roleName)
                    put("persona", personaType)
                    put("icon", avatar)
                    put("sex", sex)
                }
                HttpMethods.getInstance(1)
                    .postBotSave(
                        jsonObject.toString(),
                        object : RequestListener<RespBotInfo?> {
                            override fun onSuccess(t: RespBotInfo?) {
                                if (t != null) {
                                    AIRoleInfoCache.saveBotInfo(t)
                                    // A null avatar or cover is cached as an empty string.
                                    AIRoleInfoCache.saveVirtualAvatarImage(avatar ?: "")
                                    AIRoleInfoCache.saveBackgroundMode(backgroundChatMode)
                                    AIRoleInfoCache.saveBackgroundImage(backgroundCover ?: "")
                                }
                                // The page closes even when the response body is null, in which
                                // case nothing is cached.
                                finishPageLD.postValue(true)
                            }

                            override fun onError(e: RequestException?) {
                                errorLD.postValue(MyException(errorMsg = e?.errorMsg))
                            }
                        }
                    )
            } catch (e: Exception) {
                e.printStackTrace()
                // Only exceptions thrown while building the JSON or making the call reach this
                // point. Server errors arrive through onError.
                errorLD.postValue(MyException(errorMsg = "网络错误, 请稍后重试"))
            }
        }
    }

    fun queryAIRoleList() {
        launch {
            try {
                HttpMethods.getInstance(1)
                    .getBotRoleSearch(object : RequestListener<List<RespBotInfo>?> {
                        override fun onSuccess(t: List<RespBotInfo>?) {
                            // A role without aiName becomes an empty string, so three roles always
                            // give three names.
                            val list = t?.map { it.aiName ?: "" }
                            if (list != null && list.isNotEmpty()) {
                                mAiRoleList = list
                            }
                        }

                        override fun onError(e: RequestException?) {
                            errorLD.postValue(MyException(errorMsg = e?.errorMsg))
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
