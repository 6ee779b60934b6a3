/*
 * Parses an open list message and tags an A/B event by whether an entry with openId 7 exists. For
 * that entry, when ads are allowed, it counts calls in ad_insert_z and turns on the main insert ad
 * flags once, on a counted call after the first.
 */
package com.raldador.ttjz.flutter.register

import android.util.Log
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AdManager
import com.raldador.ttjz.bean.OpenListNet
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.utils.Configs
import com.google.gson.Gson

object OpenListHandler : (Any?) -> Unit {
    override fun invoke(message: Any?) {

        System.out.print(message)
        try {
            // Converting to JSON and back turns the loosely typed map into an OpenListNet. The
            // empty catch swallows any parse failure.
            val totalOpenListNet = Gson().fromJson(
                Gson().toJson(message),
                OpenListNet::class.java
            )

            if (totalOpenListNet != null) {
                val openVos = totalOpenListNet.openVos

                if (openVos != null) {

                    val yumi = openVos.firstOrNull {
                        it.openId == 7
                    }
                    BizEvent.aBtest1_chaping(if (yumi == null) "a" else "b")
                    yumi?.apply {

                        val adManager = Configs.getInstance().decodeParcelable(
                            "adManager",
                            AdManager::class.java
                        )
                        // A missing adManager counts as ads allowed. When ads are off, this return
                        // leaves invoke itself because apply is inline, so the counter is not
                        // incremented.
                        val isshowAd = adManager == null || adManager.isShowAd()
                        if (!isshowAd) {
                            return
                        }

                        Log.d("SEND_OPEN_LIST_FROM_FLUTTER", "有广告")

                        val adinZCount = Configs.getInstance().getInt("ad_insert_z", 0)
                        // Example: the first call reads 0 and only stores 1. The next call reads 1
                        // and, if the close flag is exactly false, sets both app flags; a null app
                        // is skipped.
                        if (
                            adinZCount >= 1
                            && MyApplication.app?.isCloseisShowAppMainInsterAd == false
                        ) {
                            Log.d("yumi","isCloseisShowAppMainInsterAd")
                            MyApplication.app?.isCloseisShowAppMainInsterAd = true
                            MyApplication.app?.isShowAppMainInsterAd = true
                        }
                        Configs.getInstance().putInt("ad_insert_z", adinZCount + 1)

                    }


                }

            }

        } catch (e: Exception) {
        }
    }

}
