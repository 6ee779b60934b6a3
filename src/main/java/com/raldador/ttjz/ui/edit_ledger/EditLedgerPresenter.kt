/*
 * Creates, edits and deletes ledgers for the edit screen and reports each outcome to the view. A
 * save runs through the public saveLedger, then the private saveLedger, saveLedgerToDatabase,
 * syncUserLedger and changeSuccess. New public ledgers are the exception: the server assigns their
 * id before anything is stored locally. A delete runs through delete, changeBillList, deleteLedger
 * (directly or after the view's dialog), saveBillList and updateBill, and ends in a private
 * saveLedger call with edit type 2. The shared fields isSaving and requestTime guard against
 * repeated taps; changeSuccess and the error branches of the public-ledger request clear them.
 */
package com.raldador.ttjz.ui.edit_ledger

import android.text.Editable
import android.text.TextUtils
import android.util.Log
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.BillSyncResult
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Cover
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LedgerEvent
import com.raldador.ttjz.bean.resp.RespSyncUserLedgerInfo
import com.raldador.ttjz.biz.repo.CategoryRepo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.google.gson.Gson
import kotlin.math.abs

/**
 * Edit types passed between the methods are 0 for add, 1 for update and 2 for delete, and ledger
 * id 1 is treated as the default ledger.
 */
class EditLedgerPresenter : EditLedgerContract.MyPresenter() {
    /**
     * Time at which the last save finished or failed; starting at 0 lets the first tap through the
     * three-second throttle.
     */
    private var requestTime: Long = 0
    /**
     * Set at the start of a save and cleared only in changeSuccess or in the server-error branches
     * of a new public ledger.
     */
    private var isSaving = false
    override fun saveLedger(
        ledgerType: Int,
        isPublic: Boolean,
        amountType: Int,
        text: Editable?,
        startDay: Int,
        selectedCover: Cover?,
        checked: Boolean,
        ledger: Ledger?,
        database: AppDatabase
    ) {
        if (isSaving) {
            mView?.showSnackBar(0, "正在保存中...")
            return
        }
        // abs makes the check symmetric, so a clock that moved backwards still counts. Example:
        // the last finish was at 10000 ms and a tap comes at 12000 ms; the gap is 2000, which is
        // under 3000, so the tap is rejected.
        if (abs(requestTime - System.currentTimeMillis()) < 3000) {
            mView?.showSnackBar(0, "点太快啦，请稍后重试~")
            return
        }
        if (selectedCover == null) {
            mView?.showSnackBar(0, "请选择一种封面哦~")
            return
        }
        isSaving = true
        // Null or empty text falls back to the cover name plus the 账本 suffix; a cover named 旅行
        // gives 旅行账本.
        val ledgerName =
            if (TextUtils.isEmpty(text?.toString())) "${selectedCover.name}账本" else text.toString()
        val currentTime = System.currentTimeMillis()
        // An existing ledger is changed in place and saved as an update; isPublic is applied only
        // when a ledger is created.
        if (ledger != null) {
            ledger.ledgerType = ledgerType
            ledger.amountType = amountType
            ledger.coverId = selectedCover.id
            ledger.name = ledgerName
            ledger.monthStartTime = startDay
            ledger.date = Utils.getDateFromTimeMillis2(currentTime)
            ledger.fDate = currentTime
            saveLedger(ledger, 1, checked, database)
        } else {
            // Id 0 marks a new ledger; the private saveLedger replaces it with a server-assigned
            // or locally generated id.
            val newLedger = Ledger(
                0,
                ledgerName,
                selectedCover.id,
                amountType,
                startDay,
                Utils.getDateFromTimeMillis2(currentTime),
                currentTime,
                isPublic = isPublic
            ).apply {
                this.ledgerType = ledgerType
            }
            saveLedger(newLedger, 0, checked, database)
        }
    }

