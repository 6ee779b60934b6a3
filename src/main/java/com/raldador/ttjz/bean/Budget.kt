package com.raldador.ttjz.bean

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * A week or month budget of a ledger; categoryId 0 is the ledger's total, any other id a category
 * budget. fDate is the first day of the period it starts in. The columns are those of the budget
 * table that MIGRATION_1_2 creates, all but id nullable.
 */
@Parcelize
@Entity(tableName = "budget")
data class Budget(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var ledgerId: Int? = null,
    var categoryId: Int? = null,
    var categoryName: String? = null,
    var categoryIcon: String? = null,
    var amount: String? = null,
    var date: String? = null,
    var fDate: Long? = null,
    var isMonth: Boolean? = null,
    var isWeek: Boolean? = null,
    var isSync: Boolean? = false,
    /** The bills of the period, filled for display only. */
    @Ignore
    var billList: ArrayList<Bill>? = null
) : Parcelable {
    /** Same as isSync, for the callers that write budget.sync. */
    var sync: Boolean?
        @JvmSynthetic @JvmName("syncAlias") get() = isSync
        @JvmSynthetic @JvmName("syncAlias") set(value) { isSync = value }
}
