// Stand-in for PictureSelector's DoubleUtils (the served library needs newer AndroidX than this build): a double-click guard.
package com.luck.picture.lib.utils;

import android.os.SystemClock;

public class DoubleUtils {
    private static final long WINDOW_MS = 600;
    private static long lastClickTime = -WINDOW_MS;

    /** True when called again within the window after the last accepted click. */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < WINDOW_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
