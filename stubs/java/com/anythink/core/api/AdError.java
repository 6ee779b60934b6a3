// Stand-in for the TopOn (AnyThink) ad SDK (not served by any registry here): a load or play error.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    private AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** The "no ad" answer of every load while ATSDK.fill is off. */
    public static AdError noAd() {
        return new AdError("-1", "no ad");
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformCode() {
        return "";
    }

    public String getPlatformMSG() {
        return "";
    }
}
