/*
 * Holds the shake widget layout id and the id of its shake image.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

public interface WidgetShakeView {

    // 布局
    int shakeViewLayout = R.layout.qiming_widget_shake_view;

    // 摇一摇图片
    int shakeImage = R.id.qiming_widget_iv_shake;
}