    /**
     * 同步用户账本到服务器
     * @param ledger 账本
     * @param editType 操作类型（0：新增，1：更新，2：删除）
     * @param checked 是否设为默认账本
     * @param appDatabase 数据库
     */
    private fun syncUserLedger(
        ledger: Ledger,
        editType: Int,
        checked: Boolean,
        appDatabase: AppDatabase,
        isShowSuccess: Boolean
    ) {
        // The flag is set before serialising so that the payload carries it; the error branch
        // resets it so the local copy records that the ledger is not synced.
        ledger.isSync = true
        val ledgerList = ArrayList<Ledger>()
        ledgerList.add(ledger)
        HttpMethods.getInstance(1).syncUserLedger(
            Gson().toJson(ledgerList),
            object : RequestListener<RespSyncUserLedgerInfo?> {
                override fun onSuccess(t: RespSyncUserLedgerInfo?) {
                    // The default ledger is stored per user under defaultId_<userId>. Unchecking
                    // the ledger that is currently the default falls back to id 1.
                    val userId = Configs.getInstance().decodeInt("userId", 0)
                    if (checked) {
                        Configs.getInstance().encode("defaultId_$userId", ledger.id)
                    } else {
                        if (Configs.getInstance().decodeInt("defaultId_$userId", 1) == ledger.id) {
                            Configs.getInstance().encode("defaultId_$userId", 1)
                        }
                    }
                    if (isShowSuccess) {
                        changeSuccess(editType, ledger, checked)
                    }
                }

                override fun onError(e: RequestException?) {
                    if (e != null && e.isNeedReLogin) {
                        mView?.loginExpire()
                    } else {
                        ledger.isSync = false
                        // Re-saving with isSyncError true makes saveLedgerToDatabase finish
                        // locally instead of calling this method again, so a failed sync does not
                        // loop.
                        saveLedgerToDatabase(ledger, editType, checked, appDatabase, true, isShowSuccess)
                    }
                }

            })
    }

    /**
     * 保存账本（增/改/删）
     * @param ledger 账本
     * @param editType 操作类型（0，新增；1，更新；2，删除）
     * @param checked 是否设为默认账本
     * @param appDatabase 数据库
     */
    private fun saveLedger(
        ledger: Ledger,
        editType: Int,
        checked: Boolean,
        appDatabase: AppDatabase
    ) {
        // For a new public ledger the server request comes first, and its response supplies the id
        // and member list stored locally.
        if (editType == 0 && ledger.isPublic) {
            val ledgerList = ArrayList<Ledger>()
            ledgerList.add(ledger)
            HttpMethods.getInstance(1).syncUserLedger(
                Gson().toJson(ledgerList),
                object : RequestListener<RespSyncUserLedgerInfo?> {
                    override fun onSuccess(t: RespSyncUserLedgerInfo?) {
                        if (t != null && !t.list.isNullOrEmpty()) {
                            // Only the first entry of the response list is used, matching the
                            // single ledger that was sent.
                            ledger.id = t.list!![0].id
                            ledger.userList = t.list!![0].userList
                            // isSyncError true stops saveLedgerToDatabase from sending the same
                            // ledger to the server a second time.
                            saveLedgerToDatabase(ledger, editType, checked, appDatabase, true)
                        } else {
                            mView?.showSnackBar(0, "（服务器返回空值）出错了～")
                            // Failure paths restart the throttle window and release the saving
                            // guard so the user can retry.
                            requestTime = System.currentTimeMillis()
                            isSaving = false
                        }
                    }

                    override fun onError(e: RequestException?) {
                        if (e != null && e.isNeedReLogin) {
                            mView?.loginExpire()
                        } else {
                            mView?.showSnackBar(0, e?.errorMsg ?: "出错了～")
                        }
                        requestTime = System.currentTimeMillis()
                        isSaving = false
                    }

                })
        } else {
            // A local id is the current maximum plus one. Example: a maximum of 5 gives 6, and an
            // empty table (null) gives 1.
            if (ledger.id == 0) {
                //生成ledgerId
                DatabaseHelper<Int>().doDatabaseTask(appDatabase, object : DatabaseListener<Int> {
                    override fun startTask(appDatabase: AppDatabase): Int {
                        return (appDatabase.ledgerDao().getMaxLedgerId() ?: 0) + 1
                    }

                    override fun onComplete(result: Int) {
                        ledger.id = result
                        saveLedgerToDatabase(ledger, editType, checked, appDatabase)
                    }
                })
            } else saveLedgerToDatabase(ledger, editType, checked, appDatabase)
        }
    }

