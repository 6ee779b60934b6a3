/*
 * Names the four-direction slide widget layout and ids for its background, finger and tips text;
 * the last equals WidgetTipsIds.interactionTipsText.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

public interface WidgetSlideFourDirectionView {
    // 布局
    int fourDirectionLayout = R.layout.qiming_widget_slide_four_direction_view;

    // 背景图片
    int bgImage = R.id.qiming_sfd_iv_bg;
    // 手指图片
    int fingerImage = R.id.qiming_sfd_iv_finger;
    // 交互提示文案
    int interactionTipsText = R.id.qiming_widget_tv_interaction_tips;
}
