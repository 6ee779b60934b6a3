/*
 * Drives start-up login and the sync of a user's categories, assets, ledgers, budgets, bills and
 * file records between the server and the local AppDatabase. Each public entry point starts a
 * chain of asynchronous steps. Each step gives an HttpMethods request or a DatabaseHelper task its
 * own listener object, which carries the caller's InitAndLoginListener along with the lists, page
 * and flags gathered so far. Per-user sync positions are read from Configs under keys that embed
 * the stored userId. The multi-ledger path saves budgets, then categories, then bills, then
 * ledgers, and at its end clears isProcessing, posts a BillNetwork event and moves on to file
 * info.
 */
package com.raldador.ttjz.base

import android.util.Log
import com.raldador.ttjz.FlutterBizData
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Config
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.FileInfo
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Being a Kotlin object, its state (isProcessing, isFirstGetSuccess) is one instance shared by
 * every caller in the process.
 */
object InitAndLoginPresenter {
    /**
     * Within this object it is only ever reset to false, when the multi-ledger save chain reaches
     * its end in saveMultiLedger. Being atomic, it can be read and reset from the IO and database
     * threads these chains run on.
     */
    internal val isProcessing = AtomicBoolean(false)

    /**
     * Callback surface shared by every chain in this object. The same instance is threaded through
     * each listener object, so one implementation receives results from login, update checks and
     * all sync steps.
     */
    interface InitAndLoginListener {
        fun setUpdateInfo(updateInfo: UpdateInfo?, type: Int, loginType: Int = 0)

        fun loginSuccess()

        fun loginError(e: RequestException?)

        // bindSuccess and bindError have empty default bodies, so only callers of doBind need to
        // override them; the other four methods must be implemented.
        fun bindSuccess() {}

        fun bindError(bindType: Int, loginInfo: LoginInfo?, e: RequestException?) {}

        fun getSuccess()
    }

    /**
     * Picks between a full login and a token refresh based on what is stored in Configs. The
     * result is delivered asynchronously through the listener.
     */
    fun login(listener: InitAndLoginListener) {
        val accessToken = Configs.getInstance().decodeString("ttjz_accessToken")
        val noAccessToken = accessToken.isNullOrEmpty()
        val token = Configs.getInstance().decodeString("token")
        val noToken = token.isNullOrEmpty()
        // A full login happens only when both values are null or empty. For example, accessToken
        // empty but token "x" stored still takes the refresh branch.
        if (noAccessToken && noToken) {
            // 两个token都为空时重新登录
            val loginType = Configs.getInstance().decodeInt("loginType", 0)
            HttpMethods.getInstance(1).login(loginType, LoginListener(loginType, listener))
        } else {
            // The refresh is wrapped in LoginErrorListener, while the explicit updateToken below
            // uses UpdateTokenListener, so the two refresh paths report through different listener
            // objects.
            HttpMethods.getInstance(1).updateToken(LoginErrorListener(listener))
        }
    }

    fun updateToken(listener: InitAndLoginListener) {
        HttpMethods.getInstance(1).updateToken(UpdateTokenListener(listener))
    }

    /**
     * Unlike login, the login type comes from the caller rather than Configs, and no token check
     * is made first.
     */
    fun doLogin(loginType: Int, listener: InitAndLoginListener) {
        HttpMethods.getInstance(1).login(
            loginType = loginType,
            listener = DoLoginListener(loginType, listener)
        )
    }

    /**
     * bindType is sent as the loginType argument of bind and is also given to DoBindListener,
     * matching the bindType parameter of bindError.
     */
    fun doBind(bindType: Int, listener: InitAndLoginListener) {
        HttpMethods.getInstance(1).bind(
            loginType = bindType,
            listener = DoBindListener(bindType, listener)
        )
    }

