/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, covering login and token refresh,
 * search and sync of bills, assets, budgets, ledgers, categories, chat and deposits, uploads,
 * membership orders, tasks and ads. For each method Retrofit builds a request from its
 * annotations: the verb and path come from @GET or @POST, and @Body, @Part, @Path, @Query and @Url
 * supply the rest. The converter parses the response into the declared HttpResult type. Suspend
 * methods return that result and throw an HttpException on a non-2xx status. The others return an
 * rx Observable, or a Call that the caller runs.
 */
package com.raldador.ttjz.https

import com.raldador.ttjz.bean.AbTest
import com.raldador.ttjz.bean.AssetNetwork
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
import com.raldador.ttjz.bean.DepositBillList
import com.raldador.ttjz.bean.DepositList
import com.raldador.ttjz.bean.DepositTotalData
import com.raldador.ttjz.bean.ExpVipTaskResult
import com.raldador.ttjz.bean.FileInfo
import com.raldador.ttjz.bean.GoodsInfo
import com.raldador.ttjz.bean.HttpResult
import com.raldador.ttjz.bean.InputBillInfo
import com.raldador.ttjz.bean.LastLoginBean
import com.raldador.ttjz.bean.LedgerNetwork
import com.raldador.ttjz.bean.LedgerType
import com.raldador.ttjz.bean.Location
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
import com.raldador.ttjz.bean.resp.RespMultiLedgerInviteInfo
import com.raldador.ttjz.bean.resp.RespMultiLedgerJoinInfo
import com.raldador.ttjz.bean.resp.RespMultiLedgerUsersInfo
import com.raldador.ttjz.bean.resp.RespSyncUserBudgetInfo
import com.raldador.ttjz.bean.resp.RespSyncUserCategoryInfo
import com.raldador.ttjz.bean.resp.RespSyncUserLedgerInfo
import com.google.gson.JsonObject

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

import rx.Observable

/**
 * A path that starts with / is resolved from the host root and drops any path in the base URL,
 * while the two gs-reader paths lack the slash and are appended to it: with a base path of v1/,
 * /np-book-user/bill/search becomes host/np-book-user/bill/search but gs-reader/ipregion/get
 * becomes host/v1/gs-reader/ipregion/get.
 */
interface Api {

    /**
     * Suspends until the response is parsed; the location sits in HttpResult's data, and the call
     * must run inside a coroutine.
     */
    @GET("gs-reader/ipregion/get")
    suspend fun networkLocation(): HttpResult<Location>

    @POST("/np-book-user/bot/role/search")
    fun getBotRoleSearch(): Observable<HttpResult<List<RespBotInfo>>>

    @POST("/np-book-user/bot/info")
    fun getBotInfo(): Observable<HttpResult<RespBotInfo>>

    /**
     * A RequestBody parameter goes to OkHttp unchanged, bypassing the Gson converter, so the
     * caller must serialize the content and set its media type.
     */
    @POST("/np-book-user/bot/save")
    fun postBotSave(
        @Body body: RequestBody
    ): Observable<HttpResult<RespBotInfo>>

    @POST("/np-ai/doubao/tuantuan/chatCompletions")
    fun postChatCompletion(
        @Body body: RequestBody
    ): Observable<HttpResult<RespChatCompletion>>

    @POST("/np-book-user/exchange/rate")
    fun getExchangeRateList():Observable<HttpResult<ServerListExchangeRate>>

    @POST("/np-book-user/ledger/join")
    fun multiLedgerJoin(
        @Body body: RequestBody
    ): Observable<HttpResult<RespMultiLedgerJoinInfo>>

    /**
     * With HttpResult<Any>, Gson fills data with whatever JSON arrives, as maps, lists, strings,
     * doubles or booleans, without a typed model.
     */
    @POST("/np-book-user/ledger/trans")
    fun multiLedgerTrans(
        @Body body: RequestBody
    ): Observable<HttpResult<Any>>

    @POST("/np-book-user/ledger/exit")
    fun multiLedgerExit(
        @Body body: RequestBody
    ): Observable<HttpResult<Any>>

    @POST("/np-book-user/ledger/searchRel")
    fun getMultiLedger(
        @Body body: RequestBody
    ): Observable<HttpResult<RespMultiLedgerInfo>>

