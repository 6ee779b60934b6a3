package com.raldador.ttjz.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import java.net.NetworkInterface

/**
 * Device network facts for the log records (LocalConfig, JsonObjectLog).
 */
object NetUtil {

    /** "WIFI", "MOBILE", "ETHERNET", "OTHER" or "NONE" for the active network. */
    @JvmStatic
    fun getNetworkState(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return "NONE"
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "NONE"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> "OTHER"
        }
    }

    /** The wlan0 hardware address, or "" when the system doesn't expose it. */
    @JvmStatic
    fun getMacAddress(): String {
        return try {
            val mac = NetworkInterface.getByName("wlan0")?.hardwareAddress ?: return ""
            mac.joinToString(":") { String.format("%02x", it) }
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun getCellularOperatorName(context: Context): String {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return manager?.networkOperatorName ?: ""
    }
}
