package com.raldador.ttjz.base

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import com.raldador.ttjz.bean.AdManager
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.DefaultCategory
import com.raldador.ttjz.bean.InitSDK
import com.raldador.ttjz.bean.InputBillInfo
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalExchangeRateCache
import com.raldador.ttjz.bean.LedgerType
import com.raldador.ttjz.bean.TimingTasks
import com.raldador.ttjz.bean.Visitor
import com.raldador.ttjz.bean.repo.LedgerRepo
import com.raldador.ttjz.bean.resp.RespMultiLedgerUsersInfo
import com.raldador.ttjz.behavior.RaldadorReportApi
import com.raldador.ttjz.biz.repo.CategoryRepo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.ui.auto.MyAccessibilityService
import com.raldador.ttjz.ui.foreground.ForegroundActivity
import com.raldador.ttjz.ui.rate.RateCacheHelper
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.ui.splash.SplashActivity
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.ToastUtils
import com.raldador.ttjz.utils.Utils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.util.Calendar
import kotlinx.coroutines.runBlocking

/**
 * The application: starts the stores and services, keeps the current user's bills, ledgers,
 * assets, categories and budgets in memory (reloaded on every BillNetwork event), runs the
 * one-time category/bill/budget repair after a login, and shows the hot-start splash.
 */
class MyApplication : Application() {
    @JvmField var alreadyLogin = false
    val isAlreadyLogin: Boolean get() = alreadyLogin
    @JvmField var billList = ArrayList<Bill>()
    @JvmField var ledgerList = ArrayList<Ledger>()
    var assetsList = ArrayList<Assets>()
    var allCategoryList = ArrayList<Category>()
    private var budgetList = ArrayList<Budget>()
    private var ledgerTypeList = ArrayList<LedgerType>()
    private var multiLedgerUsers = ArrayList<Visitor>()
    var isShowAppMainInsterAd = false
    var isCloseisShowAppMainInsterAd = false

    /** The user whose data has been checked in this process; the checks run once per user. */
    private var checkedUserId: Int? = null
    private var startedActivities = 0
    private var isInBackground = false
    private var lastHotSplashTime = 0L

    override fun onCreate() {
        super.onCreate()
        app = this
        MMKV.initialize(this)
        writeAppConfigs()
        ToastUtils.init(this)
        RateUtil.init()
        RateCacheHelper.init()
        LocalExchangeRateCache.init()
        MyAccessibilityService.init(this, MyAccessibilityService::class.java)
        lastHotSplashTime = System.currentTimeMillis()
        registerActivityLifecycleCallbacks(HotStartCallbacks())
        RxBus.getDefault().onSubscribe(RxBus.getDefault().toObservable(InitSDK::class.java)) {
            RaldadorReportApi.networkLocation(this)
        }
        RxBus.getDefault().onSubscribe(RxBus.getDefault().toObservable(BillNetwork::class.java)) {
            queryBillList()
        }
        queryBillList()
    }

    /**
     * Writes what the code reads and nothing else writes: the app version, the channel given in the
     * manifest and a device uuid, made once.
     */
    private fun writeAppConfigs() {
        val info = packageManager.getPackageInfo(packageName, 0)
        Configs.instance.encode("versionName", info.versionName)
        Configs.instance.encode("versionCode", if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong())
        val meta = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        Configs.instance.encode("channel", meta?.getString("UMENG_CHANNEL") ?: "")
        if (Configs.instance.decodeString("uuid").isNullOrEmpty()) {
            Configs.instance.encode("uuid", Utils.createUUID())
        }
    }

    fun setAlreadyLogin(alreadyLogin: Boolean) {
        this.alreadyLogin = alreadyLogin
    }

    fun getBillList(): ArrayList<Bill> = billList

    fun getLedgerList(): ArrayList<Ledger> = ledgerList

    //////////////////////////////////////// 内存数据 ////////////////////////////////////////

