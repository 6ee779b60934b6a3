/*
 * Declares Room queries and upserts over the assets table. Room generates the implementation, and
 * each method returns its result directly to the caller.
 */
package com.raldador.ttjz.bean.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.SkipQueryVerification
import com.raldador.ttjz.bean.Assets

@Dao
interface AssetsDao {

    /**
     * With the default argument, only rows not flagged as deleted are returned.
     */
    @Query("SELECT * FROM assets WHERE isDelete = :isDelete")
    fun getAssetsList(isDelete: Boolean = false): List<Assets>

    @Query("SELECT * FROM assets WHERE id = :id")
    fun queryAssetsById(id: Int): Assets

    @Query("SELECT * FROM assets where isSync = :isSync")
    fun getSyncAssets(isSync: Boolean): List<Assets>

    /**
     * REPLACE removes any row whose key clashes and then inserts the new one, so this acts as an
     * upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAssetsList(assetsList: List<Assets>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAssets(assets: Assets): Long

    /**
     * SkipQueryVerification stops Room checking this SQL at compile time. Rows with expend = 0 are
     * sorted by the back-quoted order column.
     */
    @SkipQueryVerification
    @Query("SELECT * FROM assets WHERE expend = 0 ORDER BY `order`")
    fun getAssetsIncomeList(): MutableList<Assets>

    @SkipQueryVerification
    @Query("SELECT * FROM assets WHERE expend = 1 ORDER BY `order`")
    fun getAssetsExpenseList(): MutableList<Assets>

}
