/*
 * Defines an asset record that Room stores and that Android components can pass to each other as a
 * Parcelable. Every constructor field except billList is persisted, because billList is marked
 * @Ignore. The parcel and the copy constructor also leave billList out. Assets sort by fDate, and
 * remarkOrName picks a display label.
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.raldador.ttjz.ui.rate.RateUtil

@Entity
data class Assets(
        @PrimaryKey(autoGenerate = true)
        var id: Int = 0,
        var name: String? = null,
        var icon: String? = null,
        var accountName: String? = null,
        var remark: String? = null,
        var amount: String? = null,
        var date: String? = null,
        var fDate: Long = 0,
        var type: Int? = null,
        var isDelete: Boolean? = false,
        var isSync: Boolean? = false,
        @Ignore
        var billList: List<Bill>? = null,
        var amountType: Int = RateUtil.getSystemCurrencyAmountId()

) : Comparable<Assets>, Parcelable {
    /** Same as isSync, for the callers that write x.sync. */
    var sync: Boolean?
        @JvmSynthetic @JvmName("syncAlias") get() = isSync
        @JvmSynthetic @JvmName("syncAlias") set(value) { isSync = value }
    /** Same as isDelete, for the callers that write x.delete. */
    var delete: Boolean?
        @JvmSynthetic @JvmName("deleteAlias") get() = isDelete
        @JvmSynthetic @JvmName("deleteAlias") set(value) { isDelete = value }

    /**
     * Sorts ascending by fDate alone, so two assets with equal fDate compare as 0 even when their
     * other fields differ.
     */
    override fun compareTo(other: Assets): Int {
        return fDate.compareTo(other.fDate)
    }

    /**
     * TextUtils.isEmpty treats null and "" alike; e.g. remark "" with accountName "Cash" yields
     * "Cash", and name, possibly null, is returned only when both are empty.
     */
    fun remarkOrName(): String? {
        return if (!TextUtils.isEmpty(remark)) remark else if (!TextUtils.isEmpty(accountName)) accountName else name
    }

    /**
     * Copies every persisted field but passes null for billList, so a copy never carries the
     * source's bill list.
     */
    constructor(assets: Assets) : this(assets.id, assets.name, assets.icon, assets.accountName, assets.remark, assets.amount, assets.date, assets.fDate, assets.type, assets.isDelete, assets.isSync, null,assets.amountType) {
    }

    companion object CREATOR : Parcelable.Creator<Assets> {
        override fun createFromParcel(parcel: Parcel): Assets {
            // Reads values in exactly the order writeToParcel writes them, so any change to one
            // side must be mirrored on the other.
            return Assets(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    null,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<Assets?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(accountName)
        parcel.writeString(remark)
        parcel.writeString(amount)
        parcel.writeString(date)
        parcel.writeLong(fDate)
        // A null type is written as 0, so it comes back from the parcel as 0, not null.
        parcel.writeInt(type ?: 0)
        // Null and false both become 0, so a null flag comes back from the parcel as false.
        parcel.writeInt(isDelete.let { return@let if (it == true) 1 else 0 })
        parcel.writeInt(isSync.let { return@let if (it == true) 1 else 0 })
        parcel.writeInt(amountType)
    }

    override fun describeContents(): Int {
        return 0
    }
}
