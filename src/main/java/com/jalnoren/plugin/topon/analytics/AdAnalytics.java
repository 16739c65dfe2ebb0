/*
 * Each helper pairs one fixed event id with a key and sends it to Umeng first, then Aiolos.
 * trackEventWithNetwork attaches the current network type as the value, trackEventWithMap a
 * caller's value. trackEvent and trackSimpleEvent send the key alone under different ids. For
 * example, trackEventWithNetwork("Splash") on Wi-Fi logs "{Splash=WIFI}" at Umeng.
 */
package com.jalnoren.plugin.topon.analytics;

import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.umeng.UmengAnalytics;
import com.jalnoren.utils.NetUtil;

/**
 * Every tracker sends the same event id and key to both Umeng and Aiolos, so the two services
 * receive matching events.
 */
public class AdAnalytics {

    /**
     * Each helper has its own id, so the four kinds of event stay apart at both services.
     */
    public static final String networkEventId = "982a1163c7704fe59147f926f6092758";
    public static final String simpleEventId = "780b6585333d4e2ca9028847d9d3dbb2";
    public static final String mapEventId = "3ab961960c2944018f996398c76dd398";
    public static final String eventId = "10b96a9e289546a78a2d74e3c3c9b7d0";


    //埋点事件
    public static void trackEventWithNetwork(String key) {

        // There is no empty-key check here, and the current network type is sent as the value for
        // key.
        UmengAnalytics.get().sendEventWithMap(networkEventId, key, NetUtil.getNetworkType());
        AiolosAnalytics.get().recordEvent(networkEventId, key, NetUtil.getNetworkType());

    }

    public static void trackEventWithMap(String key, String value) {

        // An empty value sends nothing to either service. The key itself is not checked.
        if (TextUtils.isEmpty(value)) {
            return;
        }

        // Key "Splash" with value "3_timeout" reaches Umeng as the map {Splash=3_timeout} and
        // Aiolos as Splash=3_timeout.
        UmengAnalytics.get().sendEventWithMap(mapEventId, key, value);
        AiolosAnalytics.get().recordEvent(mapEventId, key, value);

    }

    public static void trackEvent(String key) {

        // TextUtils.isEmpty treats null as empty too, so a null or empty key sends nothing.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        UmengAnalytics.get().sendEvent(eventId, key);
        AiolosAnalytics.get().recordEvent(eventId, key);

    }

    public static void trackSimpleEvent(String key) {

        if (TextUtils.isEmpty(key)) {
            return;
        }

        // Same key rule as trackEvent, under simpleEventId instead.
        UmengAnalytics.get().sendEvent(simpleEventId, key);
        AiolosAnalytics.get().recordEvent(simpleEventId, key);

    }

}