    /**
     * Unlike the other ledger calls, this one suspends and returns the result directly instead of
     * an Observable.
     */
    @POST("/np-book-user/ledger/invite")
    suspend fun multiLedgerInvite(
        @Body body: RequestBody
    ): HttpResult<RespMultiLedgerInviteInfo>

    @POST("/np-book-user/ledger/users")
    fun getMultiLedgerUsers(): Observable<HttpResult<RespMultiLedgerUsersInfo>>

    @POST("/np-book-user/user/queryLoginTypeByDeviceId")
    fun queryLoginTypeByDeviceId(@Body body: RequestBody): Observable<HttpResult<LastLoginBean>>

    @POST("/np-book-user/user/login/v2")
    fun login(@Body body: RequestBody): Observable<HttpResult<LoginInfo>>

    //修改用户信息
    @POST("/np-book-user/user/info/edit")
    fun editInfo(@Body body: RequestBody): Observable<HttpResult<UserInfo>>

    @POST("/np-book-user/ab/test")
    fun getAbTest(): Observable<HttpResult<AbTest>>

    /**
     * Each of assert, category, budget, ledger, bill, chat/history, bill/warn, wish/deposit and
     * wish/deposit/bill has a search endpoint and a sync endpoint under the same prefix: search
     * returns server records, and sync posts the caller's body.
     */
    @POST("/np-book-user/assert/search")
    fun getUserAsset(@Body body: RequestBody): Observable<HttpResult<AssetNetwork>>

    @POST("/np-book-user/category/search")
    fun getUserCategory(@Body body: RequestBody): Observable<HttpResult<CategoryList>>

    @POST("/np-book-user/budget/search")
    fun getUserBudget(@Body body: RequestBody): Observable<HttpResult<BudgetNetwork>>

    @POST("/np-book-user/ledger/search")
    fun getUserLedger(@Body body: RequestBody): Observable<HttpResult<LedgerNetwork>>

    /**
     * JsonObject keeps the tracking data untyped, so fields are read by name, and JsonObject.get
     * returns null for a missing key rather than failing to parse.
     */
    @POST("/np-book-user/um/tracking")
    suspend fun getUmData(): HttpResult<JsonObject>

    @POST("/np-book-user/wish/index")
    suspend fun getDepositTotalData(): HttpResult<DepositTotalData>

    @POST("/np-book-user/wish/deposit/search")
    suspend fun getUserDeposit(@Body body: RequestBody): HttpResult<DepositList>

    @POST("/np-book-user/wish/deposit/bill/search")
    suspend fun getUserDepositBill(@Body body: RequestBody): HttpResult<DepositBillList>

    @POST("/np-book-user/bill/search")
    fun getUserBill(@Body body: RequestBody): Observable<HttpResult<BillNetwork>>

    /**
     * The import configs come back as a plain List; update and delete below take their selection
     * in the request body.
     */
    @POST("/np-book-user/import/bill/config/list")
    fun getFileInfo(@Body body: RequestBody): Observable<HttpResult<List<FileInfo>>>

    @POST("/np-book-user/import/bill/config/update")
    fun syncFileInfo(@Body body: RequestBody): Observable<HttpResult<Any>>

    @POST("/np-book-user/import/bill/config/delete")
    fun deleteFileInfo(@Body body: RequestBody): Observable<HttpResult<Any>>

    @POST("/np-book-user/chat/history/search")
    fun getUserChat(@Body body: RequestBody): Observable<HttpResult<ChatNetwork>>

    @POST("/np-book-user/bill/warn/search")
    fun getUserNotice(@Body body: RequestBody): Observable<HttpResult<NoticeNetwork>>

    /**
     * Sends an empty POST body; the refreshed session comes back as LoginInfo, the same type that
     * login and bind return.
     */
    @POST("/np-book-user/user/refresh/token")
    fun updateToken(): Observable<HttpResult<LoginInfo>>

    @POST("/np-book-user/assert/sync")
    fun syncUserAsset(@Body body: RequestBody): Observable<HttpResult<Any>>

    @POST("/np-book-user/category/sync")
    fun syncUserCategory(@Body body: RequestBody): Observable<HttpResult<RespSyncUserCategoryInfo>>

