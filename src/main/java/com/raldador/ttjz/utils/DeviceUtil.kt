/*
 * Answers brand checks for the running device. Each method lowercases Build.BRAND with the default
 * locale and tests whether it contains a fixed brand word. Because the match is by substring, any
 * brand string that holds the word matches, and one brand string could satisfy more than one
 * method.
 */
package com.raldador.ttjz.utils

import android.os.Build
import java.util.Locale

object DeviceUtil {
    fun isIqoo():Boolean{
        return Build.BRAND.lowercase(Locale.getDefault()).contains("iqoo")
    }
    fun isVivo():Boolean{
        return Build.BRAND.lowercase(Locale.getDefault()).contains("vivo")
    }
    fun isRedmi():Boolean{
        return Build.BRAND.lowercase(Locale.getDefault()).contains("redmi")
    }
    fun isXiaomi():Boolean{
        return Build.BRAND.lowercase(Locale.getDefault()).contains("xiaomi")
    }
    fun isRealme():Boolean{
        return Build.BRAND.lowercase(Locale.getDefault()).contains("realme")
    }
    fun isOppo():Boolean{
        return Build.BRAND.lowercase(Locale.getDefault()).contains("oppo")
    }
    fun isHonor():Boolean{
        return Build.BRAND.lowercase(Locale.getDefault()).contains("honor")
    }
    fun isHuaWei():Boolean{
        return Build.BRAND.lowercase(Locale.getDefault()).contains("huawei")
    }
}
