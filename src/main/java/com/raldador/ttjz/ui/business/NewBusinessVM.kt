/*
 * Backs a bill-list screen. The ledger, period, detail type and filter state live in
 * NewBusinessDataHelper, and this class turns that state into texts and lists that it posts to
 * LiveData. Deletes and batch edits are written to the local database first and then sent to the
 * server. When sync succeeds or fails, the code calls back into the database methods with
 * isSyncSuccess set to true, which stops further sync rounds. A separate multi-select list keeps
 * its own income and expense totals, and after each refresh either a ledger tip or a login tip is
 * chosen.
 */
package com.raldador.ttjz.ui.business

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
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
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.ui.detail.BillFilterEntity
import com.raldador.ttjz.ui.rate.RateCacheHelper
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.utils.showNormalSnackBar
import java.util.Calendar
import kotlinx.coroutines.delay

class NewBusinessVM : BaseViewModel() {

    /**
     * Single source of the selection state; every getter below reads through it, so values change
     * only after its refresh or setLedgerId runs.
     */
    private val mDateHelper = NewBusinessDataHelper()

    val ledgerNameLD by lazy { MutableLiveData<String>() }
    val dateLD by lazy { MutableLiveData<String>() }
    val incomeLD by lazy { MutableLiveData<String>() }
    val expendLD by lazy { MutableLiveData<String>() }
    val balanceLD by lazy { MutableLiveData<String>() }
    val billListLD by lazy { MutableLiveData<ArrayList<Bill>>() }
    /**
     * Starts at 0 so observers get a value before the first refresh.
     */
    val scrollToPosLD by lazy { MutableLiveData(0) }
    val filterLD by lazy { MutableLiveData<Boolean>() }
    val editBillCountLD by lazy { MutableLiveData(0) }
    val editIncomeLD by lazy { MutableLiveData<String>() }
    val editExpendLD by lazy { MutableLiveData<String>() }
    val isShowLoginTipLD by lazy { MutableLiveData<Boolean>() }
    val isShowLedgerTipLD by lazy { MutableLiveData<Unit>() }

    var expenditureList = arrayListOf<Category>()
    var incomeList = arrayListOf<Category>()
    /**
     * Bills picked in edit mode; addOrRemoveFromEditBillList toggles entries by equality and
     * recomputes the totals from the whole list.
     */
    var editBillList: ArrayList<Bill> = arrayListOf()

    val ledgerId: Int
        get() = mDateHelper.ledgerId

    val ledgerName: String?
        get() = mDateHelper.ledgerName

    /**
     * Looked up again on each access from the current ledgerId, so it is null when the application
     * instance is null.
     */
    val ledger: Ledger?
        get() = MyApplication.app?.getDefaultLedger(ledgerId)

    val detailType: Int
        get() = mDateHelper.detailType

    val billFilter: BillFilterEntity?
        get() = mDateHelper.billFilter

    val date: DateBean
        get() = mDateHelper.date

    fun setLedgerId(ledgerId: Int?) {
        mDateHelper.setLedgerId(ledgerId)
    }

    fun prepareData() {
        // With no ledger nothing runs and both category lists keep their old contents; otherwise
        // the callback clears them and splits the categories by isExpense.
        ledger?.let { ledger ->
            MyApplication.app?.getCategoryList(ledger) { categoryList: ArrayList<Category> ->
                expenditureList.clear()
                incomeList.clear()
                categoryList.forEach {
                    if (it.isExpense) {
                        expenditureList.add(it)
                    } else {
                        incomeList.add(it)
                    }
                }
            }
        }
    }

    private fun refreshLoginTip() {
        // The ledger tip takes precedence, and when it is posted the login tip LiveData is not
        // updated at all.
        if (checkShowLedgerTip()) {
            return
        }

        // A missing login cache counts as a visitor, so the login tip shows whenever the
        // isShowLoginTip flag allows it.
        if ((LoginCache.getLoginCache()?.isVisitor() ?: true) && LoginCache.isShowLoginTip) {
            isShowLoginTipLD.postValue(true)
        } else {
            isShowLoginTipLD.postValue(false)
        }
    }

