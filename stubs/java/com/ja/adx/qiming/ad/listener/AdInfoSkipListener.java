// Stand-in for the QiMing ADX SDK (a vendor library no registry serves): hears that an ad was skipped.
package com.ja.adx.qiming.ad.listener;

import com.ja.adx.qiming.ad.base.BaseAdInfo;

public interface AdInfoSkipListener {
    void onAdSkip(BaseAdInfo info);
}
