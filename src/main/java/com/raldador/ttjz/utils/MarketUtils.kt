package com.raldador.ttjz.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils

object MarketUtils {
    /**
     * 应用市场详情页的scheme前缀
     */
    const val schemaUrl = "market://details?id="

    fun startMarket(mContext: Context): Boolean {
        val packageName = mContext.packageName
        // Passes the app's own package name so the store opens this app's page.
        return startMarket(mContext, packageName)
    }

    /** 当前安卓手机内的应用市场列表 */
    fun getInstalledMarketPackageList(context: Context?): ArrayList<String> {
        val packageList = ArrayList<String>()
        if (context == null) {
            return packageList
        }
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The bare prefix with no id is enough for resolution, since matching here depends on the
        // scheme, not the query value.
        intent.data = Uri.parse(schemaUrl)
        val pm = context.getPackageManager()
        val resInfoList = pm.queryIntentActivities(intent, 0)
        if (resInfoList.isEmpty()) {
            return packageList
        }
        val resInfoListSize = resInfoList.size
        for (index in 0 until resInfoListSize) {
            val packageName = try {
                resInfoList.get(index).activityInfo.packageName
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            if (!TextUtils.isEmpty(packageName)) {
                packageList.add(packageName)
            }
        }
        return packageList
    }

    private fun startMarket(mContext: Context, packageName: String): Boolean {
        try {
            // 获取厂商
            val brandName = getDeviceBrand()
            // An empty brand ends the attempt with false before any launch.
            if (TextUtils.isEmpty(brandName)) {
                LogUtil.d(msg = "没有读取到手机厂商")
                return false
            } else {
                LogUtil.d(msg = "brandName:$brandName")
            }
            // 根据厂商获取对应的市场包名
            var marketPackageName = getBrandName(brandName)
            LogUtil.d(msg = "marketPackageName:$marketPackageName")
            // 如果在已知的市场列表内没有找到
            if (TextUtils.isEmpty(marketPackageName)) {
                // 百度
                if (isCheckBaiduOrYYB(mContext, "com.baidu.appsearch")) {
                    startMarket(mContext, packageName, "com.baidu.appsearch")
                    return true
                }

                // 应用宝
                if (isCheckBaiduOrYYB(mContext, "com.tencent.android.qqdownloader")) {
                    startMarket(mContext, packageName, "com.tencent.android.qqdownloader")
                    return true
                }
            }
            startMarket(mContext, packageName, marketPackageName)
            return true
        } catch (e: ActivityNotFoundException) {
            LogUtil.d(msg = "要跳转的应用市场不存在")
        } catch (e: java.lang.Exception) {
            LogUtil.d(msg = "其他错误：" + e.message)
        }
        // Runs only after the first attempt threw. One group of brands retries with a different
        // store package than the table gave. One other brand retries with the package the table
        // assigns to a different brand.
        try {
            //再尝试一遍oppo应用市场
            if ("OPPO".equals(getDeviceBrand(), true) || "REALME".equals(getDeviceBrand(), true) || "ONEPLUS".equals(getDeviceBrand(), true)) {
                startMarket(mContext, packageName, "com.heytap.market")
                return true
            }
            if ("HONOR".equals(getDeviceBrand(), true)) {
                startMarket(mContext, packageName, "com.huawei.appmarket")
                return true
            }
        } catch (e: ActivityNotFoundException) {
            LogUtil.d(msg = "要跳转的应用市场不存在")
        } catch (e: java.lang.Exception) {
            LogUtil.d(msg = "其他错误：" + e.message)
        }
        // Reached when both attempts threw, or when the first failed and the brand has no retry
        // entry.
        return false
    }

    private fun startMarket(mContext: Context, packageName: String, marketPackageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(schemaUrl + packageName))
        // An empty package name leaves resolution to the system instead of pinning one store.
        if (marketPackageName.isNotEmpty()) intent.setPackage(marketPackageName)
        // Needed because startActivity from a non-Activity context requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    //获取手机厂商
    private fun getDeviceBrand(): String {
        return Build.BRAND
    }

    private fun isCheckBaiduOrYYB(mContext: Context, packageName: String): Boolean {
        return isInstalled(packageName, mContext)
    }

    private fun isInstalled(packageName: String, context: Context): Boolean {
        // Both tests check for an empty name, which is reported as not installed without querying.
        return if ("" == packageName || packageName.isEmpty()) false else try {
            val info = context.packageManager.getPackageInfo(packageName, 0)
            info != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    //根据厂商获取对应的市场包名
    private fun getBrandName(brandName: String?): String {
        // Each entry is an exact case-insensitive match on the brand. Several brands share one
        // store package, and a null or unlisted brand falls through to "".
        if ("HUAWEI".equals(brandName, ignoreCase = true)) {
            //华为
            return "com.huawei.appmarket";
        } else if ("OPPO".equals(brandName, ignoreCase = true)) {
            //OPPO
            return "com.oppo.market";
        } else if ("REALME".equals(brandName, ignoreCase = true)) {
            //REALME
            return "com.oppo.market";
        } else if ("VIVO".equals(brandName, ignoreCase = true)) {
            //VIVO
            return "com.bbk.appstore";
        } else if ("IQOO".equals(brandName, ignoreCase = true)) {
            //IQOO
            return "com.bbk.appstore";
        } else if ("XIAOMI".equals(brandName, ignoreCase = true)) {
            //小米
            return "com.xiaomi.market";
        } else if ("REDMI".equals(brandName, ignoreCase = true)) {
            //REDMI
            return "com.xiaomi.market";
        } else if ("LENOVO".equals(brandName, ignoreCase = true)) {
            //联想
            return "com.lenovo.leos.appstore";
        } else if ("360".equals(brandName, ignoreCase = true)) {
            //360
            return "com.qihoo.appstore";
        } else if ("MEIZU".equals(brandName, ignoreCase = true)) {
            //魅族
            return "com.meizu.mstore";
        } else if ("HONOR".equals(brandName, ignoreCase = true)) {
            //荣耀
            return "com.hihonor.appmarket";
        } else if ("XIAOLAJIAO".equals(brandName, ignoreCase = true)) {
            //小辣椒
            return "com.zhuoyi.market";
        } else if ("ZTE".equals(brandName, ignoreCase = true)) {
            //zte
            return "zte.com.market";
        } else if ("NUBIA".equals(brandName, ignoreCase = true)) {
            //纽比亚
            return "com.nubia.neostore";
        } else if ("ONEPLUS".equals(brandName, ignoreCase = true)) {
            //一加
            return "com.oppo.market";
        } else if ("MEITU".equals(brandName, ignoreCase = true)) {
            //美图
            return "com.android.mobile.appstore";
        } else if ("SONY".equals(brandName, ignoreCase = true)) {
            //索尼
            return "com.android.vending";
        } else if ("GOOGLE".equals(brandName, ignoreCase = true)) {
            //谷歌
            return "com.android.vending";
        }
        return "";
    }
}
