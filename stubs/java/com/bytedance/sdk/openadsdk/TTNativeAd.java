// Stand-in for the Pangle/CSJ + GroMore ad SDK (not served by any registry here): base of the feed ad, with its interaction listener.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public abstract class TTNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
