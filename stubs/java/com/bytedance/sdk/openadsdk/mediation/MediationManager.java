// Stand-in for the Pangle/CSJ + GroMore ad SDK (not served by any registry here): the mediation manager; preloading does nothing, since every load answers at once.
package com.bytedance.sdk.openadsdk.mediation;

import android.app.Activity;

import java.util.List;

public class MediationManager {
    public void preload(Activity activity, List<IMediationPreloadRequestInfo> requests, int parallelNum, int requestIntervalS) {
    }
}
