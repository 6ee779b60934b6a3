// Stand-in for the QiMing ADX SDK (a vendor library no registry serves): an ad request and the app listener its results go to.
package com.ja.adx.qiming.ad.base;

public class BaseAd {
    private final Object listener;

    public BaseAd(Object listener) {
        this.listener = listener;
    }

    public Object getListener() {
        return listener;
    }
}
