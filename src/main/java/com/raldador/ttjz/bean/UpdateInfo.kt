package com.raldador.ttjz.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The server's answer to the update check: updateType 0 none, 1 optional, 2 forced; url is the
 * apk to download.
 */
@Parcelize
data class UpdateInfo(
    var updateType: Int = 0,
    var url: String? = null,
    var versionMessage: VersionMessage? = null
) : Parcelable