    /**
     * Posts the ledger tip and returns true only if every gate passes: the user has at most one
     * ledger (a null list counts as one), the ledger is still named with the default literal, it
     * was never edited, it has bills, the account was not created today, and the tip has been
     * closed fewer than twice.
     */
    private fun checkShowLedgerTip(): Boolean {
        var ledgerList = MyApplication.app?.getLedgerList()
        // A null ledger list falls back to size 1, so it passes this check.
        if ((ledgerList?.size ?: 1) > 1) {
            return false
        }

        if (ledger?.name != "默认账本") {
            return false
        }

        val userId = Configs.instance.decodeInt("userId", 0)
        val isEdit = Configs.instance.decodeBool("isLedgerEdit_$userId", false)
        if (isEdit) {
            return false
        }

        val billList = MyApplication.app?.getBillList()
        // Counts as empty only when the application and the list both exist and the list has zero
        // items; a null list does not block the tip.
        val isEmpty = (MyApplication.app != null && billList != null && billList.size == 0)
        if (isEmpty) {
            return false
        }

        val currentDate = Calendar.getInstance()
        var user = Configs.instance.decodeParcelable("loginInfo", LoginInfo::class.java)?.user
        if (user != null) {
            val loginDate = Calendar.getInstance()
            loginDate.timeInMillis = Utils.getTimeMillisFromDate(user.createDt)
            // Compares only year, month and day, so an account created earlier today still
            // suppresses the tip.
            if (currentDate.get(Calendar.YEAR) == loginDate.get(Calendar.YEAR)
                && currentDate.get(Calendar.MONTH) == loginDate.get(Calendar.MONTH)
                && currentDate.get(Calendar.DATE) == loginDate.get(Calendar.DATE)
            ) {
                return false
            }
        }

        val closeCount = Configs.instance.decodeInt("closeLedgerTipCount_$userId", 0)
        if (closeCount >= 2) {
            return false
        }

        // After one close the tip stays hidden for 7 days; for example, a close 3 days ago returns
        // false here.
        if (closeCount == 1) {
            val closeTime = Configs.instance.decodeLong("closeLedgerTipTime_$userId", 0L)
            if (Utils.getDayDiff(currentDate.timeInMillis, closeTime) < 7) {
                return false
            }
        }

        isShowLedgerTipLD.postValue(Unit)
        return true
    }

    /**
     * 设置账本
     * 设置日期
     * 刷新账目统计
     * 刷新列表
     */
    fun refreshBillList(
        isFirst: Boolean = false, isPre: Boolean? = null, isNext: Boolean? = null, isForceNext: Boolean = false,
        targetLedgerId: Int? = null, targetDate: DateBean? = null, targetDetailType: Int? = null,
        targetBillFilter: BillFilterEntity? = null
    ) {
        launch {
            // Must finish before the posts below, because every getter used afterwards reads the
            // helper's updated state.
            mDateHelper.refresh(
                isFirst, isPre, isNext, isForceNext,
                targetLedgerId, targetDate, targetDetailType,
                targetBillFilter
            )

            ledgerNameLD.postValue(if (TextUtils.isEmpty(ledger?.name)) "默认账本" else ledger?.name)

            dateLD.postValue(setDateText(ledger))

            // A ledger without its own currency falls back to the system currency id for all three
            // totals.
            val amountType = mDateHelper.getLedger()?.amountType ?: RateUtil.systemCurrencyAmountId

            incomeLD.postValue(mDateHelper.getIncome(amountType))

            expendLD.postValue(mDateHelper.getExpend(amountType))

            balanceLD.postValue(mDateHelper.getBalance(amountType))

            filterLD.postValue(billFilter != null)

            val titleBillList = mDateHelper.titleBillList
            // Posts a new ArrayList each time, so observers receive a fresh instance even when the
            // contents are unchanged.
            if (titleBillList.isNullOrEmpty()) {
                billListLD.postValue(ArrayList())
            } else {
                billListLD.postValue(ArrayList(titleBillList))
            }

            // The scroll-to-top value is posted 50 ms after the list value.
            delay(50)
            scrollToPosLD.postValue(0)

            refreshLoginTip()
        }
    }

