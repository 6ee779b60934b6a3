/*
 * Loads the local file records into the presenter's inherited fileInfoList, newest first, and
 * deletes a file through a chain of callbacks. The chain runs the server delete, then a local pass
 * that marks the file and its linked bills as deleted, then a bill upload, then a final local
 * save. Each stage starts only from the previous stage's callback. The view reads fileInfoList
 * when setList is called. A relogin-needed error at either network stage calls loginExpire and
 * ends the chain there.
 */
package com.raldador.ttjz.ui.input_manager

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.BillSyncResult
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.FileInfo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.google.gson.Gson

class InputManagerPresenter : InputManagerContract.MyPresenter() {

    override fun getFileInfoList(database: AppDatabase) {
        DatabaseHelper<List<FileInfo?>?>().doDatabaseTask(database, object : DatabaseListener<List<FileInfo?>?> {
            override fun startTask(appDatabase: AppDatabase): List<FileInfo?>? {
                return appDatabase.fileInfoDao().getFileInfoList()
            }

            override fun onComplete(result: List<FileInfo?>?) {
                // The list is cleared before refilling so repeated loads do not duplicate entries,
                // and null rows from the DAO are dropped.
                fileInfoList.clear()
                if (!result.isNullOrEmpty()) {
                    for (fileInfo in result) {
                        if (fileInfo != null) {
                            fileInfoList.add(fileInfo)
                        }
                    }
                }
                // Dates containing "T" go through getTimeMillisFromDate and the rest through
                // getTimeMillisFromDate2. Comparing time2 to time1 puts 2000 ms before 1000 ms.
                fileInfoList.sortWith(Comparator<FileInfo> { fileInfo1, fileInfo2 ->
                    val time1 = if (fileInfo1.createDt?.contains("T") == true) Utils.getTimeMillisFromDate(fileInfo1.createDt)
                    else Utils.getTimeMillisFromDate2(fileInfo1.createDt)
                    val time2 = if (fileInfo2.createDt?.contains("T") == true) Utils.getTimeMillisFromDate(fileInfo2.createDt)
                    else Utils.getTimeMillisFromDate2(fileInfo2.createDt)
                    //倒序排列
                    time2.compareTo(time1)
                })
                mView?.setList()
            }
        })
    }

    override fun deleteFile(fileInfo: FileInfo, database: AppDatabase) {
        // Local data is changed only after the server delete succeeds. On any other error, a
        // snackbar is shown only if errorMsg is non-null, and nothing local changes.
        HttpMethods.getInstance(1).deleteFileInfo(fileInfo.id, object : RequestListener<Any> {
            override fun onSuccess(t: Any?) {
                saveFile(fileInfo, database)
            }

            override fun onError(e: RequestException?) {
                if (e?.isNeedReLogin == true) {
                    mView?.loginExpire()
                } else {
                    e?.errorMsg?.let { mView?.showSnackBar(0, it) }
                }
            }
        })

    }

    private fun saveFile(fileInfo: FileInfo, database: AppDatabase) {
        DatabaseHelper<ArrayList<Bill>>().doDatabaseTask(database, object : DatabaseListener<ArrayList<Bill>> {
            override fun startTask(appDatabase: AppDatabase): ArrayList<Bill> {
                // The file row is written back with isDelete set rather than removed from the
                // table.
                fileInfo.isDelete = true
                appDatabase.fileInfoDao().insertFileInfo(fileInfo)
                val billList = arrayListOf<Bill>()
                // Each non-empty uuid is looked up, and bills not found are skipped. Found bills
                // get isDelete true and isSync false, so they are pending upload.
                fileInfo.uuids?.let {
                    if (it.isNotEmpty()) {
                        for (uuid in it) {
                            if (!uuid.isNullOrEmpty()) {
                                val billDao = appDatabase.billDao()
                                val bill = billDao.queryBillByUUID(uuid)
                                if (bill != null) {
                                    bill.isDelete = true
                                    bill.isSync = false
                                    billList.add(bill)
                                }
                            }
                        }
                    }
                }
                // The call runs even when billList is empty.
                appDatabase.billDao().insertBillList(billList)
                return billList
            }

            override fun onComplete(result: ArrayList<Bill>) {
                // The file leaves the in-memory list only after the local write. If it had no
                // bills, the view refreshes now; otherwise it refreshes after the sync finishes.
                fileInfoList.remove(fileInfo)
                if (result.isEmpty()) {
                    mView?.setList()
                } else {
                    updateBill(database, result)
                }
            }
        })
    }

    fun updateBill(appDatabase: AppDatabase, billList: ArrayList<Bill>) {
        // Bills are sent as one JSON array. On success, billCount is stored under "autoNum_" plus
        // userId (0 if unset), then the bills are flagged synced, saved, and BillNetwork is
        // posted.
        HttpMethods.getInstance(1).syncUserBill(Gson().toJson(billList), object : RequestListener<BillSyncResult> {
            override fun onSuccess(t: BillSyncResult?) {
                val userId = Configs.getInstance().decodeInt("userId", 0)
                t?.let { Configs.getInstance().encode("autoNum_$userId", it.billCount) }
                billList.forEach { it.isSync = true }
                saveBillList(appDatabase, billList)
                RxBus.getDefault().post(BillNetwork())
            }

            override fun onError(e: RequestException?) {
                if (e?.isNeedReLogin == true) {
                    mView?.loginExpire()
                } else {
                    // On a failure that does not need relogin, the bills are saved with isSync
                    // still false, so they stay pending locally.
                    saveBillList(appDatabase, billList)
                }
            }
        })
    }

    private fun saveBillList(appDatabase: AppDatabase, billList: List<Bill>) {
        // The view refresh waits until the bill write completes.
        DatabaseHelper<Unit>().doDatabaseTask(appDatabase, object : DatabaseListener<Unit> {
            override fun startTask(appDatabase: AppDatabase) {
                appDatabase.billDao().insertBillList(billList)
            }

            override fun onComplete(result: Unit) {
                mView?.setList()
            }
        })
    }

}
