/*
 * Collects device and app details into a new JSONObject on each call, reading stored values from
 * Configs and the network state from NetUtil.
 */
package com.raldador.ttjz.bean

import android.content.Context

import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.NetUtil

import java.util.Locale

import org.json.JSONObject

object LocalConfig {

    //获取配置信息
    fun getLocalConfig(context: Context): JSONObject {
        val appInfo = JSONObject()
        appInfo.put("gid", "-2")    //渠道ID
        appInfo.put("appId", 38)   //游戏ID
        appInfo.put("sv", android.os.Build.VERSION.RELEASE) //手机系统版本
        appInfo.put("pt", android.os.Build.MODEL.lowercase(Locale.getDefault()))     //手机型号
        appInfo.put("nt", NetUtil.getNetworkState(context))     //网络状态
        //设备ID
        val did = Configs.getInstance().decodeString("umid", Configs.getInstance().decodeString("uuid"))
        if (did != null) {
            appInfo.put("did", did)
        }
        try {
            // Any exception while reading or converting versionCode is swallowed, which leaves
            // that key out of the object.
            appInfo.put("versionCode", Configs.getInstance().decodeLong("versionCode", 0).toInt())
        } catch (e: Exception) {
        }

        var versionName = Configs.getInstance().decodeString("versionName")
        // A missing versionName becomes an empty string, so this key is always present.
        versionName = versionName ?: ""
        appInfo.put("versionName", versionName)  //版本名称
        appInfo.put("pack", context.packageName)  //包名
        appInfo.put("ph", android.os.Build.BRAND.lowercase(Locale.getDefault()))       //手机品牌
        return appInfo
    }

}
