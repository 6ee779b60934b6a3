// Stand-in for the TopOn (AnyThink) ad SDK (not served by any registry here): extra info on a dismissed splash (empty).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
