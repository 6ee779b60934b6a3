// Stand-in for the AppLog analytics SDK (not served by any registry here): the deep-link attribution listener (never called).
package com.bytedance.applog.alink;

import java.util.Map;

public interface IALinkListener {
    void onALinkData(Map<String, String> routingInfo, Exception exception);

    void onAttributionData(Map<String, String> routingInfo, Exception exception);
}
