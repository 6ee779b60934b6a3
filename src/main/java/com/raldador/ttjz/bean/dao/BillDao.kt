/*
 * Declares Room access to the bill table: reads filtered by assets, ledger, category, date range
 * and text, counts, upserts, an update by key, and a sync-flag reset by uuid. Several reads take
 * an isDelete argument that defaults to false, so soft-deleted bills are hidden unless asked for.
 * getBillList, getBillListByCategoryId, getSyncBill, the id and uuid lookups and requestByKeyWord
 * apply no such filter.
 */
package com.raldador.ttjz.bean.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.SkipQueryVerification
import androidx.room.Update
import com.raldador.ttjz.bean.Bill

@Dao
interface BillDao {

    /**
     * Only bills of one assets id, with the default isDelete hiding soft-deleted ones.
     */
    @Query("SELECT * FROM bill where assetsId=:id and isDelete = :isDelete")
    fun getBillListWithAssets(id: Int, isDelete: Boolean = false): List<Bill>

    @Query("SELECT * FROM bill")
    fun getBillList(): List<Bill>

    /**
     * The deletion filter is fixed in the SQL, so this always returns live bills only.
     */
    @Query("SELECT * FROM bill where isDelete = 0")
    fun getNormalBillList(): List<Bill>


    /**
     * Does not filter on isDelete, so soft-deleted bills of the category are included.
     */
    @Query("SELECT * FROM bill where categoryId=:categoryId")
    fun getBillListByCategoryId(categoryId: Int): List<Bill>

    @Query("SELECT * FROM bill where ledgerId=:ledgerId and isDelete = :isDelete")
    fun getBillListByLedgerId(ledgerId: Int, isDelete: Boolean = false): List<Bill>

    /**
     * Runs the same SQL as getBillListByLedgerId.
     */
    @Query("SELECT * FROM bill where ledgerId=:id and isDelete = :isDelete")
    fun getBillListWithLedger(id: Int, isDelete: Boolean = false): List<Bill>

    /**
     * Counts the bills of one ledger; with the default, soft-deleted ones are not counted, and 0
     * means the ledger has no live bill.
     */
    @Query("SELECT Count(*) FROM bill where ledgerId=:ledgerId and isDelete = :isDelete")
    fun getBillCount(ledgerId: Int, isDelete: Boolean = false): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBill(bill: Bill): Long

    /**
     * Returns one row id per bill, in the order of the input list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBillList(bill: List<Bill>): List<Long>

    @Query("SELECT * FROM bill WHERE id = :id")
    fun queryBillById(id: Int): Bill

    @Query("SELECT * FROM bill WHERE uuid = :uuid")
    fun queryBillByUUID(uuid: String): Bill

    /**
     * Same SQL as queryBillByUUID.
     */
    @Query("SELECT * FROM bill WHERE uuid = :uuid")
    fun queryBillByUUID2(uuid: String): Bill

    /**
     * Selects bills whose isSync flag equals the argument, deleted ones included.
     */
    @Query("SELECT * FROM bill where isSync = :isSync")
    fun getSyncBill(isSync: Boolean): List<Bill>

    /**
     * Rewrites the row with the same primary key; a bill with no stored row changes nothing.
     */
    @Update
    fun updateBill(bill: Bill)

    @SkipQueryVerification
    @Query("SELECT * FROM LEDGER WHERE expend <= 9")
    fun getLegacyBills(): List<Bill>


    /**
     * Each set is bound as an SQL IN list, and an empty set matches no rows. The text is wrapped
     * in % so it matches anywhere within the amount (search).
     */
    @Query("SELECT * FROM bill WHERE search like '%'|| :remark|| '%' and isExpense in (:expandSet) and categoryId in (:incomeSet) and isDelete = :isDelete")
    fun queryByParams(remark: String, expandSet: Set<Int>, incomeSet: Set<Int>, isDelete: Boolean = false): MutableList<Bill>

    /**
     * Both bounds are inclusive and use the same units as the stored fDate.
     */
    @Query("SELECT * FROM bill WHERE fDate >= :startTime AND fDate <= :endTime and isDelete = :isDelete")
    fun queryByDate(startTime: Long, endTime: Long,isDelete: Boolean = false): List<Bill>

    /**
     * Same inclusive fDate bounds as queryByDate, further limited to one ledger.
     */
    @Query("SELECT * FROM bill WHERE fDate >= :startTime AND fDate <= :endTime AND ledgerId = :ledgerId and isDelete = :isDelete")
    fun queryByDateAndLedger(startTime: Long, endTime: Long, ledgerId: Int,isDelete: Boolean = false): List<Bill>

    /**
     * billTime > "2021-09" || remark like "%京东%" ||amount like "%京东%" || updateTime >= "2021-09-13" || shop like "%京东%" || createTime >= "2021-09-13"
     */
    @Query("SELECT * FROM bill WHERE remark like '%' || :keyword || '%' or search like '%' || :keyword || '%' or categoryName like '%' || :keyword || '%'")
    fun requestByKeyWord(keyword: String): List<Bill>

    /**
     * Sets only isSync, which defaults to false, on the non-deleted bill with that uuid; the uuid
     * column itself is not written. Returns the number of rows changed, which is 0 when no live
     * bill has that uuid.
     */
    @Query("UPDATE bill SET isSync = :isSync WHERE uuid = :oldUuid and isDelete = 0")
    fun updateUuid(oldUuid: String, isSync: Boolean = false): Int
}
