// Stand-in for the Pangle/CSJ + GroMore ad SDK (not served by any registry here): a loaded blank ad's state: an express ad, ready, earning nothing.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private final MediationAdEcpmInfo showEcpm;

    public MediationBaseManager(String codeId) {
        showEcpm = new MediationAdEcpmInfo(codeId);
    }

    public boolean isExpress() {
        return true;
    }

    public boolean isReady() {
        return true;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
