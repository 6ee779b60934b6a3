/*
 * Wraps a Retrofit Api behind two singletons and turns each app-level call into an HTTP request
 * whose reply is unwrapped and handed to a RequestListener on the main thread. Each public method
 * builds a request body, then passes the Observable from the matching api method to toSubscribe.
 * Most bodies are a small JSONObject; some methods take a caller-supplied JSON string, and the
 * upload methods take multipart file parts. toSubscribe runs the call on the io scheduler, turns
 * any non-success HttpResult status into a RequestException, and routes the result or the error to
 * the listener. Several payloads read values stored in Configs at call time, so whatever was last
 * saved there is what gets sent.
 */
package com.raldador.ttjz.https

import android.text.TextUtils
import com.raldador.ttjz.bean.AbTest
import com.raldador.ttjz.bean.AssetNetwork
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.BillSyncResult
import com.raldador.ttjz.bean.BudgetNetwork
import com.raldador.ttjz.bean.CategoryList
import com.raldador.ttjz.bean.ChatNetwork
import com.raldador.ttjz.bean.ChatSyncResult
import com.raldador.ttjz.bean.CoinResult
import com.raldador.ttjz.bean.Config
import com.raldador.ttjz.bean.ConfigAD
import com.raldador.ttjz.bean.Cover
import com.raldador.ttjz.bean.CustomCategory
import com.raldador.ttjz.bean.DefaultCategory
import com.raldador.ttjz.bean.ExpVipTaskResult
import com.raldador.ttjz.bean.FileInfo
import com.raldador.ttjz.bean.GoodsInfo
import com.raldador.ttjz.bean.HttpResult
import com.raldador.ttjz.bean.InputBillInfo
import com.raldador.ttjz.bean.LastLoginBean
import com.raldador.ttjz.bean.LedgerNetwork
import com.raldador.ttjz.bean.LedgerType
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.MemberCreateOrder
import com.raldador.ttjz.bean.MemberListResult
import com.raldador.ttjz.bean.MemberOrderQuery
import com.raldador.ttjz.bean.NoticeNetwork
import com.raldador.ttjz.bean.OpenListNet
import com.raldador.ttjz.bean.ServerListExchangeRate
import com.raldador.ttjz.bean.TimingTasks
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.bean.UserInfo
import com.raldador.ttjz.bean.resp.RespBotInfo
import com.raldador.ttjz.bean.resp.RespChatCompletion
import com.raldador.ttjz.bean.resp.RespMultiLedgerInfo
import com.raldador.ttjz.bean.resp.RespMultiLedgerJoinInfo
import com.raldador.ttjz.bean.resp.RespMultiLedgerUsersInfo
import com.raldador.ttjz.bean.resp.RespSyncUserBudgetInfo
import com.raldador.ttjz.bean.resp.RespSyncUserCategoryInfo
import com.raldador.ttjz.bean.resp.RespSyncUserLedgerInfo
import com.raldador.ttjz.behavior.RaldadorReportApi
import com.raldador.ttjz.ui.login.LastLoginType
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Holds one Retrofit-built Api per base URL. The constructor is private, so instances come only
 * from SingletonHolder through getInstance.
 */
class HttpMethods private constructor(url: String) {

    //申明变量
    val api: Api

    companion object {
        //在访问HttpMethods时创建单例
        @JvmStatic
        fun getInstance(type: Int): HttpMethods {
            // Any type other than HttpMethodsType_2 falls back to INSTANCE1, including unknown
            // values such as 0 or 3.
            return if (type == HttpMethodsType_2) SingletonHolder.INSTANCE2 else SingletonHolder.INSTANCE1
        }
        const val HttpMethodsType_1 = 1 // 基地址
        /**
         * Only compared in getInstance, where it selects INSTANCE2; every other value picks
         * INSTANCE1.
         */
        const val HttpMethodsType_2 = 2
    }

    //静态内部类
     private object SingletonHolder {