    /**
     * Reloads the lists from the current user's database and posts a Bill event, which the screens
     * take as "data changed". After a login, the first load starts the checks.
     */
    fun queryBillList() {
        // The user and login state this load reads for, so a load that ends after a login doesn't check for it.
        val userId = Configs.instance.decodeInt("userId", 0)
        val loggedIn = alreadyLogin
        // One load at a time, so a load that read the database before a change can't set the lists after one that read it after.
        onDatabase({ db -> synchronized(this) {
            // Each ledger with its balance and bill count, which the ledger screens show.
            ledgerList = ArrayList(runBlocking { LedgerRepo.getAllAndAmount() }).apply { sortWith(LedgerIdComparator()) }
            billList = ArrayList(db.billDao().getBillList())
            // The accounts in their dragged order, each with its bills and, as its balance, their
            // sum in its own currency.
            assetsList = ArrayList(db.assetsDao().getAssetsList().sorted().onEach { assets ->
                assets.billList = billList.filter { it.assetsId == assets.id && !it.isDelete }
                assets.amount = CalUtil.text(Utils.toCurrencyString(assets.billList!!.fold("0") { sum, bill ->
                    val rmb = Utils.toRMBString(bill.search, bill.amountType)
                    if (bill.isExpense) Utils.subtractSameCurrency(sum, rmb) else Utils.addSameCurrency(sum, rmb)
                }, assets.amountType))
            })
            allCategoryList = ArrayList(db.categoryDao().getCategoryList())
            budgetList = ArrayList(db.budgetDao().getBudgetList())
        } }) {
            RxBus.getDefault().post(Bill())
            if (loggedIn && checkedUserId != userId) {
                checkedUserId = userId
                getLedgerTypeList { types ->
                    LedgerTypeListHandler(types)
                    startCheckLedgerCategory(0, false, LastCheckNotFinishCallback(userId) {
                        CheckSameCategoryAction(this).invoke()
                    })
                }
            }
        }
    }

    /**
     * The ledger with this id, else the default ledger 1, else the first one.
     */
    fun getDefaultLedger(id: Int?): Ledger? =
        getLedgerById(id) ?: getLedgerById(1) ?: ledgerList.firstOrNull()

    fun getLedgerById(id: Int?): Ledger? = ledgerList.firstOrNull { it.id == id }

    /**
     * A member of a shared ledger: from the users the server lists, else from the ledgers' members.
     */
    fun getVisitorById(userId: Int?): Visitor? =
        multiLedgerUsers.firstOrNull { it.userId == userId }
            ?: ledgerList.flatMap { it.userList ?: arrayListOf() }.firstOrNull { it.userId == userId }

    /**
     * The budgets, each with the expense bills of its ledger (and category, unless it is the
     * total) in its week, or its month from the ledger's start day, around date: the period the
     * budget screens show.
     */
    fun getBudgetList(date: DateBean): ArrayList<Budget> {
        for (budget in budgetList) {
            val startDay = getLedgerById(budget.ledgerId)?.monthStartTime ?: 1
            val start = if (budget.isWeek == true) Utils.getWeekFirstDay(date) else Utils.getCustomFirstDayMonth(date, startDay)
            val end = if (budget.isWeek == true) (start.clone() as Calendar).apply { add(Calendar.DATE, 7) }.timeInMillis
                else Utils.getCustomEndDayMonth(date, startDay).timeInMillis + 1
            budget.billList = ArrayList(billList.filter {
                !it.isDelete && it.isExpense && it.ledgerId == budget.ledgerId &&
                    (budget.categoryId == 0 || it.categoryId == budget.categoryId) &&
                    it.fDate >= start.timeInMillis && it.fDate < end
            })
        }
        return budgetList
    }

