/*
 * Carries an asset id, a name and an asset name through an Android Parcel, so writeToParcel and
 * createFromParcel must handle the int and both strings in the same order.
 */
package com.raldador.ttjz.bean.resp

import android.os.Parcel
import android.os.Parcelable

data class UserAssertRecordParamItem(val assetsId: Int, val name: String, val assetsName: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(assetsId)
        parcel.writeString(name)
        parcel.writeString(assetsName)
    }

    override fun describeContents(): Int {
        // Zero means the written contents hold no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAssertRecordParamItem> {
        override fun createFromParcel(parcel: Parcel): UserAssertRecordParamItem {
            // Both non-null assertions throw if the parcel yields a null string.
            return UserAssertRecordParamItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserAssertRecordParamItem?> {
            return arrayOfNulls(size)
        }
    }
}