    fun getExpendCategoryListNoFilter(): List<Category> {
        return mDateHelper.mBillRepository.expendCategoryListNoFilter
    }

    fun getIncomeCategoryListNoFilter(): List<Category> {
        return mDateHelper.mBillRepository.incomeCategoryListNoFilter
    }

    /**
     * 删除账目
     */
    fun deleteBill(database: AppDatabase, bill: Bill, isSyncSuccess: Boolean = false) {
        // Deletion is soft: the bill is flagged and re-inserted, so the row stays in the database.
        bill.isDelete = true
        bill.isSync = isSyncSuccess
        val db = DatabaseHelper<Bill?>()
        db.doDatabaseTask(database, object : DatabaseListener<Bill?> {
            override fun startTask(appDatabase: AppDatabase): Bill? {
                appDatabase.billDao().insertBill(bill)
                // Reads the row back by uuid so the sync step sends the stored version.
                return appDatabase.billDao().queryBillByUUID(bill.uuid)
            }

            override fun onComplete(result: Bill?) {
                // The first pass (isSyncSuccess false) goes on to sync; the second pass, or a null
                // read-back, ends with the success message and a BillNetwork event.
                if (!isSyncSuccess && result != null) {
                    syncUserBill(result, database)
                } else {
                    MyApplication.app?.applicationContext?.showNormalSnackBar("删除成功")
                    RxBus.getDefault().post(BillNetwork())
                }
            }
        })
    }

    /**
     * 同步账目到服务器
     */
    private fun syncUserBill(bill: Bill, appDatabase: AppDatabase) {
        // Marks only the in-memory copy; the database row keeps isSync false until deleteBill runs
        // again after a successful response.
        bill.isSync = true
        val billList = arrayListOf<Bill>()
        billList.add(bill)
        HttpMethods.getInstance(1).syncUserBill(Gson().toJson(billList), object : RequestListener<BillSyncResult> {
                override fun onSuccess(result: BillSyncResult?) {
                    val userId = Configs.instance.decodeInt("userId", 0)
                    if (result != null) {
                        // Stores the server's bill count per user under the autoNum key.
                        Configs.instance.encode("autoNum_$userId", result.billCount)
                    }
                    bill.isSync = true
                    // Calls back into deleteBill with true, which rewrites the row as synced and
                    // shows the message without another request.
                    deleteBill(appDatabase, bill, true)
                }

                override fun onError(e: RequestException?) {
                    // On failure the same message is shown, and the local row stays deleted but
                    // unsynced.
                    MyApplication.app?.applicationContext?.showNormalSnackBar("删除成功")
                }
            })
    }

    /**
     * 更新账目列表
     */
    fun updateBillList(database: AppDatabase, editBillList: ArrayList<Bill>, isSyncSuccess: Boolean = false) {
        var db = DatabaseHelper<ArrayList<Bill>>()
        db.doDatabaseTask(database, object : DatabaseListener<ArrayList<Bill>> {
            override fun startTask(appDatabase: AppDatabase): ArrayList<Bill> {
                appDatabase.billDao().insertBillList(editBillList)
                var billList = arrayListOf<Bill>()
                // Each edited bill is queried back by uuid; any that cannot be found are left out
                // of the sync batch.
                editBillList.forEach { bill ->
                    val newBill = appDatabase.billDao().queryBillByUUID(bill.uuid)
                    if (newBill != null) {
                        billList.add(newBill)
                    }
                }
                return billList
            }

            override fun onComplete(billList: ArrayList<Bill>) {
                // True means the sync step is already done, so this only notifies listeners
                // through RxBus.
                if (isSyncSuccess) {
                    RxBus.getDefault().post(BillNetwork())
                } else {
                    syncUserBill(billList, database)
                }
            }
        })
    }

