/*
 * Holds the layout id of one download task item and the ids of its app icon, icon mask, name,
 * percentage, status text, progress bar and start, pause and stop buttons.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

/**
 * Its nine view ids are the same R values as in DownloadProgressNotice, which adds only
 * downloadContainer.
 */
public interface DownloadTaskItem {

    // 布局
    int taskItemLayout = R.layout.qiming_item_download_task;

    // 应用图标图片
    int appImage = R.id.qiming_status_download_app_image;
    // 应用图标遮罩图片
    int appImageMask = R.id.qiming_status_download_app_image_mask;
    // 应用名字文本
    int appNameText = R.id.qiming_status_download_app_name;
    // 下载进度百分比文本
    int progressText = R.id.qiming_status_download_progress_tv;
    // 状态文案
    int statusText = R.id.qiming_status_download_status;
    // 下载进度条
    int progressBar = R.id.qiming_status_download_progress_bar;
    // 开始按钮图片
    int startButton = R.id.qiming_status_download_start;
    // 暂停按钮图片
    int pauseButton = R.id.qiming_status_download_pause;
    // 停止按钮图片
    int stopButton = R.id.qiming_status_download_stop;
}
