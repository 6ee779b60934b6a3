/*
 * Names the install reminder layout and the ids of its ad container, cover image, tips text,
 * do-not-remind and install-now texts, and close image.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

/**
 * closeImage uses the same R value as closeImage in the native flow templates.
 */
public interface InstallRemindNotice {

    // 布局
    int installRemindLayout = R.layout.qiming_notice_install_remind;

    // 广告容器
    int adContainer = R.id.qiming_nir_notice_ad_container;
    // 封面图片
    int coverImage = R.id.qiming_nir_iv_cover;
    // 文案
    int tipsText = R.id.qiming_nir_tv_tips;
    // 不再提醒
    int doNotRemindText = R.id.qiming_nir_tv_do_not_remind;
    // 立即安装
    int installNowText = R.id.qiming_nir_tv_install_now;
    // 关闭
    int closeImage = R.id.qiming_iv_close;
}
