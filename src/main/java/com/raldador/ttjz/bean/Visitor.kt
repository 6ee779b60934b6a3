/*
 * Describes one visitor record and makes it parcelable; VisitorConverter also turns lists of it
 * into JSON for Room.
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable

data class Visitor(
    var userId: Int? = 0,
    var nickName: String? = null,
    var headImage: String? = null,
    var addTime: String? = null
) : Parcelable {
    /**
     * userId goes through readValue and writeValue rather than readInt so that a null id survives
     * the round trip. The strings follow in the order they are written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(userId)
        parcel.writeString(nickName)
        parcel.writeString(headImage)
        parcel.writeString(addTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Visitor> {
        override fun createFromParcel(parcel: Parcel): Visitor {
            return Visitor(parcel)
        }

        override fun newArray(size: Int): Array<Visitor?> {
            return arrayOfNulls(size)
        }
    }
}
