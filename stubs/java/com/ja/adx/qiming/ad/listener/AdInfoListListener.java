// Stand-in for the QiMing ADX SDK (a vendor library no registry serves): receives a list of ads.
package com.ja.adx.qiming.ad.listener;

import com.ja.adx.qiming.ad.base.BaseAdInfo;

import java.util.List;

public interface AdInfoListListener {
    void onAdReceive(List<BaseAdInfo> list);
}
