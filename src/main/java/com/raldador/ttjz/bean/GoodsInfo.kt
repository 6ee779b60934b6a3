/*
 * Holds a goods record that can be built from a string-keyed map or passed between Android
 * components as a Parcelable. The map constructor fills only some of the fields. writeToParcel and
 * the Parcel constructor carry all thirteen fields in one fixed order, so the two must change
 * together.
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable

data class GoodsInfo(
    var level: Int = 0,
    var expNumber: Int = 0,
    var description: String? = "",
    var remark:String? = "",
    var type :Int = 0,
    var duration: Int = 0,
    var videoPath: String? = "",
    var number: Int = 1,
    var appType: Int = 0,
    var imageUrl: String? = "",
    var name: String? = "",
    var id: Int = 0,
    var cid: Int = 0
) : Parcelable {
    /**
     * Reads nine keys with unchecked casts, so remark, type, appType and cid keep their defaults.
     * A missing or null key gives 0 for ints, 1 for number and null for strings; for example
     * {"number": null} yields number 1. A value of another type, such as a Double, throws
     * ClassCastException.
     */
    constructor(json: Map<String, Any?>) : this(
        level = json["level"] as Int? ?: 0,
        expNumber = json["expNumber"] as Int? ?: 0,
        description = json["description"] as String?,
        duration = json["duration"] as Int? ?: 0,
        videoPath = json["videoPath"] as String?,
        number = json["number"] as Int? ?: 1,
        imageUrl = json["imageUrl"] as String?,
        name = json["name"] as String?,
        id = json["id"] as Int? ?: 0
    )

    constructor(parcel: Parcel) : this(
        level = parcel.readInt(),
        expNumber = parcel.readInt(),
        description = parcel.readString(),
        remark = parcel.readString(),
        type = parcel.readInt(),
        duration = parcel.readInt(),
        videoPath = parcel.readString(),
        number = parcel.readInt(),
        appType = parcel.readInt(),
        imageUrl = parcel.readString(),
        name = parcel.readString(),
        id = parcel.readInt(),
        cid = parcel.readInt()
    )

    /**
     * Writes ints and strings in the exact sequence the Parcel constructor reads them, so
     * reordering either side shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(level)
        parcel.writeInt(expNumber)
        parcel.writeString(description)
        parcel.writeString(remark)
        parcel.writeInt(type)
        parcel.writeInt(duration)
        parcel.writeString(videoPath)
        parcel.writeInt(number)
        parcel.writeInt(appType)
        parcel.writeString(imageUrl)
        parcel.writeString(name)
        parcel.writeInt(id)
        parcel.writeInt(cid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoodsInfo> {
        override fun createFromParcel(parcel: Parcel): GoodsInfo {
            return GoodsInfo(parcel)
        }

        override fun newArray(size: Int): Array<GoodsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
