/*
 * Holds version and channel lists read from a parcel. It decides whether buying VIP is allowed by
 * comparing them with the versionName and channel stored in Configs.
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable
import com.raldador.ttjz.utils.Configs

data class VisitorBuyVip(var versions: ArrayList<String>? = null, var channels: ArrayList<String>? = null) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(versions)
        parcel.writeStringList(channels)
    }

    override fun describeContents(): Int {
        return 0
    }

    val isAllowBuy: Boolean
        get() {
            val versionName = Configs.getInstance().decodeString("versionName")
            val channel = Configs.getInstance().decodeString("channel")
            val containVersion: Boolean = versions?.contains(versionName) ?: false
            val containChannel: Boolean = channels?.contains(channel) ?: false
            // False only when both the stored version and the stored channel appear in their
            // lists; a null list counts as no match. Example: versions ["1.0"] and channels ["a"],
            // running 1.0 on channel "b", gives true.
            return !containVersion || !containChannel
        }

    companion object CREATOR : Parcelable.Creator<VisitorBuyVip> {
        override fun createFromParcel(parcel: Parcel): VisitorBuyVip {
            return VisitorBuyVip(parcel)
        }

        override fun newArray(size: Int): Array<VisitorBuyVip?> {
            return arrayOfNulls(size)
        }
    }
}
