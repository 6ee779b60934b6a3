/*
 * Holds the reward video dialog layout id and ids for its app info, app icon, title, description,
 * function button with its background, function text, click area, advertiser and source texts,
 * cover layout and close image.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

/**
 * adSourceText here uses the non-banner source id, unlike the native flow templates, while
 * appInfoText matches RewardVodActivity.appInfoText.
 */
public interface RewardVodDialog {

    // 布局
    int rewardVodDialogLayout = R.layout.qiming_layout_reward_vod_dialog;

    // 广告信息-应用信息
    int appInfoText = R.id.qiming_library_tv_app_info;
    // 广告信息-应用图标
    int appIconImage = R.id.qiming_library_iv_app_icon;
    // 标题
    int titleText = R.id.qiming_library_tv_title;
    // 描述
    int descText = R.id.qiming_library_tv_desc;
    // 功能按钮
    int functionButton = R.id.qiming_library_tv_btn_function;
    // 功能按钮背景
    int functionButtonBg = R.id.qiming_library_tv_btn_function_bg;
    // 功能
    int functionText = R.id.qiming_library_tv_function;
    // 点击
    int clickFrame = R.id.qiming_library_fl_click;
    // 广告主
    int adTargetText = R.id.qiming_tv_ad_target;
    // 广告来源描述文本
    int adSourceText = R.id.qiming_tv_ad_source;
    // 封面
    int coverLayout = R.id.qiming_library_rl_cover;
    // 关闭
    int closeImage = R.id.qiming_library_iv_close;
}
