/*
 * Loads and soft-deletes one bill for the detail screen, running each database step through
 * DatabaseHelper, with startTask doing the work and onComplete reporting to mView. Deletion saves
 * the bill with delete set, rereads it, then uploads it through syncUserBill. On success, or when
 * no upload is made, the view shows a snack bar, a BillNetwork event goes out on RxBus and the
 * screen closes. A failed upload that needs no re-login comes back through deleteBill with
 * isSyncError true, which stores the bill unsynced and closes without a second upload.
 */
package com.raldador.ttjz.ui.bill_detail

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.BillSyncResult
import com.raldador.ttjz.bean.Chat
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.repo.ChatRepo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BillDetailPresenter : BillDetailContract.MyPresenter() {

    override fun getBill(database: AppDatabase, uuid: String?) {
        // A null uuid returns early and leaves the view untouched.
        if (uuid == null) return
        DatabaseHelper<Bill?>().doDatabaseTask(
            database,
            object : DatabaseListener<Bill?> {
                override fun startTask(appDatabase: AppDatabase): Bill? {
                    return appDatabase.billDao().queryBillByUUID(uuid)
                }

                override fun onComplete(result: Bill?) {
                    mView?.setBillInfo(result)
                }
            })
    }

    override fun deleteBill(database: AppDatabase, myBill: Bill?, mChat: Chat?, isSyncError: Boolean) {
        if (myBill == null) return
        myBill.delete = true
        DatabaseHelper<Bill?>().doDatabaseTask(
            database,
            object : DatabaseListener<Bill?> {
                override fun startTask(appDatabase: AppDatabase): Bill? {
                    appDatabase.billDao().insertBill(myBill)
                    // A null reread means there is nothing to upload, so onComplete closes the
                    // screen directly.
                    return appDatabase.billDao().queryBillByUUID(myBill.uuid)
                }

                override fun onComplete(result: Bill?) {
                    if (isSyncError || result == null) {
                        mView?.showSnackBar(1, "删除成功")
                        RxBus.getDefault().post(BillNetwork())
                        mView?.finishActivity()
                    } else {
                        syncUserBill(result, mChat, database)
                    }
                }
            })
    }

    internal fun syncUserBill(bill: Bill, mChat: Chat?, appDatabase: AppDatabase) {
        bill.sync = true
        val bills: MutableList<Bill?> = ArrayList<Bill?>()
        bills.add(bill)
        // Unlinking the chat runs in a fire-and-forget IO coroutine, so it is not awaited and runs
        // whether or not the upload succeeds.
        CoroutineScope(Dispatchers.IO).launch {
            if (mChat != null) {
                ChatRepo.deleteFromBill(bill, mChat)
            }
        }
        HttpMethods.getInstance(1)
            .syncUserBill(Gson().toJson(bills),
                object : RequestListener<BillSyncResult?> {
                    override fun onSuccess(t: BillSyncResult?) {
                        val userId = Configs.getInstance().decodeInt("userId", 0)
                        if (t != null) {
                            // Stores the server's billCount under a per-user key, for example
                            // autoNum_42 when userId is 42, with userId falling back to 0.
                            Configs.getInstance().encode("autoNum_" + userId, t.billCount)
                        }
                        mView?.showSnackBar(1, "删除成功")
                        RxBus.getDefault().post(BillNetwork())
                        mView?.finishActivity()
                    }

                    override fun onError(e: RequestException?) {
                        if (e != null && e.isNeedReLogin) {
                            mView?.loginExpire()
                        } else {
                            // Clears sync so that the retry through deleteBill, with isSyncError
                            // true, stores the bill as not yet uploaded.
                            bill.sync = false
                            deleteBill(appDatabase, bill, mChat, true)
                        }
                    }
                })
    }
}
