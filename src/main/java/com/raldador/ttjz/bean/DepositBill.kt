package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, an id of 0 tells Room to assign a new key on insert, so new bills can keep
 * the default.
 */
@Entity
data class DepositBill(
    @PrimaryKey(autoGenerate = true)
    var id:Int=0,
    var superUuid:String?,
    var transfer:String?,
    var amount:String?,
    var time:String = "1970-01-01 00:00:00",
    var remarks:String = "",
    var isDeposit:Boolean =false,
    var isSync:Boolean=false,
):Parcelable{
    /** Same as isSync, for the callers that write x.sync. */
    var sync: Boolean
        /**
         * JvmName avoids a clash with isSync's own setSync accessor on the JVM, and JvmSynthetic
         * keeps this alias out of Java.
         */
        @JvmSynthetic @JvmName("syncAlias") get() = isSync
        @JvmSynthetic @JvmName("syncAlias") set(value) { isSync = value }

    /** A bill of a new plan as CreateSavingVM builds it: targetUuid is the plan's uuid. */
    constructor(targetUuid: String?, cacheImgUrl: String?, remark: String, amount: String?, time: String) :
        this(superUuid = targetUuid, transfer = cacheImgUrl, amount = amount, time = time, remarks = remark)

    /**
     * A null time falls back to the epoch string and a null remark to empty, while superUuid,
     * transfer and amount stay nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "1970-01-01 00:00:00",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(superUuid)
        parcel.writeString(transfer)
        parcel.writeString(amount)
        parcel.writeString(time)
        parcel.writeString(remarks)
        parcel.writeByte(if (isDeposit) 1 else 0)
        parcel.writeByte(if (isSync) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because id takes part, two unsaved bills with id 0 and the same content are equal. A stored
     * copy that has received its assigned id no longer equals its unsaved source.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DepositBill) return false

        if (id != other.id) return false
        if (superUuid != other.superUuid) return false
        if (transfer != other.transfer) return false
        if (amount != other.amount) return false
        if (time != other.time) return false
        if (remarks != other.remarks) return false
        if (isDeposit != other.isDeposit) return false
        if (isSync != other.isSync) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (superUuid?.hashCode() ?: 0)
        result = 31 * result + (transfer?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + time.hashCode()
        result = 31 * result + remarks.hashCode()
        // The flags add 1 or 0 instead of calling Boolean.hashCode, which still agrees with equals
        // because both compare the same values.
        result = 31 * result + (if (isDeposit) 1 else 0)
        result = 31 * result + (if (isSync) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DepositBill(id=$id, superUuid=$superUuid, transfer=$transfer, amount=$amount, time=$time, remarks=$remarks, isDeposit=$isDeposit, isSync=$isSync)"
    }

    companion object CREATOR : Parcelable.Creator<DepositBill> {
        override fun createFromParcel(parcel: Parcel): DepositBill {
            return DepositBill(parcel)
        }

        override fun newArray(size: Int): Array<DepositBill?> {
            return arrayOfNulls(size)
        }
    }
}