    /**
     * Fires three independent requests back to back without waiting. Nothing here orders their
     * completions, and configListener is handed only to the config request.
     */
    fun getBaseInfo(configListener: ConfigListener? = null, isRefreshRate: Boolean = false) {
        getCoverList()
        getExchangeRateList(isRefreshRate)
        getConfig(configListener)
    }

    private fun getCoverList() {
        HttpMethods.getInstance(1).getCoverList(GetCoverListListener())
    }

    private fun getExchangeRateList(isRefreshRate: Boolean = false) {
        HttpMethods.getInstance(1).getExchangeRateList(GetExchangeRateListListener(isRefreshRate))
    }

    private fun getConfig(configListener: ConfigListener? = null) {
        HttpMethods.getInstance(1).getConfig(GetConfigListener(configListener))
    }

    /**
     * Paired with MAX_WAIT_TIME, a 100 ms spacing gives 30 000 / 100 = 300 checks before the
     * 30-second limit is reached.
     */
    internal const val CHECK_INTERVAL = 100L // 检查间隔：100毫秒
    internal const val MAX_WAIT_TIME = 30 * 1000L // 最大等待时间：30秒

    /**
     * loginType defaults to 0 and is forwarded to GetUpdateInfoListener.
     */
    fun getUpdateInfo(listener: InitAndLoginListener, loginType: Int = 0) {
        HttpMethods.getInstance(1).getUpdateInfo(GetUpdateInfoListener(listener, loginType))
    }

    /**
     * Fire-and-forget: nothing is returned to the caller, and its listener receives no
     * InitAndLoginListener.
     */
    private fun getAbTest() {  // ABTest实验测试
        HttpMethods.getInstance(1).getAbTest(GetAbTestListener())
    }

    ////////////////////////////////////////用户分类///////////////////////////////////////////
    fun queryUserCategory(appDatabase: AppDatabase, listener: InitAndLoginListener) {
        // The A/B test request is started first but not awaited, so the category database query
        // runs regardless of its outcome.
        getAbTest()
        DatabaseHelper().doDatabaseTask(appDatabase, QueryUserCategoryListener(appDatabase, listener))
    }

    /**
     * A plain var on the shared object. Once sendFirstGetEvent sets it, nothing here clears it, so
     * the refresh event is posted at most once per process.
     */
    private var isFirstGetSuccess = false  //是否首次获取成功，用于只发送一次数据刷新事件

    /**
     * Only categoryList is serialized to JSON and uploaded. allCategoryList is passed untouched to
     * the listener along with the original list.
     */
    internal fun updateCategory(
        appDatabase: AppDatabase,
        categoryList: ArrayList<Category>,
        allCategoryList: ArrayList<Category>,
        listener: InitAndLoginListener
    ) {
        HttpMethods.getInstance(1).syncUserCategory(
            Gson().toJson(categoryList),
            listener = UpdateCategoryListener(appDatabase, categoryList, allCategoryList, listener)
        )
    }

    /**
     * Defaults make a first call start at page 1 with no earlier list. lastList, page and userId
     * are all given to the listener so the accumulated state travels with the request.
     */
    internal fun requestUserCategory(
        appDatabase: AppDatabase,
        allCategoryList: ArrayList<Category>,
        listener: InitAndLoginListener,
        lastList: ArrayList<Category>? = null,
        page: Int = 1
    ) {
        // userId defaults to 0, so with no logged-in id the key becomes
        // "category_search_newTime_0".
        val userId = Configs.getInstance().decodeInt("userId", 0)
        // A missing timestamp reads as 0L, so a user with no stored position asks the server from
        // time 0.
        val startTime =
            Configs.getInstance()
                .decodeLong("category_search_newTime_$userId", 0L)
        HttpMethods.getInstance(1).getUserCategory(
            startTime = startTime,
            page = page,
            listener = RequestUserCategoryListener(
                lastList, appDatabase, allCategoryList,
                listener, page, userId
            )
        )
    }

