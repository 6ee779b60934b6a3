// Stand-in for the TopOn (AnyThink) ad SDK (not served by any registry here): download confirmation info (never given).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
