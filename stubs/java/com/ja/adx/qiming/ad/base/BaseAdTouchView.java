// Stand-in for the QiMing ADX SDK (a vendor library no registry serves): the base of an ad's view.
package com.ja.adx.qiming.ad.base;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdTouchView extends FrameLayout {
    public BaseAdTouchView(Context context) {
        super(context);
    }
}