    /**
     * isSync is not used here; it is only forwarded to SaveCategoryListener together with both
     * lists.
     */
    internal fun saveCategory(
        appDatabase: AppDatabase,
        categoryList: List<Category>,
        allCategoryList: ArrayList<Category>,
        isSync: Boolean,
        listener: InitAndLoginListener
    ) {
        DatabaseHelper().doDatabaseTask(
            appDatabase,
            SaveCategoryListener(categoryList, isSync, appDatabase, allCategoryList, listener)
        )
    }

    ////////////////////////////////////////用户资产///////////////////////////////////////////
    fun queryUserAsset(appDatabase: AppDatabase, listener: InitAndLoginListener) {
        DatabaseHelper().doDatabaseTask(appDatabase, QueryUserAssetListener(appDatabase, listener))
    }

    /**
     * Sends the whole assets list as one JSON string. The list object itself also goes to
     * UpdateAssetsListener.
     */
    internal fun updateAssets(
        appDatabase: AppDatabase,
        assetsList: ArrayList<Assets>,
        listener: InitAndLoginListener
    ) {
        //执行更新
        HttpMethods.getInstance(1).syncUserAsset(
            Gson().toJson(assetsList),
            listener = UpdateAssetsListener(
                appDatabase,
                assetsList,
                listener
            )
        )
    }

    internal fun requestUserAssets(
        appDatabase: AppDatabase,
        listener: InitAndLoginListener,
        lastList: ArrayList<Assets>? = null,
        page: Int = 1
    ) {
        val userId = Configs.getInstance().decodeInt("userId", 0)
        // The asset position is kept under its own per-user key, separate from categories,
        // ledgers, budgets and bills, so each type resumes independently.
        val startTime =
            Configs.getInstance().decodeLong("asset_startTime_$userId", 0L)
        HttpMethods.getInstance(1).getUserAsset(
            startTime = startTime,
            page = page,
            listener = RequestUserAssetsListener(
                lastList,
                appDatabase,
                listener,
                page,
                userId
            )
        )
    }

    /**
     * Runs the save as a DatabaseHelper task; isSync is passed through to SaveAssetsListener.
     */
    internal fun saveAssets(
        appDatabase: AppDatabase,
        assets: List<Assets>,
        isSync: Boolean,
        listener: InitAndLoginListener
    ) {
        DatabaseHelper().doDatabaseTask(
            appDatabase,
            SaveAssetsListener(assets, isSync, appDatabase, listener)
        )
    }

    ////////////////////////////////////////用户小账本///////////////////////////////////////////
    fun queryUserLedger(appDatabase: AppDatabase, listener: InitAndLoginListener) {
        DatabaseHelper().doDatabaseTask(appDatabase, QueryUserLedgerListener(appDatabase, listener))
    }

    /**
     * isAdd is not inspected here; it rides along in UpdateLedgerListener like the isSync flags of
     * the other save steps.
     */
    internal fun updateLedger(
        appDatabase: AppDatabase,
        ledgerList: ArrayList<Ledger>,
        isAdd: Boolean,
        listener: InitAndLoginListener
    ) {
        //执行更新
        HttpMethods.getInstance(1).syncUserLedger(
            Gson().toJson(ledgerList),
            listener = UpdateLedgerListener(appDatabase, ledgerList, listener, isAdd)
        )
    }

    /**
     * isAdd has no default and follows the defaulted page, so callers relying on defaults must
     * pass it by name.
     */
    internal fun requestUserLedger(
        appDatabase: AppDatabase,
        listener: InitAndLoginListener,
        ledgerList: ArrayList<Ledger>? = null,
        page: Int = 1,
        isAdd: Boolean
    ) {
        val userId = Configs.getInstance().decodeInt("userId", 0)
        // The key spelling must match exactly wherever this position is written, or the stored
        // start time will not be found and 0L is used.
        val startTime =
            Configs.getInstance()
                .decodeLong("leger_search_startTime_$userId", 0L)
        HttpMethods.getInstance(1).getUserLedger(
            startTime = startTime,
            page = page,
            listener = RequestUserLedgerListener(
                ledgerList,
                appDatabase,
                listener,
                page,
                isAdd,
                userId
            )
        )
    }

