/*
 * Lists the layout id of the download status view with ids for the ad's icon, name, description,
 * version, developer, permissions and agreement texts, its status text, the paused and downloading
 * sections with their texts, a progress bar, and an embedded web page with its back text and
 * progress.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

/**
 * Fields are implicitly public static final with no methods; progressBar holds the same R value as
 * RewardVodActivity.progressBar, and pauseLayout and downloadingLayout each pair with their own
 * description text id.
 */
public interface DownloadStatusView {

    // 布局
    int downloadStatusLayout = R.layout.qiming_layout_download_status;

    // 广告图标图片
    int adIconImage = R.id.qiming_library_iv_ad_icon;
    // 广告名字文本
    int adTitleText = R.id.qiming_library_tv_ad_title;
    // 广告描述文本
    int adDescText = R.id.qiming_library_tv_ad_desc;
    // 广告版本文本
    int adVersionText = R.id.qiming_library_tv_ad_version;
    // 广告开发者文本
    int adDeveloperText = R.id.qiming_library_tv_ad_app_developer;
    // 广告权限文本
    int adPermissionsText = R.id.qiming_library_tv_ad_app_permissions;
    // 广告协议文本
    int adAgreementText = R.id.qiming_library_tv_ad_app_agreement;
    // 广告状态文本
    int adStatusText = R.id.qiming_library_tv_ad_status;
    // 下载暂停布局
    int pauseLayout = R.id.qiming_library_rl_download_pause_layout;
    // 下载暂停文本
    int pauseDescText = R.id.qiming_library_tv_ad_pause_desc;
    // 下载进度布局
    int downloadingLayout = R.id.qiming_library_rl_downloading_layout;
    // 下载文本
    int downloadingDescText = R.id.qiming_library_tv_ad_downloading_desc;
    // 进度
    int progressBar = R.id.qiming_library_progress_bar;

    // 广告网页资料容器
    int adWebViewContainer = R.id.qiming_library_ll_ad_webview_container;
    // 广告网页回退文本
    int adWebViewBack = R.id.qiming_library_tv_ad_webview_back;
    // 广告网页信息
    int webViewInfo = R.id.qiming_library_webview_info;
    // 广告网页进度
    int webViewProgress = R.id.qiming_library_webview_progress;
}
