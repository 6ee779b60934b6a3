/*
 * Wraps the deposit-bill DAO from AppDatabase.getDatabase() in suspend functions, mostly passing
 * calls straight through. The lookups by super uuid re-sort the DAO results by each bill's time
 * string converted to milliseconds with Utils.getTimeMillisFromDate6. Uploads are handed to
 * SyncDataHelper.
 */
package com.raldador.ttjz.bean.repo

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.DepositBill
import com.raldador.ttjz.bean.SyncDataHelper
import com.raldador.ttjz.utils.Utils

object DepositBillRepo {

    suspend fun getAll(): List<DepositBill> {
        return AppDatabase.getDatabase().depositBillDao().queryDepositBillAll()
    }

    suspend fun insert(depositBill: DepositBill) {
        AppDatabase.getDatabase().depositBillDao().insertDepositBill(depositBill)
    }

    suspend fun insert(bills: List<DepositBill>) {
        AppDatabase.getDatabase().depositBillDao().insertDepositBillList(bills)
    }

    suspend fun getSuperUuidByTime(time: String): List<String> {
        return AppDatabase.getDatabase().depositBillDao().getSuperUuidByTime(time)
    }

    suspend fun getSaveCountBySuperUuid(uuid: String): Int {
        return AppDatabase.getDatabase().depositBillDao().getSaveCountBySuperUuid(uuid)
    }

    suspend fun queryUuidByList(uuid: String): List<DepositBill> {
        val list = arrayListOf<DepositBill>()
        // A bill whose time string converts to the same millisecond value as another keeps its DAO
        // order relative to it, since sortedBy is stable.
        list.addAll(AppDatabase.getDatabase().depositBillDao().getDepositBillBySuperUuid(uuid).sortedBy {
            Utils.getTimeMillisFromDate6(it.time)
        })
        return list
    }

    /**
     * Sorting runs after the DAO returns the page, so bills are ordered by time only within that
     * page; the DAO receives count before offset.
     */
    suspend fun queryUuidByList(uuid: String, offset: Int, count: Int): List<DepositBill> {
        val list = arrayListOf<DepositBill>()
        list.addAll(
            AppDatabase.getDatabase().depositBillDao().getDepositBillBySuperUuidPaged(uuid, count, offset)
                .sortedBy {
                    Utils.getTimeMillisFromDate6(it.time)
                })
        return list
    }

    /**
     * Shares the name of the list lookups but takes a row id and returns that single bill.
     */
    suspend fun queryUuidByList(id: Int): DepositBill {
        return AppDatabase.getDatabase().depositBillDao().getDepositBillById(id)
    }

    suspend fun postServer(depositBills: List<DepositBill>): Boolean {
        // The report gets false as its second argument, and this method returns false without
        // reading any result from it.
        SyncDataHelper.requestNotSyncDepositBillReportingServer(depositBills, false)
        return false
    }

    suspend fun getSumAmountBySuperUuid(superUuid: String): Float {
        return AppDatabase.getDatabase().depositBillDao().getSumAmountBySuperUuid(superUuid)
    }
}
