/*
 * Carries lists of version names and channels and decides from them whether the interception
 * dialog should show for the running app. The lists travel through a Parcel in a fixed order:
 * versions first, then channels. isShowAd compares them with the versionName and channel values
 * decoded from Configs.
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.raldador.ttjz.utils.Configs

data class JumpAdInterceptionDialogBean(var versions:java.util.ArrayList<String>? = null, var channels:java.util.ArrayList<String>? = null) :Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(versions)
        parcel.writeStringList(channels)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns true only when the decoded version is in versions and the decoded channel is in
     * channels, and a null list counts as empty. For example, versions ["2.1"] with channels null
     * gives false even when the version matches.
     */
    fun isShowAd():Boolean{
        val version = Configs.getInstance().decodeString("versionName")
        val channel = Configs.getInstance().decodeString("channel")
        Log.d("yumi","version = $version channel = $channel")
        val myVersions = versions?: listOf()
        val myChannels = channels ?: listOf()
        return myVersions.contains(version) && myChannels.contains(channel)
    }

    companion object CREATOR : Parcelable.Creator<JumpAdInterceptionDialogBean> {
        override fun createFromParcel(parcel: Parcel): JumpAdInterceptionDialogBean {
            return JumpAdInterceptionDialogBean(parcel)
        }

        override fun newArray(size: Int): Array<JumpAdInterceptionDialogBean?> {
            return arrayOfNulls(size)
        }
    }
}
