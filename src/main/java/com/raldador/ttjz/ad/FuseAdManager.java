/*
 * Shows splash, interstitial, full-screen video, reward video and feed ads through two ad SDKs:
 * the com.anythink classes (ATSplashAd, ATInterstitial, ATRewardVideoAd) and the TTAdSdk mediation
 * API. Call initAdSDK first, and only after the stored privacy flag is true. It sets
 * GlobalSetting, starts AppLog and initialises both holder classes. Each public show method sends
 * a BizEvent and hands its load to a callback registered through the matching holder's
 * registerConfigCallback. Each loader reports stages to RaldadorReportApi and forwards them to the
 * caller's AdListener, with ad and error details turned into JSON strings by the four ToString
 * helpers at the end. The fields toponsplashAd, mATRewardVideoAd and mInterstitialAd hold the
 * latest object of each kind, and each new request overwrites it.
 */
package com.raldador.ttjz.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.alink.IALinkListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.raldador.ttjz.behavior.RaldadorReportApi;
import com.raldador.ttjz.event.BizEvent;
import com.raldador.ttjz.utils.ChannelUtil;
import com.raldador.ttjz.utils.Configs;
import com.raldador.ttjz.utils.LogUtil;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Eagerly created singleton. Every field below is instance state of the one object that
 * getInstance returns, so all callers share the last splash, interstitial and reward objects.
 */
public class FuseAdManager {
    private static final FuseAdManager fuseAdManager = new FuseAdManager();

    /**
     * The private constructor leaves getInstance as the only way to reach the instance.
     */
    private FuseAdManager(){}

    public static FuseAdManager getInstance(){
        return fuseAdManager;
    }
    /**
     * Callback contract passed into every show or load method. Only onRewardArrived, onAdShow and
     * onError have default bodies, so implementers must supply the rest. The callers here check
     * for null before most calls, and a null listener is accepted on most paths.
     */
    public interface AdListener{
        void onLoadSuccess(View adView);
        default void onRewardArrived(){}
        /**
         * The string is the JSON produced by gromoreAdInfoToString or toponAdInfoToString,
         * depending on which SDK served the ad.
         */
        default void onAdShow(String gmAdEcpmInfo){}
        void onAdReward();
        /**
         * Every path passes -1, except splashAdPangle, which forwards the closeType the SDK
         * reports.
         */
        void onAdClose(int closeType);
        void onAdClick();
        /**
         * adErrorInfo is JSON from one of the error helpers, or null on the splash timeout and
         * interstitial video error paths. code is the numeric code turned into a string, for
         * example "-3".
         */
        default void onError(String adErrorInfo, String code, String msg){}
        void onAdSkip();
    }
    /**
     * Numeric ids such as rewardId and hotSplashId go to the TTAdSdk mediation calls. The ids
     * starting with a letter go to the com.anythink ad objects. All of them are public, mutable
     * statics, so other code can swap placements at runtime.
     */
    public static String splashId = "102465521";
    public static String rewardId = "102464474";
    public static String splashPostId = "b686b64d22468d";
    public static String rewardPostId = "b686b64d38a3c8";
    public static String insertPostId = "b68d8ac88a6989";
    public static String insertHotPostId = "b69ce4a6f154be";
    public static String hotSplashPostId = "b686b64d2e1f3d";
    public static String hotSplashId = "102879048";
    public static String SplashAd = "SplashAd";
    public static String HotSplashAd = "HotSplashAd";
    public static String RewardAd = "RewardAd";


