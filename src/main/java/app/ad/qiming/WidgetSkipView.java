/*
 * Holds the skip widget layout id and ids for its container, skip text and close image, distinct
 * from LibrarySkipIds.skipImage.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

public interface WidgetSkipView {

    // 布局
    int skipViewLayout = R.layout.qiming_widget_skip_view;

    // 容器
    int containerLayout = R.id.qiming_widget_ll_container;
    // 跳过
    int skipText = R.id.qiming_widget_tv_skip;
    // 关闭
    int closeImage = R.id.qiming_widget_iv_close;
}
