/*
 * Holds the splash arc widget layout id and the id of its arc slide image.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

public interface WidgetSplashArcView {
    int splashArcLayout = R.layout.qiming_widget_splash_arc_view;

    // 弧形滑动图片
    int arcSlideImage = R.id.qiming_splash_arc_slide_image;
}
