/*
 * Models a pet's level, experience and profile fields, built either from a decoded map or from an
 * Android Parcel. The map constructor and toMap share the same key names, so a map from toMap can
 * be fed back in. The Parcel constructor and writeToParcel must list all thirteen fields in the
 * same order and types, and CREATOR ties them into Android's Parcelable mechanism.
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable

data class PetInfo(
    var gender: String? = null,
    var level: Int = 0,
    var currentExp: Int = 0,
    var nextLevelTotalExp: Int = 100,
    var isLevelUp: Boolean = false,
    var PropsValidtime: String? = null,
    var nickname: String? = "昵称",
    var sadName: String? = null,
    var id: Int = 0,
    var userId: Int = 0,
    var updateDt: String? = null,
    var birthDate: String? = null,
    var createDt: String? = null,
) : Parcelable {


    /**
     * Reads values in writeToParcel's exact order; any nonzero byte becomes true for isLevelUp.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    // Timestamps may arrive either as Long or as String
    constructor(json: Map<String, Any?>) : this(
        gender = json["gender"] as String?,
        level = json["level"] as Int? ?: 0,
        currentExp = json["currentExp"] as Int? ?: 0,
        nextLevelTotalExp = json["nextLevelTotalExp"] as Int? ?: 0,
        isLevelUp = json["isLevelUp"] as Boolean? ?: false,
        PropsValidtime = if (json["PropsValidtime"] is Long) {
            // A Long such as 12345 becomes the string "12345"; a value that is neither Long,
            // String nor null makes the else-branch cast throw.
            json["PropsValidtime"].toString()
        } else {
            // Int fields are cast with as Int?, so a Long under those keys throws; missing keys
            // use the elvis fallbacks, so nextLevelTotalExp becomes 0 rather than 100 and nickname
            // becomes null.
            json["PropsValidtime"] as String?
        },
        nickname = json["nickname"] as String?,
        sadName = json["sadName"] as String?,
        id = json["id"] as Int? ?: 0,
        userId = json["userId"] as Int? ?: 0,
        updateDt = json["updateDt"] as String?,
        birthDate = if (json["birthDate"] is Long) {
            (json["birthDate"] as? Long).toString()
        } else {
            json["birthDate"] as String?
        },
        createDt = json["createDt"] as String?,
    )

    /**
     * Timestamps are emitted as Strings, so this map passes back through the map constructor
     * unchanged.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "gender" to gender,
        "level" to level,
        "currentExp" to currentExp,
        "nextLevelTotalExp" to nextLevelTotalExp,
        "isLevelUp" to isLevelUp,
        "PropsValidtime" to PropsValidtime,
        "nickname" to nickname,
        "sadName" to sadName,
        "id" to id,
        "userId" to userId,
        "updateDt" to updateDt,
        "birthDate" to birthDate,
        "createDt" to createDt
    )

    /**
     * Field order and types here define the parcel layout the Parcel constructor reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gender)
        parcel.writeInt(level)
        parcel.writeInt(currentExp)
        parcel.writeInt(nextLevelTotalExp)
        // Stored as a single byte, 1 or 0.
        parcel.writeByte(if (isLevelUp) 1 else 0)
        parcel.writeString(PropsValidtime)
        parcel.writeString(nickname)
        parcel.writeString(sadName)
        parcel.writeInt(id)
        parcel.writeInt(userId)
        parcel.writeString(updateDt)
        parcel.writeString(birthDate)
        parcel.writeString(createDt)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static CREATOR field it needs for unparceling.
     */
    companion object CREATOR : Parcelable.Creator<PetInfo> {
        override fun createFromParcel(parcel: Parcel): PetInfo {
            return PetInfo(parcel)
        }

        /**
         * Returns an all-null array for the framework to fill.
         */
        override fun newArray(size: Int): Array<PetInfo?> {
            return arrayOfNulls(size)
        }
    }
}
