package com.raldador.ttjz.ad;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the GroMore (Pangle) SDK once, after privacy is agreed (FuseAdManager.initAdSDK checks it).
 * Ad requests registered before that wait here and run when the SDK is ready.
 */
public class GMAdManagerHolder {
    private static boolean sInit;
    private static final List<Runnable> sConfigCallbacks = new ArrayList<>();

    public static void init(Application context, String appId, String appName) {
        if (sInit) {
            return;
        }
        TTAdSdk.init(context, appId, appName);
        sInit = true;
        List<Runnable> callbacks = new ArrayList<>(sConfigCallbacks);
        sConfigCallbacks.clear();
        for (Runnable callback : callbacks) {
            callback.run();
        }
    }

    public static void registerConfigCallback(Runnable callback) {
        if (sInit) {
            callback.run();
        } else {
            sConfigCallbacks.add(callback);
        }
    }
}
