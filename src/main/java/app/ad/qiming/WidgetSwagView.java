/*
 * Names the swag widget layout and ids for its phone image, progress bar and that bar's container.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

public interface WidgetSwagView {

    // 布局
    int swagViewLayout = R.layout.qiming_widget_swag_view;

    // 手机图片
    int phoneImage = R.id.qiming_widget_iv_phone;
    // 进度条
    int progressBar = R.id.qiming_sway_progressbar;
    // 进度条容器
    int progressBarRoot = R.id.qiming_sway_progressbar_root;
}
