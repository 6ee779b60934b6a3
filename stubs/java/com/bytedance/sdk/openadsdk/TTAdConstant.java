// Stand-in for the Pangle/CSJ + GroMore ad SDK (not served by any registry here): orientation constants.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
    int HORIZONTAL = 2;
}
