/*
 * Runs the app's startup business sequence on a background coroutine: resolve a device id, check
 * for an app update, log in unless an update prompt was raised, repair legacy bill data, start
 * data sync, then fetch config. Results reach the UI through RxBus posts of FlutterBizData and
 * through state held in this singleton, namely the pending update info and a one-shot login-expiry
 * flag. The steps in start run strictly in order, because each network call suspends until its
 * callback or response arrives. syncAllData instead fires its tasks side by side and returns
 * without waiting for any of them.
 */
package com.raldador.ttjz.ui.splash

import android.util.Log
import com.raldador.ttjz.FlutterBizData
import com.raldador.ttjz.base.InitAndLoginPresenter
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Config
import com.raldador.ttjz.bean.SyncDataHelper
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.bean.repo.BillMigrationHelper
import com.raldador.ttjz.bean.repo.ChatRepo
import com.raldador.ttjz.bean.resp.RespBotInfo
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.eventbus.chat.ChatEvent
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.AIRoleInfoCache
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.umeng.commonsdk.UMConfigure
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object AppBizInitHelper {
    private val mHttp by lazy { HttpMethods.getInstance(1) }
    /**
     * Set only by a login error that requires re-login; read and cleared through isShowExpire.
     */
    private var isExpire=false
    private var mUpdateInfo: UpdateInfo?=null
    val updateInfo: UpdateInfo? get() = mUpdateInfo

    /**
     * One-shot read: returns the flag and resets it, so a second call returns false until another
     * expired login sets it again.
     */
    fun isShowExpire():Boolean{
        val temp=isExpire
        isExpire=false
        return temp
    }

    fun start(){
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            initUMid()
            // False here means an update prompt was posted, so login is skipped.
            val needLogin=requestAppVersion()
            if(needLogin){//弹出更新提示时不请求登录
                requestLogin()
            }
            // Awaited right away so the legacy cleanup finishes before syncAllData starts reading
            // or writing bill data.
            async { BillMigrationHelper.cleanAndRepairLegacyData(AppDatabase.getDatabase()) }.await()
            syncAllData()
            requestConfig()
        }
    }

    internal suspend fun initUMid(){
        // A stored umid skips the whole lookup on later starts.
        var umid=Configs.getInstance().decodeString("umid",null)
        if(umid.isNullOrEmpty()) {
            // Up to 31 attempts with a 200 ms pause after each failure, so about 6 seconds at most
            // before falling back.
            for (i in 0..30) {
                umid=UMConfigure.getUMIDString(MyApplication.getApp())
                if(umid.isNullOrEmpty()) {
                    log("initUMid getUMID failed")
                    delay(200)
                }else{
                    log("initUMid getUMID ok umid:$umid")
                    Configs.getInstance().encode("umid",umid)
                    break
                }
            }
            // The stored uuid is saved under the umid key, so once it is non-empty later starts
            // skip the retry loop.
            if(umid.isNullOrEmpty()) {
                val uuid = Configs.getInstance().decodeString("uuid")
                log("initUMid \u5931\u8d25 \u4f7f\u7528uuid:$uuid")
                Configs.getInstance().encode("umid",uuid)
            }
        }
    }
    // 返回 false 表示已弹出更新提示
    internal suspend fun requestAppVersion():Boolean{
        var showUpdateDialog=false
        try {
            log("requestAppVersion start")
            val result=mHttp.api.getUpdateInfoSuspend()
            log("requestAppVersion end!!")
            // Only a response with status 0 is evaluated; anything else leaves showUpdateDialog
            // false and login proceeds.
            if(result!=null && result.status==0){
                val updateIgnoreTime = Configs.getInstance().decodeLong("updateIgnoreTime", 0L)
                val updateIgnoreNum = Configs.getInstance().decodeLong("updateIgnoreNum", 0L)
                val res=result.info
                // A missing info or update type counts as 0, which clears both ignore counters.
                val updateType=res?.updateType?:0
                if (updateType == 0) {
                    Configs.getInstance().encode("updateIgnoreTime", 0)
                    Configs.getInstance().encode("updateIgnoreNum", 0)
                } else if (updateType == 1 && updateIgnoreTime > 0 && updateIgnoreNum < 3) {
                    val currentTime = System.currentTimeMillis()
                    if (!Utils.isSameDay(updateIgnoreTime, currentTime)) {
                        Configs.getInstance().encode("updateIgnoreTime", currentTime)
                        Configs.getInstance().encode("updateIgnoreNum", updateIgnoreNum + 1)
                    }
                } else {
                    // 弹出更新提示
                    showUpdateDialog = true
                    // Kept so updateInfo can expose it after the event is posted.
                    mUpdateInfo=res
                    val data = FlutterBizData()
                    data.isUpdateDialog = true
                    data.updateInfo = res
                    RxBus.getDefault().post(data)
                }
            }
        }catch (e: Exception){
            // Any failure leaves showUpdateDialog false, so the caller still logs in.
            e.printStackTrace()
        }
        return !showUpdateDialog
    }
    internal suspend fun requestLogin():Boolean{
        log("requestLogin start")
        // Bridges the presenter callback into a suspend call: true on loginSuccess, false on
        // loginError.
        return suspendCoroutine {
            try {
                InitAndLoginPresenter.login(object : InitAndLoginPresenter.InitAndLoginListener{
                    override fun loginSuccess() {
                        log("requestLogin end!! success result")
                        it.resume(true)
                    }

                    override fun loginError(error: RequestException?) {
                        log("requestLogin end!! error result=${error}")
                        // Only errors flagged isNeedReLogin set the expiry flag and tell the UI;
                        // other errors just return false.
                        if(error!=null && error.isNeedReLogin) {
                            isExpire=true
                            val data = FlutterBizData()
                            data.isLoginExpire = true
                            RxBus.getDefault().post(data)
                        }
                        it.resume(false)
                    }

                    // These callbacks are ignored; the result comes only from loginSuccess or
                    // loginError.
                    override fun setUpdateInfo(updateInfo: UpdateInfo?, type: Int, loginType: Int) {
                    }

                    override fun getSuccess() {
                    }

                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    internal suspend fun requestConfig():Boolean{
        log("requestConfig start")
        // Resumes true when a non-null Config is delivered, false otherwise.
        return suspendCoroutine {
            try {
                InitAndLoginPresenter.getBaseInfo(object : InitAndLoginPresenter.ConfigListener {
                    override fun setConfig(result: Config?) {
                        log("requestConfig end!! result=${result}")
                        it.resume(result!=null)
                    }
                }, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun syncAllData(){
        Log.d("test_lock", "syncAllData")
        // None of these async blocks is awaited, so the caller returns at once and the tasks run
        // concurrently.
        CoroutineScope(Dispatchers.IO).launch {
            // 数据同步
            //1. 同步对话记录
            async { postUnSyncChatList() }
            async {
                try { HttpMethods.getInstance(1).getBotInfo(object : RequestListener<RespBotInfo>{
                    override fun onSuccess(result: RespBotInfo?) {
                        AIRoleInfoCache.saveBotInfo(result)
                    }
                    // A failed request leaves the cached bot info as it was.
                    override fun onError(error: RequestException?) {  }
                })
                } catch (e: Exception) { e.printStackTrace()  }
            }
            // 2. 同步充值记录和账本数据
            async { SyncDataHelper.syncUserDepositFromSeverData {  } }
            async { SyncDataHelper.syncUserDepositBillFromServerData() }
            async {
                try{
                    val result=HttpMethods.getInstance(1).api.getUmData()
                    if(result.isOk && result.info!=null) {
                        // Each top-level key is passed as the user to BizEvent.send, together with
                        // its nested object flattened into a string map. Values that are not
                        // objects are skipped.
                        result.info?.entrySet()?.forEach { entry ->
                            val user = entry.key
                            val jsonElement = entry.value
                            if(jsonElement.isJsonObject){
                                val map=HashMap<String,Any>()
                                jsonElement.asJsonObject.entrySet().forEach { json->
                                    map[json.key]=json.value.asString.toString()
                                }
                                BizEvent.send(user,map)
                            }
                        }
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * First pulls the server's chat records, then pushes the local unsynced ones.
     */
    internal fun postUnSyncChatList(){
        CoroutineScope(Dispatchers.IO).launch {
            try {
                ChatRepo.requestUserChat()
                val list = ChatRepo.queryUnSyncList()
                if (list.isNotEmpty()) {
                    for (data in list) {
                        // Marked synced before posting; if the post fails they are reverted, and
                        // either way the list is saved so the stored flag matches the outcome.
                        data.isSync = true
                    }
                    val status = ChatRepo.postListServer(list)
                    if (!status) {
                        for (data in list) {
                            data.isSync = false
                        }
                    }
                    ChatRepo.insertListDB(list)
                }
                ChatRepo.insertDefaultChat()
            }catch (e: Exception) {
                // Any failure above skips the ChatEvent post.
                return@launch
            }
            try {
                // Tells EventBus subscribers that the chat data has been refreshed.
                EventBus.getDefault().post(ChatEvent(false, 1, null))
            } catch (e: Exception) {

            }
        }
    }
    internal fun log(msg:String){
    }
}
