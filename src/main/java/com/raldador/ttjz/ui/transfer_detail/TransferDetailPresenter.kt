/*
 * Loads the bills that a transfer bill points to and deletes them, first in the local database and
 * then on the server. getBill parses the current bill's correlation string into ids, looks each
 * one up, and hands the bills it finds to the view. deleteBill marks the bills deleted and writes
 * them back. When that finishes, it either closes the screen or calls syncUserBill. If
 * syncUserBill fails, it calls deleteBill again with isSyncError set, so the screen closes without
 * a second upload.
 */
package com.raldador.ttjz.ui.transfer_detail

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.BillSyncResult
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.google.gson.Gson

class TransferDetailPresenter : TransferDetailContract.MyPresenter() {
    override fun getBill(database: AppDatabase, currentBill: Bill?) {
        DatabaseHelper<ArrayList<Bill>>().doDatabaseTask(database, object : DatabaseListener<ArrayList<Bill>> {
            override fun startTask(appDatabase: AppDatabase): ArrayList<Bill> {
                // The shared billList field is cleared and reused as the result, so repeated calls
                // do not pile up bills from earlier calls.
                billList.clear()
                bill = currentBill
                bill?.let {
                    try {
                        var strings: List<String>? = null

                        val correlation = bill?.correlation
                        val split = if (correlation != null) {
                            correlation.split(":")
                        } else {
                            null
                        }
                        // Only the part after the first colon is used, split on commas:
                        // correlation "t:12,ab" gives ["12","ab"]. With no colon, get(1) throws
                        // and the outer catch ends the lookup, returning the bills gathered so
                        // far.
                        strings = split?.get(1)?.split(",")

                        if (strings != null && strings.isNotEmpty()) {
                            for (s in strings) {
                                // Numeric tokens are looked up by id and all other tokens by UUID,
                                // so "12" queries id 12 and "ab" queries UUID "ab". Tokens with no
                                // matching bill are skipped.
                                val billId = try {
                                    s.toInt()
                                } catch (e: Exception) {
                                    null
                                }
                                val temp = if (billId != null) {
                                    appDatabase.billDao().queryBillById(billId)
                                } else {
                                    appDatabase.billDao().queryBillByUUID(s)
                                }
                                if (temp != null) {
                                    billList.add(temp)
                                }
                            }
                        }
                    } catch (e: Exception) {

                    }
                }
                return billList
            }

            override fun onComplete(result: ArrayList<Bill>) {
                mView?.setBillInfo(result)
            }
        })

    }

    //删除数据
    override fun deleteBill(database: AppDatabase, billList: ArrayList<Bill>, isSyncError : Boolean) {
        DatabaseHelper<ArrayList<Bill>>().doDatabaseTask(database, object : DatabaseListener<ArrayList<Bill>> {
            override fun startTask(appDatabase: AppDatabase): ArrayList<Bill> {
                for (bill in billList) {
                    bill.delete = true
                }
                // This is a soft delete: the bills are written back with the delete flag set
                // rather than removed.
                appDatabase.billDao().insertBillList(billList)
                return billList
            }

            override fun onComplete(result: ArrayList<Bill>) {
                // isSyncError is true only on the second pass from syncUserBill's error path, so
                // that pass closes the screen instead of uploading again. An empty list has
                // nothing to upload.
                if (isSyncError || result.isEmpty()) {
                    mView?.showSnackBar(1, "删除成功")
                    RxBus.getDefault().post(BillNetwork())
                    mView?.finishActivity()
                } else {
                    syncUserBill(result, database)
                }
            }
        })

    }

    /**
     * 同步账单到服务器
     * @param billList 列表数据
     */
    private fun syncUserBill(billList: ArrayList<Bill>, database: AppDatabase) {
        HttpMethods.getInstance(1).syncUserBill(Gson().toJson(billList), object : RequestListener<BillSyncResult> {
            override fun onSuccess(t: BillSyncResult?) {
                // The bill count returned by the server is stored per user under "autoNum_" plus
                // the user id, using 0 when no user id is stored.
                val userId = Configs.getInstance().decodeInt("userId", 0)
                if (t != null) {
                    Configs.getInstance().encode("autoNum_$userId", t.billCount)
                }
                mView?.showSnackBar(1, "删除成功")
                RxBus.getDefault().post(BillNetwork())
                mView?.finishActivity()
            }

            override fun onError(e: RequestException?) {
                //验证是否需要重新登录
                if (e != null && e.isNeedReLogin) {
                    mView?.loginExpire()
                } else {
                    // On a failure that does not need a new login, the bills are marked unsynced
                    // and saved again through deleteBill, which then finishes the screen.
                    val iterator = billList.listIterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        next.sync = false
                    }
                    deleteBill(database, billList, true)
                }
            }
        })

    }

}
