package stats;

import android.util.Log;

import java.util.Map;

/**
 * Reports an ad event with its count and parameters to the log.
 */
public class StatsReporter {

    private static final String TAG = "StatsReporter";

    public static void report(String event, int count, Map<String, Object> params) {
        Log.i(TAG, event + " x" + count + " " + params);
    }
}
