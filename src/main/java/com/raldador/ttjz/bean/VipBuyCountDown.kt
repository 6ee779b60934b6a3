/*
 * Keeps one in-memory countdown for buying VIP. When type is 1, tryCacheSeconds passes the
 * remaining seconds to saveCache, which stamps the current time together with that duration in
 * milliseconds. getVipBuyLimitSeconds later subtracts the elapsed time from that stamp. The stamp
 * lives only in this object's field.
 */
package com.raldador.ttjz.bean

import android.text.TextUtils
import com.raldador.ttjz.utils.Configs

object VipBuyCountDown {
    private var timeStamp: String? = null
    private fun getCacheKey(): String {
        return "vip_buy_remain_seconds_" + Configs.getInstance()
            .decodeInt("userId", 0)
    }

    /**
     * 缓存购买vip 剩余时间，单位毫秒
     *
     * 仅当 type 为 1 时缓存 remainSeconds
     */
    fun tryCacheSeconds(map: Map<*, *>?) {
        try {
            // A value that is not an Int throws a cast exception, which is caught and printed,
            // leaving the previous stamp untouched.
            val type = map?.get("type") as Int?
            val remainSeconds = map?.get("remainSeconds") as Int?
            if (type != null && type == 1) {
                saveCache(remainSeconds)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getSafeSecond(remainSeconds: Int?): Int {
        return if (remainSeconds != null && remainSeconds >= 0) remainSeconds else 0
    }

    /**
     * 获取还剩最大缓存时间
     *
     * @return 单位毫秒, 小于0代表不存在
     */
    fun getVipBuyLimitSeconds(): Long {
        try {
            if (TextUtils.isEmpty(timeStamp)) {
                return -1
            }
            val stringList = timeStamp?.split("_")
            if (stringList.isNullOrEmpty() || stringList.size != 2) {
                return -1
            }

            val cacheTimeStamp: String = stringList[0]
            val countDwoSeconds: String = stringList[1]
            // Example: the stamp "1000_90000" gives saveTime 91000, so at now 31000 the result is
            // 60000 milliseconds left.
            val saveTime = cacheTimeStamp.toLong() + countDwoSeconds.toInt().toLong()
            val currCacheSeconds = saveTime - System.currentTimeMillis()

            // 倒计时大于0, 以及， 倒计时的数据小于等于最大时差
            return if (countDwoSeconds.toInt() > 0 && currCacheSeconds > 0 && currCacheSeconds <= countDwoSeconds.toInt()
                    .toLong()
            ) {
                currCacheSeconds
            } else -1

        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }

    /**
     * 缓存接口的count_down数据
     *
     * @param remainSeconds  倒计时时间单位是秒
     */
    private fun saveCache(remainSeconds: Int?) {
        // Null or negative input becomes 0, so the stamp ends in "_0" and the getter then reports
        // -1.
        val millisLong: Int = getSafeSecond(remainSeconds) * 1000
        timeStamp = System.currentTimeMillis().toString() + "_" + millisLong
    }
}
