package app.ad.qiming;

import com.ja.adx.qiming.R;

/**
 * 视频暂停时的布局
 */
public interface VideoPauseView {

    // 布局
    int pauseViewLayout = R.layout.qiming_video_layout_pause_view;

    // 播放按钮
    int startPlayButton = R.id.qiming_video_start_play;
}
