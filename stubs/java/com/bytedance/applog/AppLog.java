// Stand-in for the AppLog analytics SDK (not served by any registry here): analytics calls do nothing.
package com.bytedance.applog;

import android.content.Context;

import com.bytedance.applog.alink.IALinkListener;

import org.json.JSONObject;

public class AppLog {
    public static void setEncryptAndCompress(boolean enable) {
    }

    public static void init(Context context, InitConfig config) {
    }

    public static void setHeaderInfo(String key, Object value) {
    }

    public static void setALinkListener(IALinkListener listener) {
    }

    public static void setClipboardEnabled(boolean enabled) {
    }

    public static void onEventV3(String event, JSONObject params) {
    }
}