         /**
          * These are read only once, when SingletonHolder is first touched. Changing "serverUrl"
          * or "en" later has no effect until the process restarts. Touching the holder also builds
          * INSTANCE2, so both clients are created together.
          */
         private val en = Configs.getInstance().decodeInt("en", 0)
         /**
          * When serverUrl() returns non-null, that URL is used by both instances, ahead of every
          * fallback below.
          */
         private val server = Configs.serverUrl()
         //单例对象
         val INSTANCE1 = if (server != null) {
             HttpMethods(server)
         } else if (en == 2){
             // Only reached when no server URL is stored and the stored "en" value is exactly 2.
             // Any other value, including the default 0, goes to the last branch.
             HttpMethods(Configs.API_URL_TEST)
         }else{
             HttpMethods("https://gateway.example")

         }
        /**
         * INSTANCE2 never looks at "en". With a stored server URL, both instances target the same
         * base URL but are still two separate objects with separate clients.
         */
        val INSTANCE2 = HttpMethods(server ?: "https://cdn.example")
    }

    /**
     * Each instance builds its own OkHttpClient from a fresh builder, so the two singletons do not
     * share a client.
     */
    init {
        //手动创建一个OkHttpClient并设置超时时间
        val builder = OkHttpClient.Builder()
        val loggingInterceptor = HttpLoggingInterceptor { message -> LogUtil.d("HttpLog", message = message) }
        // BASIC logs only the request and response lines, without headers or bodies, and sends
        // them to LogUtil under the "HttpLog" tag.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        builder.addInterceptor(loggingInterceptor)
        // Added after the logging interceptor, so it runs later in the chain. The logged request
        // line is the request as it was before any change HttpInterceptor makes.
        builder.addInterceptor(HttpInterceptor())
        // Connect, read and write each have their own 30 second limit. A timeout reaches
        // toSubscribe as a non-RequestException and is reported to the listener as NORMAL_NETWORK.
        builder.connectTimeout(30L, TimeUnit.SECONDS)
        builder.readTimeout(30L, TimeUnit.SECONDS)
        builder.writeTimeout(30L, TimeUnit.SECONDS)

        // Retrofit's baseUrl throws if the string is not a valid HTTP URL or if its path does not
        // end in a slash. A bad stored server URL therefore makes singleton creation fail on the
        // first getInstance call.
        val retrofit = Retrofit.Builder()
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .baseUrl(url)
            .build()
        // Retrofit builds the Api proxy from the interface declarations, and every request method
        // in this class goes through this one field.
        api = retrofit.create(Api::class.java)
    }

    /**
     * Builds the login payload from the arguments plus identifiers and tokens saved in Configs,
     * then posts it. visitorCode reads the stored "umid" and passes the stored "uuid" as the
     * default for that lookup. Fields whose value is null are left out rather than sent as null.
     */
    fun login(
        loginType: Int,
        listener: RequestListener<LoginInfo>,
        smsCode: String? = null,
        phone: String? = null
    ) {

        // If building the JSON throws, data stays empty. An empty body is still posted, and the
        // error is only printed.
        var data = ""
        try {
            val jsonObject = JSONObject()
            val visitorCode = Configs.getInstance()
                .decodeString("umid", Configs.getInstance().decodeString("uuid"))

            // A non-empty smsCode overrides the stored "code". For example, smsCode "" or null
            // falls back to the stored code, while "1234" is sent as given.
            val code: String? = if (!smsCode.isNullOrEmpty()) smsCode else Configs.getInstance()
                .decodeString("code")
            val aliToken = Configs.getInstance().decodeString("aliAccessToken")

            val openID = Configs.getInstance().decodeString("openID")
            val accessToken = Configs.getInstance().decodeString("accessToken")

            visitorCode?.let { jsonObject.put("visitorCode", visitorCode) }
            jsonObject.put("loginType", loginType)

            code?.let { jsonObject.put("code", code) }
            phone?.let { jsonObject.put("phone", phone) }
            openID?.let { jsonObject.put("openID", openID) }
            accessToken?.let { jsonObject.put("accessToken", accessToken) }
            // aliAccessToken is added only for the ONE_LOGIN_PHONE login type, and only when the
            // stored token is non-empty. Other login types never send it, even when one is stored.
            if (loginType == LastLoginType.ONE_LOGIN_PHONE.type && !TextUtils.isEmpty(aliToken)) jsonObject.put(
                "aliAccessToken",
                aliToken
            )
            data = jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.login(body = body), listener)
    }

