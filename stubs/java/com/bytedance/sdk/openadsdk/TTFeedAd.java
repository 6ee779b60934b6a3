// Stand-in for the Pangle/CSJ + GroMore ad SDK (not served by any registry here): a blank express feed ad: render() reports render success and show, then the dislike (close) choice.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFeedAd extends TTNativeAd {
    private final View adView;
    private final MediationBaseManager manager;
    private MediationExpressRenderListener renderListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTFeedAd(Context context, String codeId) {
        adView = new View(context);
        manager = new MediationBaseManager(codeId);
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public View getAdView() {
        return adView;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        if (renderListener == null) {
            return;
        }
        renderListener.onRenderSuccess(adView, adView.getWidth(), adView.getHeight(), true);
        renderListener.onAdShow();
        if (dislikeCallback != null) {
            dislikeCallback.onSelected(0, "", false);
        }
    }

    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        listener.onAdShow(this);
    }
}
