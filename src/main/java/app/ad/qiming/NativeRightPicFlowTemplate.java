/*
 * Names the right-picture native flow layout and ids for its advertiser and source texts, outer
 * and inner ad containers, image, title, description and close image.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

/**
 * Has no media, interaction or mute ids, unlike the other native flow templates; its shared names
 * carry the same R values as theirs.
 */
public interface NativeRightPicFlowTemplate {

    // 布局
    int rightPicFlowLayout = R.layout.qiming_native_template_style_right_pic_flow;

    // 广告信息-广告主
    int adTargetText = R.id.qiming_tv_ad_target;
    // 广告信息-广告来源
    int adSourceText = R.id.qiming_banner_tv_ad_source;
    // 广告容器
    int adContainer = R.id.qiming_rl_ad_container;
    // 广告内部容器
    int innerAdContainer = R.id.qiming_rl_inner_ad_container;
    // 图片
    int image = R.id.qiming_iv_image;
    // 标题
    int titleText = R.id.qiming_tv_title;
    // 描述
    int descText = R.id.qiming_tv_desc;
    // 关闭
    int closeImage = R.id.qiming_iv_close;
}
