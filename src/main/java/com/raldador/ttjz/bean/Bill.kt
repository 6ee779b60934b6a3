/*
 * Bill is one money record, stored by Room as a row of the "bill" table and passed between Android
 * components as a Parcelable. Its defaults fill in a fresh UUID, ledger 1, assets 0, the system
 * currency id from RateUtil, the current time and the stored "userId". isTitle and titleText are
 * ignored by Room, so they exist only in memory and in parcels. The secondary constructors build
 * copies, header rows, rows from page text and transfer rows. writeToParcel and the Parcel
 * constructor must keep the same field order, or every field after a mismatch is read into the
 * wrong property.
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.raldador.ttjz.bean.dao.StringListConverter
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils

/**
 * bill
 * @property uuid String
 * @property id Int?
 * @property recordId Int?
 * @property categoryId Int?
 * @property categoryName String?
 * @property categoryIcon String?
 * @property ledgerId Int
 * @property ledgerName String?
 * @property assetsId Int
 * @property assetsName String?
 * @property petId Int?
 * @property search String?
 * @property amountType Int
 * @property isExpense Boolean
 * @property fDate Long
 * @property date String?
 * @property remark String?
 * @property remarkImages ArrayList<String>?
 * @property isDelete Boolean
 * @property isSync Boolean
 * @property correlation String?
 * @property isAuto Boolean
 * @property isAI Boolean
 * @property chatUuid String?
 * @property userId Int
 * @property isTitle Boolean
 * @property titleText String?
 * @constructor
 */
