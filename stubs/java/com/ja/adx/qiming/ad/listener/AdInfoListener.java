// Stand-in for the QiMing ADX SDK (a vendor library no registry serves): receives one ad.
package com.ja.adx.qiming.ad.listener;

import com.ja.adx.qiming.ad.base.BaseAdInfo;

public interface AdInfoListener {
    void onAdReceive(BaseAdInfo info);
}
