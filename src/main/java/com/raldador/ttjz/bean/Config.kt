/*
 * Holds app settings such as receipt hints, coin and auto-bookkeep values and nested feature
 * objects, and makes them Parcelable. writeToParcel flattens the fields in a fixed order, the
 * Parcel constructor reads them back in that same order, and CREATOR routes reconstruction through
 * that constructor. Every nested object must itself be Parcelable.
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable

data class Config(
    var receiptBottomHint: ArrayList<String>? = null, // 收据底部提示
    var isCoinOn: Int = 1, // 金币开关 1开，0关
    var adManager: AdManager? = null, // 广告管理
    var share: Share?, // 分享
    var visitorBuyVip: VisitorBuyVip?, // 游客购买vip
    var autoBookkeep: Int = 50, // 自动记账，默认50
    var jumpADInterceptionDialog: JumpAdInterceptionDialogBean? = null, // 跳转广告拦截对话框
    var douyinShop: DouyinShop? = null,
    var chatClose: ChatClose? = null,
    var customHead: CustomHead? = null, // 自定义头像
) : Parcelable {
    /**
     * Reads must mirror writeToParcel one-for-one; a mismatched order shifts every later value
     * into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readInt(),
        parcel.readParcelable(AdManager::class.java.classLoader),
        parcel.readParcelable(Share::class.java.classLoader),
        parcel.readParcelable(VisitorBuyVip::class.java.classLoader),
        parcel.readInt(),
        parcel.readParcelable(JumpAdInterceptionDialogBean::class.java.classLoader),
        parcel.readParcelable(DouyinShop::class.java.classLoader),
        parcel.readParcelable(ChatClose::class.java.classLoader),
        parcel.readParcelable(CustomHead::class.java.classLoader),
    ) {
    }

    /**
     * This order is the wire format, so any new field needs a matching write and read at the same
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(receiptBottomHint)
        parcel.writeInt(isCoinOn)
        parcel.writeParcelable(adManager, flags)
        parcel.writeParcelable(share, flags)
        parcel.writeParcelable(visitorBuyVip, flags)
        parcel.writeInt(autoBookkeep)
        parcel.writeParcelable(jumpADInterceptionDialog, flags)
        parcel.writeParcelable(douyinShop, flags)
        parcel.writeParcelable(chatClose, flags)
        parcel.writeParcelable(customHead, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild Config from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config {
            return Config(parcel)
        }

        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }
}
