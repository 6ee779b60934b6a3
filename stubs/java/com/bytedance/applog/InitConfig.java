// Stand-in for the AppLog analytics SDK (not served by any registry here): start-up options (unused).
package com.bytedance.applog;

public class InitConfig {
    public InitConfig(String appId, String channel) {
    }

    public void setUriConfig(int config) {
    }

    public void setLogEnable(boolean enable) {
    }

    public void setAutoStart(boolean autoStart) {
    }

    public void setAutoTrackEnabled(boolean enabled) {
    }

    public void enableDeferredALink() {
    }
}
