/*
 * Holds the top-picture native flow layout id and ids for its clickable root, media and
 * interaction containers, advertiser, source, description, action and title texts, close image and
 * video mute image.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

/**
 * Declares the same view id names and values as NativeBottomPicFlowTemplate, so only
 * topPicFlowLayout and bottomPicFlowLayout tell the two apart.
 */
public interface NativeTopPicFlowTemplate {

    // 布局
    int topPicFlowLayout = R.layout.qiming_native_template_style_top_pic_flow;

    // 点击根容器
    int adContainer = R.id.qiming_rl_ad_container;
    // 媒体容器
    int flContainer = R.id.qiming_fl_container;
    // 交互容器
    int flInteraction = R.id.qiming_fl_interaction;
    // 广告主
    int adTargetText = R.id.qiming_tv_ad_target;
    // 广告来源描述文本
    int adSourceText = R.id.qiming_banner_tv_ad_source;
    // 描述文本
    int descText = R.id.qiming_tv_desc;
    // 行动按钮
    int actionText = R.id.qiming_tv_action;
    // 标题文本
    int titleText = R.id.qiming_tv_title;
    // 关闭
    int closeImage = R.id.qiming_iv_close;
    // 视频静音状态按钮
    int videoMuteImage = R.id.qiming_iv_video_mute;
}
