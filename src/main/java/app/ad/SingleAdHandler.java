/*
 * Handles one ad result. It drops results that arrive after release or timeout, and turns a null
 * result into error -2110. A valid result is marked received and stored with a new state object.
 * The handler then calls onAdCached, reports a success stat, and passes the result to the ad's
 * listener.
 */
package app.ad;

import android.os.Handler;

import com.ja.adx.qiming.ad.base.BaseAd;
import com.ja.adx.qiming.ad.base.BaseAdInfo;
import com.ja.adx.qiming.ad.listener.AdInfoListener;
import com.ja.adx.qiming.utils.AdUtil;

import stats.StatsReporter;

@SuppressWarnings("unchecked")
public abstract class SingleAdHandler extends AdHandlerBase implements AdInfoListener {


    public SingleAdHandler(BaseAd ad, Handler handler) {
        super(ad, handler);
    }

    @Override
    public void onAdReceive(BaseAdInfo info) {
        // Late results are ignored, so nothing is cached or reported once the handler is released
        // or timed out.
        if (isReleased() || isTimeout()) {
            return;
        }
        if (null == info) {
            handleError(new com.ja.adx.qiming.ad.error.Error(-2110, "返回的广告数据为空"));
            return;
        }
        // Marks the result received before caching it, then the onAdCached hook runs, so
        // subclasses see the state already stored.
        markReceived();
        getAdInfoMap().put(info, createAdInfoState());
        onAdCached();
        StatsReporter.report("success", 1, getStatsParams());
        // Casts the listener to AdInfoListener, so the ad's listener must implement it whenever
        // canCallBack allows the call.
        if (AdUtil.canCallBack(getAd())) {
            ((AdInfoListener) getAd().getListener()).onAdReceive(info);
        }
    }

    protected void onAdCached() {
    }

}
