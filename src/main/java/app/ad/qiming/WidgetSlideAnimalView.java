/*
 * Names the slide-animal widget layout and ids for its slide container, finger, curve and tip
 * views and a mask.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

/**
 * fingerImage holds the same R value as in WidgetGivePolishView and WidgetSlideView.
 */
public interface WidgetSlideAnimalView {
    int slideAnimalLayout = R.layout.qiming_widget_slide_animal_view;

    int slideContainer = R.id.qiming_fl_slide_container;
    // 手指图片
    int fingerImage = R.id.qiming_iv_finger;
    // 曲线图片
    int curveImage = R.id.qiming_iv_curve_view;
    //  文案
    int tipText = R.id.qiming_tv_tip;
    // 遮罩
    int slideViewMask = R.id.qiming_fl_slide_view_mask;
}
