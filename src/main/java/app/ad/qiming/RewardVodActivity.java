/*
 * Collects the reward video screen layout id and ids for its parent, video, detention dialog and
 * full-screen containers, countdown text, mute image, end card image, title, description and
 * action, ad content layout, advertiser, source and app info texts, the download progress bar with
 * its start and end gradient views and action text, and a small interaction image.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

/**
 * actionText and actionTextView are two separate ids, one for the end card action and one for the
 * download progress action text.
 */
public interface RewardVodActivity {

    // 布局
    int rewardVodLayout = R.layout.qiming_activity_reward_vod;

    // 父布局
    int parentLayout = R.id.qiming_library_rl_parent;
    // 视频容器
    int videoContainer = R.id.qiming_library_rl_video_container;
    // 倒计时文字
    int countDownText = R.id.qiming_library_tv_count_down;
    // 静音图标
    int muteImage = R.id.qiming_library_iv_mute;
    // 挽留弹窗容器
    int detentionDialogContainer = R.id.qiming_library_fl_reward_detention_dialog_container;
    // 视频结束页卡封面图片
    int imageView = R.id.qiming_library_iv_image;
    // 视频结束页卡标题
    int titleText = R.id.qiming_library_tv_title;
    // 视频结束页卡描述
    int descText = R.id.qiming_library_tv_desc;
    // 视频结束页卡行动呼吁
    int actionText = R.id.qiming_library_tv_action;
    // 下载进度
    int progressBar = R.id.qiming_library_progress_bar;
    // 广告内容的视图
    int adContentLayout = R.id.qiming_library_rl_ad_content;
    // 广告信息-广告主
    int adTargetText = R.id.qiming_library_tv_ad_target;
    // 广告信息-广告来源
    int adSourceText = R.id.qiming_library_tv_ad_source;
    // 广告信息-应用信息
    int appInfoText = R.id.qiming_library_tv_app_info;
    // 下载进度的起始渐变背景
    int gradientStart = R.id.qiming_library_gradient_start;
    // 下载进度的结束渐变背景
    int gradientEnd = R.id.qiming_library_gradient_end;
    // 下载进度的动作文案
    int actionTextView = R.id.qiming_library_tv_action_text;

    // 小交互图片
    int smallInteractionImage = R.id.qiming_library_iv_small_interaction;

    // 全屏容器
    int fullScreenContainer = R.id.qiming_library_full_screen_container;
}
