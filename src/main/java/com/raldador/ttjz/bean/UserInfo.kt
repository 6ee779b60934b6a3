/*
 * Holds a user's profile, VIP flags with their timestamps, and drawing counters, and carries them
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed sequence,
 * and the Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that
 * same sequence. toMap builds a string-keyed map from a subset of the fields.
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, so the no-argument this() called by the Parcel constructor first
 * builds an instance with nickName "游客", and the reads then overwrite every field.
 */
data class UserInfo(
        var nickId: Int = 0,
        var bookDays: Int = 0,
        var nickName: String? = "游客",
        var headImage: String? = null,
        var userId: Int = 0,
        var adVipBoolean: Boolean? = false,
        var adVipDt: Long? = null,//时间戳
        var normalVipBoolean: Boolean? = false,
        var normalVipDt: Long? = null,
        var visitVipBoolean: Boolean? = false,
        var visitVipDt: Long? = null,
        var visitVipDtSub: Long? = null,
        var normalVipForever: Boolean? = false,
        var adVipForever: Boolean? = false,
        var visitVipForever: Boolean? = false,
        var createDt: String? = null,//注册日期
        var countImg: Int = 0,//发送绘画
        var countImgTotal: Int = 0,//发送绘画累计多少次
        var countImgAuto: Int = 0,//自动绘画
        var countImgAutoTotal: Int = 0//自动绘画累计多少次
) : Parcelable {

    /**
     * Keys are hand-written literals, so renaming a property leaves its key unchanged.
     * adVipBoolean is stored under "adVipDtBoolean", and visitVipDtSub and the three forever flags
     * have no entry.
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
                "nickId" to nickId,
                "bookDays" to bookDays,
                "nickName" to nickName,
                "headImage" to headImage,
                "userId" to userId,
                "adVipDtBoolean" to adVipBoolean,
                "adVipDt" to adVipDt,
                "normalVipBoolean" to normalVipBoolean,
                "normalVipDt" to normalVipDt,
                "visitVipBoolean" to visitVipBoolean,
                "visitVipDt" to visitVipDt,
                "createDt" to createDt,
                "countImg" to countImg,
                "countImgTotal" to countImgTotal,
                "countImgAuto" to countImgAuto,
                "countImgAutoTotal" to countImgAutoTotal

        )
    }

    // Fields are read in the order writeToParcel writes them
    constructor(parcel: Parcel) : this() {
        nickId = parcel.readInt()
        bookDays = parcel.readInt()
        nickName = parcel.readString()
        headImage = parcel.readString()
        userId = parcel.readInt()
        // Flags travel as ints, and any value other than 1 reads as false.
        adVipBoolean = parcel.readInt() == 1
        adVipDt = parcel.readLong()
        normalVipBoolean = parcel.readInt() == 1
        normalVipDt = parcel.readLong()
        visitVipBoolean = parcel.readInt() == 1
        visitVipDt = parcel.readLong()
        normalVipForever = parcel.readInt() == 1
        adVipForever = parcel.readInt() == 1
        visitVipForever = parcel.readInt() == 1
        // visitVipDtSub is read here, after the three forever flags, because that is where
        // writeToParcel writes it; its place in the constructor does not set its position.
        visitVipDtSub = parcel.readLong()
        createDt = parcel.readString()
        countImg = parcel.readInt()
        countImgTotal = parcel.readInt()
        countImgAuto = parcel.readInt()
        countImgAutoTotal = parcel.readInt()
    }

    /**
     * A null timestamp is written as 0 and a null flag as 0, so after a round trip they come back
     * as 0L and false, not null. Adding a field means adding a write here and a read at the same
     * position in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(nickId)
        parcel.writeInt(bookDays)
        parcel.writeString(nickName)
        parcel.writeString(headImage)
        parcel.writeInt(userId)
        parcel.writeInt(if (adVipBoolean == true) 1 else 0)
        parcel.writeLong(adVipDt ?: 0)
        parcel.writeInt(if (normalVipBoolean == true) 1 else 0)
        parcel.writeLong(normalVipDt ?: 0)
        parcel.writeInt(if (visitVipBoolean == true) 1 else 0)
        parcel.writeLong(visitVipDt ?: 0)
        parcel.writeInt(if (normalVipForever == true) 1 else 0)
        parcel.writeInt(if (adVipForever == true) 1 else 0)
        parcel.writeInt(if (visitVipForever == true) 1 else 0)
        parcel.writeLong(visitVipDtSub ?: 0)
        parcel.writeString(createDt)
        parcel.writeInt(countImg)
        parcel.writeInt(countImgTotal)
        parcel.writeInt(countImgAuto)
        parcel.writeInt(countImgAutoTotal)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * requires. newArray returns an all-null array.
     */
    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
