/*
 * Holds two tip text ids with no layout id; interactionTipsText also appears in
 * WidgetSlideFourDirectionView.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

public interface WidgetTipsIds {
    // jumpTips
    int jumpTipsText = R.id.qiming_widget_tv_jump_tips;
    // InteractionTips
    int interactionTipsText = R.id.qiming_widget_tv_interaction_tips;
}