    @POST("/np-book-user/budget/sync")
    fun syncUserBudget(@Body body: RequestBody): Observable<HttpResult<RespSyncUserBudgetInfo>>

    @POST("/np-book-user/ledger/sync")
    fun syncUserLedger(@Body body: RequestBody): Observable<HttpResult<RespSyncUserLedgerInfo>>

    /**
     * Unlike the asset and notice syncs, which declare Any, this one parses data into
     * BillSyncResult; chat sync likewise has its own ChatSyncResult.
     */
    @POST("/np-book-user/bill/sync")
    fun syncUserBill(@Body body: RequestBody): Observable<HttpResult<BillSyncResult>>

    @POST("/np-book-user/wish/deposit/sync")
    suspend fun syncUserDeposit(@Body body: RequestBody): HttpResult<Any>

    @POST("/np-book-user/wish/deposit/bill/sync")
    suspend fun syncUserDepositBill(@Body body: RequestBody): HttpResult<Any>

    @POST("/np-book-user/chat/history/sync")
    fun syncUserChat(@Body body: RequestBody): Observable<HttpResult<ChatSyncResult>>

    @POST("/np-book-user/bill/warn/sync")
    fun syncUserNotice(@Body body: RequestBody): Observable<HttpResult<Any>>

    @Multipart
    @POST("/np-book-user/user/head/upload")
    fun uploadOneFile(@Part file: MultipartBody.Part): Observable<HttpResult<UserInfo>>

    @POST("/np-book-user/user/bind")
    fun bind(@Body body: RequestBody): Observable<HttpResult<LoginInfo>>

    /**
     * Each list element becomes a separate part of one request; an empty list fails, because
     * OkHttp refuses to build a multipart body with no parts.
     */
    @Multipart
    @POST("/np-book-user/user/upload")
    fun uploadMoreFile(@Part files: MutableList<MultipartBody.Part>): Observable<HttpResult<JsonObject>>

    /**
     * Same path and parts as uploadMoreFile but suspending; uploadMoreFile2 differs from this one
     * only in posting to upload2.
     */
    @Multipart
    @POST("/np-book-user/user/upload")
    suspend fun uploadMoreFile1(@Part files: MutableList<MultipartBody.Part>): HttpResult<JsonObject>

    @Multipart
    @POST("/np-book-user/user/upload2")
    suspend fun uploadMoreFile2(@Part files: MutableList<MultipartBody.Part>): HttpResult<JsonObject>

    /**
     * Same GET as getUpdateInfo below; the only difference is suspend against Observable, as with
     * getConfigSuspend and getConfig.
     */
    @GET("/np-book/product/v2/version/check")
    suspend fun getUpdateInfoSuspend(): HttpResult<UpdateInfo>

    /**
     * The only path under gs-user; its leading slash still resolves it from the host root and not
     * from the base URL path.
     */
    @POST("/gs-user/did/user/feedback")
    fun feedback(@Body body: RequestBody): Observable<HttpResult<Any>>

    @Multipart
    @POST("/np-book-user/import/bill/upload/v2")
    fun uploadCSVFile(@Part file: MultipartBody.Part): Observable<HttpResult<InputBillInfo>>

    @GET("/np-book/product/v2/version/check")
    fun getUpdateInfo(): Observable<HttpResult<UpdateInfo>>

    /**
     * Logout is a GET, so no body can be attached; everything the server needs must come from the
     * headers.
     */
    @GET("/np-book-user/user/clearIds")
    fun logout(): Observable<HttpResult<Any>>

    /**
     * Parses data as a plain String, so a non-string JSON value there fails Gson parsing.
     */
    @POST("/np-book-user/user/newClearIds")
    suspend fun postCancelAccount(): HttpResult<String>

    @GET
    @Streaming
    fun download(@Url version: String?): Call<ResponseBody>

    /**
     * These membership endpoints share the book-md5 prefix; price list, order creation and order
     * status are separate calls.
     */
    @POST("/book-md5/vip/list/group")
    fun getMemberPrice(@Body body: RequestBody): Observable<HttpResult<MemberListResult>>

