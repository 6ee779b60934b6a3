// Stand-in for the QiMing ADX SDK (a vendor library no registry serves): one received ad.
package com.ja.adx.qiming.ad.base;

public class BaseAdInfo {
}
