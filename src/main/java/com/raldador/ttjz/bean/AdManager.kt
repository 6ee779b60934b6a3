/*
 * Holds ad settings: version and channel lists plus timing numbers, and can travel through an
 * Android Parcel. The parcel constructor reads values in exactly the order writeToParcel writes
 * them, so the two must change together. The getters fall back to defaults when timings are
 * missing.
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable
import com.raldador.ttjz.utils.Configs

data class AdManager(
        var versions: ArrayList<String>? = null,
        var channels: ArrayList<String>? = null,
        var isAppHotNew: Boolean? = false,
        var isAppHotInterval: Int?,
        var coldWaitSeconds: Int?,
        var splashWaitShowSeconds: Int?
) : Parcelable {

    /**
     * Reads back what writeToParcel wrote. A null Boolean returns as false, and null Ints return
     * as -1 rather than null.
     */
    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.readInt() == 1,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(versions)
        parcel.writeStringList(channels)
        parcel.writeInt(if (isAppHotNew == true) 1 else 0)
        // Null Ints are written as -1, which the getters below treat as missing.
        parcel.writeInt((isAppHotInterval ?: -1))
        parcel.writeInt(coldWaitSeconds ?: -1)
        parcel.writeInt(splashWaitShowSeconds ?: -1)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Ads are hidden only when both the current version and the current channel are listed
    fun isShowAd(): Boolean {
        val versionNames = Configs.getInstance().decodeString("versionName")
        val channel = Configs.getInstance().decodeString("channel")
        return if (!versions.isNullOrEmpty() && !channels.isNullOrEmpty() && versions!!.contains(versionNames) && channels!!.contains(channel))
            false
        else true
    }

    fun getColdSplashTime(): Int {
        // Null, zero or negative values, including -1 from a parcel, give 10; for example, 3
        // returns 3.
        return if (coldWaitSeconds != null && coldWaitSeconds!! > 0) coldWaitSeconds!! else 10
    }

    fun getSplashWaitShowTime(): Int {
        // Same rule with a fallback of 5: null or 0 give 5, and 7 gives 7.
        return if (splashWaitShowSeconds == null || splashWaitShowSeconds!! <= 0) 5 else splashWaitShowSeconds!!
    }

    companion object CREATOR : Parcelable.Creator<AdManager> {
        override fun createFromParcel(parcel: Parcel): AdManager {
            return AdManager(parcel)
        }

        override fun newArray(size: Int): Array<AdManager?> {
            return arrayOfNulls(size)
        }
    }
}
