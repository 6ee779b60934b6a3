/*
 * Base class whose performClick passes the given view straight to ClickUtil.performClick.
 */
package app.ad;

import android.view.View;

import util.ClickUtil;

public abstract class ClickHandler {

    public void performClick(View view) {
        ClickUtil.performClick(view);
    }
}
