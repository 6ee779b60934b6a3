/*
 * Chooses the page analyzer for an accessibility event. findAnalyzer rejects events that have no
 * class or package name or that come from an unknown package. It then remembers the current app,
 * clearing per-app window state when the app changes, and checks that app's scene switch. It also
 * records the class name from window-state changes as the current page, then returns the first
 * analyzer in the app's list that matches. The fields persist across calls, so the result depends
 * on earlier events.
 */
package com.raldador.ttjz.ui.auto.helper

import android.view.accessibility.AccessibilityEvent

import com.raldador.ttjz.ui.auto.cache.AutoAccountCache
import com.raldador.ttjz.ui.auto.helper.page.abs.AbsPageAnalyzer
import com.raldador.ttjz.ui.auto.helper.page.douyin.DouYinBillDetailAnalyzer
import com.raldador.ttjz.ui.auto.helper.page.jd.JDBillDetailAnalyzer
import com.raldador.ttjz.ui.auto.helper.page.meituan.MeiTuanBillDetailAnalyzer
import com.raldador.ttjz.ui.auto.helper.page.wx.WXBillDetailAnalyzer
import com.raldador.ttjz.ui.auto.helper.page.wx.WXPayResultAnalyzer
import com.raldador.ttjz.ui.auto.helper.page.wx.WXRedPacketAnalyzer
import com.raldador.ttjz.ui.auto.helper.page.wx.WXTransferDetailAnalyzer
import com.raldador.ttjz.ui.auto.helper.page.zfb.ZFBBillDetailAnalyzer
import com.raldador.ttjz.ui.auto.helper.page.zfb.ZFBPayResultAnalyzer
import com.raldador.ttjz.ui.auto.helper.page.zfb.ZFBReceivePaymentAnalyzer

import java.util.concurrent.ConcurrentHashMap

object AutoAccountHelper {
    private var curApp: App? = null
    private var curPageName: String? = null
    /**
     * lastAnalyzeWindowId and appWindowMap are reset to -1 and empty whenever the detected app
     * changes.
     */
    private var lastAnalyzeWindowId: Int? = -1
    private var appWindowMap: ConcurrentHashMap<Int, Boolean> = ConcurrentHashMap()

    /**
     * app -> AbsPageAnalyzer
     */
    private val map: MutableMap<App, List<AbsPageAnalyzer>> = mutableMapOf(
        App.ZFB to listOf(
            ZFBPayResultAnalyzer(),
            ZFBReceivePaymentAnalyzer(),
            ZFBBillDetailAnalyzer(),
        ),
        App.WX to listOf(
            WXPayResultAnalyzer(),
            WXRedPacketAnalyzer(),
            WXTransferDetailAnalyzer(),
            WXBillDetailAnalyzer(),
        ),
        App.MeiTuan to listOf(
            MeiTuanBillDetailAnalyzer(),
        ),
        App.JD to listOf(
            JDBillDetailAnalyzer(),
        ),
        App.DouYin to listOf(
            DouYinBillDetailAnalyzer(),
        ),
    )

    /**
     * Returns the map object itself, so entries added through it are seen by findAnalyzer. Within
     * a list, order decides which analyzer wins when several match.
     */
    fun getMap() = map

    /**
     * 查找实现对象
     */
    fun findAnalyzer(eventType: Int, packageName: String?, className: String?, windowId: Int?): AbsPageAnalyzer? {
        //过滤 1、className为空；2、包名为空；3、无效的包名
        if (className.isNullOrEmpty()) return null
        if (packageName.isNullOrEmpty()) return null

        val tempApp = App.getBy(packageName)?: return null

        if (curApp != tempApp) {
            curApp = tempApp
            lastAnalyzeWindowId = -1
            appWindowMap.clear()
        }

        if(!isSceneAllow(curApp!!)) return null

        val analyzerIList = map[curApp]
        if (analyzerIList.isNullOrEmpty()) return null

        // Only window-state changes update curPageName. Other events, such as content changes, are
        // matched against the last recorded page, falling back to their own className until a page
        // has been recorded.
        if (eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            curPageName = className
        }
        return analyzerIList.find { it.match(curPageName ?: className, windowId) }
    }

    private fun isSceneAllow(app: App): Boolean {
        return when (app) {
            App.WX-> {
                AutoAccountCache.isSceneWX()
            }

            App.ZFB->{
                AutoAccountCache.isSceneZFB()
            }

            App.MeiTuan->{
                AutoAccountCache.isSceneMeiTuan()
            }

            App.JD->{
                AutoAccountCache.isSceneJD()
            }

            App.DouYin->{
                AutoAccountCache.isSceneDouYin()
            }
            // InValid is never allowed, so the package name "invalid" yields no analyzer.
            App.InValid -> { false }
        }
    }
}
