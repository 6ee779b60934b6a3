/*
 * Gives the layout id of the download progress notice and the ids of its app icon and mask, start,
 * pause and stop buttons, container, percentage text, progress bar, app name and status text.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

/**
 * Apart from downloadContainer, every view id here holds the same R value as the like-named field
 * in DownloadTaskItem.
 */
public interface DownloadProgressNotice {

    // 布局
    int progressNoticeLayout = R.layout.qiming_notice_download_progress;

    // 应用图标图片
    int appImage = R.id.qiming_status_download_app_image;
    // 应用图标遮罩图片
    int appImageMask = R.id.qiming_status_download_app_image_mask;
    // 开始按钮图片
    int startButton = R.id.qiming_status_download_start;
    // 暂停按钮图片
    int pauseButton = R.id.qiming_status_download_pause;
    // 停止按钮图片
    int stopButton = R.id.qiming_status_download_stop;
    // 下载容器
    int downloadContainer = R.id.qiming_status_download_container;
    // 下载进度百分比文本
    int progressText = R.id.qiming_status_download_progress_tv;
    // 下载进度条
    int progressBar = R.id.qiming_status_download_progress_bar;
    // 应用名字文本
    int appNameText = R.id.qiming_status_download_app_name;
    // 状态文案
    int statusText = R.id.qiming_status_download_status;
}
