/*
 * Abstract ad view that runs a countdown across its views and tells subclasses when it ends. The
 * constructor loads the starting time from getSmRemainTime. startTimer builds a fresh
 * CountDownTimer from the current remainTime, and cancelTask stops it without resetting that
 * value. onFinish zeroes the time, sets stopMaterial and calls onTimerFinished(false). release
 * cancels the timer and releases every non-null BaseView in views.
 */
package app.ad;

import android.content.Context;
import android.os.CountDownTimer;

import com.ja.adx.qiming.ad.base.BaseAd;
import com.ja.adx.qiming.ad.base.BaseAdInfo;
import com.ja.adx.qiming.ad.base.BaseAdTouchView;
import com.ja.adx.qiming.ad.base.BaseView;
import com.ja.adx.qiming.ad.base.IBaseRelease;

import java.util.Map;
import java.util.Set;

/**
 * 倒计时广告视图
 */
public abstract class CountdownAdView extends BaseAdTouchView implements IBaseRelease {

    /**
     * Views keyed by String with BaseView values; subclasses must fill it before startTimer or
     * release, because both read it without a null check.
     */
    protected Map views;

    /**
     * Milliseconds left on the countdown, updated every 100 ms tick so a later timer can start
     * from what remains.
     */
    protected long remainTime;
    /**
     * 倒计时任务是否结束
     */
    private boolean stopMaterial;

    private CountDownTimer timer;
    protected BaseAd ad;
    protected BaseAdInfo adInfo;

    private boolean timerRunning;

    public CountdownAdView(Context context, BaseAd ad, BaseAdInfo adInfo) {
        super(context);
        this.ad = ad;
        this.adInfo = adInfo;
        // getSmRemainTime is called from the constructor, so an override runs before subclass
        // field initialisers; the default gives 2500 ms.
        remainTime = getSmRemainTime();
    }

    private void createTimer() {
        // Counts down from the current remainTime, so a timer cancelled at 1200 ms and started
        // again runs for 1200 ms more.
        timer = new CountDownTimer(remainTime, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                remainTime = (int) millisUntilFinished;
            }

            @Override
            public void onFinish() {
                remainTime = 0;
                // Setting stopMaterial here keeps startTimer from starting another countdown after
                // this one finishes.
                stopMaterial = true;
                timerRunning = false;
                onTimerFinished(false);
            }
        };
    }

    public abstract void init();

    public abstract void render();

    protected abstract void onTimerFinished(boolean isNormally);

    public void cancelTask() {
        // Does nothing unless a timer was started and has not yet finished or been cancelled.
        if(!timerRunning) { return;}
        if (null != timer) {
            timerRunning = false;
            timer.cancel();
        }
    }

    protected boolean hasMultipleViews() {
        return views.size() > 1;
    }


    protected void startTimer() {
        // The countdown only runs when more than one view is present; with one view, or none, it
        // is skipped.
        if(!hasMultipleViews()) { return;}
        if (!stopMaterial && remainTime != 0) {
            // Prevents a second timer while one is running.
            if(timerRunning) { return;}
            createTimer();
            if (null != timer) {
                timerRunning = true;
                timer.start();
            }
        }
    }

    @Override
    public void release() {
        cancelTask();
        timer = null;
        for (String key : (Set<String>) views.keySet()) {
            BaseView view = (BaseView) views.get(key);
            if (null != view) {
                view.release();
            }
        }
    }

    public void setStopMaterialSwitch(boolean stopMaterialSwitch) {
        this.stopMaterial = stopMaterialSwitch;
    }

    public long getSmRemainTime() {
        return 2500;
    }

    /**
     * Unlike hasMultipleViews and release, this returns null when views is not yet set.
     */
    protected BaseView getView(String key) {
        return null == views ? null : (BaseView) views.get(key);
    }

}
