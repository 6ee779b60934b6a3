/*
 * Describes one currency rate entry plus an optional rate typed in locally, and can be written to
 * and read from an Android Parcel. amountOrManual picks the rate to use: the manual value first,
 * then r1, then "1".
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class ExchangeRate(
    val id: Int = -1,
    var r1: String? = "1",//汇率
    val rank: Int = 0,
    val symbol: String = "",//玩玩币简称
    val cn: String = "",//玩玩币名称
    val en: String = "",//玩玩币名的拼音

    //-- 以下属性是本地属性 --
    var manualR1: String? = null//手动输入的汇率
) : Parcelable {
    /**
     * Reads fields in the same order that writeToParcel writes them. A missing string for a
     * non-null name field falls back to empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString()
    )

    val amountOrManual: String
        get() = when {
            // Example: manualR1 "" and r1 "7.1" gives "7.1". When both are null or empty the
            // result is "1", so this never returns an empty string.
            !TextUtils.isEmpty(manualR1) -> manualR1!!
            !TextUtils.isEmpty(r1) -> r1!!
            else -> "1"
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(r1)
        parcel.writeInt(rank)
        parcel.writeString(symbol)
        parcel.writeString(cn)
        parcel.writeString(en)
        parcel.writeString(manualR1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExchangeRate> {
        override fun createFromParcel(parcel: Parcel): ExchangeRate {
            return ExchangeRate(parcel)
        }

        override fun newArray(size: Int): Array<ExchangeRate?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "ExchangeRate(id=$id, r1=$r1, rank=$rank, symbol=$symbol, cn=$cn, en=$en, manualR1=$manualR1)"
    }

}
