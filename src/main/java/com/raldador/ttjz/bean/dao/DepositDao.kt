/*
 * Declares Room upserts, a uuid lookup, an update by key and a full read for the Deposit table.
 */
package com.raldador.ttjz.bean.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.raldador.ttjz.bean.Deposit

@Dao
interface DepositDao {


    /**
     * A clashing key replaces the stored deposit.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDeposit(deposit: Deposit): Long

    @Query("SELECT * FROM Deposit WHERE uuid = :uuid")
    fun queryDepositByUUID(uuid: String): Deposit

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDepositList(deposit: List<Deposit>):MutableList<Long>


    /**
     * Rewrites the Deposit row with the same primary key; a deposit with no stored row is ignored.
     */
    @Update
    fun updateBill(deposit: Deposit)

    @Query("select * from Deposit")
    fun queryDepositAll(): MutableList<Deposit>

}
