/*
 * Collects the layout id of the detail screen and ids for its container, content, loading
 * animation, WebView wrapper, full-screen video view, title bar, back control, progress bar and
 * tips text.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

/**
 * titleText shares its R value with LibraryTitleIds.libraryTitle, and backLayout with
 * DownloadListActivity.backLayout, so a change to either R entry moves both constants.
 */
public interface DetailActivity {

    // 布局
    int detailLayout = R.layout.qiming_activity_detail;

    // 父容器
    int parentContainer = R.id.qiming_library_ll_parent_container;
    // 内容
    int content = R.id.qiming_library_content;
    // 加载动画
    int jsonLoading = R.id.qiming_library_json_loading;
    // WebView的包裹层
    int webViewLayout = R.id.qiming_library_layout_webView;
    // 全屏视频播放
    int fullVideoView = R.id.qiming_library_video_fullView;
    // title文字
    int titleText = R.id.qiming_library_title;
    // 返回
    int backLayout = R.id.qiming_library_backlayout;
    // 标题栏
    int titleLayout = R.id.qiming_library_rl_title;
    // web进度条
    int progressBar = R.id.qiming_library_pb_progress;
    // 提示文字
    int tipsText = R.id.qiming_library_tv_tips;
}
