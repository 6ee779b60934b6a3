/*
 * Declares Room reads and upserts for the fileInfo table, with lookups by the fileId column.
 */
package com.raldador.ttjz.bean.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.raldador.ttjz.bean.FileInfo

@Dao
interface FileInfoDao {

    /**
     * Returns all rows, including those flagged deleted; getFileInfoList leaves them out by
     * default.
     */
    @Query("SELECT * FROM fileInfo")
    fun getFileList(): MutableList<FileInfo>

    @Query("SELECT * FROM fileInfo WHERE isDelete = :isDelete")
    fun getFileInfoList(isDelete: Boolean = false): MutableList<FileInfo>

    @Query("SELECT * FROM fileInfo WHERE fileId = :id")
    fun queryFileInfoById(id: Int): FileInfo

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFileInfo(fileInfo: FileInfo): Long

    /**
     * Returns one row id per input element, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFileInfoList(fileInfo: MutableList<FileInfo>): MutableList<Long>

}
