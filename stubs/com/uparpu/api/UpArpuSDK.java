// Stand-in for TopOn's (UpArpu) ad SDK, which can't be had here: only the members this project calls.
package com.uparpu.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;
import java.util.function.Consumer;

public class UpArpuSDK {

    public static final String TAG = "UpArpuSDK";

    private static String appId;

    /**
     * Only the id is kept and the key is never checked, whereas TopOn's SDK sets itself up with
     * both.
     */
    public static void init(Context context, String id, String appKey) {
        appId = id;
        Log.i(TAG, "init appId=" + id);
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i(TAG, "debug=" + debug);
    }

    public static void initCustomMap(Map<String, String> customMap) {
        Log.i(TAG, "customMap=" + customMap);
    }

    /**
     * Answers a request on the main looper: loaded once the SDK is initialised and the device has
     * an active network, else failed with an AdError.
     */
    public static void answer(Context context, Runnable loaded, Consumer<AdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (appId == null) {
                failed.accept(new AdError("2001", "sdk not initialised"));
            } else if (info == null || !info.isConnected()) {
                failed.accept(new AdError("4001", "network unavailable"));
            } else {
                loaded.run();
            }
        });
    }
}
