/*
 * Gives the layout id of the reward detention dialog with ids for its app icon, title,
 * description, function text, click area, countdown text, close image, continue-watching and exit
 * texts, and ad content layout.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

/**
 * countDownText has the same R value as RewardVodActivity.countDownText, and functionText the same
 * as in InterstitialEndCard and RewardVodDialog.
 */
public interface RewardDetentionDialog {

    // 布局
    int detentionDialogLayout = R.layout.qiming_layout_reward_detention_dialog;

    // 应用图标
    int appIconImage = R.id.qiming_library_iv_app_icon;
    // 标题
    int titleText = R.id.qiming_library_tv_title;
    // 描述
    int descText = R.id.qiming_library_tv_desc;
    // 功能
    int functionText = R.id.qiming_library_tv_function;
    // 点击
    int clickFrame = R.id.qiming_library_fl_click;
    // 倒计时文案
    int countDownText = R.id.qiming_library_tv_count_down;
    // 关闭
    int closeImage = R.id.qiming_library_iv_close;
    // 继续观看
    int continueWatchText = R.id.qiming_library_tv_continue_watch;
    // 退出
    int exitText = R.id.qiming_library_tv_exit;
    // 广告内容
    int adContentLayout = R.id.qiming_library_ll_ad_content;
}
