// Stand-in for the QiMing ADX SDK (a vendor library no registry serves): a part of an ad view that frees its resources.
package com.ja.adx.qiming.ad.base;

public interface BaseView extends IBaseRelease {
}