    /**
     * 保存账本到数据库
     * @param ledger 账本
     * @param editType 操作类型（0，新增；1，更新；2，删除）
     * @param checked 是否设为默认账本
     * @param appDatabase 数据库
     * @param isSyncError 是否同步出错
     * @param isShowSuccess 是否显示保存结果
     */
    private fun saveLedgerToDatabase(
        ledger: Ledger,
        editType: Int,
        checked: Boolean,
        appDatabase: AppDatabase,
        isSyncError: Boolean = false,
        isShowSuccess: Boolean = true
    ) {
        DatabaseHelper<Ledger?>().doDatabaseTask(appDatabase, object : DatabaseListener<Ledger?> {
            override fun startTask(appDatabase: AppDatabase): Ledger? {
                // The row id returned by the insert is used to read the stored ledger back, so
                // later steps work on the database copy.
                val resultId = appDatabase.ledgerDao().insertLedger(ledger)
                return appDatabase.ledgerDao().queryLedgerById(resultId.toInt())
            }

            override fun onComplete(result: Ledger?) {
                // After a sync error, or when the read-back found nothing, the default-ledger
                // setting is applied here and the flow finishes without contacting the server.
                if (isSyncError || result == null) {
                    val userId = Configs.getInstance().decodeInt("userId", 0)
                    if (checked) {
                        Configs.getInstance().encode("defaultId_$userId", ledger.id)
                    } else {
                        if (Configs.getInstance().decodeInt("defaultId_$userId", 1) == ledger.id) {
                            Configs.getInstance().encode("defaultId_$userId", 1)
                        }
                    }
                    if (isShowSuccess) {
                        changeSuccess(editType, ledger, checked)
                    }
                } else {
                    // The re-read ledger is synced, while the default-ledger handling inside
                    // syncUserLedger uses that same object's id.
                    syncUserLedger(result, editType, checked, appDatabase, isShowSuccess)
                }
            }

        })
    }

    /**
     * Shows the message for the edit type, posts BillNetwork and closes the screen, then releases
     * the guard and posts LedgerEvent.
     */
    private fun changeSuccess(editType: Int, ledger: Ledger, checked: Boolean) {
        when (editType) {
            0 -> {
                if (ledger.isPublic) {
                    // The creation message and screen close wait for the category result. The
                    // guard reset at the end of this method runs after this call returns, without
                    // waiting for the callback.
                    createPublicLedgerCategory(ledger) { success ->
                        if (success) {
                            mView?.showSnackBar(1, "呦呼，账本创建成功~")
                            RxBus.getDefault().post(BillNetwork())
                            mView?.finishActivity()
                        } else {
                            // Rolls back a public ledger whose categories could not be created by
                            // saving it as a delete. isShowSuccess false suppresses a second
                            // message and the screen close.
                            ledger.isDelete = true
                            ledger.isSync = false
                            saveLedgerToDatabase(ledger, 2, false, AppDatabase.getDatabase(), isShowSuccess = false)
                        }
                    }
                } else {
                    // Private ledgers get their categories from the application object, which
                    // invokes the block when done.
                    MyApplication.app?.checkCategory(ledger) {
                        mView?.showSnackBar(1, "呦呼，账本创建成功~")
                        RxBus.getDefault().post(BillNetwork())
                        mView?.finishActivity()
                    }
                }
            }
            1 -> {
                mView?.showSnackBar(1, "呦呼，账本保存成功~")
                RxBus.getDefault().post(BillNetwork())
                mView?.finishActivity()
            }
            else -> {
                // The default ledger is only cleared, not removed, so it gets a different message.
                if (ledger.id == 1) {
                    mView?.showSnackBar(1, "叮咚，账本清空成功~")
                } else {
                    mView?.showSnackBar(1, "叮咚，账本删除成功~")
                }
                RxBus.getDefault().post(BillNetwork())
                mView?.finishActivity()
            }
        }
        requestTime = System.currentTimeMillis()
        isSaving = false
        RxBus.getDefault().post(LedgerEvent()) //有账本改变，立即刷新数据
    }

