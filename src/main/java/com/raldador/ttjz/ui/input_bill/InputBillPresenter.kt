/*
 * Imports selected parsed bills into the local database and then syncs them to the server.
 * setBaseInfo and the deal* methods fill the base presenter's lists. dealList then gives each bill
 * a category, a ledger and an account. sureInput, showSelectCategory, createCategory, update and
 * saveCategorySuccess make sure every bill's category exists in the chosen ledger; names longer
 * than four characters may need a second confirmation round. saveBill, syncUserBill, syncFileInfo
 * and saveFileInfo then run as a chain of callbacks, and a login-expired error stops the chain.
 * isSuccess is set only at the end of that chain and blocks a repeated import.
 */
package com.raldador.ttjz.ui.input_bill

import android.text.TextUtils
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.BillSyncResult
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.FileInfo
import com.raldador.ttjz.bean.InputBillInfo
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.biz.repo.CategoryRepo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.google.gson.Gson

class InputBillPresenter : InputBillContract.MyPresenter() {
    /**
     * Becomes true only in saveFileInfo's completion, after the FileInfo row is written; sureInput
     * then refuses to run the import again.
     */
    private var isSuccess: Boolean = false

    /**
     * Replaces billList with the non-null entries of inputBillInfo.list, or leaves it empty when
     * the input or its list is null or empty.
     */
    override fun setBaseInfo(inputBillInfo: InputBillInfo?) {
        billList.clear()
        val data = inputBillInfo?.list
        if (!data.isNullOrEmpty()) {
            data.forEach {
                if (it != null) {
                    // Each bill gets a fresh UUID. createCategory matches bills to their groups by
                    // this UUID, and saveBill reads them back by it.
                    it.uuid = Utils.createUUID()
                    it.fDate = Utils.getTimeMillisFromDate(it.date)
                    billList.add(it)
                }
            }
        }
    }

    /***
     * 处理分类
     */
    override fun dealCategoryData(result: ArrayList<Category>) {
        expenseCategoryList.clear()
        incomeCategoryList.clear()
        if (!result.isNullOrEmpty()) {
            result.forEach {
                // Only shown or system categories are kept; hidden user categories are dropped
                // from both lists.
                if (it.isShow || it.isSystem) {
                    if (it.isExpense) {
                        expenseCategoryList.add(it)
                    } else if (!it.isExpense) {
                        incomeCategoryList.add(it)
                    }
                }
            }
        }
    }

    /**
     * 处理账本信息
     */
    override fun dealLedgerData(result: ArrayList<Ledger>) {
        // Keeps every ledger whose isDelete flag is false.
        ledgerList.clear()
        if (result.isNotEmpty()) {
            result.forEach {
                if (!it.isDelete) {
                    ledgerList.add(it)
                }
            }
        }
    }

    override fun dealAssetsData(result: ArrayList<Assets>) {
        list.clear()
        // The placeholder account with id 0 always goes first, so it is present even when result
        // is empty; dealList assigns it to every bill.
        val noAccount = Assets(
            name = "不计入账户",
            id = 0,
            icon = "icon_account_default",
            accountName = "不计入账户"
        )
        list.add(noAccount)
        if (result.isNotEmpty()) {
            result.forEach {
                // An isDelete of null counts as not deleted, so such assets are kept.
                if (it.isDelete != true)
                    list.add(it)
            }
        }
    }

    /**
     * Matches each bill's trimmed categoryName against the list for its direction by exact name;
     * if several categories match, the last one wins.
     */
    override fun dealList(resetBillLedger: Boolean) {
        billList.map {
            var finishFlag = false
            if (it.isExpense) {
                expenseCategoryList.map { category ->
                    if (category.name.equals("其它")) {
                        otherCategory = category
                    }
                    if (category.name.equals(it.categoryName?.trim())) {
                        finishFlag = true
                        it.categoryId = category.id
                        it.categoryIcon = category.icon
                    }
                }
                if (!finishFlag) {
                    it.categoryId = otherCategory?.id ?: 0
                    it.categoryIcon = otherCategory?.icon ?: ""
                }
            } else {
                incomeCategoryList.map { category ->
                    if (category.name.equals("其它")) {
                        otherCategoryIncome = category
                    }
                    if (category.name.equals(it.categoryName?.trim())) {
                        finishFlag = true
                        it.categoryId = category.id
                        it.categoryIcon = category.icon
                    }
                }
                if (!finishFlag) {
                    it.categoryId = otherCategoryIncome?.id ?: 0
                    it.categoryIcon = otherCategoryIncome?.icon ?: ""
                }
            }
            // Moves every bill to ledger id 1 and takes its name from ledgerList. If no ledger has
            // id 1, a bill that already had a non-empty ledgerName keeps it; only an empty name is
            // replaced by the default.
            if (resetBillLedger) {
                it.ledgerId = 1
                ledgerList.forEach { ledger ->
                    if (ledger.id == it.ledgerId) {
                        it.ledgerName = ledger.name
                    }
                }

                if (TextUtils.isEmpty(it.ledgerName)) {
                    it.ledgerName = "默认账本"
                }
            }
            // The account is always reset to the placeholder with id 0, whatever the parsed file
            // said.
            it.assetsId = 0
            it.assetsName = "不计入账户"
        }
        mView?.setList()
    }

