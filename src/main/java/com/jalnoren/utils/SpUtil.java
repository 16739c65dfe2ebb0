/*
 * Reads from the private "config" preferences, giving defValue when the key is absent.
 */
package com.jalnoren.utils;

import android.content.Context;

import com.jalnoren.app.App;

public class SpUtil {

    public static String getString(String key, String defValue) {
        return App.get().getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, defValue);
    }
}
