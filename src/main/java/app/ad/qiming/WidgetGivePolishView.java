/*
 * Names the give-polish widget layout and ids for its canvas, animal layout, finger image and tip
 * text; the last two match WidgetSlideAnimalView.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

public interface WidgetGivePolishView {

    // 布局
    int givePolishLayout = R.layout.qiming_widget_give_polish;

    // 画布容器
    int canvasFrame = R.id.qiming_fl_canvas;
    // 动物的布局
    int animalLayout = R.id.qiming_rl_animal;
    // 手指图片
    int fingerImage = R.id.qiming_iv_finger;
    // 提示文案
    int tipText = R.id.qiming_tv_tip;
}