    override fun sureInput(fileInfo: FileInfo?, selectedList: ArrayList<Bill>, appDatabase: AppDatabase) {
        // The checks run in order: already imported, then no file record, then nothing selected.
        // Only when all pass does the ledger confirmation dialog open.
        if (isSuccess) {
            mView?.showSnackBar(0, "已经保存成功啦！")
        } else if (fileInfo == null) {
            mView?.showSnackBar(0, "保存失败，请稍后重试！")
        } else if (selectedList.isEmpty()) {
            mView?.showSnackBar(0, "哎呀，请选择你要导入的账单")
        } else {
            mView?.showLedgerConfirmDialog(selectedList)
        }
    }

    override fun showSelectCategory(
        fileInfo: FileInfo?, ledger: Ledger,
        selectedList: ArrayList<Bill>, appDatabase: AppDatabase
    ) {
        // Without a file record there is nothing to attach the import to, so the flow stops before
        // any category lookup.
        if (fileInfo == null) {
            mView?.showSnackBar(0, "保存失败，请稍后重试！")
            return
        }
        // Groups bills whose category has no id in the chosen ledger by name; a null name is
        // grouped under "其它". For example, two bills named "Pets" and one unnamed bill give {Pets:
        // 2 bills, 其它: 1 bill} and noticeCount 3.
        val noticeList = HashMap<String, ArrayList<Bill>>()
        var noticeCount = 0
        MyApplication.getApp()?.let { app ->
            app.getCategoryList(ledger) { categoryList ->
                selectedList.forEach {
                    // Trimming here makes the grouping keys the trimmed names, which
                    // createCategory later looks up with key.trim().
                    it.categoryName = it.categoryName?.trim()
                    val categoryId = app.findCategoryId(it.categoryName, it.isExpense, categoryList)
                    if (categoryId == null) {
                        noticeCount++
                        val categoryName = it.categoryName ?: "其它"
                        if (noticeList[categoryName] == null) {
                            noticeList[categoryName] = ArrayList()
                        }
                        noticeList[it.categoryName ?: "其它"]?.add(it)
                    } else it.categoryId = categoryId
                }
                if (noticeCount > 0) {
                    // Type 0 marks the first notice round; the same value is passed back to
                    // createCategory as type.
                    mView?.showNoticeDialog(selectedList, ledger, noticeList, 0)
                } else {
                    // Every bill already has a categoryId here, so the bills are saved directly,
                    // using the isSyncComplete default from the overridden signature.
                    saveBill(fileInfo, selectedList, appDatabase)
                }
            }
        }
    }

