package app.ad;

import android.os.Handler;
import android.os.SystemClock;

import com.ja.adx.qiming.ad.base.BaseAd;
import com.ja.adx.qiming.ad.base.BaseAdInfo;
import com.ja.adx.qiming.ad.base.IBaseRelease;
import com.ja.adx.qiming.ad.error.Error;
import com.ja.adx.qiming.biz.entity.AdInfoState;

import java.util.HashMap;
import java.util.Map;

import stats.StatsReporter;

/**
 * One ad request: its received ads with their state, a timeout on the given handler, and the stats it
 * reports. Results that arrive after release or timeout are dropped by the subclasses.
 */
public abstract class AdHandlerBase implements IBaseRelease {

    private static final long TIMEOUT_MS = 5000;

    private final BaseAd ad;
    private final Handler handler;
    private final Map<BaseAdInfo, AdInfoState> adInfoMap = new HashMap<>();
    private final long startTime = SystemClock.elapsedRealtime();

    private boolean received;
    private boolean timeout;
    private boolean released;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (received || released) {
                return;
            }
            timeout = true;
            StatsReporter.report("timeout", 1, getStatsParams());
        }
    };

    public AdHandlerBase(BaseAd ad, Handler handler) {
        this.ad = ad;
        this.handler = handler;
        handler.postDelayed(timeoutTask, TIMEOUT_MS);
    }

    public BaseAd getAd() {
        return ad;
    }

    public boolean isReleased() {
        return released;
    }

    public boolean isTimeout() {
        return timeout;
    }

    /**
     * An answer came in time: the timeout no longer applies.
     */
    protected void markReceived() {
        received = true;
        handler.removeCallbacks(timeoutTask);
    }

    protected void handleError(Error error) {
        handler.removeCallbacks(timeoutTask);
        Map<String, Object> params = getStatsParams();
        params.put("error", String.valueOf(error));
        StatsReporter.report("error", 1, params);
    }

    protected Map<BaseAdInfo, AdInfoState> getAdInfoMap() {
        return adInfoMap;
    }

    protected AdInfoState createAdInfoState() {
        return new AdInfoState();
    }

    /**
     * The handler's kind and the time since the request began.
     */
    protected Map<String, Object> getStatsParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("handler", getClass().getSimpleName());
        params.put("elapsedMs", SystemClock.elapsedRealtime() - startTime);
        return params;
    }

    @Override
    public void release() {
        released = true;
        handler.removeCallbacks(timeoutTask);
        adInfoMap.clear();
    }
}
