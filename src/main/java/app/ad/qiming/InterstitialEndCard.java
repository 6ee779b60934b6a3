/*
 * Holds the end card layout id and ids for its function, title, description and advertiser texts.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

/**
 * adTargetText is the same R value as in the native flow templates.
 */
public interface InterstitialEndCard {

    // 布局
    int endCardLayout = R.layout.qiming_layout_interstitial_end_card;

    // 功能按钮文案
    int functionText = R.id.qiming_library_tv_function;
    // 标题
    int titleText = R.id.qiming_library_tv_title;
    // 描述
    int descText = R.id.qiming_library_tv_desc;
    // 广告主
    int adTargetText = R.id.qiming_tv_ad_target;
}