    /**
     * The categories of a ledger (all of them for the all-ledgers entry), after making sure the
     * ledger has its own.
     */
    fun getCategoryList(ledger: Ledger, callback: (ArrayList<Category>) -> Unit) {
        checkCategory(ledger) {
            val list = if (ledger.isLedgerTypeAll) allCategoryList else allCategoryList.filter { it.ledgerId == ledger.id }
            callback(ArrayList(list.sorted()))
        }
    }

    /**
     * Reloads allCategoryList from the database.
     */
    fun getCategory(callback: () -> Unit) {
        // Under the list loads' lock, so an older read can't set the categories after a newer one.
        onDatabase({ db -> synchronized(this) { allCategoryList = ArrayList(db.categoryDao().getCategoryList()) } }) { callback() }
    }

    /**
     * Gives a private ledger that has no categories its own set and hands the new categories to
     * callback (an empty list when nothing was needed). Ledger 1 takes over the categories of the
     * time before per-ledger categories; another ledger gets copies of its type's presets, of those
     * old categories or of ledger 1's, or the server's defaults. Its bills and budgets are then
     * moved onto the new categories.
     */
    fun checkCategory(ledger: Ledger, callback: (List<Category>) -> Unit) {
        if (ledger.isPublic || ledger.isLedgerTypeAll || allCategoryList.any { it.ledgerId == ledger.id }) {
            callback(arrayListOf())
            return
        }
        val save = { list: List<Category> ->
            if (list.isEmpty()) callback(list)
            else CategoryRepo.saveAndSyncList(list, CheckCategoryResultHandler(this, ledger, callback)) { ToastCategoryError(it); callback(arrayListOf()) }
        }
        val now = System.currentTimeMillis()
        val oldList = allCategoryList.filter { it.ledgerId == null }
        val defList = getDefaultCategoryDef(ledger.ledgerType)
        val template = oldList.ifEmpty { allCategoryList.filter { it.ledgerId == 1 } }
        when {
            ledger.id == 1 && oldList.isNotEmpty() -> save(oldList.onEach { it.ledgerId = 1 })
            !defList.isNullOrEmpty() -> save(defList.map { Category(it, now).apply { id = 0; ledgerId = ledger.id } })
            template.isNotEmpty() -> save(template.map { it.copy(id = 0, ledgerId = ledger.id) })
            else -> HttpMethods.getInstance(1).getCategory(object : RequestListener<ArrayList<DefaultCategory>> {
                override fun onSuccess(t: ArrayList<DefaultCategory>?) {
                    save((t ?: arrayListOf()).map {
                        Category(it, now).apply { if (ledger.id != 1) id = 0; ledgerId = ledger.id }
                    })
                }

                override fun onError(e: RequestException?) {
                    ToastCategoryError(e)
                    callback(arrayListOf())
                }
            })
        }
    }

    fun getLedgerTypeList(callback: (ArrayList<LedgerType>) -> Unit) {
        if (ledgerTypeList.isNotEmpty()) {
            callback(ledgerTypeList)
            return
        }
        HttpMethods.getInstance(1).getLedgerType(object : RequestListener<ArrayList<LedgerType>> {
            override fun onSuccess(t: ArrayList<LedgerType>?) {
                t?.let { ledgerTypeList = it }
                callback(ledgerTypeList)
            }

            override fun onError(e: RequestException?) {
                callback(ledgerTypeList)
            }
        })
    }

    /**
     * The preset categories of a ledger type, from the ledger types loaded before.
     */
    fun getDefaultCategoryDef(ledgerType: Int?): List<DefaultCategory>? =
        ledgerTypeList.firstOrNull { it.id == ledgerType }?.list

    fun findCategory(name: String?, isExpense: Boolean, list: List<Category>): Category? =
        list.firstOrNull { it.name == name && it.isExpense == isExpense }

    fun findCategoryId(name: String?, isExpense: Boolean, list: List<Category>): Int? =
        findCategory(name, isExpense, list)?.id

    //////////////////////////////////////// 检查与修复 ////////////////////////////////////////