    /**
     * Runs inside DatabaseHelper.startTask and resolves or inserts one category per group name in
     * the given ledger. It then writes the resulting id onto each matching selected bill and hands
     * the categories to update.
     */
    override fun createCategory(
        fileInfo: FileInfo, ledger: Ledger, selectedList: ArrayList<Bill>,
        hashMap: HashMap<String, ArrayList<Bill>>, database: AppDatabase,
        type: Int
    ) {
        DatabaseHelper<ArrayList<Category>>().doDatabaseTask(
            database,
            object : DatabaseListener<ArrayList<Category>> {
                override fun startTask(appDatabase: AppDatabase): ArrayList<Category> {
                    // Cleared on every call, so it holds only the names deferred during this call.
                    overLengthList.clear()
                    val categoryList = ArrayList<Category>()
                    hashMap.keys.forEach { key ->
                        val billList = hashMap[key.trim()]
                        var isNeedSaveCategory = true
                        val currentTime = System.currentTimeMillis()
                        val categoryName = key.trim()
                        // 超过4个字的分类名截取前4个字保存
                        var dbCategoryName = categoryName

                        // Names longer than four characters depend on type. Type 0 defers the
                        // whole group to a later dialog and saves nothing for it. Any other type
                        // cuts the name to its first four characters, so "Groceries" is stored as
                        // "Groc".
                        if (categoryName.length > 4) {
                            when (type) {
                                0 -> {
                                    overLengthList[categoryName] = billList ?: arrayListOf()
                                    isNeedSaveCategory = false
                                }
                                1 -> {
                                    dbCategoryName = categoryName.substring(0, 4)
                                }
                                else -> {
                                    dbCategoryName = categoryName.take(4)
                                }
                            }
                        }

                        if (isNeedSaveCategory) {
                            val daoCategoryList = appDatabase.categoryDao().getCategoryByNameLedgerId(dbCategoryName, ledger.id)
                            var categoryId: Int
                            var daoCategory: Category? = null

                            // Among same-named categories in this ledger, the last one that is
                            // shown or system is reused. If only hidden ones exist, a new category
                            // is inserted instead.
                            if (daoCategoryList.isNullOrEmpty()) {
                                daoCategory = null
                            } else {
                                daoCategoryList.forEach {
                                    if (it.isShow || it.isSystem) {
                                        daoCategory = it
                                    }
                                }
                            }

                            val newCategoryName: String?
                            val newCategoryIcon: String?

                            if (daoCategory == null) {
                                // The new category's direction and icon come from the group's
                                // first bill; an empty or missing group gives an expense category
                                // with a null icon.
                                val isExpense = if (billList.isNullOrEmpty()) {
                                    true
                                } else {
                                    billList[0].isExpense ?: true
                                }
                                daoCategory = Category(
                                    name = dbCategoryName,
                                    icon = if (!billList.isNullOrEmpty()) {
                                        billList[0].categoryIcon
                                    } else {
                                        null
                                    },
                                    isShow = true,
                                    isExpense = isExpense,
                                    fDate = currentTime,
                                    date = Utils.getDateFromTimeMillis2(currentTime),
                                    ledgerId = ledger.id
                                )
                                // The row id returned by the insert is used as the category id and
                                // written back onto the object added to categoryList.
                                categoryId = appDatabase.categoryDao().insertCategory(daoCategory!!).toInt()
                                // For a newly inserted category the bills keep their own trimmed
                                // name, which may be longer than the four-character name stored in
                                // the database.
                                newCategoryName = null
                                newCategoryIcon = null
                            } else {
                                categoryId = daoCategory!!.id
                                newCategoryName = daoCategory!!.name
                                newCategoryIcon = daoCategory!!.icon
                            }

                            daoCategory!!.id = categoryId

                            categoryList.add(daoCategory!!)

                            // Every selected bill is compared by UUID with every bill in this
                            // group, so the cost grows with the product of both sizes.
                            selectedList.forEach {
                                hashMap[categoryName]?.forEach { it2 ->
                                    if (it2.uuid == it.uuid) {
                                        it.categoryId = categoryId
                                        it.categoryName = newCategoryName ?: it.categoryName?.trim() // 如果有同名分类则设为分类在数据库中的名称

                                        it.categoryIcon = newCategoryIcon ?: it.categoryIcon // 如果有同名分类则设为分类在数据库中的图标
                                    }
                                }
                            }
                        }
                    }

                    return categoryList
                }

                override fun onComplete(result: ArrayList<Category>) {
                    // The categories collected in this call, both reused and new, are passed on to
                    // be saved and synced.
                    update(fileInfo, ledger, selectedList, database, result)
                }

            })
    }

    private fun update(
        fileInfo: FileInfo,
        ledger: Ledger,
        selectedList: ArrayList<Bill>,
        database: AppDatabase,
        categoryList: ArrayList<Category>
    ) {
        // On success the import continues. On failure a login-expired error calls loginExpire, any
        // other error shows its message or a fallback text, and the bills are not saved.
        CategoryRepo.saveAndSyncList(categoryList, {
            saveCategorySuccess(
                fileInfo, ledger,
                selectedList, categoryList, database
            )
        }, {
            if (it?.isNeedReLogin == true) {
                mView?.loginExpire()
            } else {
                mView?.showSnackBar(0, it?.errorMsg ?: "保存分类出错")
            }
        })
    }

    fun saveCategorySuccess(fileInfo: FileInfo, ledger: Ledger, selectedList: ArrayList<Bill>, categoryList: ArrayList<Category>, database: AppDatabase) {
        // The shared category cache is refreshed first, and the view's info is updated before
        // deciding whether to save.
        MyApplication.getApp()?.getCategory {
            mView?.updateInfo(false)
            if (overLengthList.isEmpty()) {
                saveBill(fileInfo, selectedList, database)
            } else {
                // The deferred groups are copied into a separate map, so the map given to the
                // dialog is not affected when createCategory clears overLengthList on its next
                // call. Type 1 asks for the truncating round.
                val tempList = HashMap<String, ArrayList<Bill>>()
                overLengthList.keys.forEach {
                    if (overLengthList[it] != null) {
                        tempList[it] = overLengthList[it]!!
                    }
                }
                mView?.showNoticeDialog(selectedList, ledger, tempList, 1)
            }
        }
    }

