/*
 * Provides suspend functions for reading and writing bills in the local database and for sending
 * bills and files to the server. Database calls go straight through billDao. Server calls wrap the
 * callback listeners of HttpMethods in suspendCancellableCoroutine, so callers can await a plain
 * result. Before inserting, a bill that has a category id but no icon or name gets them from
 * CategoryRepo. A successful bill sync stores the server's bill count in Configs under a per-user
 * key.
 */
package com.raldador.ttjz.biz.repo

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillSyncResult
import com.raldador.ttjz.bean.HttpResult
import com.raldador.ttjz.eventbus.BillReloadEvent
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus
import java.io.File

object BillRepo {

    /**
     * A null or empty uuid returns null without querying; queryByUUid2 below follows the same
     * rule.
     */
    suspend fun queryByUUid(uuid: String?): Bill? {
        if (uuid.isNullOrEmpty()) return null
        return AppDatabase.getDatabase().billDao().queryBillByUUID(uuid)
    }

    suspend fun queryByUUid2(uuid: String?): Bill? {
        if (uuid.isNullOrEmpty()) return null
        return AppDatabase.getDatabase().billDao().queryBillByUUID2(uuid)
    }

    /**
     * getBillList reads getNormalBillList, while getAllBillList reads the DAO's getBillList. A
     * null result from either becomes an empty list.
     */
    suspend fun getBillList(): List<Bill> {
        return AppDatabase.getDatabase().billDao().getNormalBillList() ?: emptyList()
    }
    suspend fun getAllBillList():List<Bill>{
        return AppDatabase.getDatabase().billDao().getBillList() ?: emptyList()
    }

    suspend fun postServer(bill: Bill): Boolean {
        return postListServer(listOf(bill))
    }

    /**
     * The whole list is serialized to one JSON string and sent in a single request. The coroutine
     * resumes with true on success and false on error, so a failed request does not throw here.
     */
    suspend fun postListServer(billList: List<Bill>):Boolean = suspendCancellableCoroutine { con ->
        HttpMethods.getInstance(1).syncUserBill(Gson().toJson(billList),object :RequestListener<BillSyncResult>{
            override fun onSuccess(t: BillSyncResult?) {
                try {
                    // The count is stored under "autoNum_" plus the user id. With no stored
                    // userId, the id defaults to 0, giving the key "autoNum_0". Any exception is
                    // swallowed, so the event is still posted and the coroutine still resumes.
                    val userId = Configs.getInstance().decodeInt("userId",0)
                    t?.let {
                        Configs.getInstance().encode("autoNum_${userId}",it.billCount)
                    }
                }catch (e:Exception){
                }
                // BillReloadEvent is posted before resuming on both the success and the error
                // path.
                EventBus.getDefault().post(BillReloadEvent())
                con.resume(true, null)
            }

            override fun onError(e: RequestException?) {
                EventBus.getDefault().post(BillReloadEvent())
                con.resume(false, null)
            }
        })
    }

    /**
     * A bill without a categoryId is inserted unchanged. Otherwise, a missing icon or name
     * triggers a lookup, and both fields are overwritten when the category is found.
     */
    suspend fun insertDB(bill: Bill){
        if (bill.categoryId==null){
            AppDatabase.getDatabase().billDao().insertBill(bill)
            return
        }
        if (bill.categoryIcon.isNullOrEmpty() || bill.categoryName.isNullOrEmpty()){
            val meta = CategoryRepo.getById(bill.categoryId)
            if (meta!=null){
                bill.categoryIcon=meta.icon
                bill.categoryName=meta.name
            }
        }
        AppDatabase.getDatabase().billDao().insertBill(bill)
    }

    suspend fun getBillCountByLedgerId(ledgerId:Int?):Int{
        // A null ledgerId gives 0 without a query; getBillListByLedgerId likewise returns an empty
        // list.
        if (ledgerId==null) return 0
        return AppDatabase.getDatabase().billDao()
            .getBillCount(ledgerId)
    }

    suspend fun getBillListByLedgerId(ledgerId: Int?):List<Bill>{
        if(ledgerId==null) return ArrayList()
        return AppDatabase.getDatabase().billDao().getBillListByLedgerId(ledgerId)
    }

    /**
     * Fills categories the same way as insertDB, mutating the caller's Bill objects. It then
     * inserts all of them in one DAO call and returns that call's list of Longs.
     */
    suspend fun insertListDB(billList: List<Bill>): List<Long> {
        billList.forEach { bl ->
            bl.categoryId?.let { id ->
                if (bl.categoryIcon.isNullOrEmpty() || bl.categoryName.isNullOrEmpty()){
                    val meta = CategoryRepo.getById(id)
                    if (meta!=null){
                        bl.categoryIcon=meta.icon
                        bl.categoryName=meta.name
                    }
                }
            }
        }
        return AppDatabase.getDatabase().billDao().insertBillList(billList)
    }

    /**
     * Both outcomes resume with a new HttpResult. info holds the response JSON on success and null
     * on error, so callers can only tell them apart by info.
     */
    suspend fun updateMoreFile(fileList: ArrayList<File>): HttpResult<JsonObject> = suspendCancellableCoroutine { con ->
        HttpMethods.getInstance(1).uploadMoreFile(
            fileList,
            object : RequestListener<JsonObject?> {
                override fun onSuccess(jsonObject: JsonObject?) {
                    val httpResult = HttpResult<JsonObject>()
                    httpResult.info = jsonObject
                    httpResult.status
                    con.resume(httpResult, null)
                }

                override fun onError(requestException: RequestException?) {
                    val httpResult = HttpResult<JsonObject>()
                    httpResult.info = null
                    httpResult.status
                    con.resume(httpResult, null)
                }
            })
    }


    /**
     * Always passes false as the third query argument.
     */
    suspend fun queryBillDate(startTime:Long,endTime:Long): List<Bill> {
        return AppDatabase.getDatabase().billDao()
            .queryByDate(startTime,endTime,false)
    }

    suspend fun queryBillDate(startTime:Long, endTime:Long, ledgerId:Int): List<Bill> {
        // A ledgerId of 0 means no ledger filter, which matches the two-argument overload. Any
        // other id restricts the results to that ledger.
        if (ledgerId==0){
            return AppDatabase.getDatabase().billDao()
                .queryByDate(startTime, endTime,false)
        }
        return AppDatabase.getDatabase().billDao()
            .queryByDateAndLedger(startTime, endTime, ledgerId,false)
    }

}