    /**
     * Formats the current thread's stack as one "at class.method(file:line)" line per frame.
     */
    fun getCurrentCallStack(): String {
        val stackTrace = Thread.currentThread().stackTrace
        val sb = StringBuilder()

        // Starts at index 2, so the first two frames from Thread.getStackTrace are dropped. With
        // fewer than three frames the range is empty and an empty string is returned.
        for (i in 2 until stackTrace.size) {
            val element = stackTrace[i]
            sb.append("at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})")
                .appendLine()
        }
        return sb.toString()
    }

    /**
     * Builds the same payload as login, including the same visitorCode and code fallbacks, but
     * never adds aliAccessToken. The payload goes to the bind endpoint instead.
     */
    fun bind(
        loginType: Int,
        listener: RequestListener<LoginInfo>,
        smsCode: String? = null,
        phone: String? = null
    ) {
        var data = ""
        try {
            val jsonObject = JSONObject()
            val visitorCode = Configs.getInstance()
                .decodeString("umid", Configs.getInstance().decodeString("uuid"))
            val code: String? = if (!smsCode.isNullOrEmpty()) smsCode else Configs.getInstance()
                .decodeString("code")
            val openID = Configs.getInstance().decodeString("openID")
            val accessToken = Configs.getInstance().decodeString("accessToken")
            visitorCode?.let { jsonObject.put("visitorCode", visitorCode) }
            jsonObject.put("loginType", loginType)
            code?.let { jsonObject.put("code", code) }
            phone?.let { jsonObject.put("phone", phone) }
            openID?.let { jsonObject.put("openID", openID) }
            accessToken?.let { jsonObject.put("accessToken", accessToken) }
            data = jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.bind(body = body), listener)
    }

    fun sendCode(phone: String, listener: RequestListener<Any>) {
        var data = ""
        // The try expression makes data the JSON text, or "" if building it throws. An
        // empty-bodied request is still sent in that case. Every later builder in this class uses
        // the same pattern.
        data = try {
            val jsonObject = JSONObject()
            jsonObject.put("phone", phone)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.sendCode(body = body), listener)
    }

    fun updateToken(listener: RequestListener<LoginInfo>) {
        toSubscribe(api.updateToken(), listener)
    }

