package com.raldador.ttjz.bean.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.raldador.ttjz.bean.DepositBill

@Dao
interface DepositBillDao {

    @Query("SELECT * FROM depositBill WHERE id = :targetId")
    fun getDepositBillById(targetId: Int): DepositBill

    @Query("SELECT * FROM depositBill WHERE superUuid = :targetUuid order by time desc")
    fun getDepositBillBySuperUuid(targetUuid: String): MutableList<DepositBill>

    /**
     * Returns newest first. With the default pageSize of 50, offset 100 returns rows 101 to 150.
     */
    @Query("SELECT * FROM depositBill WHERE superUuid = :targetUuid order by time desc limit (:pageSize) offset (:offset ) ")
    fun getDepositBillBySuperUuidPaged(targetUuid: String,pageSize: Int = 50,offset: Int): MutableList<DepositBill>


    /**
     * By default counts the deposited bills; pass isDeposit = false to count the other kind.
     */
    @Query("SELECT COUNT(superUuid) FROM depositBill WHERE superUuid = :targetUuid and isDeposit = :isDeposit")
    fun getSaveCountBySuperUuid(targetUuid: String,isDeposit: Boolean = true): Int

    @Query("SELECT SUM(amount) FROM depositBill WHERE superUuid = :superUuid and isDeposit = :isDeposit")
    fun getSumAmountBySuperUuid(superUuid: String,isDeposit: Boolean = true): Float


    /**
     * Compares the year and month of the bill's time as YYYY-MM, so the argument must use that
     * format. Each matching superUuid appears once.
     */
    @Query("SELECT distinct(superUuid) FROM depositBill WHERE strftime('%Y-%m',time)  = :time and isDeposit = :isDeposit ")
    fun getSuperUuidByTime(time: String,isDeposit: Boolean = true): MutableList<String>


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDepositBill(deposit: DepositBill): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDepositBillList(deposit: List<DepositBill>):MutableList<Long>

    @Update
    fun updateBill(depositBill: DepositBill)

    @Query("select * from depositBill")
    fun queryDepositBillAll(): MutableList<DepositBill>

    /**
     * Groups to one row per superUuid before ordering and paging. The query does not fix which
     * row of each group SQLite returns.
     */
    @Query("select * from depositBill group by superUuid order by time desc limit (:pageSize) offset (:offset ) ")
    fun getDepositBillsPaged(pageSize: Int,offset: Int): MutableList<DepositBill>

}