    /**
     * Checks the ledgers one by one from index; when any got new categories (or the last run did
     * not finish), the scheduled bills are moved onto them too.
     */
    fun startCheckLedgerCategory(index: Int, isCategoryChange: Boolean, finishCallBack: (isSuccess: Boolean) -> Unit) {
        val ledger = ledgerList.getOrNull(index)
        val userId = Configs.instance.decodeInt("userId", 0)
        when {
            ledger != null -> checkCategory(ledger, CheckLedgerCategoryCallback(isCategoryChange, this, index, finishCallBack))
            isCategoryChange || Configs.instance.decodeBool("isLastCheckNotFinish$userId", false) ->
                updateTimingTasksList(null, 1, finishCallBack)
            else -> finishCallBack(true)
        }
    }

    fun updateAllBillCategory(ledgerId: Int, result: List<Category>, callback: () -> Unit) {
        onDatabase({ db -> db.billDao().getBillListByLedgerId(ledgerId) }) { bills ->
            saveDatabaseBillList(bills.filter { moveCategory(it, it.categoryId, it.categoryName, it.isExpense, result) }, false, callback)
        }
    }

    fun updateAllBudgetCategory(ledgerId: Int, result: List<Category>, callback: () -> Unit) {
        onDatabase({ db -> db.budgetDao().getBudgetList().filter { it.ledgerId == ledgerId } }) { budgets ->
            saveDatabaseBudgetList(budgets.filter { moveCategory(it, it.categoryId, it.categoryName, true, result) }, false, callback)
        }
    }

    /**
     * Bills in two categories of the same ledger with the same name and kind go to the first one.
     */
    fun checkSameCategory(finishCallBack: () -> Unit) {
        val sameMap = HashMap<Int, Category>()
        allCategoryList.filter { it.ledgerId != null }.sortedBy { it.id }
            .groupBy { Triple(it.ledgerId, it.name, it.isExpense) }.values
            .forEach { same -> same.drop(1).forEach { sameMap[it.id] = same[0] } }
        onDatabase({ db -> db.billDao().getBillList() }) { bills ->
            val changed = ArrayList(bills.filter { bill ->
                val category = bill.categoryId?.let { sameMap[it] } ?: return@filter false
                bill.categoryId = category.id
                bill.categoryIcon = category.icon
                bill.isSync = true
                true
            })
            if (changed.isNotEmpty()) saveBill(changed, false)
            SameCategoryFinishAction(finishCallBack).invoke()
        }
    }

    /**
     * Bills whose category belongs to another ledger go to the category of the same name in their
     * own ledger.
     */
    fun checkWrongBill(finishCallBack: () -> Unit) {
        onDatabase({ db -> db.billDao().getBillList() }) { bills ->
            saveDatabaseBillList(bills.filter {
                isWrongCategory(it.categoryId, it.ledgerId) &&
                    moveCategory(it, it.categoryId, it.categoryName, it.isExpense, categoriesOf(it.ledgerId))
            }, false, FinishCallbackAction(finishCallBack))
        }
    }

    fun checkWrongBudget(finishCallBack: () -> Unit) {
        onDatabase({ db -> db.budgetDao().getBudgetList() }) { budgets ->
            saveDatabaseBudgetList(budgets.filter {
                isWrongCategory(it.categoryId, it.ledgerId) &&
                    moveCategory(it, it.categoryId, it.categoryName, true, categoriesOf(it.ledgerId))
            }, false, FinishCallbackAction(finishCallBack))
        }
    }

    private fun categoriesOf(ledgerId: Int?) = allCategoryList.filter { it.ledgerId == ledgerId }

    private fun isWrongCategory(categoryId: Int?, ledgerId: Int?): Boolean =
        categoryId != null && categoryId != 0 && allCategoryList.firstOrNull { it.id == categoryId }?.ledgerId != ledgerId