    /**
     * 同步账目到服务器
     */
    private fun syncUserBill(tempBillList: ArrayList<Bill>, appDatabase: AppDatabase) {
        HttpMethods.getInstance(1).syncUserBill(Gson().toJson(tempBillList), object : RequestListener<BillSyncResult> {
                override fun onSuccess(result: BillSyncResult?) {
                    val userId = Configs.instance.decodeInt("userId", 0)
                    if (result != null) {
                        Configs.instance.encode("autoNum_$userId", result.billCount)
                    }
                    RxBus.getDefault().post(BillNetwork())
                }

                override fun onError(error: RequestException?) {
                    // Marks the whole batch unsynced and stores it again; passing true keeps
                    // updateBillList from starting another request.
                    tempBillList.forEach {
                        it.isSync = false
                    }
                    updateBillList(appDatabase, tempBillList, true)
                }
            })
    }

    private fun setDateText(ledger: Ledger?): String {
        var dateText: String
        when (detailType) {
            // 周
            1 -> {
                // Week view: the label runs from the week's first day to that day plus 7 days
                // minus 1 ms. For example, a week starting 3月30日 gives "3月30日-4月5日明细".
                val weekFirstDay = Utils.getWeekFirstDay(date)
                // 604800000 ms = 7 days
                val end = weekFirstDay.timeInMillis + 604800000L - 1
                val endWeek = Calendar.getInstance()
                endWeek.timeInMillis = end
                dateText = (weekFirstDay.get(Calendar.MONTH) + 1).toString() + "月" +
                        weekFirstDay.get(Calendar.DAY_OF_MONTH).toString() + "日-" +
                        (endWeek.get(Calendar.MONTH) + 1).toString() + "月" +
                        endWeek.get(Calendar.DAY_OF_MONTH).toString() + "日明细"
            }

            // 月
            2 -> {
                // Month view: a day earlier than the ledger's custom month start belongs to the
                // previous month, and January wraps to December of the previous year. Months are
                // 0-based, so with a start day of 10 and the 5th of month 0 in year Y, the label
                // is "(Y-1)年12月明细".
                dateText = if (date.day < Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime ?: 1)
                        .get(Calendar.DAY_OF_MONTH)
                ) {
                    (if (date.month == 0) {
                        date.year - 1
                    } else {
                        date.year
                    }).toString() + "年" + ((if (date.month == 0) {
                        11
                    } else {
                        date.month - 1
                    }) + 1).toString() + "月明细"
                } else {
                    date.year.toString() + "年" + (date.month + 1).toString() + "月明细"
                }
            }

            // 年
            else -> {
                // Year view: only January days before the custom month start fall into the
                // previous year's label.
                dateText = if (date.month == 0 && date.day < Utils.getCustomFirstDayMonth(date, ledger?.monthStartTime ?: 1)
                        .get(Calendar.DAY_OF_MONTH)
                ) {
                    (date.year - 1).toString() + "年明细"
                } else {
                    date.year.toString() + "年明细"
                }
            }
        }
        return dateText
    }

    /**
     * 添加或删除编辑列表数据
     */
    fun addOrRemoveFromEditBillList(bill: Bill? = null) {
        launch {
            // A null bill skips the toggle and only recalculates the totals for the current
            // selection.
            bill?.let {
                if (editBillList.contains(bill)) {
                    editBillList.remove(bill)
                } else {
                    editBillList.add(bill)
                }
            }

            var expend = "0"
            var income = "0"
            editBillList.forEach { temBill ->
                val money = temBill.search
                val amountType = temBill?.amountType
                // Each bill's search amount is converted from its own currency first, so bills in
                // mixed currencies can be added together.
                val rmbMoney = Utils.toRMBString(money, amountType)
                if (temBill.isExpense) {
                    expend = Utils.addSameCurrency(expend, rmbMoney)
                } else {
                    income = Utils.addSameCurrency(income, rmbMoney)
                }
            }

            val symbol = RateCacheHelper.getSymbolById(ledger?.amountType)
            // The summed values are then converted into the ledger's currency and shown with that
            // currency's symbol.
            val currentExpend = Utils.toCurrencyBig(expend, ledger?.amountType)
            val currentIncome = Utils.toCurrencyBig(income, ledger?.amountType)

            val billCount = editBillList.size
            editBillCountLD.postValue(billCount)
            editIncomeLD.postValue(symbol + Utils.formatNumber(currentIncome))
            editExpendLD.postValue(symbol + Utils.formatNumber(currentExpend))
        }
    }
}
