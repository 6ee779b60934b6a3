package com.raldador.ttjz.bean.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.raldador.ttjz.bean.Ledger

@Dao
interface LedgerDao {

    @Query("SELECT * FROM ledger WHERE isDelete = :isDelete")
    fun getLedgerList(isDelete: Boolean = false): MutableList<Ledger>

    /**
     * Returns null when no ledger has the given isPublic value. By default it looks at non-public
     * ledgers.
     */
    @Query("SELECT Max(id) FROM ledger where isPublic = :isPublic")
    fun getMaxLedgerId(isPublic: Boolean = false): Int?

    @Query("SELECT * FROM ledger WHERE id = :id")
    fun queryLedgerById(id: Int): Ledger

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLedger(ledger: Ledger): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLedgerList(ledgerList: List<Ledger>): Unit

    @Query("SELECT * FROM ledger where isSync = :isSync and isPublic = :isPublic")
    fun getSyncLedger(isSync: Boolean, isPublic: Boolean = false): MutableList<Ledger>

    @Query("DELETE FROM Bill WHERE ledgerId IN (SELECT id FROM Ledger WHERE isDelete = 1 AND isPublic = 1)")
    fun deleteBill()

    @Query("DELETE FROM Category WHERE ledgerId IN (SELECT id FROM Ledger WHERE isDelete = 1 AND isPublic = 1)")
    fun deleteCategory()

    @Query("DELETE FROM Budget WHERE ledgerId IN (SELECT id FROM Ledger WHERE isDelete = 1 AND isPublic = 1)")
    fun deleteBudget()

    @Query("DELETE from ledger where isPublic = :isPublic")
    fun deletePublicLedger(isPublic: Boolean = true)
    
    /**
     * Runs as one transaction: the ledgers are upserted, then the bill, category and budget rows
     * of deleted public ledgers are removed. If any step fails, all of them roll back. Ledgers
     * themselves are not removed here.
     */
    @Transaction
    fun replaceLedgers(ledgerList: List<Ledger>) {
        insertLedgerList(ledgerList)
        deleteBill()
        deleteCategory()
        deleteBudget()
    }


}
