/*
 * Pairs the interstitial screen layout id with the id of its one container view.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

public interface InterstitialActivity {

    // 布局
    int interstitialLayout = R.layout.qiming_activity_interstitial;

    // 容器
    int flContainer = R.id.qiming_fl_container;
}