    /**
     * Points a bill or budget whose category is not in list at the one in list with its name and
     * kind, marked for upload; false when it stays as it is. Category 0 (none) is left alone.
     */
    private fun moveCategory(item: Any, categoryId: Int?, name: String?, isExpense: Boolean, list: List<Category>): Boolean {
        if (categoryId == null || categoryId == 0 || list.any { it.id == categoryId }) return false
        val category = list.firstOrNull { it.id == findCategoryId(name, isExpense, list) } ?: return false
        when (item) {
            is Bill -> { item.categoryId = category.id; item.categoryIcon = category.icon; item.isSync = true }
            is Budget -> { item.categoryId = category.id; item.categoryIcon = category.icon; item.isSync = true }
        }
        return true
    }

    /**
     * Loads the scheduled bills page by page from the server, then hands them to dealTimerList.
     */
    fun updateTimingTasksList(timerList: ArrayList<TimingTasks>?, page: Int, finishCallBack: (isSuccess: Boolean) -> Unit) {
        HttpMethods.getInstance(1).getTimerList(0L, page, UpdateTimingTasksListener(timerList, this, page, finishCallBack))
    }

    /**
     * Scheduled bills whose category is not one of their ledger's are moved to the category of the
     * same name there and saved on the server; finishCallBack tells whether all saves succeeded.
     */
    fun dealTimerList(timerList: ArrayList<TimingTasks>, finishCallBack: (isSuccess: Boolean) -> Unit) {
        val changed = timerList.filter { timer ->
            val list = categoriesOf(timer.ledgerId)
            val id = findCategoryId(timer.categoryName, timer.isExpense, list)
            if (timer.isDelete || list.any { it.id == timer.categoryId } || id == null) return@filter false
            timer.categoryId = id
            true
        }
        if (changed.isEmpty()) {
            finishCallBack(true)
            return
        }
        var left = changed.size
        var isSuccess = true
        changed.forEach {
            HttpMethods.getInstance(1).syncTimerList(it.id, it.endTimeStamp ?: 0L, it.jobType, it.isDelete, it.categoryId,
                it.categoryName, it.ledgerId, it.assetsId, it.amount ?: "0", it.amountType, it.isExpense, it.remark,
                object : RequestListener<Any> {
                    override fun onSuccess(t: Any?) = done(true)

                    override fun onError(e: RequestException?) = done(false)

                    private fun done(ok: Boolean) {
                        isSuccess = isSuccess && ok
                        if (--left == 0) finishCallBack(isSuccess)
                    }
                })
        }
    }

    /**
     * The members of the shared ledgers, shown beside their bills; the lists are reloaded after.
     */
    fun getMultiLedgerUsers() {
        HttpMethods.getInstance(1).getMultiLedgerUsers(object : RequestListener<RespMultiLedgerUsersInfo> {
            override fun onSuccess(t: RespMultiLedgerUsersInfo?) {
                t?.users?.let { multiLedgerUsers = it }
                QueryBillListAction(this@MyApplication).invoke()
            }

            override fun onError(e: RequestException?) {
                QueryBillListAction(this@MyApplication).invoke()
            }
        })
    }

    //////////////////////////////////////// 保存与同步 ////////////////////////////////////////

    /**
     * Saves bills and then uploads them, unless they are being saved after a failed upload.
     */
    fun saveBill(billList: ArrayList<Bill>, isSyncError: Boolean) {
        DatabaseHelper<Unit>().doDatabaseTask(AppDatabase.getDatabase(), SaveBillDatabaseListener(billList, isSyncError, this))
    }

    fun syncUserBill(billList: ArrayList<Bill>) {
        HttpMethods.getInstance(1).syncUserBill(Gson().toJson(billList), SyncUserBillListener(billList, this))
    }

    fun saveDatabaseBillList(billList: List<Bill>, isSyncError: Boolean, callback: () -> Unit) {
        if (billList.isEmpty()) callback()
        else DatabaseHelper<Unit>().doDatabaseTask(AppDatabase.getDatabase(), SaveDatabaseBillListListener(billList, isSyncError, this, callback))
    }

