/*
 * Carries the lists of version names and channels for which an item is hidden, and can be written
 * to and read from an Android Parcel. isShow compares the versionName and channel stored in
 * Configs against both lists. It hides the item only when both values match.
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable
import com.raldador.ttjz.utils.Configs

data class DouyinShop(
        var versions: ArrayList<String>? = null,//抖店隐藏玩玩道的版本
        var channels: ArrayList<String>? = null//抖店隐藏玩玩道的渠道
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList(),
            parcel.createStringArrayList()
    )

    /**
     * 是否在抖店中显示
     */
    fun isShow(): Boolean {
        val versionName: String? = Configs.getInstance().decodeString("versionName")
        val channel: String? = Configs.getInstance().decodeString("channel")
        // Elvis binds tighter than &&, so a null list counts as no match. Example: if versionName
        // is listed but channel is not, the result is true.
        return !(versions?.contains(versionName) ?: false && channels?.contains(channel) ?: false)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The constructor reads versions then channels, so this write order must stay in step with
        // it.
        parcel.writeStringList(versions)
        parcel.writeStringList(channels)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DouyinShop> {
        override fun createFromParcel(parcel: Parcel): DouyinShop {
            return DouyinShop(parcel)
        }

        override fun newArray(size: Int): Array<DouyinShop?> {
            return arrayOfNulls(size)
        }
    }

}
