// Stand-in for the Aiolos analytics service, which can't be had here: it logs every event.
package com.jalnoren.analytics;

import android.util.Log;

public class AiolosAnalytics {

    public static final String TAG = "AiolosAnalytics";

    private static final AiolosAnalytics instance = new AiolosAnalytics();

    public static AiolosAnalytics get() {
        return instance;
    }

    public void recordEvent(String eventId, String key) {
        Log.i(TAG, eventId + " " + key);
    }

    public void recordEvent(String eventId, String key, String value) {
        Log.i(TAG, eventId + " " + key + "=" + value);
    }
}
