/*
 * Holds the login response fields and makes them Parcelable so they can travel in Android bundles
 * and intents. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so adding or reordering a field means changing both together, or later values are read into the
 * wrong fields. Booleans travel as one byte each, 1 for true and 0 for false.
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable

data class LoginInfo(
    var appleBind: String? = null,
    var newPersonTaskFlag: Boolean = false,
    var wxBind: String? = null,
    var qqBind: String? = null,
    var isNew: Boolean = false,
    var userId: Int = 0,
    var accessToken: String? = null,
    var refreshToken: String? = null,
    var visitorFlag: Boolean = false,
    var user: UserInfo? = null,
    var pet: PetInfo? = null,
    var phoneBind: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(UserInfo::class.java.classLoader),
        parcel.readParcelable(PetInfo::class.java.classLoader),
        parcel.readString()
    ) {
    }

    fun isVisitor(): Boolean {
        return !visitorFlag
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appleBind)
        parcel.writeByte(if (newPersonTaskFlag) 1 else 0)
        parcel.writeString(wxBind)
        parcel.writeString(qqBind)
        parcel.writeByte(if (isNew) 1 else 0)
        parcel.writeInt(userId)
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeByte(if (visitorFlag) 1 else 0)
        parcel.writeParcelable(user, flags)
        parcel.writeParcelable(pet, flags)
        parcel.writeString(phoneBind)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances from a parcel; newArray only allocates
     * null slots.
     */
    companion object CREATOR : Parcelable.Creator<LoginInfo> {
        override fun createFromParcel(parcel: Parcel): LoginInfo {
            return LoginInfo(parcel)
        }

        override fun newArray(size: Int): Array<LoginInfo?> {
            return arrayOfNulls(size)
        }
    }


}
