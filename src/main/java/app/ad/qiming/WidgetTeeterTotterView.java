/*
 * Offers portrait and landscape layout ids, with one pair of view id constants, the progress
 * container and default circle image, serving both.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

public interface WidgetTeeterTotterView {

    // 竖屏布局
    int teeterTotterLayout = R.layout.qiming_widget_teetertotter_view;
    // 横屏布局
    int teeterTotterLandscapeLayout = R.layout.qiming_widget_teetertotter_view_landscape;

    // 进度条容器
    int progressContainer = R.id.qiming_progressbar_container;
    // 默认圆形图片
    int defCircleImage = R.id.qiming_iv_def_circle;
}
