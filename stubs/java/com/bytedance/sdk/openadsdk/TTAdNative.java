// Stand-in for the Pangle/CSJ + GroMore ad SDK (not served by any registry here): the loader; each load answers at once, "no ad" unless TTAdSdk.fill gives a blank ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    static final int NO_AD = -1;
    static final String NO_AD_MSG = "no ad";

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        if (TTAdSdk.fill) {
            listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context, slot.codeId)));
        } else {
            listener.onError(NO_AD, NO_AD_MSG);
        }
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (TTAdSdk.fill) {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot.codeId));
        } else {
            listener.onError(NO_AD, NO_AD_MSG);
        }
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (TTAdSdk.fill) {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.codeId));
        } else {
            listener.onError(NO_AD, NO_AD_MSG);
        }
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMs) {
        if (TTAdSdk.fill) {
            CSJSplashAd ad = new CSJSplashAd(slot.codeId);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        } else {
            listener.onSplashLoadFail(new CSJAdError(NO_AD, NO_AD_MSG));
        }
    }
}
