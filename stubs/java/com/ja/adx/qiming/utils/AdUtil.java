// Stand-in for the QiMing ADX SDK (a vendor library no registry serves): whether an ad's results can go to its listener.
package com.ja.adx.qiming.utils;

import com.ja.adx.qiming.ad.base.BaseAd;

public class AdUtil {
    public static boolean canCallBack(BaseAd ad) {
        return ad != null && ad.getListener() != null;
    }
}