@Entity(tableName = "bill")
data class Bill(
    @NonNull
    @PrimaryKey()
    var uuid: String = Utils.createUUID(),
    @ColumnInfo(name = "id")
    var id: Int? = null,
    @ColumnInfo(name = "recordId")
    var recordId: Int? = null,
    @ColumnInfo(name = "categoryId")
    var categoryId: Int? = null,
    @ColumnInfo(name = "categoryName")
    var categoryName: String? =null,
    @ColumnInfo(name = "categoryIcon")
    var categoryIcon: String? =null,
    @ColumnInfo(name = "ledgerId")
    var ledgerId: Int = 1,
    @ColumnInfo(name = "ledgerName")
    var ledgerName: String? = "默认账本",
    @ColumnInfo(name = "assetsId")
    var assetsId: Int = 0,
    @ColumnInfo(name = "assetsName")
    var assetsName: String? = "不计入账户",
    @ColumnInfo(name = "petId")
    var petId: Int? = null,
    @ColumnInfo(name = "search")
    var search: String? = "0",
    @ColumnInfo(name = "amountType")
    var amountType: Int = RateUtil.getSystemCurrencyAmountId(),
    @ColumnInfo(name = "isExpense")
    var isExpense: Boolean = true,
    @ColumnInfo(name = "fDate")
    var fDate: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "date")
    var date: String? = null,
    @ColumnInfo(name = "remark")
    var remark: String? = null,
    @ColumnInfo(name = "remarkImages")
    var remarkImages: ArrayList<String>? = null,
    @ColumnInfo(name = "isDelete")
    var isDelete: Boolean = false,
    @ColumnInfo(name = "isSync")
    var isSync: Boolean = false,
    @ColumnInfo(name = "correlation")
    var correlation: String? = null,
    @ColumnInfo(name = "isAuto")
    var isAuto: Boolean = false,
    @ColumnInfo(name = "isAI")
    var isAI: Boolean = false,
    @ColumnInfo(name = "chatUuid")
    var chatUuid: String? = null,
    @ColumnInfo(name = "userId")
    var userId: Int = Configs.instance.decodeInt("userId", 0),

    @Ignore
    var isTitle: Boolean = false,
    @Ignore
    var titleText: String? = null,
) : Parcelable, Comparable<Bill>  {
    /** Same as isSync, for the callers that write x.sync. */
    var sync: Boolean
        // The JVM name is renamed because isSync's generated setter is already setSync, and a
        // second setSync(Boolean) would clash. JvmSynthetic hides the alias from Java callers.
        // Having no backing field, the alias adds no state of its own.
        @JvmSynthetic @JvmName("syncAlias") get() = isSync
        @JvmSynthetic @JvmName("syncAlias") set(value) { isSync = value }
    /** Same as isDelete, for the callers that write x.delete. */
    var delete: Boolean
        // Renamed for the same reason as sync: isDelete's setter already takes the JVM name
        // setDelete.
        @JvmSynthetic @JvmName("deleteAlias") get() = isDelete
        @JvmSynthetic @JvmName("deleteAlias") set(value) { isDelete = value }


    // The order is reversed by comparing other against this, so an ascending sort puts the newest
    // bill first. For example, fDate 200 sorts before fDate 100. Bills with the same fDate compare
    // as 0, whatever their other fields are.
    override fun compareTo(other: Bill): Int {
        return other.fDate.compareTo(this.fDate)
    }

    // Reads fields in exactly the order writeToParcel writes them. A null uuid is replaced with a
    // new UUID. Nullable Ints come back through readValue with a safe cast. remarkImages is
    // rebuilt from the single string that StringListConverter wrote.
    constructor(parcel: Parcel) : this(
        parcel.readString()?: Utils.createUUID(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        StringListConverter().getStringsFromString(parcel.readString()),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readInt(),
        false,
        null
    ) {
        // isTitle and titleText are read here, after the primary constructor has run, because they
        // are the last two values in the parcel. The false and null passed above are placeholders
        // that these reads overwrite.
        isTitle = parcel.readByte() != 0.toByte()
        titleText = parcel.readString()
    }

    // Makes a copy that keeps the same uuid, so the copy and the source share one primary key.
    // remarkImages is copied into a new list, so changing the copy's list does not change the
    // source's list; a null list becomes an empty one. isSync is forced to false, so the copy
    // always counts as unsynced.
    constructor(bill: Bill) : this(
        bill.uuid,
        bill.id,
        bill.recordId,
        bill.categoryId,
        bill.categoryName,
        bill.categoryIcon,
        bill.ledgerId,
        bill.ledgerName,
        bill.assetsId,
        bill.assetsName,
        bill.petId,
        bill.search,
        bill.amountType,
        bill.isExpense,
        bill.fDate,
        bill.date,
        bill.remark,
        arrayListOf<String>().also { it.addAll(bill.remarkImages ?: emptyList()) },
        bill.isDelete,
        false,
        bill.correlation,
        bill.isAuto,
        bill.isAI,
        bill.chatUuid,
        bill.userId,
        bill.isTitle,
        bill.titleText
    )

    // Builds a row for grouping a list, with the date, search text and currency supplied by the
    // caller. ledgerName is not passed, so it keeps the primary constructor's default. Unlike that
    // default, isExpense is false and remarkImages is an empty list rather than null. titleText
    // stays null until the caller sets it.
    constructor(dateLong: Long, search: String?, isTitle: Boolean, amountType: Int) : this(
        uuid = Utils.createUUID(),
        id = null,
        recordId = null,
        categoryId = null,
        categoryName = null,
        categoryIcon = null,
        ledgerId = 1,
        assetsId = 0,
        assetsName = "不计入账户",
        petId = null,
        search = search,
        isExpense = false,
        fDate = dateLong,
        date = null,
        remark = null,
        remarkImages = arrayListOf(),
        isDelete = false,
        isSync = false,
        isAuto = false,
        isAI = false,
        chatUuid = null,
        amountType = amountType,
        userId = Configs.instance.decodeInt("userId", 0),
        isTitle = isTitle,
        titleText = null
    )

    // A bill as the accessibility page analysers read it from a payment page: amount is the
    // search text, note the remark.
    constructor(amount: String?, isIncome: Boolean, timeLong: Long, date: String?, note: String? = null, categoryName: String? = null) :
        this(categoryName = categoryName, search = amount, isExpense = !isIncome, fDate = timeLong, date = date, remark = note)

    // A transfer row as TransferPresenter builds it: assetsType is the category id, categoryType
    // the icon, iconId and accountGroup the ledger, cash the amount and currency its amountType.
    constructor(uuid: String, id: Int?, recordId: Int?, assetsType: Int?, categoryName: String?, categoryType: String?, iconId: Int,
                accountGroup: String?, assetsId: Int, assetsName: String?, petId: Int?, cash: String?, currency: Int,
                isExpense: Boolean, fDate: Long, date: String?, remark: String?, sync: Boolean) :
        this(uuid, id, recordId, assetsType, categoryName, categoryType, iconId, accountGroup, assetsId, assetsName, petId, cash,
            currency, isExpense, fDate, date, remark, isSync = sync)

    // The write order here is the read contract for the Parcel constructor. Nullable Ints use
    // writeValue so that a null survives the round trip; writeInt cannot carry null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeValue(id)
        parcel.writeValue(recordId)
        parcel.writeValue(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(categoryIcon)
        parcel.writeInt(ledgerId)
        parcel.writeString(ledgerName)
        parcel.writeInt(assetsId)
        parcel.writeString(assetsName)
        parcel.writeValue(petId)
        parcel.writeString(search)
        parcel.writeInt(amountType)
        // Each Boolean takes one byte, 1 or 0. The reader treats any nonzero byte as true.
        parcel.writeByte(if (isExpense) 1 else 0)
        parcel.writeLong(fDate)
        parcel.writeString(date)
        parcel.writeString(remark)
        // The list is flattened into one string by StringListConverter and split back by
        // getStringsFromString when read.
        parcel.writeString(StringListConverter().storeStringsToString(remarkImages))
        parcel.writeByte(if (isDelete) 1 else 0)
        parcel.writeByte(if (isSync) 1 else 0)
        parcel.writeString(correlation)
        parcel.writeByte(if (isAuto) 1 else 0)
        parcel.writeByte(if (isAI) 1 else 0)
        parcel.writeString(chatUuid)
        parcel.writeInt(userId)
        // These two @Ignore fields go last, matching the reads that follow the primary constructor
        // call.
        parcel.writeByte(if (isTitle) 1 else 0)
        parcel.writeString(titleText)
    }

    // Returns 0 because no field is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR because Android looks up a Parcelable's creator by that
    // static field name.
    companion object CREATOR : Parcelable.Creator<Bill> {
        override fun createFromParcel(parcel: Parcel): Bill {
            return Bill(parcel)
        }

        /**
         * Returns an array of nulls; the parcel framework fills in the slots.
         */
        override fun newArray(size: Int): Array<Bill?> {
            return arrayOfNulls(size)
        }
    }
}
