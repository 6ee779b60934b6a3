package com.raldador.ttjz.bean

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * A daily bookkeeping reminder at pushTime; the columns are those of the notice table that
 * MIGRATION_2_3 creates.
 */
@Parcelize
@Entity(tableName = "notice")
data class Notice(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var isOpen: Boolean? = false,
    var pushTime: String? = null,
    var title: String? = null,
    var content: String? = null,
    var isDelete: Boolean? = false,
    var isSync: Boolean? = false
) : Parcelable {
    /** Same as isSync, for the callers that write notice.sync. */
    var sync: Boolean?
        @JvmSynthetic @JvmName("syncAlias") get() = isSync
        @JvmSynthetic @JvmName("syncAlias") set(value) { isSync = value }
}