    @POST("/book-md5/order/create")
    fun createOrder(@Body body: RequestBody): Observable<HttpResult<MemberCreateOrder>>

    @POST("/book-md5/order/query")
    fun queryOrder(@Body body: RequestBody): Observable<HttpResult<MemberOrderQuery>>

    @GET("/np-book/product/v2/category")
    fun getCategory(): Observable<HttpResult<ArrayList<DefaultCategory>>>

    @GET("/np-book/product/v2/category/custom")
    fun getCustomCategory(): Observable<HttpResult<ArrayList<CustomCategory>>>

    @GET("/np-book/product/v2/rule")
    fun getConfig(): Observable<HttpResult<Config>>

    @GET("/np-book/product/v2/rule")
    suspend fun getConfigSuspend(): HttpResult<Config>

    @GET("/np-book/product/v2/category/new")
    fun getLedgerType(): Observable<HttpResult<ArrayList<LedgerType>>>

    @GET("/np-book/product/v2/cover")
    fun getCoverList(): Observable<HttpResult<ArrayList<Cover>>>

    @POST("/np-book-user/user/sms/send")
    fun sendCode(@Body body: RequestBody): Observable<HttpResult<Any>>

    @POST("/np-book-user/open/list")
    fun openList(@Body body: RequestBody): Observable<HttpResult<OpenListNet>>

    @GET("/np-book-user/coin/info")
    fun getCoinInfo(): Observable<HttpResult<CoinResult>>

    @GET("gs-reader/product/v2/adId2/{packageName}")
    suspend fun getAdId(
        @Path("packageName") packageName: String,
        @Query("oaId") oaId: String,
        @Query("imei") imei: String,
        @Query("androidId") androidId: String,
        @Query("ip") ip: String,
        @Query("ua") ua: String
    ): HttpResult<String>

    /**
     * completeTask is overloaded on two endpoints: this one POSTs to task/complete and ignores the
     * data type, while the no-argument form GETs task/dailylimit/gain and returns a GoodsInfo
     * list.
     */
    @POST("/np-book-user/task/complete")
    fun completeTask(@Body body: RequestBody): Observable<HttpResult<Any>>

    @GET("/np-book-user/task/dailylimit/gain")
    fun completeTask(): Observable<HttpResult<java.util.ArrayList<GoodsInfo>>>

    /**
     * Same POST path as completeTask(body), but Gson parses data into ExpVipTaskResult, the type
     * getTaskList also returns.
     */
    @POST("/np-book-user/task/complete")
    fun postTaskComplete(@Body body: RequestBody): Observable<HttpResult<ExpVipTaskResult>>

    @POST("/np-book-user/ad/ab")
    fun adConfig(): Observable<HttpResult<ConfigAD>>

    @POST("/np-book-user/task/list")
    fun getTaskList(@Body body: RequestBody): Observable<HttpResult<ExpVipTaskResult>>

    /**
     * The auto and manual image-count endpoints differ only in path and both return the updated
     * UserInfo.
     */
    @POST("/np-book-user/user/count/img/auto")
    fun addFreeImgAutoAccount(@Body body: RequestBody): Observable<HttpResult<UserInfo>>

    @POST("/np-book-user/user/count/img")
    fun addFreeImgAccount(@Body body: RequestBody): Observable<HttpResult<UserInfo>>

    /**
     * Timing tasks arrive whole as an ArrayList; the update call and the two transfer calls below
     * return only the envelope.
     */
    @POST("/np-book-user/bill/time/search")
    fun getTimerList(
        @Body body: RequestBody
    ): Observable<HttpResult<ArrayList<TimingTasks>>>

    @POST("/np-book-user/bill/time/update")
    fun syncTimerList(
        @Body body: RequestBody
    ): Observable<HttpResult<Any>>

    /**
     * Both transfer endpoints sit under bill/time/change and differ only in their final segment,
     * assert or ledger.
     */
    @POST("/np-book-user/bill/time/change/assert")
    fun transferAsset(
        @Body body: RequestBody
    ): Observable<HttpResult<Any>>

    @POST("/np-book-user/bill/time/change/ledger")
    fun transferLedger(
        @Body body: RequestBody
    ): Observable<HttpResult<Any>>
}
