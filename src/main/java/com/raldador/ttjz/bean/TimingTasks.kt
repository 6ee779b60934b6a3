/*
 * Holds a recurring bookkeeping entry (amount, category, ledger, account, repeat mode) and
 * implements Parcelable so it can be passed between Android components. writeToParcel and the
 * Parcel constructor must handle fields in the same order with matching types, so adding a field
 * means changing both. Nullable id and endTimeStamp go through writeValue and readValue so that
 * null survives.
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable
import com.raldador.ttjz.ui.rate.RateUtil

data class TimingTasks(
	var id: Int? = null,
	var endTime: String? = null,//结束时间
	var endTimeStamp: Long? = 0,//日期时间戳
	var jobType: Int = 1,//重复模式(周一周二之类)
	var isDelete: Boolean = false,//是否删除
	var categoryId: Int = 0,//账目分类id
	var categoryName: String? = null,//账目分类名称
	var ledgerId: Int = 1,//账本id
	var assetsId: Int = 0,//账户id
	var amount: String? = "0",//金额
	var amountType: Int = RateUtil.getSystemCurrencyAmountId(),//金额类型
	var isExpense: Boolean = true,//收入or支出 true支出 false收入
    var remark: String? = null
) : Parcelable {
    /**
     * The as? casts yield null rather than throwing when readValue returns null or another type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(endTime)
        parcel.writeValue(endTimeStamp)
        parcel.writeInt(jobType)
        // Booleans are written as byte 1 or 0, and the constructor reads any nonzero byte as true.
        parcel.writeByte(if (isDelete) 1 else 0)
        parcel.writeInt(categoryId)
        parcel.writeString(categoryName)
        parcel.writeInt(ledgerId)
        parcel.writeInt(assetsId)
        parcel.writeString(amount)
        parcel.writeInt(amountType)
        parcel.writeByte(if (isExpense) 1 else 0)
        parcel.writeString(remark)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR to rebuild instances; newArray returns null-filled arrays.
     */
    companion object CREATOR : Parcelable.Creator<TimingTasks> {
        override fun createFromParcel(parcel: Parcel): TimingTasks {
            return TimingTasks(parcel)
        }

        override fun newArray(size: Int): Array<TimingTasks?> {
            return arrayOfNulls(size)
        }
    }

}
