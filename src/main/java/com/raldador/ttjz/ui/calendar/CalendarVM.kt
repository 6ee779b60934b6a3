/*
 * Holds the selected date, ledger and detail period (week 1, month 2, year 3) for a bill detail
 * screen, and exposes the derived bill lists and header text through LiveData. refreshData moves
 * the date, filters a copy of the app-wide bill list through the presenter, then fills tempList
 * for the focused day. A selection list of bills keeps running income and expense totals. Edits
 * and deletions are written to the database first, then uploaded; a sync flag and the
 * isSyncSuccess argument keep an upload from looping.
 */
package com.raldador.ttjz.ui.calendar

import androidx.lifecycle.MutableLiveData
import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.BillSyncResult
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.ui.business.BusinessPresenter
import com.raldador.ttjz.ui.business.NewBusinessDataHelper
import com.raldador.ttjz.ui.rate.RateCacheHelper
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.utils.showNormalSnackBar
import com.google.gson.Gson
import java.util.Calendar

class CalendarVM : BaseViewModel() {

    lateinit var date: DateBean
    var ledgerId = LoginCache.getDefaultLedgerId()
    var detailType: Int = 2 //1：周明细，2：月明细，3：年明细
    /**
     * Looked up again on every read, so a new ledgerId takes effect at once; null when the
     * application instance is absent.
     */
    val ledger: Ledger?
        get() = MyApplication.app?.getDefaultLedger(ledgerId)

    // 选中状态改变的账单
    var editBillList = arrayListOf<Bill>()

    /**
     * Reused buffer cleared by each setTempData call, so its contents always belong to the most
     * recent refresh.
     */
    val tempList: ArrayList<Bill> = arrayListOf()

    var expenditureList = arrayListOf<Category>()
    var incomeList = arrayListOf<Category>()

    fun init(
        targetDate: DateBean?,
        targetLedgerId: Int? = LoginCache.getDefaultLedgerId(),
        targetDetailType: Int? = 2
    ) {
        // Calendar.MONTH is zero-based, so DateBean months run 0 to 11 and setDateText adds 1 for
        // display.
        date = targetDate?: run {
            val c = Calendar.getInstance()
            DateBean(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
        }
        // Only an explicit null keeps the current value; omitted arguments fall back to the login
        // default ledger and monthly detail.
        targetLedgerId?.let { ledgerId = it }
        targetDetailType?.let { detailType = it }
    }

    val dateLD by lazy { MutableLiveData<String>() }

    val billListLD by lazy { MutableLiveData<ArrayList<Bill>>() }
    val titleBillListLD by lazy { MutableLiveData<ArrayList<Bill>>() }

    val editBillCountLD by lazy { MutableLiveData<Int>(0) }
    val editIncomeLD by lazy { MutableLiveData<String>() }
    val editExpendLD by lazy { MutableLiveData<String>() }

    val presenter = BusinessPresenter()
    internal val mDateHelper = NewBusinessDataHelper()
    /**
     * In yearly mode a bill is kept when its custom month, per the ledger's monthStartTime
     * (default 1), matches the selected date's. Otherwise, and for yearly bills outside that
     * month, it is kept only when it falls on exactly the selected calendar day.
     */
    internal fun setTempData(billList: List<Bill>) {
        tempList.clear()
        for (bill in billList) {
            val c = Calendar.getInstance().also { it.timeInMillis = bill.fDate }
            val billDate = DateBean(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))

            val s = Utils.getCustomFirstDayMonth(billDate, ledger?.monthStartTime ?: 1)
            val e = Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime ?: 1)
            if (detailType == 3 && e.get(Calendar.YEAR) == s.get(Calendar.YEAR) && e.get(Calendar.MONTH) == s.get(Calendar.MONTH)) {
                tempList.add(bill)
            } else if (date.year == c.get(Calendar.YEAR) && date.month == c.get(Calendar.MONTH) && date.day == c.get(Calendar.DAY_OF_MONTH)) {
                tempList.add(bill)
            }
        }

