/*
 * Carries one version record (two date strings, four integer codes and three text fields) so it
 * can cross Android Parcel boundaries. The secondary constructor and writeToParcel must stay in
 * step, and CREATOR is what the platform calls to rebuild the object.
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable

data class VersionMessage(
    var createDt:String?="",
    var updateDt:String?="",
    var id:Int=0,
    var sys:Int=0,
    var appType:Int=0,
    var updateType:Int=0,
    var title:String?="",
    var subTitle:String?="",
    var description:String?=""
) :Parcelable{
    /**
     * Reads fields in exactly the order writeToParcel writes them: two strings, four ints, then
     * three strings. Reordering either side shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createDt)
        parcel.writeString(updateDt)
        parcel.writeInt(id)
        parcel.writeInt(sys)
        parcel.writeInt(appType)
        parcel.writeInt(updateType)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the platform finds it when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<VersionMessage> {
        override fun createFromParcel(parcel: Parcel): VersionMessage {
            return VersionMessage(parcel)
        }

        override fun newArray(size: Int): Array<VersionMessage?> {
            return arrayOfNulls(size)
        }
    }
}
