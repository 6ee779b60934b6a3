/*
 * Declares Room reads and upserts for the budget table, including the budgets whose isSync flag
 * matches a given value.
 */
package com.raldador.ttjz.bean.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.raldador.ttjz.bean.Budget

@Dao
interface BudgetDao {

    @Query("SELECT * FROM budget")
    fun getBudgetList(): List<Budget>

    /**
     * MAX over no rows yields SQL NULL, hence the nullable Int (Budget has no isPublic column).
     */
    @Query("SELECT Max(id) FROM budget")
    fun getMaxBudgetId(): Int?

    @Query("SELECT * FROM budget where id = :id")
    fun getBudgetById(id: Int): Budget

    /**
     * Matches on the flag only; no deletion filter is applied.
     */
    @Query("SELECT * FROM budget where isSync = :isSync")
    fun getSyncBudget(isSync: Boolean): List<Budget>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBudget(budget: Budget): Long


    /**
     * Each insert replaces any row with a clashing key; the returned row ids follow the input
     * order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBudgetList(budgetList: List<Budget>):List<Long>
}
