/*
 * Holds the slide-circle widget layout id and the id of its slide image.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

public interface WidgetSlideCircleView {

    // 布局
    int slideCircleLayout = R.layout.qiming_widget_slide_circle_view;

    // 滑动图片
    int slideImage = R.id.qiming_widget_iv_slide;
}
