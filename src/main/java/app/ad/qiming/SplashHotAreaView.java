/*
 * Names the splash hot-area layout and ids for its container, action button container, button text
 * and gravityFront.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

public interface SplashHotAreaView {
    int hotAreaLayout = R.layout.qiming_splash_view_hot_area;
    // 容器
    int containerLayout = R.id.qiming_splash_ll_container;

    // 按钮容器
    int actionButtonContainer = R.id.qiming_splash_action_button_container;
    // 按钮
    int actionButtonText = R.id.qiming_splash_tv_action_button;

    /**
     * gravityFront is an R.id value like the others, not a layout id.
     */
    int gravityFront = R.id.qiming_gravity_front;
}
