/*
 * Holds the picture native flow layout id and ids for its ad, media and interaction containers,
 * advertiser and source texts, close image and video mute image.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

/**
 * Lacks the title, description and action ids of the top and bottom variants; its other ids carry
 * the same R values as theirs.
 */
public interface NativePicFlowTemplate {

    // 布局
    int picFlowLayout = R.layout.qiming_native_template_style_pic_flow;

    // 广告布局容器
    int adContainer = R.id.qiming_rl_ad_container;
    // 媒体布局容器
    int flContainer = R.id.qiming_fl_container;
    // 交互容器
    int flInteraction = R.id.qiming_fl_interaction;
    // 广告主
    int adTargetText = R.id.qiming_tv_ad_target;
    // 广告来源描述文本
    int adSourceText = R.id.qiming_banner_tv_ad_source;
    // 关闭
    int closeImage = R.id.qiming_iv_close;
    // 视频静音状态按钮
    int videoMuteImage = R.id.qiming_iv_video_mute;
}