    /**
     * 保存账单信息
     */
    override fun saveBill(
        fileInfo: FileInfo, billList: ArrayList<Bill>, appDatabase: AppDatabase,
        isSyncComplete: Boolean
    ) {
        // Inserts the bills, then reads each one back by UUID. Only the bills found are returned,
        // and only their UUIDs are recorded on fileInfo.
        DatabaseHelper<ArrayList<Bill>>().doDatabaseTask(
            appDatabase,
            object : DatabaseListener<ArrayList<Bill>> {
                override fun startTask(appDatabase: AppDatabase): ArrayList<Bill> {
                    appDatabase.billDao().insertBillList(billList)
                    // count is first the number of bills passed in. The second pass after a
                    // successful sync receives only the bills read back, so it resets count and
                    // uuids to that number.
                    fileInfo.count = billList.size
                    fileInfo.uuids = ArrayList()
                    val resultList = ArrayList<Bill>()
                    billList.forEach {
                        val bill = appDatabase.billDao().queryBillByUUID(it.uuid)
                        if (bill != null) {
                            fileInfo.uuids?.add(bill.uuid)
                            resultList.add(bill)
                        }
                    }
                    return resultList
                }

                override fun onComplete(result: ArrayList<Bill>) {
                    // The second pass, or a pass where nothing was read back, skips the bill
                    // upload and goes straight to the file sync.
                    if (isSyncComplete || result.isEmpty()) {
                        syncFileInfo(fileInfo, appDatabase)
                    } else {
                        syncUserBill(fileInfo, result, appDatabase)
                    }
                }

            })
    }

    private fun syncUserBill(
        fileInfo: FileInfo,
        billList: ArrayList<Bill>,
        appDatabase: AppDatabase
    ) {
        HttpMethods.getInstance(1)
            .syncUserBill(Gson().toJson(billList), object : RequestListener<BillSyncResult> {
                override fun onSuccess(t: BillSyncResult?) {
                    // The server's bill count is stored under a key built from the current userId,
                    // which defaults to 0 when none is stored.
                    val userId = Configs.getInstance().decodeInt("userId", 0)
                    if (t != null) {
                        Configs.getInstance()
                            .encode("autoNum_$userId", t.billCount)
                    }
                    // The bills are marked as synced in memory and written again through saveBill
                    // with isSyncComplete true, which ends the bill-sync loop.
                    billList.forEach { bill ->
                        bill.sync = true
                    }
                    saveBill(fileInfo, billList, appDatabase, true)
                }

                override fun onError(e: RequestException?) {
                    if (e?.isNeedReLogin == true) {
                        mView?.loginExpire()
                    } else {
                        // Any other upload error skips the bill upload and continues with the file
                        // sync; the bills stay unsynced in the local database.
                        syncFileInfo(fileInfo, appDatabase)
                    }
                }
            })
    }

    /***
     * 同步文件信息
     */
    private fun syncFileInfo(fileInfo: FileInfo, appDatabase: AppDatabase) {
        HttpMethods.getInstance(1)
            .syncFileInfo(fileInfo.id, fileInfo.uuids, object : RequestListener<Any> {
                override fun onSuccess(t: Any?) {
                    saveFileInfo(fileInfo, appDatabase)
                }

                override fun onError(e: RequestException?) {
                    if (e?.isNeedReLogin == true) {
                        // On any failure other than an expired login, the FileInfo row is still
                        // written locally and the import is reported as successful.
                        mView?.loginExpire()
                    } else {
                        saveFileInfo(fileInfo, appDatabase)
                    }
                }
            })
    }

    private fun saveFileInfo(fileInfo: FileInfo, appDatabase: AppDatabase) {
        // The id returned by the insert is not used. Completion marks the import as done and posts
        // BillNetwork on the RxBus, so subscribers can reload before the view closes.
        DatabaseHelper<Long>().doDatabaseTask(appDatabase, object : DatabaseListener<Long> {
            override fun startTask(appDatabase: AppDatabase): Long {
                return appDatabase.fileInfoDao().insertFileInfo(fileInfo)
            }

            override fun onComplete(result: Long) {
                isSuccess = true
                mView?.showSnackBar(1, "叮咚，账单导入成功~")
                RxBus.getDefault().post(BillNetwork())
                mView?.close()
            }
        })
    }
}
