/*
 * Carries a nullable URL and a nullable ShareContent list through Android Parcels, reading fields
 * in the order writeToParcel writes them.
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable

data class Share(var url: String?, var describe: MutableList<ShareContent>?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(ShareContent.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        // A null describe is written as a negative count, and createTypedArrayList then returns
        // null, so null survives the round trip.
        parcel.writeTypedList(describe)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Share> {
        override fun createFromParcel(parcel: Parcel): Share {
            return Share(parcel)
        }

        override fun newArray(size: Int): Array<Share?> {
            return arrayOfNulls(size)
        }
    }
}