    private fun createPublicLedgerCategory(ledger: Ledger, callback: (success: Boolean) -> Unit) {
        val myApplication = MyApplication.app ?: return
        val ledgerList = myApplication.ledgerList
        // The ledger is added to the in-memory list only if no entry has the same id, and the list
        // is assigned back through the property.
        if (ledgerList.firstOrNull { it.id == ledger.id } == null) {
            ledgerList.add(ledger)
            myApplication.ledgerList = ledgerList
        }
        val categoryDefList = myApplication.getDefaultCategoryDef(ledger.ledgerType)
        // Without default category definitions for this ledger type, creation is reported as
        // failed.
        if (categoryDefList.isNullOrEmpty()) {
            mView?.showSnackBar(0, "（账本类型为空）出错了～")
            Log.d("checkCategory", "categoryDefList isNullOrEmpty!")
            callback.invoke(false)
            return
        }
        val categoryList = ArrayList<Category>()
        // Each category gets a distinct time that rises in definition order. Example: a start time
        // T gives T, T+1 and T+2 for three definitions.
        var saveTimeStamp = System.currentTimeMillis() //初始化保存分类数据的时间
        for (categoryDef in categoryDefList) { //生成分类进行保存
            val category = Category(
                0,
                categoryDef.name,
                categoryDef.image,
                categoryDef.isExpense,
                isShow = true,
                isSystem = true,
                isSync = true,
                Utils.getDateFromTimeMillis2(saveTimeStamp),
                saveTimeStamp,
                null,
                ledgerId = ledger.id
            )
            saveTimeStamp += 1 //每个分类的时间依次+1
            categoryList.add(category)
        }
        // Success reports true. Failure shows a re-login prompt or the error message, then reports
        // false.
        CategoryRepo.saveAndSyncList(categoryList, {
            //保存分类成功
            callback.invoke(true)
        }) { e ->
            if (e != null && e.isNeedReLogin) {
                mView?.loginExpire()
            } else {
                mView?.showSnackBar(0, e?.errorMsg ?: "保存分类出错")
            }
            callback.invoke(false)
        }
    }

    /**
     * Loads the ledger's bills and keeps those whose categoryId is not 0. If none remain, deletion
     * proceeds at once with deleteLedger true; otherwise the view asks the user how to handle
     * them.
     */
    private fun changeBillList(ledger: Ledger, appDatabase: AppDatabase) {
        DatabaseHelper<List<Bill>?>().doDatabaseTask(appDatabase, object : DatabaseListener<List<Bill>?> {
            override fun startTask(appDatabase: AppDatabase): List<Bill>? {
                return appDatabase.billDao().getBillListWithLedger(ledger.id)
            }

            override fun onComplete(result: List<Bill>?) {
                val billList = ArrayList<Bill>()
                if (!result.isNullOrEmpty()) {
                    for (bill in result) {
                        if (bill.categoryId == 0 && bill.categoryId != null) {
                            //不对默认分类做修改或添加
                        } else {
                            billList.add(bill)
                        }
                    }
                }
                if (billList.isEmpty()) {
                    deleteLedger(ledger, true, appDatabase, billList)
                } else {
                    mView?.showDeleteDialog(billList)
                }
            }

        })
    }

    /**
     * isSync true marks the fallback after the bill sync failed, and it goes straight to the
     * ledger deletion; false means the bills still have to be sent to the server through
     * updateBill.
     */
    private fun saveBillList(
        ledger: Ledger,
        appDatabase: AppDatabase,
        billList: ArrayList<Bill>,
        isSync: Boolean
    ) {
        DatabaseHelper<Unit>().doDatabaseTask(appDatabase, object : DatabaseListener<Unit> {
            override fun startTask(appDatabase: AppDatabase) {
                appDatabase.billDao().insertBillList(billList)
            }

            override fun onComplete(result: Unit) {
                if (isSync) {
                    // Ledger id 1 is never marked deleted; its bills were already handled, so only
                    // the success message remains.
                    if (ledger.id != 1) { //默认账本无法删除
                        //更新账本为删除状态，并且同步到服务器
                        ledger.isDelete = true
                        // With a non-zero id this goes through saveLedgerToDatabase and
                        // syncUserLedger to changeSuccess; transferLedger is started without
                        // waiting for it.
                        saveLedger(ledger, 2, false, appDatabase)
                        transferLedger(ledger)
                    } else {
                        changeSuccess(2, ledger, false)
                    }
                } else {
                    updateBill(ledger, appDatabase, billList)
                }
            }

        })
    }

