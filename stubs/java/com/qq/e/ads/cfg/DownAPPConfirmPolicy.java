// Stand-in for the GDT ad SDK (not served by any registry here): download confirmation policy (only passed along).
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
