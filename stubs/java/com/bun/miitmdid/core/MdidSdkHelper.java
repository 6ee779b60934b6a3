// Stand-in for the MSA OAID SDK (not served by any registry here): no device id is supported, so the listener is never called.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    /** No certificate can be checked without the SDK. */
    public static boolean InitCert(Context context, String pem) {
        return false;
    }

    public static void InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID,
                               IIdentifierListener listener) {
    }
}