    private fun updateBill(
        ledger: Ledger,
        appDatabase: AppDatabase,
        billList: ArrayList<Bill>
    ) {
        // On success the bill count from the server is stored under autoNum_<userId> before the
        // ledger itself is deleted.
        HttpMethods.getInstance(1).syncUserBill(
            Gson().toJson(billList),
            object : RequestListener<BillSyncResult?> {
                override fun onSuccess(t: BillSyncResult?) {
                    val userId = Configs.getInstance().decodeInt("userId", 0)
                    if (t != null) {
                        Configs.getInstance().encode("autoNum_$userId", t.billCount)
                    }
                    if (ledger.id != 1) { //默认账本无法删除
                        //更新状态
                        ledger.isDelete = true
                        saveLedger(ledger, 2, false, appDatabase)
                        transferLedger(ledger)
                    } else {
                        changeSuccess(2, ledger, false)
                    }
                }

                override fun onError(e: RequestException?) {
                    if (e != null && e.isNeedReLogin) {
                        mView?.loginExpire()
                    } else {
                        // The bills are flagged as unsynced and stored locally with isSync true,
                        // so the deletion continues without another server attempt.
                        for (bill in billList) {
                            bill.isSync = false
                        }
                        saveBillList(ledger, appDatabase, billList, true)
                    }
                }
            })
    }

    private fun transferLedger(ledger: Ledger) {
        // Only a re-login error is acted on; other errors and the success result are ignored.
        HttpMethods.getInstance(1).transferLedger(ledger.id, 1, object : RequestListener<Any?> {
            override fun onError(e: RequestException?) {
                if (e != null && e.isNeedReLogin) {
                    mView?.loginExpire()
                }
            }

            override fun onSuccess(t: Any?) {
            }
        })
    }

    /**
     * A null ledger ends with a failure message; otherwise the bill check in changeBillList
     * decides whether the view has to ask the user first.
     */
    override fun delete(ledger: Ledger?, appDatabase: AppDatabase) {
        if (ledger == null) {
            mView?.showSnackBar(1, "删除失败")
            return
        }
        changeBillList(ledger, appDatabase)
    }

    override fun deleteLedger(
        ledger: Ledger?,
        deleteLedger: Boolean,
        appDatabase: AppDatabase,
        billList: java.util.ArrayList<Bill>
    ) {
        if (ledger == null) {
            mView?.showSnackBar(1, "删除失败")
            return
        }
        // Bills are deleted when deleteLedger is true or categoryId is 0. Among the rest, a null
        // category or deleting ledger 1 also deletes. Any other bill moves to ledger 1.
        for (bill in billList) {
            if (deleteLedger || (bill.categoryId == 0 && bill.categoryId != null)) {
                //删除账单
                bill.isDelete = true
                bill.isSync = true
            } else {
                //对非默认分类做修改（分属默认账本）
                if (bill.categoryId == null || ledger.id == 1) {
                    //删除
                    bill.isDelete = true
                    bill.isSync = true
                } else {
                    //切换
                    bill.ledgerId = 1 //移入默认账本
                    bill.ledgerName = "默认账本"
                    bill.isSync = true
                    // The category is remapped by name and expense flag to one owned by ledger 1.
                    // Example: an expense bill in 餐饮 maps to ledger 1's expense 餐饮 category; if
                    // there is no match, the old categoryId and icon stay.
                    val categoryName =
                        MyApplication.app?.allCategoryList?.firstOrNull { it.id == bill.categoryId }?.name
                    if (!categoryName.isNullOrEmpty()) {
                        val newCategory =
                            MyApplication.app?.allCategoryList?.firstOrNull { it.ledgerId != null && it.ledgerId == 1 && it.isExpense == bill.isExpense && it.name == categoryName }
                        if (newCategory != null) {
                            bill.categoryId = newCategory.id
                            bill.categoryIcon = newCategory.icon
                        }
                    }
                }
            }
        }
        // false sends the bills to the server through updateBill before the ledger itself is
        // marked deleted.
        saveBillList(ledger, appDatabase, billList, false)
    }

}
