/*
 * Declares Room reads and upserts for the notice table. getNoticeList is overloaded: a call with
 * no arguments resolves to the unfiltered version, while the other filters on isDelete.
 */
package com.raldador.ttjz.bean.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.raldador.ttjz.bean.Notice

@Dao
interface NoticeDao {

    @Query("SELECT * FROM notice WHERE id = :id")
    fun queryNoticeById(id: Int): Notice

    /**
     * Returns every notice, including those flagged deleted.
     */
    @Query("SELECT * FROM notice")
    fun getNoticeList(): MutableList<Notice>

    @Query("SELECT * FROM notice WHERE isDelete = :isDelete")
    fun getNoticeList(isDelete: Boolean = false): MutableList<Notice>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNoticeList(notice: MutableList<Notice>): MutableList<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNotice(notice: Notice): Long

    /**
     * Selects notices whose isSync flag equals the argument, deleted ones included.
     */
    @Query("SELECT * FROM notice where isSync = :isSync")
    fun getSyncNotice(isSync: Boolean): MutableList<Notice>

}