    /**
     * Only non-null fields are sent, so the server gets a partial update. Calling with both name
     * and image null posts "{}".
     */
    fun editInfo(name: String? = null, image: String? = null, listener: RequestListener<UserInfo>) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            if (name != null) {
                jsonObject.put("name", name)
            }
            if (image != null) {
                jsonObject.put("image", image)
            }
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.editInfo(body = body), listener)
    }

    fun feedback(
        suggest: String? = null,
        contact: String? = null,
        uid: Int? = null,
        localConfig: JSONObject? = null,
        listener: RequestListener<Any>
    ) {

        // When localConfig is given, that same object is filled in and sent. The caller's
        // JSONObject is therefore modified in place, and any existing suggest, contact or uid keys
        // are overwritten.
        val jsonObject: JSONObject = localConfig ?: JSONObject()
        var data = ""
        data = try {
            if (suggest != null) {
                jsonObject.put("suggest", suggest)
            }
            if (contact != null) {
                jsonObject.put("contact", contact)
            }
            uid?.let { jsonObject.put("uid", it) }
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.feedback(body = body), listener)
    }

    /**
     * Posts only startTime and page as the paging cursor. getUserBill, getUserBudget,
     * getUserNotice, getFileInfo, getUserAsset, getUserChat, getUserLedger and getTimerList build
     * the same two-field body for their own endpoints.
     */
    fun getUserCategory(
        startTime: Long, page: Int,
        listener: RequestListener<CategoryList>
    ) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            jsonObject.put("startTime", startTime)
            jsonObject.put("page", page)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.getUserCategory(body = body), listener)
    }

    fun syncUserCategory(
        categoryList: String,
        listener: RequestListener<RespSyncUserCategoryInfo>
    ) {
        // categoryList must already be serialized JSON. It is sent unchanged with no parsing, so a
        // malformed string reaches the server as is.
        val body = categoryList.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.syncUserCategory(body = body), listener)
    }

    fun getUserBill(startTime: Long, page: Int, listener: RequestListener<BillNetwork>) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            jsonObject.put("startTime", startTime)
            jsonObject.put("page", page)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.getUserBill(body = body), listener)
    }

    /**
     * Like syncUserCategory, the caller supplies the whole JSON body as a string. The reply is
     * parsed into BillSyncResult.
     */
    fun syncUserBill(billList: String, listener: RequestListener<BillSyncResult>) {
        val body = billList.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.syncUserBill(body = body), listener)
    }

    fun getUserBudget(startTime: Long, page: Int, listener: RequestListener<BudgetNetwork>) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            jsonObject.put("startTime", startTime)
            jsonObject.put("page", page)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.getUserBudget(body = body), listener)
    }

    fun syncUserBudget(
        categoryList: String,
        listener: RequestListener<RespSyncUserBudgetInfo>
    ) {
        val body = categoryList.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.syncUserBudget(body = body), listener)
    }

    fun getUserNotice(startTime: Long, page: Int, listener: RequestListener<NoticeNetwork>) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            jsonObject.put("startTime", startTime)
            jsonObject.put("page", page)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.getUserNotice(body = body), listener)
    }

    /**
     * The caller's string is posted verbatim. The listener is typed Any, so the parsed info is not
     * used as a specific type.
     */
    fun syncUserNotice(noticeList: String, listener: RequestListener<Any>) {
        val body = noticeList.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.syncUserNotice(body = body), listener)
    }

    /**
     * Same paging body as getUserCategory, but the reply's info is parsed as a list of FileInfo.
     */
    fun getFileInfo(startTime: Long, page: Int, listener: RequestListener<List<FileInfo>>) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            jsonObject.put("startTime", startTime)
            jsonObject.put("page", page)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.getFileInfo(body = body), listener)
    }

    /**
     * The server identifies the file to remove only by the fileId sent here.
     */
    fun deleteFileInfo(fileId: Int, listener: RequestListener<Any>) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            jsonObject.put("fileId", fileId)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.deleteFileInfo(body = body), listener)
    }

    fun syncFileInfo(
        fileId: Int,
        uuids: ArrayList<String>?,
        listener: RequestListener<Any>
    ) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            jsonObject.put("fileId", fileId)
            // When uuids is null, the key is omitted. An empty list is sent as [].
            uuids?.let { jsonObject.put("uuids", JSONArray(uuids)) }
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.syncFileInfo(body = body), listener)
    }

    fun getUserAsset(startTime: Long, page: Int, listener: RequestListener<AssetNetwork>) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            jsonObject.put("startTime", startTime)
            jsonObject.put("page", page)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.getUserAsset(body = body), listener)
    }

    /**
     * Same pass-through as the other sync methods: the assets JSON string becomes the body
     * unchanged.
     */
    fun syncUserAsset(assetsList: String, listener: RequestListener<Any>) {
        val body = assetsList.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.syncUserAsset(body = body), listener)
    }

    /**
     * The chat list string is posted as is, and the reply comes back as a ChatSyncResult.
     */
    fun syncUserChat(chatlist: String, listener: RequestListener<ChatSyncResult>) {
        val body = chatlist.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.syncUserChat(body = body), listener)
    }

    fun getUserChat(startTime: Long, page: Int, listener: RequestListener<ChatNetwork>) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            jsonObject.put("startTime", startTime)
            jsonObject.put("page", page)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.getUserChat(body = body), listener)
    }

    fun getUserLedger(startTime: Long, page: Int, listener: RequestListener<LedgerNetwork>) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            jsonObject.put("startTime", startTime)
            jsonObject.put("page", page)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.getUserLedger(body = body), listener)
    }

    /**
     * Pass-through like the other sync methods; the string goes unchanged into the ledger sync
     * request.
     */
    fun syncUserLedger(assetsList: String, listener: RequestListener<RespSyncUserLedgerInfo>) {
        val body = assetsList.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.syncUserLedger(body = body), listener)
    }

    fun getMultiLedger(index: String?, listener: RequestListener<RespMultiLedgerInfo>) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            // org.json's put removes the key when the value is null. A null index therefore sends
            // "{}" rather than {"index":null}.
            jsonObject.put("index", index)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.getMultiLedger(body = body), listener)
    }

    fun multiLedgerJoin(content: String, listener: RequestListener<RespMultiLedgerJoinInfo>) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            // content is sent as a single string field, and the server's join result comes back as
            // RespMultiLedgerJoinInfo.
            jsonObject.put("content", content)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.multiLedgerJoin(body = body), listener)
    }

    /**
     * Sends both ids as JSON numbers. multiLedgerExit below builds the identical body and differs
     * only in the api method it calls.
     */
    fun multiLedgerTrans(userId: Int, ledgerId: Int, listener: RequestListener<Any>) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            jsonObject.put("userId", userId)
            jsonObject.put("ledgerId", ledgerId)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.multiLedgerTrans(body = body), listener)
    }

    fun multiLedgerExit(userId: Int, ledgerId: Int, listener: RequestListener<Any>) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            jsonObject.put("userId", userId)
            jsonObject.put("ledgerId", ledgerId)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.multiLedgerExit(body = body), listener)
    }

    /**
     * These parameterless calls hand the api Observable straight to toSubscribe, without building
     * any request body here.
     */
    fun getMultiLedgerUsers(listener: RequestListener<RespMultiLedgerUsersInfo>) {
        toSubscribe(api.getMultiLedgerUsers(), listener)
    }

    fun getCategory(listener: RequestListener<ArrayList<DefaultCategory>>) {
        toSubscribe(api.getCategory(), listener)
    }

    fun getLedgerType(listener: RequestListener<ArrayList<LedgerType>>) {
        toSubscribe(api.getLedgerType(), listener)
    }

    fun getCustomCategory(listener: RequestListener<ArrayList<CustomCategory>>) {
        toSubscribe(api.getCustomCategory(), listener)
    }

    fun getCoverList(listener: RequestListener<ArrayList<Cover>>) {
        toSubscribe(api.getCoverList(), listener)
    }

    fun getExchangeRateList(listener: RequestListener<ServerListExchangeRate>) {
        toSubscribe(api.getExchangeRateList(), listener)
    }

    fun getConfig(listener: RequestListener<Config>) {
        toSubscribe(api.getConfig(), listener)
    }

    /**
     * This overload takes no type and returns a list of GoodsInfo. The overload below posts a body
     * and returns Any.
     */
    fun completeTask(listener: RequestListener<ArrayList<GoodsInfo>>) {
        toSubscribe(api.completeTask(), listener)
    }

    /**
     * The Int type is sent under the key "achieveType", through the body-taking api.completeTask
     * rather than the parameterless one.
     */
    fun completeTask(type: Int, listener: RequestListener<Any>) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            jsonObject.put("achieveType", type)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.completeTask(body), listener)
    }

    fun getUpdateInfo(listener: RequestListener<UpdateInfo>) {
        toSubscribe(api.getUpdateInfo(), listener)
    }

    fun logout(listener: RequestListener<Any>) {
        toSubscribe(api.logout(), listener)
    }

    fun getTimerList(startTime: Long, page: Int, listener: RequestListener<ArrayList<TimingTasks>>) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            jsonObject.put("startTime", startTime)
            jsonObject.put("page", page)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.getTimerList(body = body), listener)
    }

    /**
     * Every argument is put into the body. id, categoryName and remark may be null, and org.json
     * drops a key whose value is null, so a null id sends no "id" key at all.
     */
    fun syncTimerList(
        id: Int?,
        endTime: Long,
        jobType: Int,
        isDelete: Boolean,
        categoryId: Int,
        categoryName: String?,
        ledgerId: Int,
        assetsId: Int,
        amount: String,
        amountType: Int,
        isExpense: Boolean,
        remark: String?,
        listener: RequestListener<Any>
    ) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            jsonObject.put("id", id)
            jsonObject.put("endTime", endTime)
            jsonObject.put("jobType", jobType)
            jsonObject.put("isDelete", isDelete)
            jsonObject.put("categoryId", categoryId)
            jsonObject.put("categoryName", categoryName)
            jsonObject.put("ledgerId", ledgerId)
            jsonObject.put("assetsId", assetsId)
            // amount is a String parameter, so it goes out as a JSON string, not a number.
            jsonObject.put("amount", amount)
            jsonObject.put("amountType", amountType)
            jsonObject.put("isExpense", isExpense)
            jsonObject.put("remark", remark)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.syncTimerList(body = body), listener)
    }

    /**
     * fromId and toId are sent as plain numbers. transferLedger below builds the same body for the
     * ledger endpoint.
     */
    fun transferAsset(fromId: Int, toId: Int, listener: RequestListener<Any>) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            jsonObject.put("fromId", fromId)
            jsonObject.put("toId", toId)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.transferAsset(body = body), listener)
    }

    fun transferLedger(fromId: Int, toId: Int, listener: RequestListener<Any>) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            jsonObject.put("fromId", fromId)
            jsonObject.put("toId", toId)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.transferLedger(body = body), listener)
    }

    /**
     * Bypasses toSubscribe. The Retrofit call is enqueued directly, and DownloadCallback gets the
     * target path and the listener. If api.download returns null, nothing is enqueued and this
     * code never calls the listener.
     */
    fun download(url: String, path: String, listener: DownloadListener) {
        val call = api.download(url)
        call?.enqueue(DownloadCallback(path, listener))
    }

    /**
     * payType is sent under the key "type", next to goodsId and the trace id.
     */
    fun getAliOrderInfo(
        goodsId: String,
        payType: String,
        listener: RequestListener<MemberCreateOrder>
    ) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            jsonObject.put("goodsId", goodsId)
            jsonObject.put("type", payType)
            // Each order carries the current trace id from RaldadorReportApi, read at the moment
            // the order is created.
            jsonObject.put("trackId", RaldadorReportApi.traceId)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.createOrder(body = body), listener)
    }

    /**
     * type is fixed to 1 here, unlike getAliOrderInfo, where "type" carries the caller's payType.
     */
    fun getOrderSuccess(orderId: String, listener: RequestListener<MemberOrderQuery>) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            jsonObject.put("id", orderId)
            jsonObject.put("type", 1)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.queryOrder(body = body), listener)
    }

    /**
     * group is 2 when isDiscount is true and 1 otherwise. coupon is the int stored under "coupon",
     * read with 0 as the default.
     */
    fun getMemberPriceInfo(isDiscount: Boolean, listener: RequestListener<MemberListResult>) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            val expVipEndCoupon = Configs.getInstance().decodeInt("coupon", 0)
            jsonObject.put("group", if (isDiscount) 2 else 1)
            jsonObject.put("coupon", expVipEndCoupon)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.getMemberPrice(body = body), listener)
    }

    fun getCoinInfo(listener: RequestListener<CoinResult>) {
        toSubscribe(api.getCoinInfo(), listener)
    }


    /**
     * The only field is the fixed string type "vip"; the caller chooses nothing.
     */
    fun getTaskList(listener: RequestListener<ExpVipTaskResult>) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            jsonObject.put("type", "vip")
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.getTaskList(body = body), listener)
    }

    /**
     * Posts a literal empty JSON object. addFreeImgAutoAccount, addFreeImgAccount and
     * queryLoginLastType also send "{}"; the last one builds it from an empty JSONObject.
     */
    fun getActive(listener: RequestListener<OpenListNet>) {
        val data = "{}"
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.openList(body = body), listener)
    }

    fun postChatCompletion(
        voiceType: String,
        word: String?,
        userName: String,
        persona: String,
        pathImgUrl: ArrayList<String>,
        roleName: String,
        userId: Int,
        incomeCategoryList: List<String>,
        asstesList: List<Assets>,
        expCategoryList: List<String>,
        listener: RequestListener<RespChatCompletion>
    ) {
        // Unlike the other builders, the whole request, toSubscribe included, sits inside this
        // try. If any step throws, the exception is only printed, no request is made and the
        // listener is never called.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("voiceType", voiceType)
            // When word is null, put drops the key, so "userContent" is missing from the payload
            // rather than sent as null.
            jsonObject.put("userContent", word)
            // imageUrl is added only when voiceType is exactly "62", and only the first element of
            // pathImgUrl is used. For that voiceType the list must hold at least one entry;
            // otherwise the index throws and the catch below skips the request.
            if (voiceType == "62") jsonObject.put(
                "imageUrl",
                pathImgUrl[0]
            )
            jsonObject.put("userName", userName)
            jsonObject.put("persona", persona)
            jsonObject.put("roleName", roleName)
            jsonObject.put("userId", userId)
            jsonObject.put("incomeCategoryList", JSONArray(incomeCategoryList))

            // Assets are serialized by Gson with the type from ChatCompletionTypeToken, then
            // parsed back into a JSONArray. This makes them nest as a real JSON array rather than
            // an escaped string value.
            jsonObject.put(
                "userAssertRecordParamList", JSONArray(
                    Gson().toJson(
                        asstesList,
                        ChatCompletionTypeToken().type
                    )
                )
            )
            jsonObject.put("expCategoryList", JSONArray(expCategoryList))
            val data = jsonObject.toString()
            val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            toSubscribe(api.postChatCompletion(body = body), listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Sends a fixed achieveType together with type "vip", the same type that getTaskList uses. The
     * reply is parsed as ExpVipTaskResult, like getTaskList's.
     */
    fun postExpVipTaskComplete(listener: RequestListener<ExpVipTaskResult>) {
        var data = ""
        data = try {
            val jsonObject = JSONObject()
            jsonObject.put("achieveType", 2010)
            jsonObject.put("type", "vip")
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.postTaskComplete(body = body), listener)
    }

    /**
     * Sends one file as the multipart field "file" with type image/jpeg, regardless of its actual
     * content. name becomes the part's filename, not the field name.
     */
    fun uploadFile(file: File, name: String, listener: RequestListener<UserInfo>) {
        val requestBody = file.asRequestBody(
            "image/jpeg".toMediaTypeOrNull()
        )
        val part = MultipartBody.Part.createFormData("file", name, requestBody)

        toSubscribe(api.uploadOneFile(part), listener)
    }

    fun uploadMoreFile(fileList: ArrayList<File>, listener: RequestListener<JsonObject>) {
        val list = ArrayList<MultipartBody.Part>()
        for (index in fileList.indices) {
            val file = fileList[index]
            val requestBody = file.asRequestBody(
                "image/jpeg".toMediaTypeOrNull()
            )
            // Parts are named by list position (f0, f1, f2, ...) and each keeps its file's own
            // name. For example, three files go out as fields f0, f1 and f2.
            list.add(MultipartBody.Part.createFormData("f$index", file.name, requestBody))
        }
        toSubscribe(api.uploadMoreFile(list), listener)
    }

    /**
     * Same shape as uploadFile, but the part is typed application/octet-stream and the reply is
     * parsed as InputBillInfo.
     */
    fun uploadCSVFile(file: File, name: String, listener: RequestListener<InputBillInfo>) {
        val requestBody = file.asRequestBody(
            "application/octet-stream".toMediaTypeOrNull()
        )
        val part = MultipartBody.Part.createFormData("file", name, requestBody)
        toSubscribe(api.uploadCSVFile(part), listener)
    }

    fun getAbTest(listener: RequestListener<AbTest>) {
        toSubscribe(api.getAbTest(), listener)
    }

    fun addFreeImgAutoAccount(listener: RequestListener<UserInfo>) {
        val data = "{}"
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.addFreeImgAutoAccount(body), listener)
    }

    fun addFreeImgAccount(listener: RequestListener<UserInfo>) {
        val data = "{}"
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.addFreeImgAccount(body), listener)
    }

    fun queryLoginLastType(listener: RequestListener<LastLoginBean>){
        val data = JSONObject().toString()
        val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.queryLoginTypeByDeviceId(body), listener)
    }

    /**
     * The caller's JSON string is the body verbatim, with no wrapping or validation here.
     */
    fun postBotSave(json: String, listener: RequestListener<RespBotInfo>) {
        val data = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        toSubscribe(api.postBotSave(data), listener)
    }

    fun getBotRoleSearch(listener: RequestListener<List<RespBotInfo>>) {
        toSubscribe(api.getBotRoleSearch(), listener)
    }

    fun getBotInfo(listener: RequestListener<RespBotInfo>) {
        toSubscribe(api.getBotInfo(), listener)
    }

    fun adConfig(listener: RequestListener<ConfigAD>){
        toSubscribe(api.adConfig(), listener)
    }

    /**
     * Unwraps the HttpResult envelope: only a status equal to REQUEST_SUCCESS passes info on to
     * onSuccess. o must be non-null; otherwise the !! throws on the calling thread before anything
     * is subscribed.
     */
    private fun <T> toSubscribe(o: Observable<out HttpResult<T>?>?, listener: RequestListener<T>) {
        // The network call and the map step run on an io thread. Only the listener callbacks below
        // switch to the main thread.
        o!!.subscribeOn(Schedulers.io())
            .map { httpResult: HttpResult<T>? ->
                if (httpResult == null) {
                    // A null envelope becomes a RequestException with NORMAL_NULL, so onSuccess is
                    // never called with a missing envelope.
                    throw RequestException(RequestException.NORMAL_NULL)
                }
                if (httpResult.status == RequestException.REQUEST_SUCCESS) {
                    // info itself may be null on success. RxJava 1's map allows null values, so
                    // onSuccess can receive null.
                    return@map httpResult.info
                }
                // For example, status 5 with msg "expired" becomes RequestException(5, "expired"),
                // while status 5 with a null msg becomes RequestException(5).
                throw httpResult.msg?.let { RequestException(httpResult.status, it) } ?: RequestException(httpResult.status)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
            .subscribe({
                LogUtil.d(message = "loadSuccess")
                // In RxJava 1, an exception thrown from this callback is passed to the error
                // handler below. There it is not a RequestException, so the listener then gets
                // NORMAL_NETWORK.
                listener.onSuccess(it) },
                { throwable: Throwable ->
                    try {
                        LogUtil.e(message = "loadFailed: ${throwable.message}")
                        // Anything that is not a RequestException collapses into NORMAL_NETWORK,
                        // and its original message is only logged. This covers timeouts,
                        // connection failures and HTTP error statuses that Retrofit raises.
                        if (throwable is RequestException) {
                            listener.onError(throwable)
                        } else {
                            listener.onError(RequestException(RequestException.NORMAL_NETWORK))
                        }
                    } catch (e: Exception) {
                        // Catches exceptions thrown by the listener's own onError, so they are
                        // logged here instead of propagating out of the subscriber.
                        LogUtil.e(message = "listener.onError回调异常: ${e.message}")
                    }
                })
    }
}
