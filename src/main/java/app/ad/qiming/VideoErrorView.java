package app.ad.qiming;

import com.ja.adx.qiming.R;

/**
 * 视频出错时的界面
 */
public interface VideoErrorView {

    // 布局
    int errorViewLayout = R.layout.qiming_video_layout_error_view;

    // 状态按钮
    int statusButton = R.id.qiming_video_status_btn;
}
