package com.raldador.ttjz.utils

import android.os.Build
import java.util.Locale

/**
 * Store channel / phone maker checks: true when the channel the app was shipped through
 * (Configs "channel") or the device's brand or manufacturer names the vendor.
 */
object ChannelUtil {

    private fun isVendor(name: String): Boolean {
        val channel = Configs.getInstance().decodeString("channel", "") ?: ""
        return listOf(channel, Build.BRAND ?: "", Build.MANUFACTURER ?: "")
            .any { it.lowercase(Locale.ROOT).contains(name) }
    }

    fun isViVO(): Boolean = isVendor("vivo")

    fun isIqOO(): Boolean = isVendor("iqoo")

    fun isHuawei(): Boolean = isVendor("huawei")

    val isHonor: Boolean get() = isVendor("honor")
}
