/*
 * Bundles an optional FileInfo with an optional list of Bill items so both can travel together in
 * one Parcel.
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable

data class InputBillInfo(var fileInfo: FileInfo? = null, var list: List<Bill>? = null) :
    Parcelable {
    /**
     * Reads fileInfo before the list, matching writeToParcel. The list is rebuilt through Bill's
     * companion creator, and fileInfo is loaded with FileInfo's class loader.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(FileInfo::class.java.classLoader),
        parcel.createTypedArrayList(Bill)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(fileInfo, flags)
        parcel.writeTypedList(list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InputBillInfo> {
        override fun createFromParcel(parcel: Parcel): InputBillInfo {
            return InputBillInfo(parcel)
        }

        override fun newArray(size: Int): Array<InputBillInfo?> {
            return arrayOfNulls(size)
        }
    }
}