        // Ordering comes from Bill's own comparison.
        tempList.sort()
    }

    //点击上一页（下一页）刷新
    fun refreshData(
        isPre: Boolean? = null,
        isNext: Boolean? = null,
        targetDate: DateBean? = null,
        targetDetailType: Int? = null
    ) {
        launch({
            // Steps apply in a fixed order: previous or next first, then targetDate overrides the
            // result, then a new detailType resets the date to that period. Passing both isPre and
            // targetDate leaves targetDate in effect.
            if (isPre == true) date = DateBean.clickPrevious(ledger?.monthStartTime, date, detailType)
            if (isNext == true) date = DateBean.clickNext(ledger?.monthStartTime, date, detailType)
            if (targetDate != null) date = targetDate
            if (targetDetailType != null) {
                detailType = targetDetailType
                date = DateBean.resetDate(ledger?.monthStartTime, date, detailType)
            }

            val billList: ArrayList<Bill> = MyApplication.app?.billList?: arrayListOf()

            // 用副本替换
            val copy = ArrayList(billList)
            val list = presenter.dealList(copy, ledger, detailType, date)
            billListLD.postValue(list)

            dateLD.postValue(setDateText(ledger))
            // Runs on the already filtered period list, so tempList is always a subset of what
            // billListLD shows.
            setTempData(list)

            val titleList = mDateHelper.setupBillListWithTitle(tempList, ledger)
            titleBillListLD.postValue(ArrayList(titleList))
        })
    }

    internal fun setDateText(ledger: Ledger?): String {
        return when (detailType) {
            1 -> {
                // The end is 7 days minus 1 ms after the week start, the last moment of its
                // seventh day. A week starting on March 4 gives "3月4日-3月10日明细".
                val s = Utils.getWeekFirstDay(date)
                val e = Calendar.getInstance().apply { timeInMillis = s.timeInMillis + 7 * 24 * 3600L * 1000 - 1 }
                (s.get(Calendar.MONTH) + 1).toString() + "月" + s.get(Calendar.DAY_OF_MONTH).toString() + "日-" + (e.get(Calendar.MONTH) + 1).toString() + "月" + e.get(Calendar.DAY_OF_MONTH).toString() + "日明细"
            }
            2 -> {
                // A day before the custom month start belongs to the previous month. Because
                // date.month is zero-based, printing it unchanged gives that month's number. For
                // example, January 5 with a start day of 10 becomes December of the previous year.
                if (date.day < Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime ?: 1).get(Calendar.DAY_OF_MONTH))
                    (if (date.month == 0) date.year - 1 else date.year).toString() + "年" + (if (date.month == 0) 12 else date.month).toString() + "月明细"
                else date.year.toString() + "年" + (date.month + 1).toString() + "月明细"
            }
            else -> {
                // Only January days before the custom start day fall into the previous year.
                if (date.month == 0 && date.day < Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime ?: 1).get(Calendar.DAY_OF_MONTH))
                    (date.year - 1).toString() + "年明细"
                else date.year.toString() + "年明细"
            }
        }
    }

    /**
     * A null bill leaves the selection unchanged and only recomputes and reposts the count and
     * totals.
     */
    fun addOrRemoveFromEditBillList(bill: Bill? = null) {
        launch({
            bill?.let {
                // Toggling relies on Bill equality for contains and remove.
                if (editBillList.contains(bill)) editBillList.remove(bill)
                else editBillList.add(bill)
            }

            var incomeNum = "0"
            var expendNum = "0"

            editBillList.forEach {
                // Each amount is converted by its own amountType, then summed as strings from "0".
                // The sums are converted to the ledger currency and prefixed with its symbol.
                val amount = Utils.toRMBString(it.search, it.amountType)

                if (it.isExpense) expendNum = Utils.addSameCurrency(expendNum, amount)
                else incomeNum = Utils.addSameCurrency(incomeNum, amount)
            }

            val symbol = RateCacheHelper.getSymbolById(ledger?.amountType)

            incomeNum = Utils.formatNumber(Utils.toCurrencyBig(incomeNum, ledger?.amountType))
            expendNum = Utils.formatNumber(Utils.toCurrencyBig(expendNum, ledger?.amountType))

            editBillCountLD.postValue(editBillList.size)
            editIncomeLD.postValue(symbol + incomeNum)
            editExpendLD.postValue(symbol + expendNum)
        })
    }

    //更新账单
    fun updateBillList(
        database: AppDatabase,
        editBillList: ArrayList<Bill>,
        isSyncSuccess: Boolean = false //为true时不再上传
    ) {
        // The bills are saved, then each one is read back by uuid, so the uploaded list reflects
        // stored rows; uuids that find no row are dropped.
        DatabaseHelper<ArrayList<Bill>>().doDatabaseTask(
            database,
            object : DatabaseListener<ArrayList<Bill>> {

                override fun startTask(appDatabase: AppDatabase): ArrayList<Bill> {
                    appDatabase.billDao().insertBillList(editBillList)
                    val list = arrayListOf<Bill>()
                    editBillList.forEach { bill ->
                        val currentBill = appDatabase.billDao().queryBillByUUID(bill.uuid)
                        currentBill?.let { list.add(it) }
                    }

                    return list
                }

                override fun onComplete(result: ArrayList<Bill>) {
                    // isSyncSuccess true means this save came from a failed upload, so only the
                    // refresh event is posted and no new upload starts.
                    if (!isSyncSuccess) syncUserBill(result, database)
                    else RxBus.getDefault().post(BillNetwork())
                }
            })
    }

    //上传本地账单到服务器
    private fun syncUserBill(editBillList: ArrayList<Bill>, appDatabase: AppDatabase) {
        HttpMethods.getInstance(1).syncUserBill(
            Gson().toJson(editBillList), object : RequestListener<BillSyncResult> {
                override fun onSuccess(t: BillSyncResult?) {
                    // A missing userId reads as 0, so the count is then stored under "autoNum_0".
                    val userId = Configs.instance.decodeInt("userId", 0)
                    t?.let { Configs.instance.encode("autoNum_$userId", it.billCount) }
                    RxBus.getDefault().post(BillNetwork())
                }

                override fun onError(e: RequestException?) {
                    //将同步的账单状态也置为未同步
                    editBillList.forEach { it.sync = false }
                    updateBillList(appDatabase, editBillList, true)
                }
            })
    }

    //上传本地账单到服务器，同步删除
    private fun syncUserBill(bill: Bill, appDatabase: AppDatabase) {
        // Set before serializing, so the uploaded record carries the synced state; it changes only
        // the in-memory object.
        bill.sync = true
        val list = arrayListOf<Bill>().apply { add(bill) }
        HttpMethods.getInstance(1).syncUserBill(
            Gson().toJson(list), object : RequestListener<BillSyncResult> {
                override fun onSuccess(t: BillSyncResult?) {
                    val userId = Configs.instance.decodeInt("userId", 0)
                    t?.let { Configs.instance.encode("autoNum_$userId", it.billCount) }
                    bill.sync = true //将同步的账单置为已删除同步
                    // Saves the bill again with isSyncSuccess true, which shows the message and
                    // posts the refresh event.
                    deleteBill(appDatabase, bill, true)
                }

                override fun onError(e: RequestException?) {
                    // The message is the same as on success. The stored row keeps the unsynced
                    // flag written by deleteBill.
                    MyApplication.app?.applicationContext?.let { showNormalSnackBar(it, "删除成功") }
                }
            })
    }

    //删除账单
    fun deleteBill(
        database: AppDatabase,
        bill: Bill,
        isSyncSuccess: Boolean = false
    ) {
        // The bill is saved as a deleted record rather than removed, unsynced until the deletion
        // is uploaded. A successful upload calls back here with isSyncSuccess true, which
        // ends the cycle.
        bill.delete = true //将账单状态置为已删除
        // With isSyncSuccess true the flag is left as the caller set it, which is true when coming
        // from the upload.
        if (!isSyncSuccess) bill.sync = false //设置待同步状态
        DatabaseHelper<Bill>().doDatabaseTask(
            database,
            object : DatabaseListener<Bill?> {

                override fun startTask(appDatabase: AppDatabase): Bill? {
                    appDatabase.billDao().insertBill(bill)
                    // Reading back by uuid means the bill that gets uploaded is the stored row,
                    // not the caller's object.
                    return appDatabase.billDao().queryBillByUUID(bill.uuid)
                }

                override fun onComplete(result: Bill?) {
                    //需要同步
                    if (!isSyncSuccess && result != null) {
                        // When the read-back finds nothing, the else branch only shows the message
                        // and posts the refresh event.
                        syncUserBill(result, database)
                    } else {
                        MyApplication.app?.applicationContext?.let { showNormalSnackBar(it, "删除成功") }
                        RxBus.getDefault().post(BillNetwork())
                    }
                }
            })
    }
}
