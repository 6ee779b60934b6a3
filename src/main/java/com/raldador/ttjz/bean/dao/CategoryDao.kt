/*
 * Declares Room access to the category table: reads filtered by expense flag, name, ledger, id and
 * sync flag, plus upserts and an update by key. No query here filters on a deletion flag.
 */
package com.raldador.ttjz.bean.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.raldador.ttjz.bean.Category

@Dao
interface CategoryDao {

    @Query("SELECT * FROM category")
    fun getCategoryList(): List<Category>

    /**
     * The largest category id, or null when there is no category (Category has no isPublic
     * column).
     */
    @Query("SELECT Max(id) FROM category")
    fun getMaxLedgerId(): Int?

    @Query("SELECT * FROM category where isExpense = :isExpend")
    fun getCategoryListIsExpend(isExpend: Boolean): List<Category>

    /**
     * Finds categories with exactly this name that belong to any ledger other than ledgerId. An
     * empty list means the name is not used outside that ledger.
     */
    @Query("SELECT * FROM category where name = :name and ledgerId != :ledgerId")
    fun getCategoryByNameLedgerId(name: String, ledgerId: Int): List<Category>

    /**
     * Every category of one ledger, with no expense or deletion filter.
     */
    @Query("SELECT * FROM category where ledgerId = :ledgerId")
    fun getCategoryByLedgerId(ledgerId: Int): List<Category>

    @Query("SELECT * FROM category where id = :id")
    fun getCategory(id: Int): Category

    @Query("SELECT * FROM category where isSync = :isSync")
    fun getSyncCategory(isSync: Boolean): List<Category>

    /**
     * Upsert: a clashing key replaces the stored row, and the returned row id identifies the
     * written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCategory(category: Category): Long


    /**
     * Unlike insertCategory, this never adds a row. It rewrites the row with the same primary key,
     * or does nothing if there is none.
     */
    @Update
    fun updateCategory(category: Category)

    /**
     * Row ids are returned in the order of the input list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCategoryList(category: List<Category>): MutableList<Long>

}
