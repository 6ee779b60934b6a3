/*
 * Shows a single native feed ad in a container and reports each step of its life. On create it
 * wires the close button, sends a request report, asks the ad SDK for one ad in the current
 * orientation, and loads it. A loaded ad's view is added to the container and registered for show
 * and click callbacks. A load error, or an ad with no view, falls back to the SDK's backup view
 * when one exists. Every report carries the fixed posId, and onDestroy clears the container and
 * drops the ad.
 */
package com.raldador.ttjz.ad

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.behavior.RaldadorReportApi
import com.raldador.ttjz.databinding.ActivityCustomAdBinding
import org.json.JSONObject

class CustomAdActivity : BaseActivity() {

    private lateinit var binding: ActivityCustomAdBinding

    /**
     * The first ad of the last successful load. It is set in onFeedAdLoad, read in onAdShow for
     * its ecpm info, and cleared in onDestroy.
     */
    private var mTTAd: TTFeedAd? = null

    /**
     * Used both as the slot's code id and as the tag of every report.
     */
    private val posId = "974632214"

    /**
     * Assigned from the binding in initCreate before the load starts. The ad callbacks and
     * onDestroy add views to it or clear it.
     */
    private lateinit var mContainer: FrameLayout

    companion object {
        /**
         * Starts the activity with no extras, because everything it needs is fixed in the class.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CustomAdActivity::class.java))
        }
    }

    override fun getContentView(): View {
        binding = ActivityCustomAdBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initCreate() {
        binding.btnClose.setOnClickListener {
            RaldadorReportApi.eventReport(this, "i", "c", posId)
            finish()
        }
        mContainer = binding.adContainer
        // Clears leftover views so that only one ad or backup view is shown.
        mContainer.removeAllViews()
        RaldadorReportApi.eventReport(this, "i", "r", posId)
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(this)

        // Only SCREEN_ORIENTATION_LANDSCAPE maps to 2. Any other requested orientation, including
        // unspecified or reverse landscape, maps to 1.
        val screenOrientation =
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                //横屏
                2
            } else {
                //竖屏
                1
            }
        // Asks for one ad, with sound on at volume 0.7 set through the mediation slot.
        val feedSlot = AdSlot.Builder().setCodeId(posId).setAdCount(1)
            .setUserID("user123").setOrientation(screenOrientation)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setExtraObject(
                        "gromoreExtra",
                        "gromore"
                    )
                    .setMuted(false)
                    .setVolume(0.7f)
                    .build()
            )
            .build()
        adNativeLoader.loadFeedAd(feedSlot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String?) {
                RaldadorReportApi.eventReport(
                    this@CustomAdActivity,
                    "i",
                    "e",
                    posId,
                    gromoreAdErrorInfoToString(code, message)
                )
                // When the SDK returns no backup view, the container stays empty.
                val customView = TTAdSdk.getEcMallBackUpView()
                if (customView != null) {
                    mContainer.addView(customView)
                }
            }

            override fun onFeedAdLoad(ads: MutableList<out TTFeedAd>) {
                // An empty list leaves the container empty and sends no report.
                if (ads.isEmpty()) {
                    return
                }
                mTTAd = ads[0]
                val adView = mTTAd?.adView
                if (adView != null) {
                    // Listeners are bound before the view is added, and only when the ad has a
                    // view.
                    bindAdListener(mTTAd!!)
                    mContainer.addView(adView)
                } else {
                    val customView = TTAdSdk.getEcMallBackUpView()
                    if (customView != null) {
                        mContainer.addView(customView)
                    }
                }
            }
        })
    }

    /**
     * Passes the container both as the ad's view group and as its interaction view.
     */
    private fun bindAdListener(ad: TTFeedAd) {
        ad.registerViewForInteraction(
            mContainer as ViewGroup,
            mContainer,
            object : TTNativeAd.AdInteractionListener {
                override fun onAdShow(ad: TTNativeAd?) {
                    if (ad != null) {
                        if (null != mTTAd) {
                            // The ecpm info is read from the stored mTTAd, not from the ad
                            // argument.
                            val ecpmInfo = mTTAd!!.mediationManager.showEcpm
                            RaldadorReportApi.eventReport2(
                                this@CustomAdActivity,
                                "i",
                                "o",
                                posId,
                                gromoreAdInfoToString(ecpmInfo)
                            )
                        }

                    }
                }

                override fun onAdCreativeClick(view: View, ad: TTNativeAd?) {
                    RaldadorReportApi.eventReport(this@CustomAdActivity, "i", "d", posId)
                }

                // Sends the same report as onAdCreativeClick, so the two kinds of click cannot be
                // told apart in the reports.
                override fun onAdClicked(view: View, ad: TTNativeAd?) {
                    RaldadorReportApi.eventReport(this@CustomAdActivity, "i", "d", posId)
                }
            })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Empties the container and drops the ad reference after the base class has run its
        // onDestroy.
        mContainer.removeAllViews()
        mTTAd = null
    }

    /**
     * Writes slotId under two keys. If a put throws, the keys added so far are still returned as a
     * string.
     */
    fun gromoreAdInfoToString(gmAdEcpmInfo: MediationAdEcpmInfo): String {
        val jsonObject = JSONObject()
        return try {
            jsonObject.put("AdNetworkPlatformId", gmAdEcpmInfo.slotId) //广告位ID
            jsonObject.put("PreEcpm", gmAdEcpmInfo.ecpm) //CPM
            jsonObject.put("ReqBiddingType", gmAdEcpmInfo.reqBiddingType) //类型
            jsonObject.put("RequestId", gmAdEcpmInfo.requestId)
            jsonObject.put("AdNetworkRitId", gmAdEcpmInfo.slotId)
            jsonObject.toString()
        } catch (e: Exception) {
            jsonObject.toString()
        }
    }

    /**
     * PlatformCode and PlatformMSG are always empty strings. A null message removes the key under
     * JSONObject.put, so for example code 20001 with a null message yields only ErrorCode and the
     * two empty platform keys.
     */
    fun gromoreAdErrorInfoToString(code: Int, message: String?): String {
        val jsonObject = JSONObject()
        return try {
            jsonObject.put("ErrorCode", code) //错误码
            jsonObject.put("Message", message) //错误信息
            jsonObject.put("PlatformCode", "") //系统错误码
            jsonObject.put("PlatformMSG", "") //系统错误信息
            jsonObject.toString()
        } catch (e: Exception) {
            jsonObject.toString()
        }
    }
}
