// Stand-in for the Pangle/CSJ + GroMore ad SDK (not served by any registry here): a preload request.
package com.bytedance.sdk.openadsdk.mediation;

public interface IMediationPreloadRequestInfo {
}
