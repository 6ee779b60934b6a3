/*
 * Describes one account book as a Room entity that Android can also pass between components, since
 * it implements Parcelable by hand. The Parcel constructor must read the fields in exactly the
 * order writeToParcel writes them. The member list travels as one string through VisitorConverter.
 * The sync and delete properties just forward to isSync and isDelete.
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.raldador.ttjz.ui.rate.RateUtil

import java.util.ArrayList

/**
 * 功能描述:账本类
 */
@Entity
data class Ledger (
    //账本id
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0 ,
    //账本名称
    var name: String? = "",
    //封面
    var coverId: Int = 1,
    //货币
    var amountType: Int = RateUtil.getSystemCurrencyAmountId(),
    //月起始日
    var monthStartTime: Int = 1,
    var date: String? = null,
    //创建时间
    var fDate: Long = System.currentTimeMillis(),
    //是否删除
    var isDelete: Boolean = false,
    //是否同步账本
    var isSync: Boolean = false,
    //账本总金额
    var amount: String? = "0",
    var size: Int = 0,
    //账本类型
    var ledgerType: Int? = null,
    //是否开启共享
    var isPublic: Boolean = false,
    //分享成员列表
    var userList: ArrayList<Visitor>? = null,
    var cDate: Long = System.currentTimeMillis()
) : Parcelable {
    /** Same as isSync, for the callers that write x.sync. */
    var sync: Boolean
        @JvmSynthetic @JvmName("syncAlias") get() = isSync
        /**
         * The accessors are renamed because isSync already compiles to a setSync(boolean) setter,
         * which this setter would clash with; JvmSynthetic also hides both accessors from Java.
         */
        @JvmSynthetic @JvmName("syncAlias") set(value) { isSync = value }
    /** Same as isDelete, for the callers that write x.delete. */
    var delete: Boolean
        @JvmSynthetic @JvmName("deleteAlias") get() = isDelete
        /**
         * Same reason: isDelete already yields setDelete(boolean).
         */
        @JvmSynthetic @JvmName("deleteAlias") set(value) { isDelete = value }


    // 成员列表以字符串形式写入 Parcel
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readByte() != 0.toByte(),
        VisitorConverter().stringToObject(parcel.readString()),
        parcel.readLong()
    )

    /**
     * True when id equals LEDGER_TYPE_ALL (0), which is also the default id of a ledger that Room
     * has not yet stored.
     */
    val isLedgerTypeAll: Boolean
        get() = id == LEDGER_TYPE_ALL

    /**
     * Any change in order or type here must be mirrored in the Parcel constructor, or every later
     * field is read wrongly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(coverId)
        parcel.writeInt(amountType)
        parcel.writeInt(monthStartTime)
        parcel.writeString(date)
        parcel.writeLong(fDate)
        // Written as 1 or 0; reading treats any nonzero byte as true.
        parcel.writeByte(if (isDelete) 1 else 0)
        parcel.writeByte(if (isSync) 1 else 0)
        parcel.writeString(amount)
        parcel.writeInt(size)
        // writeValue stores a type tag with the value, so a null ledgerType reads back as null.
        parcel.writeValue(ledgerType)
        parcel.writeByte(if (isPublic) 1 else 0)
        parcel.writeString(VisitorConverter().objectToString(userList))
        parcel.writeLong(cDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up that static field to rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<Ledger> {
        override fun createFromParcel(parcel: Parcel): Ledger {
            return Ledger(parcel)
        }

        override fun newArray(size: Int): Array<Ledger?> {
            return arrayOfNulls(size)
        }
    }
}

//获取所有账本ID
const val LEDGER_TYPE_ALL = 0

//获取默认账本ID
const val LEDGER_TYPE_DEFAULT = 1
