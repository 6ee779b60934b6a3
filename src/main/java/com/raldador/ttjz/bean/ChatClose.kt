/*
 * Decides whether AI Q&A is turned off, which happens only when the stored versionName appears in
 * versions and the stored channel appears in channels.
 */
package com.raldador.ttjz.bean

import android.os.Parcelable
import com.raldador.ttjz.utils.Configs
import kotlinx.parcelize.Parcelize

/**
 *   描述： AI问答开关控制
 * */

@Parcelize
data class ChatClose(
    /** 版本号 */
    var versions: ArrayList<String>? =null,
    /** 渠道号 */
    var channels: ArrayList<String>? =null
) :Parcelable{

    /** 是否关闭AI问答 */
    fun isClose():Boolean{
        val versionName = Configs.getInstance().decodeString("versionName")
        val channel = Configs.getInstance().decodeString("channel")

        // A null list counts as no match, so the result is false.
        val containsV = versions?.any { it == versionName } ?: false
        val containsC = channels?.any { it == channel } ?: false

        return containsV && containsC // 版本、渠道号都一致才关闭AI问答
    }
}
