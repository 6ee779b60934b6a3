// Stand-in for the Pangle/CSJ + GroMore ad SDK (not served by any registry here): a shown ad's price info (a blank ad earns nothing).
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    private final String slotId;

    MediationAdEcpmInfo(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getEcpm() {
        return "0";
    }

    public int getReqBiddingType() {
        return 0;
    }

    public String getRequestId() {
        return "";
    }
}
