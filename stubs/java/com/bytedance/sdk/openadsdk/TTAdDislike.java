// Stand-in for the Pangle/CSJ + GroMore ad SDK (not served by any registry here): the dislike (close) callback of a feed ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
