package app.ad.qiming;

import com.ja.adx.qiming.R;

/**
 * 视频准备时的布局
 */
public interface VideoPrepareView {

    // 布局
    int prepareViewLayout = R.layout.qiming_video_layout_prepare_view;

    // 缩略图
    int thumbImage = R.id.qiming_video_thumb;
    // 开始播放按钮
    int startPlayButton = R.id.qiming_video_start_play;
    // 加载动画
    int loadingView = R.id.qiming_video_loading;
    // 网络提示布局
    int netWarningLayout = R.id.qiming_video_net_warning_layout;
    // 状态按钮
    int statusButton = R.id.qiming_video_status_btn;
}
