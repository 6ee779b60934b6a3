// Stand-in for the Pangle/CSJ + GroMore ad SDK (not served by any registry here): entry point; loads answer "no ad" at once unless a test sets fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationManager;

public class TTAdSdk {
    /** Off: every load reports "no ad" at once. On (tests only): every load gives a blank ad. */
    public static boolean fill;

    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static final MediationManager MEDIATION_MANAGER = new MediationManager();

    /** Nothing to set up: loads answer at once. */
    public static void init(Context context, String appId, String appName) {
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public static MediationManager getMediationManager() {
        return MEDIATION_MANAGER;
    }

    /** There is no backup view. */
    public static View getEcMallBackUpView() {
        return null;
    }
}
