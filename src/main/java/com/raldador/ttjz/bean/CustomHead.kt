/*
 * Parcelable pair of version and channel lists, checked by isEnable against the versionName and
 * channel strings stored in Configs; the parcel constructor reads the lists back in the same order
 * writeToParcel writes them.
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.raldador.ttjz.utils.Configs

@Keep
data class CustomHead(
    var versions: ArrayList<String>? = null,
    var channels: ArrayList<String>? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(versions)
        parcel.writeStringList(channels)
    }

    override fun describeContents(): Int {
        return 0
    }

    /** Disabled only when both the current version and the current channel are listed. */
    fun isEnable(): Boolean {
        val versionName = Configs.getInstance().decodeString("versionName")
        val channel = Configs.getInstance().decodeString("channel")
        // A null list counts as not listed, so with versions ["1.0"] and channels null the result
        // stays true.
        val versionEnable = versions?.contains(versionName) ?: false
        val channelEnable = channels?.contains(channel) ?: false
        return !(versionEnable && channelEnable)
    }

    /**
     * Named CREATOR so the Android parcel framework can rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<CustomHead> {
        override fun createFromParcel(parcel: Parcel): CustomHead {
            return CustomHead(parcel)
        }

        override fun newArray(size: Int): Array<CustomHead?> {
            return arrayOfNulls(size)
        }
    }

}
