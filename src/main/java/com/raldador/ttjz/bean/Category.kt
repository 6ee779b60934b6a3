/*
 * Room entity describing a category, also Parcelable so it can travel between Android components
 * and Comparable so lists sort by fDate. The secondary constructors build instances from a
 * DefaultCategory, either as a fresh shown, system, synced record or by laying default fields over
 * an existing category. The Parcel constructor must read fields in the same order writeToParcel
 * writes them, since the parcel carries no names.
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.raldador.ttjz.utils.Utils

@Entity
data class Category(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var name: String? = null,
    var icon: String? = null,
    var isExpense: Boolean = true,
    var isShow: Boolean = true,
    var isSystem: Boolean = false,
    var isSync: Boolean = false,
    var date: String? = null,
    var fDate: Long = 0,
    var assetId: Int? = null,
    var ledgerId: Int? = null
) : Parcelable, Comparable<Category> {
    /** Same as isSync, for the callers that write x.sync. */
    var sync: Boolean
        /**
         * Kotlin already generates setSync for isSync, so these accessors take another JVM name to
         * avoid a signature clash, and JvmSynthetic keeps them out of Java's view.
         */
        @JvmSynthetic @JvmName("syncAlias") get() = isSync
        @JvmSynthetic @JvmName("syncAlias") set(value) { isSync = value }

    override fun compareTo(other: Category): Int {
        // Sorts by fDate ascending, e.g. 100 before 200; equal dates give 0 even for different
        // ids.
        return fDate.compareTo(other.fDate)
    }

    // Only id and visibility take part in equality.
    override fun equals(other: Any?): Boolean {
        if (other is Category) {
            return other.id == id && other.isShow == isShow
        }
        return false
    }

    override fun hashCode(): Int {
        // Matches equals: id 5 shown gives 31 * 5 + 1231 = 1386, as true hashes to 1231.
        return 31 * id + isShow.hashCode()
    }

    constructor(defaultCategory: DefaultCategory, date: Long) : this(
        id = defaultCategory.id,
        name = defaultCategory.name,
        icon = defaultCategory.image,
        isExpense = defaultCategory.isExpense,
        isShow = true,
        isSystem = true,
        isSync = true,
        date = Utils.getDateFromTimeMillis2(date),
        fDate = date,
        assetId = null,
        ledgerId = null
    )

    /**
     * Id, name, icon and expense flag come from the default, while visibility, flags and dates are
     * kept from category; asset and ledger links are dropped.
     */
    constructor(category: Category, defaultCategory: DefaultCategory) : this(
        id = defaultCategory.id,
        name = defaultCategory.name,
        icon = defaultCategory.image,
        isExpense = defaultCategory.isExpense,
        isShow = category.isShow,
        isSystem = category.isSystem,
        isSync = category.isSync,
        date = category.date,
        fDate = category.fDate,
        assetId = null,
        ledgerId = null
    )

    /**
     * Leaves date null and fDate 0, so such categories sort before any positive fDate.
     */
    constructor(id: Int, name: String?, icon: String?, isExpense: Boolean) : this(
        id,
        name,
        icon,
        isExpense,
        true,
        true,
        false,
        null,
        0,
        null,
        null
    )

    /**
     * Any non-zero byte reads as true; readValue brings back null for the two optional ids.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeByte(if (isExpense) 1 else 0)
        parcel.writeByte(if (isShow) 1 else 0)
        parcel.writeByte(if (isSystem) 1 else 0)
        parcel.writeByte(if (isSync) 1 else 0)
        parcel.writeString(date)
        parcel.writeLong(fDate)
        parcel.writeValue(assetId)
        parcel.writeValue(ledgerId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static field that Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
