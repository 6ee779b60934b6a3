/*
 * Holds only the standard video controller layout id, with no view ids.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

public interface VideoStandardController {

    // 布局
    int controllerLayout = R.layout.qiming_video_layout_standard_controller;
}
