/*
 * Keeps local Deposit and DepositBill rows in step with a server in both directions. Upload:
 * unsynced rows are flagged isSync = true first, then posted as JSON in an IO coroutine; if the
 * server rejects them or the call throws, the flags are cleared and the rows written back so a
 * later pass retries them. Download runs only when nothing is waiting to upload: pages are
 * requested with a stored start time and a page number, stored as synced, and the next start time
 * from the server is saved before the next page is fetched. Each entry point returns early while
 * isNotSync is true, and each download kind keeps one Job that a new call cancels.
 */
package com.raldador.ttjz.bean

import com.raldador.ttjz.bean.repo.DepositBillRepo
import com.raldador.ttjz.bean.repo.DepositRepo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object SyncDataHelper {

    private const val TAG = "SyncDataHelper"
    // 是否停止同步云端数据
    private var isNotSync: Boolean = false

    // 查询云端数据开始时间存储字段
    const val GET_USER_ALL_SERVER_DEPOSIT_START_TIME = "getUserAllServerDepositStartTime"
    // 查询云端DepositBill数据开始时间存储字段
    const val GET_USER_ALL_SERVER_DEPOSIT_BILL_START_TIME = "getUserAllServerDepositBillData"
    // 获取云端用户所有Deposit数据的开始时间
    var userAllServerDepositStartTime: Long
        get()  = Configs.instance.decodeLong(GET_USER_ALL_SERVER_DEPOSIT_START_TIME, 0L)
        set(startTime) {
            Configs.instance.encode(GET_USER_ALL_SERVER_DEPOSIT_START_TIME, startTime)
        }
    // 获取云端用户所有DepositBill数据的开始时间
    var userAllServerDepositBillStartTime: Long
        get()  = Configs.instance.decodeLong(GET_USER_ALL_SERVER_DEPOSIT_BILL_START_TIME, 0L)
        set(startTime) {
            Configs.instance.encode(GET_USER_ALL_SERVER_DEPOSIT_BILL_START_TIME, startTime)
        }

    // 获取当前用户所有Deposit数据账本数据
    private var getUserAllDepositJob: Job? = null
    /**
     * 同步用户历史数据
     * 上报SQLITE里面所有 Is_sync = false 的数据到服务器
     *
     * 数据先同步到本地SQLITE -> 异步上报数据到服务器
     */
    fun syncUserDepositFromSeverData(block: (isStartSyncData: Boolean)-> Unit = {}) {

        if (isNotSync) return

        val databaseHelper =
            DatabaseHelper<List<Deposit>>()
        databaseHelper.doDatabaseTask(AppDatabase.database,
            object : DatabaseListener<List<Deposit>?> {
            override fun startTask(appDatabase: AppDatabase): List<Deposit> {
                return appDatabase.depositDao().queryDepositAll()
            }

            override fun onComplete(result: List<Deposit>?) {
                if (result != null) {
                    val depositList = mutableListOf<Deposit>()
                    result.forEach {
                        if (!it.isSync) {
                            LogUtil.d(TAG, msg = "检测到数据没有同步到云端 -- $it")
                            it.isSync = true // 本地数据需要先标记正在上传到服务器了，防止上传数据没有返回结果时数据发生改变
                            depositList.add(it)
                        }
                    }
                    if (depositList.isNotEmpty()) {
                        // 有数据需要同步到云端
                        block(true)
                        // This path never starts a download, so server changes are fetched only on
                        // a later call that finds nothing pending.
                        requestSyncDeposit(depositList)
                    } else {
                        getUserAllServerDepositData(block)
                    }
                }
            }

        })

    }

    /**
     * 同步用户单笔数据
     * 添加/修改的Deposit数据同步到服务器
     */
    fun requestSyncDeposit(list: List<Deposit>, isUpdateDatabase: Boolean = true) {

        if (isNotSync) return

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val gson = Gson()
                val toJson = gson.toJson(list)
                val body: RequestBody = toJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val syncUserDepositData = HttpMethods.getInstance(1).api.syncUserDeposit(body)
                if (syncUserDepositData.isOk()) {
                    // 提交成功
                    if (isUpdateDatabase) {
                        // Persists the rows as they stand, which carry the isSync = true set
                        // before the upload.
                        DepositRepo.insert(list)
                    }
                } else {
                    // 提交失败
                    list.forEach {
                        it.isSync = false // 取消已上传标记
                    }
                    // Clearing the flag and saving the rows lets the next
                    // syncUserDepositFromSeverData pass find and resend them.
                    DepositRepo.insert(list)
                }
            }
            catch (e: Exception) {
                list.forEach {
                    it.isSync = false // 取消已上传标记
                }
                DepositRepo.insert(list)
            }
        }

    }

    /**
     * 同步用户历史DepositBill数据
     * 上报SQLITE里面所有 Is_sync = false 的数据到服务器
     *
     * 数据先同步到本地SQLITE -> 异步上报数据到服务器
     */
    fun syncUserDepositBillFromServerData() {

        if (isNotSync) return

        val queryDepositBillAlls = AppDatabase.database.depositBillDao().queryDepositBillAll()
        val recordList = arrayListOf<DepositBill>()
        queryDepositBillAlls.forEach {
            if (!it.isSync) {
                it.isSync = true // 本地数据需要先标记正在上传到服务器了，防止上传数据没有返回结果时数据发生改变
                recordList.add(it)
            }
        }
        if (recordList.isNotEmpty()) {
            requestNotSyncDepositBillReportingServer(recordList)
        } else {
            getUserAllServerDepositBillData()
        }

    }

    // 获取当前用户所有DepositBill数据账本数据
    private var getUserAllDepositBillJob: Job? = null
    /**
     * 查询云端用户的所有账本数据
     */
    fun getUserAllServerDepositBillData(page: Int = 1) {

        if (isNotSync) return
        // The recursive call for the next page runs inside this job and cancels it, so any later
        // suspending step in that coroutine would be cancelled.
        getUserAllDepositBillJob?.cancel()
        getUserAllDepositBillJob =  CoroutineScope(Dispatchers.IO).launch {
            try {
                val jsonObject = JSONObject()
                // 查询深度记录
                jsonObject.put("startTime", userAllServerDepositBillStartTime)
                // 分页页数
                jsonObject.put("page", page)
                val toJson = jsonObject.toString()
                val body: RequestBody = toJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                LogUtil.d(TAG, msg = "开始获取云端用户所有DepositBill数据")
                val userDeposit = HttpMethods.getInstance(1).api.getUserDepositBill(body)
                if (userDeposit.isOk()) {
                    // 提交成功
                    val depositList = userDeposit.info ?: return@launch
                    val list = depositList.list
                    if (list != null) {
                        list.forEach {
                            // Marking downloaded rows as synced stops the next upload pass from
                            // sending them back to the server.
                            it.isSync = true
                        }
                        DepositBillRepo.insert(list)
                    }

                    // 记录下次请求的分页数据
                    val nextSign = depositList.next
                    if (nextSign != null) {
                        // For example, if page 1 returns next.startTime T, T is stored and the
                        // next request sends startTime T with page 2.
                        userAllServerDepositBillStartTime = nextSign.startTime

                        LogUtil.d(TAG, msg = "云端DepositBill数据 还有 即将获取下一页数据")
                        // 继续获取下一页数据
                        getUserAllServerDepositBillData(page + 1)

                    } else {
                        LogUtil.d(TAG, msg = "云端DepositBill数据已经是最后一页")
                    }

                } else {
                    // Resetting to 0 makes the next fetch request startTime 0 instead of resuming
                    // from the last page.
                    userAllServerDepositBillStartTime = 0
                    LogUtil.e(TAG, msg = "拉去云端DepositBill数据失败")
                }
            }
            catch (e: Exception) {
                userAllServerDepositBillStartTime = 0
                LogUtil.e(TAG, msg = "拉去云端DepositBill数据失败 - ${e.message}")
            }
        }
    }

    /**
     * 上报新DepositBill数据
     */
    fun requestNotSyncDepositBillReportingServer(
        recordJustSyncList: List<DepositBill>,
        isUpdateDatabase: Boolean = true
    ) {

        if (isNotSync) return

        CoroutineScope(Dispatchers.IO).launch {

            try {
                val gson = Gson()
                val toJson = gson.toJson(recordJustSyncList)
                val body: RequestBody = toJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                LogUtil.d(TAG, msg = "开始DepositBill 同步到云端")
                val newRecord = HttpMethods.getInstance(1).api.syncUserDepositBill(body)
                if (newRecord.isOk()) {
                    LogUtil.d(TAG, msg = "已上报到云端")
                    // 提交成功
                    if (isUpdateDatabase) {
                        DepositBillRepo.insert(recordJustSyncList)
                    }
                    LogUtil.d(TAG, msg = "数据库更新完成 -- " + "更新 ${recordJustSyncList.size}条")
                } else {
                    recordJustSyncList.forEach {
                        it.isSync = false
                        // Logs each rejected row as JSON along with the response status.
                        LogUtil.d(TAG, msg = "DepositBill 上报出现异常 status-${newRecord.status} - ${Gson().toJson(it)}")
                    }
                    DepositBillRepo.insert(recordJustSyncList)
                    LogUtil.d(TAG, msg = "DepositBill 上报出现异常")
                }

            } catch (e: Exception) {
                recordJustSyncList.forEach {
                    it.isSync = false
                }
                DepositBillRepo.insert(recordJustSyncList)
                LogUtil.d(TAG, msg = "DepositBill 上报出现异常 - ${e.message}")
            }

        }

    }


    /**
     * 查询云端用户的所有账本数据
     */
    fun getUserAllServerDepositData(block: (isLastPage: Boolean)-> Unit = {}, page: Int = 1) {

        if (isNotSync) return

        getUserAllDepositJob?.cancel()
        getUserAllDepositJob  =  CoroutineScope(Dispatchers.IO).launch {
            try {
                val jsonObject = JSONObject()
                // 查询深度记录
                jsonObject.put("startTime", userAllServerDepositStartTime)
                // 分页页数
                jsonObject.put("page", page)
                val toJson = jsonObject.toString()
                val body: RequestBody = toJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                LogUtil.d(TAG, msg = "开始获取云端用户所有Deposit数据")
                val userDeposit = HttpMethods.getInstance(1).api.getUserDeposit(body)
                if (userDeposit.isOk()) {
                    // 提交成功
                    val depositList = userDeposit.info ?: return@launch
                    val list = depositList.list
                    if (list != null) {
                        list.forEach {
                            it.isSync = true
                        }
                        // Writes through the DAO directly, while the DepositBill fetch writes
                        // through DepositBillRepo.
                        AppDatabase.database.depositDao().insertDepositList(list)
                    }

                    // 记录下次请求的分页数据
                    val nextSign = depositList.next
                    if (nextSign != null) {
                        // Saved before the recursive call, so the next page reads the new start
                        // time through the Configs getter.
                        userAllServerDepositStartTime = nextSign.startTime

                        LogUtil.d(TAG, msg = "云端Deposit数据 还有 即将获取下一页数据")
                        // 继续获取下一页数据
                        getUserAllServerDepositData(block, page + 1)

                    } else {
                        LogUtil.d(TAG, msg = "云端Deposit数据已经是最后一页")
                        // 数据已经是最后一页
                        block(true)
                    }
                } else {
                    // 获取失败
                    userAllServerDepositStartTime = 0
                    LogUtil.e(TAG, msg = "拉去云端Deposit数据失败")
                    block(false)
                }
            }
            catch (e: Exception) {
                // 获取失败
                userAllServerDepositStartTime = 0
                LogUtil.e(TAG, msg = "拉去云端Deposit数据失败 ${e.message}")
                block(false)
            }
        }
    }

}
