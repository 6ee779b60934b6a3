// Stand-in for Umeng share (not served by any registry here): the share platforms' keys, unused since nothing is shared.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setFileProvider(String authority) {
    }
}