    /**
     * Returns at once unless Configs decodes "isAgreePrivacy" as true (false when absent). Called
     * before consent, it does nothing, so it has to be called again once consent is stored.
     */
    public void initAdSDK(Application mApplication){
        if(!Configs.INSTANCE.getInstance().decodeBool("isAgreePrivacy",false)){
            return;
        }
        Map<String, Boolean> map= new HashMap<String, Boolean>();
        //关闭mac地址获取功能
        map.put("mipaddr", false);
        // The privacy map and the install-status switch are set on GlobalSetting before any ad SDK
        // is started below.
        GlobalSetting.setAgreeReadPrivacyInfo(map);
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        //初始化穿山甲埋点
        initRangersAppLog(mApplication);
        GMAdManagerHolder.init(mApplication,"YOUR_GROMORE_APP_ID",mApplication.getPackageName());
        // toponAppId and toponAppName are declared after this method, but their instance
        // initialisers run in the constructor, so they are set by the time this runs.
        ToPonAdManagerHolder.init(mApplication,toponAppId,toponAppName);

    }
    private String toponAppId = "YOUR_TOPON_APP_ID";
    private String toponAppName = "YOUR_TOPON_APP_KEY";
    /**
     * Builds the AppLog InitConfig from the "channel" string stored in Configs. Any exception
     * during setup is printed and swallowed, so initAdSDK still goes on to start both ad holders.
     */
    public void initRangersAppLog(Context appContext){
        try {
            String channelStr = Configs.INSTANCE.getInstance().decodeString("channel");
            InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", channelStr);
            config.setUriConfig(0);
            AppLog.setEncryptAndCompress(true);
            config.setLogEnable(false);
            config.setAutoStart(true);
            config.setAutoTrackEnabled(true);
            // Deferred deep-link data would arrive through the IALinkListener registered below,
            // whose callbacks ignore the map and the exception.
            config.enableDeferredALink();

            AppLog.init(appContext, config);
            // The header value is set after AppLog.init, so it applies to data sent once the SDK
            // is running.
            AppLog.setHeaderInfo("csj_attribution", 1);
            AppLog.setALinkListener(new IALinkListener() {
                @Override
                public void onALinkData(Map<String, String> map, Exception e) {

                }

                @Override
                public void onAttributionData(Map<String, String> map, Exception e) {

                }
            });
            // 禁用用户剪切板读取功能
            AppLog.setClipboardEnabled(false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Preloads the reward placement rewardId through TTAdSdk mediation. The work runs inside the
     * callback given to GMAdManagerHolder.registerConfigCallback, not at once.
     */
    public void preload(Activity act_){
        // 预加载激励视频
        List<String> preloadPrimeList = new ArrayList<>();
        preloadPrimeList.add(rewardId);

        // 预加载插屏视频
        List<String> preloadInsertAd = new ArrayList<>();
        GMAdManagerHolder.registerConfigCallback(()->{
            preloadGromore(act_,preloadPrimeList, preloadInsertAd);
        });
    }
    /**
     * Only SCREEN_ORIENTATION_LANDSCAPE exactly maps to HORIZONTAL. Sensor or reverse landscape
     * requests stay VERTICAL.
     */
    private void preloadGromore(Activity act_, List<String> preloadPrimeList, List<String> preloadInsertAd){
        int orientation = TTAdConstant.VERTICAL;
        if (act_.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            orientation = TTAdConstant.HORIZONTAL;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setAdCount(1)
                .setUserID("user123")
                .setOrientation(orientation)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("gromoreExtra", "gromore")//额外参数透传
                        .setMuted(false)//设置是否静音
                        .setVolume(0.7f)//设置聚合广告的音量
                        .build())
                .build();
        // 预加载激励
        MediationPreloadRequestInfo rewardInfo = new MediationPreloadRequestInfo(
                7, adSlot, preloadPrimeList);
        List<IMediationPreloadRequestInfo> preloadRequestInfoList = new ArrayList<IMediationPreloadRequestInfo>();
        preloadRequestInfoList.add(rewardInfo);
        // One preload request is sent, holding the single reward entry built above.
        TTAdSdk.getMediationManager().preload(act_, preloadRequestInfoList, 2, 2);
    }

    /**
     * Cold-start splash: sends the "splash_cold" event at once, then runs splashADTopOn with
     * splashPostId from the com.anythink holder's callback.
     */
    public void showSplashAD(Activity act_, ViewGroup mSplashContainer, AdListener adListener){
        BizEvent.Companion.send("splash_cold",null);
        ToPonAdManagerHolder.registerConfigCallback(()->{
                    splashADTopOn(act_,splashPostId,mSplashContainer, adListener);
                });
    }
    /**
     * Same flow as showSplashAD, but with the "splash_hot" event and hotSplashPostId.
     */
    public void showHotSplashAD(Activity act_, ViewGroup mSplashContainer, AdListener adListener){
        BizEvent.Companion.send("splash_hot",null);
        ToPonAdManagerHolder.registerConfigCallback(()->{
                    splashADTopOn(act_,hotSplashPostId,mSplashContainer, adListener);
                });
    }
    /**
     * Sends "rewardvideo", then runs rewardADTopOn with rewardPostId and a portrait constant from
     * the com.anythink holder's callback.
     */
    public void showRewardAD(Activity act_, AdListener adListener){
        BizEvent.Companion.send("rewardvideo",null);
        ToPonAdManagerHolder.registerConfigCallback(()->{
                    rewardADTopOn(act_, adListener,rewardPostId,ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                });
    }


    /**
     * When ChannelUtil.isHuawei() is true, CustomAdActivity is started instead of an ad. Otherwise
     * a full-screen video loads with a fixed code id. Either branch runs inside the callback
     * registered with GMAdManagerHolder.
     */
    public void showInsertADTikTok(Activity act_, AdListener adListener){
        GMAdManagerHolder.registerConfigCallback(()->{
            if(ChannelUtil.INSTANCE.isHuawei()){
                CustomAdActivity.Companion.start(act_);
            }else{
                allScreenADPangle(act_, adListener,"965493967");
            }
        });
    }
    /**
     * Picks insertPostId on a cold start and insertHotPostId otherwise. If the chosen id is null
     * or empty, nothing happens at all, not even the BizEvent. The listener is never called in
     * that case.
     */
    public void showInsertADFlutterSpine(Activity act_, AdListener adListener,boolean coldStart){
        String postId = "";
        if(coldStart){
            postId = insertPostId;
        }else{
            postId =insertHotPostId;
        }

        if(postId!=null&&!postId.isEmpty()){
            if(coldStart){
                BizEvent.Companion.send("Interstitial",null);
            }else{
                BizEvent.Companion.send("Interstitial_hot",null);
            }
            // The copy is needed because the lambda may only capture an effectively final local,
            // and postId is reassigned above.
            String finalPostId = postId;
            ToPonAdManagerHolder.registerConfigCallback(()->{
                        insertADFlutterSpine(act_, adListener, finalPostId);
                    });
        }

    }

    /**
     * The load callback calls show on this field, not on a local. It shows whichever instance the
     * field holds when onInterstitialAdLoaded fires.
     */
    private ATInterstitial mInterstitialAd;
    private void insertADFlutterSpine(Activity act_, AdListener adListener, String postId){
        // Reports the start of the request, tagged with the "s" format code and the placement id.
        // The other stage codes in this method are reported the same way from the listener.
        RaldadorReportApi.INSTANCE.eventReport(act_,"s","r",postId);

        try {
            // The orientation is locked to sensor portrait only on API levels above 26. An
            // exception from setRequestedOrientation is printed and does not stop the load.
            if(Build.VERSION.SDK_INT>26){
                act_.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int resourceId = act_.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = act_.getResources().getDimensionPixelSize(resourceId);
        int navigationBarHeight = getNavigationBarHeight(act_);
        Log.d("yumi","insertADFlutterSpine");
        ATInterstitialListener mInterstitialListener = new ATInterstitialListener() {
            // Tells the listener with a null view, since the interstitial draws itself, then shows
            // it on act_ at once.
            @Override
            public void onInterstitialAdLoaded() {
                //Called when the ad finished loading.插屏广告加载成功回调
                // 回调广告加载成功
                if(adListener!=null){
                    adListener.onLoadSuccess(null);
                }

                mInterstitialAd.show(act_);
            }

            // The error JSON is built once for the report and again for the listener. The listener
            // also gets the raw code and description.
            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // Called when the ad failed to load. You can get the error info from AdError.插屏广告加载失败回调,可以根据 AdError 了解加载失败的原因
                Log.d("yumi","首页插屏-》〉》 onInterstitialAdLoadFail  "+toponAdErrorInfoToString(adError));
                RaldadorReportApi.INSTANCE.eventReport(act_,"s","e",postId,toponAdErrorInfoToString(adError));
                if (adListener!=null){
                    adListener.onError(toponAdErrorInfoToString(adError),adError.getCode(),adError.getDesc() );
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                // Called when you click the ad content.  插屏广告点击时候回调
                Log.d("yumi","onAdClick");
                RaldadorReportApi.INSTANCE.eventReport(act_,"s","d",postId);
                if (adListener!=null){
                    adListener.onAdClick();
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                // Called when the ad is displayed successfully.广告展示
                RaldadorReportApi.INSTANCE.eventReport2(act_,"s","o",postId,toponAdInfoToString(atAdInfo));
                if (adListener!=null){
                    adListener.onAdShow(toponAdInfoToString(atAdInfo));
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                // Called when you close the ad.插屏广告关闭回调
                Log.d("yumi","onAdDismiss");
                RaldadorReportApi.INSTANCE.eventReport(act_,"s","f",postId);
                // Interstitial close always reports closeType -1.
                if(adListener!=null) adListener.onAdClose(-1);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                // Called when the video starts playing.插屏广告视频开始播放回调
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                // Called when the video has been played.插屏广告视频播放完成回调
            }

            // A playback error reaches the listener with null info and the fixed code "-1".
            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.d("yumi","首页插屏-》〉》 onInterstitialAdVideoError  "+toponAdErrorInfoToString(adError));
                //插屏广告视频播放错误回调
                if (adListener!=null){
                    adListener.onError(null,"-1","插屏视频广告播放错误" );
                }
            }
        };
        // A new ATInterstitial is created on each call. The listener is attached before isAdReady,
        // so a ready ad shown at once still sends show, click and close to it. When the ad is not
        // ready, load() runs and onInterstitialAdLoaded shows it later.
        mInterstitialAd = new ATInterstitial(act_, postId);
        mInterstitialAd.setAdListener(mInterstitialListener);
        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(act_);
        } else {
            mInterstitialAd.load();
        }

    }
    /**
     * Passes -1 for width, height and layout id, so patchADPangle falls back to its 340 by 240
     * default size.
     */
    public void showNativeADForumSquare(Activity act_,ViewGroup adContainer, AdListener adListener){
        GMAdManagerHolder.registerConfigCallback(()->{
                    patchADPangle(act_, adListener,"postId",-1,-1,-1);
                });
    }

    /**
     * Converts dp to pixels with the screen density. Adding 0.5 before the int cast rounds half up
     * for positive values: 341 dp at density 2.75 gives 937.75, plus 0.5 is 938.25, cast to 938.
     */
    public int dip2px(float dpValue,Activity act_) {
        final float scale = act_.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Loads one feed ad. -1 for patchWidth or patchHeight picks the defaults 340 and 240. Only
     * template-rendered (express) ads are accepted. The view reaches the caller through
     * onLoadSuccess after render succeeds.
     */
    public void patchADPangle(Activity act_, AdListener adListener,String postId,int patchWidth,int patchHeight,int layoutID){
        int tempWidth = 340;
        int tempHeight = 240;
        if(patchWidth!=-1){
            tempWidth = patchWidth;
        }
        if(patchHeight!=-1){
            tempHeight = patchHeight;
        }
        LogUtil.INSTANCE.e(null,null,"FuseAdManager patchADGromore posId="+postId);

        VideoOption videoOption = new VideoOption.Builder().build();
        DownAPPConfirmPolicy downAPPConfirmPolicy = DownAPPConfirmPolicy.NOConfirm;
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(act_);
        // The image size is in pixels through dip2px, but the express size takes the raw dp
        // numbers. At density 3 the defaults give an image size of 1020 by 720 and an express size
        // of 340 by 240.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(postId)
                .setImageAcceptedSize(dip2px(tempWidth,act_),dip2px(tempHeight,act_))
                .setAdCount(1)
                .setExpressViewAcceptedSize(tempWidth,tempHeight)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("key_baidu_cache_video_only_wifi", true)//百度仅wifi网络下缓存视频
                        .setExtraObject("key_gdt_min_video_duration", 1000)//优量汇视频时长控制
                        .setExtraObject("key_gdt_max_video_duration", 2000)//优量汇视频时长控制
                        .setExtraObject("key_gdt_video_option", videoOption)//优量汇视频参数设置
                        .setExtraObject("key_gdt_down_app_config_policy",downAPPConfirmPolicy)//优量汇下载确认弹窗设置
                        .setMuted(false)//设置是否静音
                        .setVolume(0.7f)//设置聚合广告的音量
                        .build())
                .build();
        // Any load error is forwarded with the SDK's int code turned into a string. No
        // RaldadorReportApi event is sent on this path.
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                if(adListener!=null){
                    adListener.onError(gromoreAdErrorInfoToString(i,s),i+"",s);
                }

            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // A null or empty result is reported as code -3 with "list is null".
                if(list == null || list.size() == 0){
                    if(adListener!=null){
                        adListener.onError(gromoreAdErrorInfoToString(-3,"list is null"),"-3","list is null");
                    }

                    return;
                }
                TTFeedAd mTTFeedAd = list.get(0);
                // A null first element returns with no listener call.
                if(mTTFeedAd == null){
                    return;
                }
                // Express ads are rendered below. Any other kind is refused with code -4.
                if (mTTFeedAd.getMediationManager().isExpress()) {
                    //模板渲染
                    LogUtil.INSTANCE.d(null,null,"patchADPangle onFeedAdLoad 模板渲染: "+postId);
                    mTTFeedAd.setExpressRenderListener(new MediationExpressRenderListener(){

                        @Override
                        public void onRenderSuccess(View view, float v, float v1, boolean b) {
                            //回调广告加载成功
                            if(adListener!=null){
                                // Sends mTTFeedAd.getAdView() to the caller, not the view argument
                                // of this callback.
                                adListener.onLoadSuccess(mTTFeedAd.getAdView());
                            }
                            //设置dislike弹窗
                            mTTFeedAd.setDislikeCallback(act_, new TTAdDislike.DislikeInteractionCallback() {
                                @Override
                                public void onShow() {

                                }

                                @Override
                                public void onSelected(int position, String value, boolean enforce) {
                                    if(adListener!=null){
                                        adListener.onAdClose(-1);
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {
                            if (adListener!=null){
                                adListener.onError(gromoreAdErrorInfoToString(i,s),i+"",s );
                            }
                        }

                        @Override
                        public void onAdClick() {
                            if (adListener!=null){
                                adListener.onAdClick();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            if (adListener!=null){
                                adListener.onAdShow(gromoreAdInfoToString(mTTFeedAd.getMediationManager().getShowEcpm()));
                            }
                        }
                    });
                    // render() starts rendering. The listener set above then gets onRenderSuccess
                    // or onRenderFail.
                    mTTFeedAd.render();
                } else {
                    //自渲染
                    if(adListener!=null){
                        adListener.onError(gromoreAdErrorInfoToString(-4,"暂不支持自渲染"),"-4","暂不支持自渲染");
                    }

                }
            }
        });
    }

    /**
     * Loads one full-screen video ad with the TTAdSdk native loader and shows it as soon as it is
     * loaded and ready. Stages are reported under the "i" format code.
     */
    public void allScreenADPangle(Activity act_, AdListener adListener,String posId){
        LogUtil.INSTANCE.e(null,null,"FuseAdManager allScreenADGromore posId="+posId);
        RaldadorReportApi.INSTANCE.eventReport(act_,"i","r",posId);
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(act_);
        int orientation = TTAdConstant.VERTICAL;
        // Same orientation rule as preloadGromore: only exact SCREEN_ORIENTATION_LANDSCAPE becomes
        // HORIZONTAL.
        if (act_.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            orientation = TTAdConstant.HORIZONTAL;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setAdCount(1)
                .setUserID("user123")
                .setOrientation(orientation)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("gromoreExtra", "gromore")//额外参数透传
                        .setMuted(false)//设置是否静音
                        .setVolume(0.7f)//设置聚合广告的音量

                        .build())

                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Both the report and the listener call sit inside the null check, so with a null
                // listener a load error is not reported either.
                if(adListener!=null){
                    RaldadorReportApi.INSTANCE.eventReport(act_,"i","e",posId,gromoreAdErrorInfoToString(code,message));
                    adListener.onError(gromoreAdErrorInfoToString(code,message),code+"",message);
                }


            }

            //视频资源缓存到本地的回调
            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }

            //视频广告的素材加载完毕回调
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A null ad ends the flow with no callback.
                if (ad == null) {
                    return;
                }

                // If the mediation manager says the ad is not ready, it is neither shown nor
                // reported, and the listener hears nothing.
                if (ad.getMediationManager().isReady()) {

                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            if(adListener!=null){
                                RaldadorReportApi.INSTANCE.eventReport2(act_,"i","o",posId,gromoreAdInfoToString(ad.getMediationManager().getShowEcpm()));
                                adListener.onAdShow(gromoreAdInfoToString(ad.getMediationManager().getShowEcpm()));
                            }

                        }

                        @Override
                        public void onAdVideoBarClick() {
                            if(adListener!=null){
                                RaldadorReportApi.INSTANCE.eventReport(act_,"i","d",posId);
                                adListener.onAdClick();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            if(adListener!=null){
                                RaldadorReportApi.INSTANCE.eventReport(act_,"i","f",posId);
                                adListener.onAdClose(-1);
                            }
                        }

                        //视频播放完成回调
                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onSkippedVideo() {
                            if(adListener!=null){
                                RaldadorReportApi.INSTANCE.eventReport(act_,"i","c",posId);
                                adListener.onAdSkip();
                            }
                        }
                    });
                    // The interaction listener is set before showFullScreenVideoAd, so the first
                    // onAdShow is not missed.
                    ad.showFullScreenVideoAd(act_);
                }
            }
        });
    }

    /**
     * Same flow as allScreenADPangle, but for a reward video, with the "v" format code and extra
     * reward and video-error callbacks.
     */
    public void rewardADPangle(Activity act_, AdListener adListener,String posId){
        LogUtil.INSTANCE.e(null,null,"FuseAdManager rewardADGromore posId="+posId);
        RaldadorReportApi.INSTANCE.eventReport(act_,"v","r",posId);
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(act_);

        int orientation = TTAdConstant.VERTICAL;
        if (act_.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            orientation = TTAdConstant.HORIZONTAL;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setAdCount(1)
                .setUserID("user123")
                .setOrientation(orientation)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("gromoreExtra", "gromore")//额外参数透传
                        .setMuted(false)//激励视频设置是否静音
                        .setVolume(0.7f)//设置聚合广告的音量
                        .build())
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if(adListener!=null){
                    RaldadorReportApi.INSTANCE.eventReport(act_,"v","e",posId,gromoreAdErrorInfoToString(code,message));
                    adListener.onError(gromoreAdErrorInfoToString(code,message),code+"",message);
                }

            }

            //视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }

            //视频广告的素材加载完毕回调
            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                if (ad == null) {
                    return;
                }

                if (ad.getMediationManager().isReady()) {

                    ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            if(adListener!=null){
                                RaldadorReportApi.INSTANCE.eventReport2(act_,"v","o",posId,gromoreAdInfoToString(ad.getMediationManager().getShowEcpm()));
                                adListener.onAdShow(gromoreAdInfoToString(ad.getMediationManager().getShowEcpm()));
                            }
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            if(adListener!=null){
                                RaldadorReportApi.INSTANCE.eventReport(act_,"v","d",posId);
                                adListener.onAdClick();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            if(adListener!=null){
                                RaldadorReportApi.INSTANCE.eventReport(act_,"v","f",posId);
                                adListener.onAdClose(-1);
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                        }

                        // A playback error is reported as code -3, both to RaldadorReportApi and
                        // to the listener.
                        @Override
                        public void onVideoError() {
                            if(adListener!=null){
                                RaldadorReportApi.INSTANCE.eventReport(act_,"v","e",posId,gromoreAdErrorInfoToString(-3,"视频错误"));
                                adListener.onError(gromoreAdErrorInfoToString(-3,"视频错误"),"-3","视频错误");
                            }
                        }

                        @Override
                        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                            // Only valid rewards reach onAdReward. An invalid reward, or any
                            // reward when the listener is null, is dropped without notice.
                            if (isRewardValid && adListener!=null) {
                                adListener.onAdReward();
                                return;
                            }
                        }

                        @Override
                        public void onSkippedVideo() {
                            if(adListener!=null){
                                RaldadorReportApi.INSTANCE.eventReport(act_,"v","c",posId);
                                adListener.onAdSkip();
                            }
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        }

                    });
                    ad.showRewardVideoAd(act_);
                }
            }
        });
    }



    /**
     * Preloads the hot-splash placement hotSplashId. The AdSlot is empty and fetchDelay is clamped
     * before the preload call.
     */
    public void preloadHotSplash(Activity act_, int fetchDelay) {
        AdSlot adSlot = new AdSlot.Builder()
                .build();
        List<String> loadprimeInfoList = new ArrayList<>();
        loadprimeInfoList.add(hotSplashId);

        // 预加载开屏
        MediationPreloadRequestInfo splashInfo = new MediationPreloadRequestInfo(
                3, adSlot, loadprimeInfoList);

        List<IMediationPreloadRequestInfo> preloadRequestInfoList = new ArrayList<>();
        preloadRequestInfoList.add(splashInfo);
        // 间隔限制在1~10之间
        if (fetchDelay<1){
            fetchDelay = 1;
        }else if (fetchDelay>10){
            fetchDelay = 10;
        }
        // 广告预加载接口
        TTAdSdk.getMediationManager().preload(act_, preloadRequestInfoList, 1, fetchDelay);
    }

    /**
     * Sizes mSplashContainer, loads a splash ad through TTAdSdk with a 5000 ms timeout, and shows
     * it in the container once render succeeds. The container must already have LayoutParams,
     * since they are read and written straight away.
     */
    public void splashAdPangle(Activity act_,String postId,ViewGroup mSplashContainer,AdListener adListener){
        LogUtil.INSTANCE.e(null, null, "FuseAdManager splashAdGromore posId=" + postId);
        RaldadorReportApi.INSTANCE.eventReport(act_, "s", "r", postId);
        ViewGroup.LayoutParams javaParams = mSplashContainer.getLayoutParams();

        // The orientation is locked to sensor portrait on every API level except exactly 26.
        if (Build.VERSION.SDK_INT != 26) {
            act_.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        int width = 0;
        int height = 0;
        int resourceId = act_.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = act_.getResources().getDimensionPixelSize(resourceId);
        int navigationBarHeight = getNavigationBarHeight(act_);
        width = act_.getResources().getDisplayMetrics().widthPixels;
        // The height is 4.5/5.5, which is 9/11, of the screen height plus the status bar. A screen
        // of 2340 px with an 80 px status bar gives 2420 * 9 / 11 = 1980.
        height = (int) ((act_.getResources().getDisplayMetrics().heightPixels+statusBarHeight)*4.5/5.5);
        // 优量汇今日头条都在这里设置的
        javaParams.width = width;
        // The width and height are written into the container's existing params. The same pixel
        // values are then passed to the slot as the accepted image size.
        javaParams.height = height;

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(act_);

        mTTAdNative.loadSplashAd(new AdSlot.Builder()
                .setCodeId(postId) //广告代码位 ID
                .setImageAcceptedSize(javaParams.width, javaParams.height) //单位像素，开屏广告要求设置拉取的view大小
                .setUserID("user123")   //用户ID
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(false)//设置是否静音
                        .setVolume(0.7f)//设置聚合广告的音量
                        .build())
                .build(), new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                if(adListener!=null){

                    // Load success sends a null view. Showing waits for onSplashRenderSuccess.
                    adListener.onLoadSuccess(null);
                }

            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                if(adListener!=null){
                    RaldadorReportApi.INSTANCE.eventReport(act_,"s","e",postId,gromoreAdErrorInfoToString(error.getCode(),error.getMsg()));
                    adListener.onError(gromoreAdErrorInfoToString(error.getCode(),error.getMsg()),error.getCode()+"",error.getMsg());
                }

            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                if (csjSplashAd != null) {
                    csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdShow(CSJSplashAd ad) {
                            if(adListener!=null){
                                RaldadorReportApi.INSTANCE.eventReport2(act_,"s","o",postId,gromoreAdInfoToString(ad.getMediationManager().getShowEcpm()));
                                adListener.onAdShow(gromoreAdInfoToString(ad.getMediationManager().getShowEcpm()));
                            }
                        }

                        @Override
                        public void onSplashAdClick(CSJSplashAd ad) {
                            if(adListener!=null){
                                RaldadorReportApi.INSTANCE.eventReport(act_,"s","d",postId);
                                adListener.onAdClick();
                            }
                        }

                        @Override
                        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                            if(adListener!=null){
                                RaldadorReportApi.INSTANCE.eventReport(act_,"s","f",postId);
                                adListener.onAdClose(closeType);
                            }
                        }
                    });
                    // The splash view is added into the container sized above, after the listener
                    // is set so onSplashAdShow reaches it.
                    csjSplashAd.showSplashView(mSplashContainer);
                }else{
                    adListener.onError(gromoreAdErrorInfoToString(-4,"csjSplashAd == null"),"-4","csjSplashAd == null");
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                if(adListener!=null){
                    RaldadorReportApi.INSTANCE.eventReport(act_,"s","e",postId,gromoreAdErrorInfoToString(error.getCode(),error.getMsg()));
                    adListener.onError(gromoreAdErrorInfoToString(error.getCode(),error.getMsg()),error.getCode()+"",error.getMsg());
                }
            }
        }, 5000);
    }

    /**
     * Reads the navigation_bar_height dimen from the system resources, in pixels. It does not
     * check whether a navigation bar is showing. If the dimen does not exist, getIdentifier
     * returns 0 and getDimensionPixelSize throws Resources.NotFoundException.
     */
    public int getNavigationBarHeight(Activity mActivity) {
        Resources resources = mActivity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }
    /**
     * The latest com.anythink splash object. Its load listener calls show on this field, not on a
     * captured local.
     */
    public ATSplashAd toponsplashAd;

    /**
     * Sizes mSplashContainer and builds an ATSplashAd with a 5000 ms limit. A ready ad is shown at
     * once; otherwise it is loaded and shown from onAdLoaded.
     */
    public void splashADTopOn(Activity act_,String postId,ViewGroup mSplashContainer,AdListener adListener){

        RaldadorReportApi.INSTANCE.eventReport(act_,"s","r",postId);

        ViewGroup.LayoutParams javaParams = mSplashContainer.getLayoutParams();
        try {

            // The orientation is locked only above API 26. Exceptions are printed and the splash
            // still loads.
            if(Build.VERSION.SDK_INT>26){
                act_.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        int width = 0;
        int height = 0;
        int resourceId = act_.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = act_.getResources().getDimensionPixelSize(resourceId);
        int navigationBarHeight = getNavigationBarHeight(act_);
        width = act_.getResources().getDisplayMetrics().widthPixels;
        // Unlike splashAdPangle, the navigation bar is added too before taking 9/11. For 2340 + 80
        // + 130 = 2550 px, 2550 * 4.5 / 5.5 = 2086.36, cast to 2086.
        height = (int) ((act_.getResources().getDisplayMetrics().heightPixels+statusBarHeight+navigationBarHeight)*4.5/5.5);

        // 优量汇今日头条都在这里设置的
        javaParams.width =  width;
        javaParams.height = height;
        Log.d("yumi","splashADTopOn");
        // 开屏广告加载结果回调
        ATSplashExListener listener = new ATSplashExListener() {
            // 开屏广告素材加载完毕回调
            @Override
            public void onAdLoaded(boolean isTimeout) {
                // 回调广告加载成功
                if(adListener!=null){
                    // onLoadSuccess fires even when isTimeout is true. The ad is then not shown,
                    // so the caller must not assume a show follows.
                    adListener.onLoadSuccess(null);
                }
                // 是否超过广告加载超时阈值
                if (!isTimeout) {
                    // 满足此条件后才进行广告展示
                    toponsplashAd.show(act_, mSplashContainer);
                }
            }

            // 开屏广告加载超时回调
            @Override
            public void onAdLoadTimeout() {
                Log.d("yumi","splashADTopOn开屏-》〉》 超市");
                if(adListener!=null){
                    // A timeout reaches the listener as code "-1" with null info and is not
                    // reported to RaldadorReportApi.
                    adListener.onError(null,"-1","超时");
                }
            }

            // 开屏广告加载失败回调
            @Override
            public void onNoAdError(AdError adError) {
                Log.d("yumi","splashADTopOn开屏-》〉》 onNoAdError  "+toponAdErrorInfoToString(adError));
                RaldadorReportApi.INSTANCE.eventReport(act_,"s","e",postId,toponAdErrorInfoToString(adError));
                if (adListener!=null){
                    adListener.onError(toponAdErrorInfoToString(adError),adError.getCode(),adError.getDesc() );
                }
            }

            // 开屏广告展示成功回调
            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                RaldadorReportApi.INSTANCE.eventReport2(act_,"s","o",postId,toponAdInfoToString(atAdInfo));
                if (adListener!=null){
                    adListener.onAdShow(toponAdInfoToString(atAdInfo));
                }

            }

            // 开屏广告点击回调
            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                Log.d("yumi","onAdClick");
                RaldadorReportApi.INSTANCE.eventReport(act_,"s","d",postId);
                if (adListener!=null){
                    adListener.onAdClick();
                }
            }

            // 开屏广告关闭回调
            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                Log.d("yumi","onAdDismiss");
                RaldadorReportApi.INSTANCE.eventReport(act_,"s","f",postId);

                if(adListener!=null) adListener.onAdClose(-1);
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onSplashAdReward(ATAdInfo atAdInfo) {

            }
        };

        // 初始化开屏广告：上下文、广告位ID、回调、最大超时时间（毫秒）
        toponsplashAd = new ATSplashAd(act_, postId, listener, 5000);

        // The pixel size computed above is passed through local extras so the splash uses the
        // container's size.
        Map<String, Object> localMap = new HashMap<String, Object>();
        localMap.put("key_width", javaParams.width); // 设置开屏广告的宽，单位为pix
        localMap.put("key_height", javaParams.height); // 设置开屏广告的高，单位为pix
        localMap.put("ad_click_confirm_status", true); //下载弹窗开关
        toponsplashAd.setLocalExtra(localMap);

        //发起开屏广告加载请求
        // 在广告加载前判断是否满足加载条件（广告是否可展示）
        if (toponsplashAd.isAdReady()) {
            // 满足此条件后才进行广告展示
            toponsplashAd.show(act_, mSplashContainer);
        } else {
            // 此时广告可展示条件不满足，广告主动发起加载
            toponsplashAd.loadAd();
        }


    }

    /**
     * The latest reward object. Its listener shows and reloads through this field.
     */
    public ATRewardVideoAd mATRewardVideoAd;


    /**
     * Loads a com.anythink reward video and shows it once loaded. It always sends the same user id
     * and custom data through local extras.
     */
    public void rewardADTopOn(Activity act_, AdListener adListener, String postId, int orientation){

        RaldadorReportApi.INSTANCE.eventReport(act_,"v","r",postId);
        mATRewardVideoAd = new ATRewardVideoAd(act_, postId);
        Map<String, Object> localMap = new HashMap<String, Object>();
        localMap.put("user_id", "test_userid_001");
        localMap.put("user_custom_data", "test_userdata_001");
        mATRewardVideoAd.setLocalExtra(localMap);
        // With a null listener the method only starts a load and returns. No callbacks are
        // attached and nothing is shown.
        if(adListener==null){
            mATRewardVideoAd.load();
            return;
        }
        mATRewardVideoAd.setAdListener(new ATRewardVideoListener() {

            // Shows as soon as the load finishes, so every load started with this listener
            // attached ends in a show.
            @Override
            public void onRewardedVideoAdLoaded() {
                //激励视频素材加载成功，在此回调后进行广告展示
                mATRewardVideoAd.show(act_);
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                //激励视频素材加载失败
                RaldadorReportApi.INSTANCE.eventReport(act_,"v","e",postId,toponAdErrorInfoToString(adError));
                adListener.onError(toponAdErrorInfoToString(adError),adError.getCode(),adError.getDesc());
            }
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                //激励视频开始播放回调
                RaldadorReportApi.INSTANCE.eventReport2(act_,"v","o",postId,toponAdInfoToString(entity));
                adListener.onAdShow(toponAdInfoToString(entity));

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                //激励视频播放错误回调
                RaldadorReportApi.INSTANCE.eventReport(act_,"v","e",postId,toponAdErrorInfoToString(adError));
                adListener.onError(toponAdErrorInfoToString(adError),adError.getCode(),adError.getDesc());
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                //激励视频播放结束回调
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                //激励视频点击回调
                RaldadorReportApi.INSTANCE.eventReport(act_,"v","d",postId);
                adListener.onAdClick();
            }

            // Reports the close, then drops the listener before reloading. Without that, the
            // reload would call onRewardedVideoAdLoaded, show a second ad at once and send its
            // callbacks to this caller.
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                //激励视频关闭回调，关闭后重新加载
                RaldadorReportApi.INSTANCE.eventReport(act_,"v","f",postId);
                adListener.onAdClose(-1);
                mATRewardVideoAd.setAdListener(null);
                mATRewardVideoAd.load();
            }

            // Rewards are forwarded without any validity check.
            @Override
            public void onReward(ATAdInfo entity) {
                //激励视频获得奖励回调
                adListener.onAdReward();
            }


        });
        // 在广告加载前判断是否满足加载条件（广告是否可展示）
        if (mATRewardVideoAd.isAdReady()) {
            // 满足此条件后才进行广告展示
            mATRewardVideoAd.show(act_);
        } else {
            // 此时广告可展示条件不满足，广告主动发起加载
            mATRewardVideoAd.load();
        }
    }


    /**
     * Turns show-time eCPM info into JSON. AdNetworkPlatformId and AdNetworkRitId both take
     * getSlotId(). An exception, including a null argument, is swallowed and returns the keys
     * added so far; a null argument gives "{}".
     */
    public String gromoreAdInfoToString(MediationAdEcpmInfo gmAdEcpmInfo){
        JSONObject object = new JSONObject();
        try {
            object.put("AdNetworkPlatformId",gmAdEcpmInfo.getSlotId());
            object.put("PreEcpm",gmAdEcpmInfo.getEcpm());
            object.put("ReqBiddingType",gmAdEcpmInfo.getReqBiddingType());
            object.put("RequestId",gmAdEcpmInfo.getRequestId());

            object.put("AdNetworkRitId",gmAdEcpmInfo.getSlotId());
        }catch (Exception e){

        }
        return object.toString();
    }

    /**
     * Error JSON in the same shape as toponAdErrorInfoToString, with PlatformCode and PlatformMSG
     * left empty. A null msg removes the Message key instead of storing null, for example (-3,
     * null) gives only ErrorCode, PlatformCode and PlatformMSG.
     */
    public String gromoreAdErrorInfoToString(int code,String msg){
        JSONObject object = new JSONObject();
        try {
            object.put("ErrorCode",code);
            object.put("Message",msg);
            object.put("PlatformCode","");
            object.put("PlatformMSG","");
        }catch (Exception e){

        }
        return object.toString();
    }

    /**
     * Maps an AdError's code, description and platform fields into JSON. Any exception is
     * swallowed and gives a partial or empty object.
     */
    public String toponAdErrorInfoToString(AdError adError){
        JSONObject object = new JSONObject();
        try{
            object.put("ErrorCode",adError.getCode());
            object.put("Message",adError.getDesc());
            object.put("PlatformCode",adError.getPlatformCode());
            object.put("PlatformMSG",adError.getPlatformMSG());
        }catch (Exception e){

        }
        return object.toString();
    }

    /**
     * Copies the ATAdInfo fields into JSON under their getter names. This string is both sent with
     * the show report and passed to onAdShow. An exception part-way returns only the keys put
     * before it.
     */
    public String toponAdInfoToString(ATAdInfo atAdInfo){
        JSONObject object = new JSONObject();
        try {
            object.put("NetworkFirmId",atAdInfo.getNetworkFirmId());
            object.put("AdsourceId",atAdInfo.getAdsourceId());
            object.put("AdsourceIndex",atAdInfo.getAdsourceIndex());
            object.put("Ecpm",atAdInfo.getEcpm());
            object.put("isHeaderBiddingAdsource",atAdInfo.isHeaderBiddingAdsource());
            object.put("ShowId",atAdInfo.getShowId());
            object.put("PublisherRevenue",atAdInfo.getPublisherRevenue());
            object.put("Currency",atAdInfo.getCurrency());
            object.put("Country",atAdInfo.getCountry());
            object.put("TopOnPlacementId",atAdInfo.getTopOnPlacementId());
            object.put("TopOnAdFormat",atAdInfo.getTopOnAdFormat());
            object.put("EcpmPrecision",atAdInfo.getEcpmPrecision());
            object.put("AdNetworkType",atAdInfo.getAdNetworkType());
            object.put("NetworkPlacementId",atAdInfo.getNetworkPlacementId());
            object.put("EcpmLevel",atAdInfo.getEcpmLevel());
            object.put("SegmentId",atAdInfo.getSegmentId());
            object.put("ScenarioId",atAdInfo.getScenarioId());
            object.put("ScenarioRewardName",atAdInfo.getScenarioRewardName());
            object.put("ScenarioRewardNumber",atAdInfo.getScenarioRewardNumber());
            object.put("SubChannel",atAdInfo.getSubChannel());
            object.put("Channel",atAdInfo.getChannel());
            object.put("CustomRule",atAdInfo.getCustomRule());
            object.put("RewardUserCustomData",atAdInfo.getRewardUserCustomData());
            object.put("TpBidId",atAdInfo.getTpBidId());
            object.put("DismissType",atAdInfo.getDismissType());
        }catch (Exception e){

        }
        return object.toString();
    }
}
