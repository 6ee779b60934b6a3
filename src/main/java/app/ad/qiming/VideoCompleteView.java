package app.ad.qiming;

import com.ja.adx.qiming.R;

/**
 * 视频播放完时的布局
 */
public interface VideoCompleteView {

    // 布局
    int completeViewLayout = R.layout.qiming_video_layout_complete_view;

    // 重新播放
    int replayImage = R.id.qiming_video_iv_replay;
}
