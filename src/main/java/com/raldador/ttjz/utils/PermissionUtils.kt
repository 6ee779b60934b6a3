/*
 * Checks runtime permission grants through ContextCompat.checkSelfPermission. hasPermissions walks
 * a list and returns the first permission not granted, or null when all are granted.
 * hasLocationAndBackground combines coarse and fine location, plus the background location grant
 * on API 29 and later.
 */
package com.raldador.ttjz.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.raldador.ttjz.base.MyApplication

object PermissionUtils {

    /**
     * 是否有指定权限
     */
    fun hasPermission(context: Context?, permission: String): Boolean {
        if (context == null) {
            // A null context is treated as not granted.
            return false
        }
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 是否有指定权限
     *
     * @return 第一个未授予的权限，全部已授予时为null
     */
    fun hasPermissions(context: Context?, permissionList: List<String>): String? {
        if (context == null) {
            // With a null context, the first listed permission is reported as missing.
            return permissionList[0]
        }
        // List order decides which missing permission is reported when several are absent.
        for (permission in permissionList) {
            if (!hasPermission(context, permission)) {
                return permission
            }
        }
        return null
    }

    /**
     * 是否有所有定位权限
     */
    fun hasLocationAndBackground(): Boolean {
        val offlinePerms = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // A non-null result means coarse or fine location is missing, so both must be granted to
        // continue.
        if (!hasPermissions(MyApplication.getApp()!!, offlinePerms).isNullOrEmpty()) {
            return false
        }

        // 自Android 10 (Android Q / API 29)开始，需要使用新的后台定位权限
        if (Build.VERSION.SDK_INT < 29 || hasPermission(
                MyApplication.getApp(),
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        ) {
            return true
        }
        return false
    }
}