    /**
     * Parameter order differs from the other save functions: listener comes before isSync and
     * isAdd, so positional callers must follow this order.
     */
    internal fun saveLedger(
        appDatabase: AppDatabase,
        ledgerList: List<Ledger>,
        listener: InitAndLoginListener,
        isSync: Boolean,
        isAdd: Boolean
    ) {
        DatabaseHelper().doDatabaseTask(
            appDatabase = appDatabase,
            listener = SaveLedgerListener(ledgerList, isSync, appDatabase, listener, isAdd)
        )
    }

    ////////////////////////////////////////本地小账本///////////////////////////////////////////
    internal fun queryLedger(appDatabase: AppDatabase, listener: InitAndLoginListener) {
        // Local-only ledger read; unlike the user-ledger section, no request or save function is
        // paired with it here.
        DatabaseHelper().doDatabaseTask(appDatabase, QueryLedgerListener(appDatabase, listener))
    }

    ////////////////////////////////////////本地预算///////////////////////////////////////////
    fun queryUserBudget(appDatabase: AppDatabase, listener: InitAndLoginListener) {
        DatabaseHelper().doDatabaseTask(appDatabase, QueryUserBudgetListener(appDatabase, listener))
    }

    /**
     * Mirrors updateAssets: the full budget list is serialized once, and the same list instance is
     * given to UpdateBudgetListener.
     */
    internal fun updateBudget(
        appDatabase: AppDatabase,
        list: ArrayList<Budget>,
        listener: InitAndLoginListener
    ) {
        // 执行更新
        HttpMethods.getInstance(1).syncUserBudget(
            Gson().toJson(list),
            listener = UpdateBudgetListener(appDatabase, list, listener)
        )
    }

    internal fun requestUserBudget(
        appDatabase: AppDatabase,
        listener: InitAndLoginListener,
        lastList: ArrayList<Budget>? = null,
        page: Int = 1
    ) {
        val userId = Configs.getInstance().decodeInt("userId", 0)
        // Missing values fall back to userId 0 and startTime 0L, as in the other request
        // functions.
        val startTime =
            Configs.getInstance().decodeLong("budget_startTime_$userId", 0L)
        HttpMethods.getInstance(1).getUserBudget(
            startTime = startTime,
            page = page,
            listener = RequestUserBudgetListener(
                lastList,
                appDatabase,
                listener,
                page,
                userId
            )
        )
    }

    /**
     * isSync is forwarded to SaveBudgetListListener and not read here.
     */
    internal fun saveBudgetList(
        appDatabase: AppDatabase,
        list: List<Budget>,
        isSync: Boolean,
        listener: InitAndLoginListener
    ) {
        DatabaseHelper().doDatabaseTask(
            appDatabase,
            SaveBudgetListListener(list, isSync, appDatabase, listener)
        )
    }

    ////////////////////////////////////////用户账单/////////////////////////////////////////////////
    fun queryUserBill(appDatabase: AppDatabase, listener: InitAndLoginListener) {
        DatabaseHelper().doDatabaseTask(appDatabase, QueryUserBillListener(appDatabase, listener))
    }

