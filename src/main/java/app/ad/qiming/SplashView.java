/*
 * Holds the splash layout id and the ids of its image view and video view.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

public interface SplashView {

    // 布局
    int splashLayout = R.layout.qiming_splash_view;

    // 开屏广告图片
    int splashImage = R.id.qiming_splash_iv_image;
    // 开屏广告视频
    int splashVideoView = R.id.qiming_splash_video_view;
}
