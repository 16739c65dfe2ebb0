/*
 * Network checks share one helper that treats an existing but unconnected network like none.
 * isWiFiActive and isUseTraffic compare its type. getNetworkType returns its type name, or "NONE".
 */
package com.jalnoren.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalnoren.app.App;

public class NetUtil {

    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) App.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A missing network and a not-yet-connected one both become null, so every public method
        // agrees on what counts as no network.
        return info != null && info.isConnected() ? info : null;
    }

    public static boolean isNetActive() {
        return activeNetwork() != null;
    }

    public static boolean isWiFiActive() {
        NetworkInfo info = activeNetwork();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Whether the active network is mobile data.
     */
    public static boolean isUseTraffic() {
        NetworkInfo info = activeNetwork();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static String getNetworkType() {
        NetworkInfo info = activeNetwork();
        // On Wi-Fi this gives "WIFI", the value AdAnalytics.trackEventWithNetwork sends.
        return info == null ? "NONE" : info.getTypeName();
    }
}