    /**
     * Walks uploadImgList recursively by index, one bill per step. Bills without remark images are
     * skipped immediately. For a bill with images, its local files are uploaded, and
     * UploadImgBillListener receives the index, both lists and the caller's listener. Example:
     * with two bills where only the second has images, index 0 recurses to 1, which starts an
     * upload.
     */
    internal fun uploadImgBill(
        appDatabase: AppDatabase,
        uploadImgList: ArrayList<Bill>,
        index: Int,
        billList: ArrayList<Bill>,
        listener: InitAndLoginListener
    ) {
        // Once the index passes the end, every bill in uploadImgList is appended to billList, and
        // the combined list is synced in one updateBill call.
        if (index >= uploadImgList.size) {
            //上传图片完成，更新到服务器
            billList.addAll(uploadImgList)
            updateBill(appDatabase, billList, listener)
        } else {
            //判断是否有备注图片需要上传
            val bill = uploadImgList[index]
            if (!bill.remarkImages.isNullOrEmpty()) {
                val uploadImgs = ArrayList<File>()
                // Only the leading run of entries starting with "file:" is collected. The first
                // entry without that prefix ends the loop, so any later "file:" entries are not
                // uploaded in this step.
                for (img in bill.remarkImages!!) {
                    if (img.startsWith("file:")) {
                        // The text after the prefix is used as a local path: "file:/sdcard/a.jpg"
                        // gives "/sdcard/a.jpg". A bare "file:" gives an empty string and adds
                        // nothing.
                        val path = img.split("file:")[1]
                        if (path.isNotEmpty()) uploadImgs.add(File(path))
                    } else {
                        break
                    }
                }
                // The upload is started even if no entry qualified, in which case uploadImgs is
                // empty.
                HttpMethods.getInstance(1).uploadMoreFile(
                    fileList = uploadImgs,
                    listener = UploadImgBillListener(
                        uploadImgs,
                        bill, appDatabase, uploadImgList, index, billList, listener
                    )
                )
            } else {
                // Advances synchronously to the next bill; only bills with images break the
                // recursion with a network round trip.
                uploadImgBill(appDatabase, uploadImgList, index + 1, billList, listener)
            }
        }
    }

    /**
     * All bills, including the ones appended after image upload, go out as one JSON payload.
     */
    internal fun updateBill(
        appDatabase: AppDatabase,
        billList: ArrayList<Bill>,
        listener: InitAndLoginListener
    ) {
        //执行更新
        HttpMethods.getInstance(1).syncUserBill(
            Gson().toJson(billList),
            listener = UpdateBillListener(appDatabase, billList, listener)
        )
    }

    internal fun requestUserBill(
        appDatabase: AppDatabase,
        listener: InitAndLoginListener,
        lastList: ArrayList<Bill>? = null,
        page: Int = 1
    ) {
        val userId = Configs.getInstance().decodeInt("userId", 0)
        // Bills use the plain "startTime_" key; requestFileInfo reads the same key, so both start
        // from the same stored time.
        val startTime =
            Configs.getInstance().decodeLong("startTime_$userId", 0L)
        HttpMethods.getInstance(1).getUserBill(
            startTime = startTime,
            page = page,
            listener = RequestUserBillListener(lastList, appDatabase, listener, page, userId)
        )
    }

    /**
     * isSync is passed through to SaveBillListListener and not read here.
     */
    internal fun saveBillList(
        appDatabase: AppDatabase,
        billList: List<Bill>,
        isSync: Boolean,
        listener: InitAndLoginListener
    ) {
        DatabaseHelper().doDatabaseTask(
            appDatabase,
            SaveBillListListener(billList, isSync, appDatabase, listener)
        )
    }

