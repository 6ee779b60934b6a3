/*
 * Defines a saving plan record that Room stores as a table keyed by uuid and that can pass between
 * Android components as a Parcelable. Amounts and times are held as strings, defaulting to "0" and
 * the epoch timestamp. writeToParcel writes the fields in a fixed order and the Parcel constructor
 * reads them back in that same order, so both must change together. Equality and hashing cover
 * every constructor field except isDelete.
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.raldador.ttjz.utils.Utils

@Entity
data class Deposit(
    @PrimaryKey
    var uuid:String = Utils.createUUID(),
    var title:String?=null,
    var name:String?=null,
    var icon:String?=null,
    var sumAmount:String="0",
    var saveAmount:String="0",
    var startTime:String= "1970-01-01 00:00:00",
    var endTime:String="1970-01-01 00:00:00",
    var isCustom:Boolean=false,
    var isSync:Boolean=false,
    var isDelete:Boolean = false,
) : Parcelable {
    /** Same as isSync, for the callers that write x.sync. */
    var sync: Boolean
        /**
         * On the JVM the setter would otherwise be named setSync and clash with isSync's own
         * setter, so JvmName renames both accessors. JvmSynthetic hides them from Java, so only
         * Kotlin code sees this alias.
         */
        @JvmSynthetic @JvmName("syncAlias") get() = isSync
        @JvmSynthetic @JvmName("syncAlias") set(value) { isSync = value }

    /**
     * Reads the eleven fields in writeToParcel's order. A null uuid gets a fresh id, null amounts
     * become "0" and null times become the epoch string, while title, name and icon may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: Utils.createUUID(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "0",
        parcel.readString() ?: "0",
        parcel.readString() ?: "1970-01-01 00:00:00",
        parcel.readString() ?: "1970-01-01 00:00:00",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    /**
     * The eight strings go first, then the three flags as single bytes; the Parcel constructor
     * relies on exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(title)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(sumAmount)
        parcel.writeString(saveAmount)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeByte(if (isCustom) 1 else 0)
        parcel.writeByte(if (isSync) 1 else 0)
        parcel.writeByte(if (isDelete) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Deposit> {
        override fun createFromParcel(parcel: Parcel): Deposit {
            return Deposit(parcel)
        }

        override fun newArray(size: Int): Array<Deposit?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * isDelete is not compared, so two records that differ only in that flag count as equal.
     * hashCode below uses the same ten fields and so stays consistent with this check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Deposit

        if (isCustom != other.isCustom) return false
        if (isSync != other.isSync) return false
        if (uuid != other.uuid) return false
        if (title != other.title) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        if (sumAmount != other.sumAmount) return false
        if (saveAmount != other.saveAmount) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isCustom.hashCode()
        result = 31 * result + isSync.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + sumAmount.hashCode()
        result = 31 * result + saveAmount.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        return result
    }

    /**
     * Unlike equals and hashCode, this text includes isDelete.
     */
    override fun toString(): String {
        return "Deposit(uuid=$uuid, title=$title, name=$name, icon=$icon, sumAmount=$sumAmount, saveAmount=$saveAmount, startTime=$startTime, endTime=$endTime, isCustom=$isCustom, isSync=$isSync, isDelete=$isDelete)"
    }


}
