package com.raldador.ttjz.bean.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.raldador.ttjz.bean.DepositBill

@Dao
interface DepositBillDao {

    @Query("SELECT * FROM depositBill WHERE targetId = :targetId")
    fun getDepositBillById(targetId: Int): DepositBill

    @Query("SELECT * FROM depositBill WHERE targetUuid = :targetUuid order by dateTime desc")
    fun getDepositBillBySuperUuid(targetUuid: String): MutableList<DepositBill>

    /**
     * Returns newest first. With the default pageSize of 50, offset 100 returns rows 101 to 150.
     */
    @Query("SELECT * FROM depositBill WHERE targetUuid = :targetUuid order by dateTime desc limit (:pageSize) offset (:offset ) ")
    fun getDepositBillBySuperUuidPaged(targetUuid: String,pageSize: Int = 50,offset: Int): MutableList<DepositBill>


    /**
     * By default counts only non-deleted deposits; pass isDeposit = false to count the other kind.
     */
    @Query("SELECT COUNT(targetUuid) FROM depositBill WHERE targetUuid = :targetUuid and isDeposit = :isDeposit and isDelete = 0")
    fun getSaveCountBySuperUuid(targetUuid: String,isDeposit: Boolean = true): Int

    @Query("SELECT SUM(amount) FROM depositBill WHERE targetUuid = :superUuid and isDeposit = :isDeposit and isDelete = 0")
    fun getSumAmountBySuperUuid(superUuid: String,isDeposit: Boolean = true): Float


    /**
     * Compares the year and month of dateTime as YYYY-MM, so time must use that format. Each
     * matching targetUuid appears once.
     */
    @Query("SELECT distinct(targetUuid) FROM depositBill WHERE strftime('%Y-%m',dateTime)  = :time and isDeposit = :isDeposit and isDelete = 0 ")
    fun getSuperUuidByTime(time: String,isDeposit: Boolean = true): MutableList<String>


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDepositBill(deposit: DepositBill): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDepositBillList(deposit: MutableList<DepositBill>):MutableList<Long>

    @Update
    fun updateBill(depositBill: DepositBill)

    @Query("select * from depositBill")
    fun queryDepositBillAll(): MutableList<DepositBill>

    /**
     * Groups to one row per targetUuid before ordering and paging. The query does not fix which
     * row of each group SQLite returns.
     */
    @Query("select * from depositBill group by targetUuid order by dateTime desc limit (:pageSize) offset (:offset ) ")
    fun getDepositBillsPaged(pageSize: Int,offset: Int): MutableList<DepositBill>

}
