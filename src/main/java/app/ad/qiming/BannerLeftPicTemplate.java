/*
 * Holds, as implicitly public static final ints, the resource id of the left-picture banner layout
 * plus the R.id values of its picture, content, title, description, action, ad-info and close
 * views.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

/**
 * Has no methods, and BannerLeftPicTemplateAlt declares the same names with the same R values.
 */
public interface BannerLeftPicTemplate {

    // 布局
    int leftPicLayout = R.layout.qiming_banner_template_style_left_pic;

    // 图片
    int picImage = R.id.qiming_banner_iv_pic;
    // 内容容器
    int contentContainer = R.id.qiming_banner_content_container;
    // 标题
    int titleText = R.id.qiming_banner_tv_title;
    // 描述
    int descText = R.id.qiming_banner_tv_desc;
    // 行动按钮
    int actionButton = R.id.qiming_banner_tv_action_button;
    // 广告主
    int adTargetText = R.id.qiming_banner_tv_ad_target;
    // 广告来源描述文本
    int adSourceText = R.id.qiming_banner_tv_ad_source;
    // 关闭
    int closeImage = R.id.qiming_banner_iv_close;
}
