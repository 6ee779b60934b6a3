package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One title and text pair that the share page may pick.
 */
data class ShareContent(var title: String? = null, var text: String? = null) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareContent> {
        override fun createFromParcel(parcel: Parcel): ShareContent {
            return ShareContent(parcel)
        }

        override fun newArray(size: Int): Array<ShareContent?> {
            return arrayOfNulls(size)
        }
    }
}
