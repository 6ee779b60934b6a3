// Stand-in for the TopOn (AnyThink) ad SDK (not served by any registry here): holds the fill switch for all TopOn ads.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    /** Off: every load reports "no ad" at once. On (tests only): every load gives a blank ad. */
    public static boolean fill;

    /** Nothing to set up: loads answer at once. */
    public static void init(Context context, String appId, String appKey) {
    }
}