    fun syncServerBillList(billList: List<Bill>, callback: () -> Unit) {
        HttpMethods.getInstance(1).syncUserBill(Gson().toJson(billList), SyncServerBillListListener(callback, billList, this))
    }

    fun saveDatabaseBudgetList(budgetList: List<Budget>, isSyncError: Boolean, callback: () -> Unit) {
        if (budgetList.isEmpty()) callback()
        else DatabaseHelper<Unit>().doDatabaseTask(AppDatabase.getDatabase(), SaveDatabaseBudgetListListener(budgetList, isSyncError, this, callback))
    }

    fun syncServerBudgetList(budgetList: List<Budget>, callback: () -> Unit) {
        HttpMethods.getInstance(1).syncUserBudget(Gson().toJson(budgetList), SyncServerBudgetListListener(callback, budgetList, this))
    }

    private fun <T> onDatabase(task: (AppDatabase) -> T, done: (T) -> Unit) {
        DatabaseHelper<T>().doDatabaseTask(AppDatabase.getDatabase(), object : DatabaseListener<T> {
            override fun startTask(appDatabase: AppDatabase): T = task(appDatabase)

            override fun onComplete(result: T) = done(result)
        })
    }

    //////////////////////////////////////// 热启动 ////////////////////////////////////////

    fun refreshLastHotSplashTime() {
        lastHotSplashTime = System.currentTimeMillis()
    }

    /**
     * Coming back from the background (not from a WeChat/QQ sign-in or the system lock screen), the
     * app goes through ForegroundActivity again when a hot-start ad is due (AdManager: isAppHotNew,
     * isAppHotInterval seconds since the last one) or a password is set.
     */
    private fun onReturnToForeground(activity: Activity) {
        if (isLogin || isPassword || activity is ForegroundActivity || activity is SplashActivity) return
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) return
        val adManager = Configs.instance.decodeParcelable("adManager", AdManager::class.java)
        val isHotAd = adManager?.isAppHotNew == true && adManager.isShowAd() &&
            System.currentTimeMillis() - lastHotSplashTime >= (adManager.isAppHotInterval ?: 0) * 1000L
        if (isHotAd || needPassword || !Configs.instance.decodeString("password").isNullOrEmpty()) {
            activity.startActivity(Intent(activity, ForegroundActivity::class.java)
                .putExtra("isShowAd", isHotAd)
                .putExtra("isHotAd", true))
        }
    }

    private inner class HotStartCallbacks : ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            if (startedActivities++ == 0 && isInBackground) {
                isInBackground = false
                onReturnToForeground(activity)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (--startedActivities == 0 && !activity.isChangingConfigurations) isInBackground = true
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        @JvmField var app: MyApplication? = null
        /** Hand-off of a picture to ShareActivity. */
        @JvmField var shareBitmap: Bitmap? = null
        /** Hand-off of an imported file's bills to InputBillActivity. */
        @JvmField var inputBillInfo: InputBillInfo? = null
        /** Whether screen capture (MediaProjection) was granted. */
        @JvmField var isCanCaptured = false
        /** A WeChat/QQ sign-in is under way: returning from it is no hot start. */
        private var isLogin = false
        /** The password page was skipped and is still owed. */
        private var needPassword = false
        /** The system lock-screen check is showing. */
        private var isPassword = false

        fun getApp(): MyApplication? = app

        fun setShareBitmap(bitmap: Bitmap?) {
            shareBitmap = bitmap
        }

        fun setInputBillInfo(info: InputBillInfo?) {
            inputBillInfo = info
        }

        fun isCanCaptured(): Boolean = isCanCaptured

        fun setLogin(isLogin: Boolean) {
            this.isLogin = isLogin
        }

        fun setNeedPassword(needPassword: Boolean) {
            this.needPassword = needPassword
        }

        fun setPassword(isPassword: Boolean) {
            this.isPassword = isPassword
        }
    }
}
