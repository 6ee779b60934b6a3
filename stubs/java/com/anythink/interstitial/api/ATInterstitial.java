// Stand-in for the TopOn (AnyThink) ad SDK (not served by any registry here): an interstitial; load answers at once, "no ad" unless ATSDK.fill; show reports show, then close.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        ready = ATSDK.fill;
        if (listener == null) {
            return;
        }
        if (ready) {
            listener.onInterstitialAdLoaded();
        } else {
            listener.onInterstitialAdLoadFail(AdError.noAd());
        }
    }

    public void show(Activity activity) {
        ATInterstitialListener l = listener;
        if (!ready || l == null) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        l.onInterstitialAdShow(info);
        l.onInterstitialAdClose(info);
    }
}