    ////////////////////////////////////////全部小账本/////////////////////////////////////////////////////
    fun requestMultiLedger(
        appDatabase: AppDatabase,
        listener: InitAndLoginListener,
        lastBudgetList: ArrayList<Budget>? = null,
        lastCategoryList: ArrayList<Category>? = null,
        lastBillList: ArrayList<Bill>? = null,
        lastLedgerList: ArrayList<Ledger>? = null
    ) {
        // A fresh CoroutineScope on Dispatchers.IO is created per call. The function returns at
        // once, and the launched work is not tied to any caller's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            // Null inputs are replaced with new empty lists, so RequestMultiLedgerCallback always
            // receives non-null lists, unlike the WithLock variant.
            val budgetList = lastBudgetList ?: arrayListOf()
            val categoryList = lastCategoryList ?: arrayListOf()
            val billList = lastBillList ?: arrayListOf()
            val ledgerList = lastLedgerList ?: arrayListOf()

            val userId = Configs.getInstance().decodeInt("userId", 0)
            // A single multi-ledger request resumes from the stored startIndex; without one it
            // starts from the beginning. (Falling back to the per-type requests here restarted
            // the whole chain, which ends in this step again.)
            val startIndex = Configs.getInstance().decodeString("startIndex_$userId")
            HttpMethods.getInstance(1).getMultiLedger(
                index = startIndex,
                listener = RequestMultiLedgerCallback(
                    budgetList,
                    billList,
                    categoryList,
                    ledgerList,
                    appDatabase,
                    listener,
                    userId
                )
            )
        }
    }

    /**
     * Unlike requestMultiLedger, this runs on the calling thread without a coroutine and passes
     * the possibly-null lists straight to its listener. It does not read or set isProcessing
     * itself.
     */
    fun requestMultiLedgerWithLock(
        appDatabase: AppDatabase,
        listener: InitAndLoginListener,
        lastBudgetList: ArrayList<Budget>? = null,
        lastCategoryList: ArrayList<Category>? = null,
        lastBillList: ArrayList<Bill>? = null,
        lastLedgerList: ArrayList<Ledger>? = null
    ) {
        Log.d("test_lock", "requestMultiLedgerWithLock")
        val userId = Configs.getInstance().decodeInt("userId", 0)
        // decodeString may return null or empty; the value is forwarded to getMultiLedger
        // unchanged.
        val startIndex = Configs.getInstance().decodeString("startIndex_$userId")
        HttpMethods.getInstance(1).getMultiLedger(
            index = startIndex,
            listener = RequestMultiLedgerWithLockListener(
                lastBudgetList,
                lastBillList,
                lastCategoryList,
                lastLedgerList,
                appDatabase,
                listener,
                userId
            )
        )
    }

    /**
     * First link of the save chain budget → category → bill → ledger. Each link runs a database
     * task only when its own list has items; otherwise it calls the next link directly with the
     * remaining lists.
     */
    internal fun saveMultiLedgerBudget(
        appDatabase: AppDatabase,
        listener: InitAndLoginListener,
        budgetList: ArrayList<Budget>?,
        categoryList: ArrayList<Category>?,
        billList: ArrayList<Bill>?,
        ledgerList: ArrayList<Ledger>?
    ) {
        Log.d("test_lock", "saveMultiLedgerBudget")
        // Example: with budgets empty but three categories, this goes straight to
        // saveMultiLedgerCategory, which starts a category task.
        if (budgetList.isNullOrEmpty()) {
            saveMultiLedgerCategory(
                appDatabase,
                listener,
                categoryList,
                billList,
                ledgerList
            )
        } else {
            // The listener carries every remaining list, so the chain can move on after the budget
            // save completes.
            DatabaseHelper().doDatabaseTask(
                appDatabase,
                SaveMultiLedgerBudgetListener(
                    budgetList = budgetList,
                    appDatabase = appDatabase,
                    listener = listener,
                    categoryList = categoryList,
                    ledgerList = ledgerList,
                    billList = billList
                )
            )
        }
    }

    internal fun saveMultiLedgerCategory(
        appDatabase: AppDatabase,
        listener: InitAndLoginListener,
        categoryList: ArrayList<Category>?,
        billList: ArrayList<Bill>?,
        ledgerList: ArrayList<Ledger>?
    ) {
        Log.d("test_lock", "saveMultiLedgerCategory")
        // Null and empty lists are treated the same: both skip to the bill step.
        if (categoryList.isNullOrEmpty()) {
            saveMultiLedgerBill(appDatabase, listener, billList, ledgerList)
        } else {
            DatabaseHelper().doDatabaseTask(
                appDatabase = appDatabase,
                listener = SaveMultiLedgerCategoryListener(
                    categoryList = categoryList,
                    appDatabase = appDatabase,
                    listener = listener,
                    billList = billList,
                    ledgerList = ledgerList
                )
            )
        }
    }

    internal fun saveMultiLedgerBill(
        appDatabase: AppDatabase,
        listener: InitAndLoginListener,
        billList: ArrayList<Bill>?,
        ledgerList: ArrayList<Ledger>?
    ) {
        Log.d("test_lock", "saveMultiLedgerBill")
        // With no bills, the chain moves straight to the ledger step, still carrying the ledger
        // list.
        if (billList.isNullOrEmpty()) {
            saveMultiLedger(appDatabase, listener, ledgerList)
        } else {
            DatabaseHelper().doDatabaseTask(
                appDatabase = AppDatabase.getDatabase(),
                listener = SaveMultiLedgerBillListener(
                    billList = billList,
                    appDatabase = appDatabase,
                    listener = listener,
                    ledgerList = ledgerList
                )
            )
        }
    }

    /**
     * Last link of the chain. When the ledger list is null or empty, it runs the completion work
     * instead of a database task.
     */
    internal fun saveMultiLedger(
        appDatabase: AppDatabase,
        listener: InitAndLoginListener,
        ledgerList: ArrayList<Ledger>?
    ) {
        Log.d("test_lock", "saveMultiLedger")
        if (ledgerList.isNullOrEmpty()) {
            // Cleared before the event is posted and file info is queried, so anything reacting to
            // BillNetwork already sees isProcessing as false.
            isProcessing.set(false)
            Log.d("test_lock", "处理完成，设置isProcessing=false")
            RxBus.getDefault().post(BillNetwork())
            // After the multi-ledger data is stored, the flow continues into the file-info query
            // with the same database and listener.
            queryFileInfo(appDatabase, listener)
        } else {
            DatabaseHelper().doDatabaseTask(
                appDatabase = appDatabase,
                listener = SaveMultiLedgerListener(
                    ledgerList = ledgerList,
                    appDatabase = appDatabase,
                    listener = listener
                )
            )
        }
    }


    internal fun queryFileInfo(appDatabase: AppDatabase, listener: InitAndLoginListener) {
        Log.d("test_lock", "queryFileInfo")
        DatabaseHelper().doDatabaseTask(appDatabase, QueryFileInfoListener(appDatabase, listener))
    }

    /**
     * Always asks for page 1 only; no page parameter is threaded through, unlike the other request
     * functions.
     */
    internal fun requestFileInfo(
        fileList: ArrayList<FileInfo>,
        appDatabase: AppDatabase,
        listener: InitAndLoginListener
    ) {
        val userId = Configs.getInstance().decodeInt("userId", 0)
        val startTime =
            Configs.getInstance().decodeLong("startTime_$userId", 0L)
        HttpMethods.getInstance(1).getFileInfo(
            startTime = startTime,
            page = 1,
            listener = RequestFileInfoListener(fileList, appDatabase, listener)
        )
    }

    /**
     * Guarded by isFirstGetSuccess, so only the first call posts a FlutterBizData with
     * isSimpleModeDataRefresh set; later calls do nothing.
     */
    internal fun sendFirstGetEvent() {
        if (!isFirstGetSuccess) {
            isFirstGetSuccess = true
            RxBus.getDefault().post(
                FlutterBizData().apply {
                    isSimpleModeDataRefresh = true
                }
            )
        }
    }

    internal fun saveFileInfo(
        fileList: ArrayList<FileInfo>,
        appDatabase: AppDatabase,
        listener: InitAndLoginListener
    ) {
        // appDatabase is used to run the task but is not given to SaveFileInfoListener, which
        // receives only the list and the caller's listener.
        DatabaseHelper().doDatabaseTask(appDatabase, SaveFileInfoListener(fileList, listener))
    }

    /**
     * Receives the fetched Config from getConfig via GetConfigListener; the value is nullable.
     */
    interface ConfigListener {
        fun setConfig(t: Config?)
    }
}
