// Stand-in for the Pangle/CSJ + GroMore ad SDK (not served by any registry here): a blank splash ad: showing it reports show, then close.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final MediationBaseManager manager;
    private SplashAdListener listener;

    CSJSplashAd(String codeId) {
        manager = new MediationBaseManager(codeId);
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        if (listener != null) {
            listener.onSplashAdShow(this);
            listener.onSplashAdClose(this, 0);
        }
    }
}
