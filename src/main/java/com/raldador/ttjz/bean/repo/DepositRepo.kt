/*
 * Singleton that passes deposit reads and writes to the deposit DAO, fetched from AppDatabase on
 * each call. It also hands single deposits to SyncDataHelper for server sync.
 */
package com.raldador.ttjz.bean.repo

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Deposit
import com.raldador.ttjz.bean.SyncDataHelper

object DepositRepo {

    suspend fun getAll(): MutableList<Deposit> {
        return AppDatabase.getDatabase().depositDao().queryDepositAll()
    }

    suspend fun insert(deposit: Deposit) {
        AppDatabase.getDatabase().depositDao().insertDeposit(deposit)
    }

    suspend fun insert(deposits: List<Deposit>) {
        AppDatabase.getDatabase().depositDao().insertDepositList(deposits)
    }

    /**
     * The deposit is wrapped in a one-item list and passed with false. The method returns false on
     * every path, whatever the sync request does.
     */
    suspend fun postServer(deposit: Deposit): Boolean {
        SyncDataHelper.requestSyncDeposit(arrayListOf(deposit), false)

        return false
    }

    fun syncAll() {

    }

    /**
     * Unlike the other methods this is not a suspend function, so the DAO lookup runs on the
     * caller's thread.
     */
    fun queryByUUID(string: String): Deposit? {
        val dao = AppDatabase.getDatabase().depositDao()
        return dao.queryDepositByUUID(string)
    }
}
