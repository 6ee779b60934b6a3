/*
 * Names the picture-only banner layout and five view ids inside it; unlike the left-picture
 * template it has no title, description or action ids.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

public interface BannerPicTemplate {
    /**
     * Layout id for the picture-only banner; the view ids below carry the same R values as the
     * like-named ones in BannerLeftPicTemplate.
     */
    int picLayout = R.layout.qiming_banner_template_style_pic;

    // 图片
    int picImage = R.id.qiming_banner_iv_pic;
    // 内容容器
    int contentContainer = R.id.qiming_banner_content_container;
    // 广告主
    int adTargetText = R.id.qiming_banner_tv_ad_target;
    // 广告来源描述文本
    int adSourceText = R.id.qiming_banner_tv_ad_source;
    // 关闭
    int closeImage = R.id.qiming_banner_iv_close;

}
