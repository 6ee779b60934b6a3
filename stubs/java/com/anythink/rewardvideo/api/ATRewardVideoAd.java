// Stand-in for the TopOn (AnyThink) ad SDK (not served by any registry here): a reward ad; load answers at once, "no ad" unless ATSDK.fill; show reports show, reward, then close.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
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
            listener.onRewardedVideoAdLoaded();
        } else {
            listener.onRewardedVideoAdFailed(AdError.noAd());
        }
    }

    public void show(Activity activity) {
        ATRewardVideoListener l = listener;
        if (!ready || l == null) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        l.onRewardedVideoAdPlayStart(info);
        l.onReward(info);
        l.onRewardedVideoAdClosed(info);
    }
}
