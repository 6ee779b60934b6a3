/*
 * Declares Room storage for chat rows: upserts, newest-first paging, counts, removal by entity,
 * and lookups by uuid or sync flag.
 */
package com.raldador.ttjz.bean.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.raldador.ttjz.bean.Chat

@Dao
interface ChatDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChat(chat: Chat): Long

    /**
     * Uses SQLite's LIMIT offset, count form: startFrom rows are skipped, then up to pageSize are
     * returned, newest time first. For example, startFrom 20 with pageSize 20 gives the second
     * page.
     */
    @Query("SELECT * FROM chat WHERE isDelete = :isDelete order by time desc limit (:startFrom), (:pageSize)")
    fun query(startFrom: Int, pageSize: Int, isDelete: Boolean = false): MutableList<Chat>

    /**
     * Counts every chat row, including those flagged deleted, unlike query.
     */
    @Query("SELECT count(*) FROM chat")
    fun getCount(): Int

    @Query("SELECT COUNT(*) FROM chat WHERE viewType = :viewType")
    fun getCountByViewType(viewType: Int): Int

    /**
     * Removes the row whose primary key matches chat.
     */
    @Delete
    fun delete(chat: Chat)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChatList(chatList: List<Chat>): MutableList<Long>

    @Query("SELECT * FROM chat WHERE uuid = :uuid")
    fun queryByUUid(uuid: String): Chat

    /**
     * With the default argument, this returns chats not yet synced.
     */
    @Query("SELECT * FROM chat WHERE isSync = :isSync")
    fun queryUnSync(isSync: Boolean = false): MutableList<Chat>


}
