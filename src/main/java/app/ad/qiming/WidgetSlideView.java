/*
 * Holds the slide widget layout id and ids for its finger image, slide area and transparent view.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

public interface WidgetSlideView {

    // 布局
    int slideViewLayout = R.layout.qiming_widget_slide_view;

    // 手指图片
    int fingerImage = R.id.qiming_iv_finger;
    // 滑动区域
    int slideFrame = R.id.qiming_tsfl_slide;
    // 透明视图
    int transparencyView = R.id.qiming_tsfl_transparency_view;
}
