// Stand-in for the TopOn (AnyThink) ad SDK (not served by any registry here): a splash ad; load answers at once, "no ad" unless ATSDK.fill; show reports show, then dismiss.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATSplashAd {
    private final String placementId;
    private final ATSplashExListener listener;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int timeoutMs) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        ready = ATSDK.fill;
        if (ready) {
            listener.onAdLoaded(false);
        } else {
            listener.onNoAdError(AdError.noAd());
        }
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        listener.onAdShow(info);
        listener.onAdDismiss(info, new ATSplashAdExtraInfo());
    }
}
