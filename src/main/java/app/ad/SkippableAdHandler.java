/*
 * Adds skip handling to SingleAdHandler. A skip closes the cached state for its ad, reports a
 * close stat and notifies the listener as AdInfoSkipListener.
 */
package app.ad;

import android.os.Handler;

import com.ja.adx.qiming.ad.base.BaseAd;
import com.ja.adx.qiming.ad.base.BaseAdInfo;
import com.ja.adx.qiming.ad.listener.AdInfoSkipListener;
import com.ja.adx.qiming.biz.entity.AdInfoState;
import com.ja.adx.qiming.utils.AdUtil;

import stats.StatsReporter;

/**
 * Behaves the same as {@link SingleAdHandler} but support skip button handling.
 */
public abstract class SkippableAdHandler extends SingleAdHandler implements AdInfoSkipListener {

    public SkippableAdHandler(BaseAd ad, Handler handler) {
        super(ad, handler);
    }

    @Override
    public void onAdSkip(BaseAdInfo info) {
        if(null == info || null == getAdInfoMap()) {
            return;
        }
        AdInfoState state = getAdInfoMap().get(info);
        // Returns early for ads that were never cached, ads already closed, or when canSkip
        // returns true.
        if(null == state || state.isClosed() || canSkip(state)) {
            return;
        }
        // Marks the state closed first, so a repeat skip for the same info returns early at the
        // closed check.
        state.setClosed(true);
        StatsReporter.report("close", 1, getStatsParams());
        if (AdUtil.canCallBack(getAd())) {
            ((AdInfoSkipListener) getAd().getListener()).onAdSkip(info);
        }
    }

    protected abstract boolean canSkip(AdInfoState state);
}
