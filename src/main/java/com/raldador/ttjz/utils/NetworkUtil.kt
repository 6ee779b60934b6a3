/*
 * Reports whether the device currently has a network that offers internet, reading the application
 * from MyApplication on each call. On API 23 and above it inspects the active network's
 * capabilities. Below that it uses the older NetworkInfo connected state.
 */
package com.raldador.ttjz.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.raldador.ttjz.base.MyApplication

object NetworkUtil {

    /**
     * 是否有网络
     */
    val isNetworkAvailable: Boolean get() {
        // With no application instance there is no context to query, so the answer is false.
        val context = MyApplication.getApp() ?: return false
        val connectivityManager = MyApplication.getApp()!!.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            // NET_CAPABILITY_INTERNET says the network claims internet access, not that the
            // connection has been validated.
            if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return false
            }
        } else {
            // No active network, or one not connected, counts as offline.
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                return false
            }
        }
        return true
    }
}
