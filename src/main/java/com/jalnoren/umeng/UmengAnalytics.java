/*
 * Singleton that sends events to MobclickAgent with the application as context, so App must be
 * created first.
 */
package com.jalnoren.umeng;

import com.jalnoren.app.App;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟统计
 */
public class UmengAnalytics {

    private static final UmengAnalytics instance = new UmengAnalytics();

    public static UmengAnalytics get() {
        return instance;
    }

    public void sendEvent(String eventId, String label) {
        MobclickAgent.onEvent(App.get(), eventId, label);
    }

    public void sendEventWithMap(String eventId, String key, String value) {
        // A fresh one-entry map per event: key "Splash" with value "WIFI" becomes {Splash=WIFI}.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(App.get(), eventId, map);
    }
}
