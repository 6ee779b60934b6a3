/*
 * Abstract handler for ads that arrive as a list; subclasses implement onAdReceive to handle the
 * raw list from AdInfoListListener.
 */
package app.ad;

import android.os.Handler;

import com.ja.adx.qiming.ad.base.BaseAd;
import com.ja.adx.qiming.ad.listener.AdInfoListListener;

import java.util.List;

public abstract class ListAdHandler extends AdHandlerBase implements AdInfoListListener {

    public ListAdHandler(BaseAd ad, Handler handler) {
        super(ad, handler);
    }

    @SuppressWarnings("unchecked")
    @Override
    public abstract void onAdReceive(List list);
}
