package util;

import android.view.View;

public class ClickUtil {

    /**
     * Clicks the view as a tap would: its click listener runs.
     */
    public static void performClick(View view) {
        if (view != null) {
            view.performClick();
        }
    }
}
