/*
 * Reads manifest meta-data through App and strips its first character.
 */
package com.jalnoren.utils;

import com.jalnoren.app.App;

public class ManifestUtil {

    /**
     * A meta-data value without its first character, the marker that keeps numeric ids from being
     * read as numbers; "" when absent.
     */
    public static String getValueWithSubString(String key) {
        Object value = App.getMetaData().get(key);
        String text = value == null ? "" : value.toString();
        // A value "a12345" gives "12345"; a single character gives ""; non-string values go
        // through toString first.
        return text.isEmpty() ? "" : text.substring(1);
    }
}
