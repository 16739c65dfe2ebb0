/*
 * Debug logging under two fixed tags: TopOn for t, Interstitial for inter.
 */
package com.jalnoren.utils;

import android.util.Log;

public class LogUtil {

    public static void t(String msg) {
        Log.d("TopOn", msg);
    }

    public static void inter(String msg) {
        Log.d("Interstitial", msg);
    }
}
