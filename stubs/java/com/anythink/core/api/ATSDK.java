// Stand-in for the TopOn (AnyThink) ad SDK (not served by any registry here): holds the fill switch for all TopOn ads.
package com.anythink.core.api;

public class ATSDK {
    /** Off: every load reports "no ad" at once. On (tests only): every load gives a blank ad. */
    public static boolean fill;
}
