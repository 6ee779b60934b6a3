// Stand-in for the QiMing ADX SDK (a vendor library no registry serves): something that frees its resources.
package com.ja.adx.qiming.ad.base;

public interface IBaseRelease {
    void release();
}
