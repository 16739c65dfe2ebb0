/*
 * One Handler on the main looper is made with the class and shared by every post, so tasks from
 * any thread run there in posting order.
 */
package com.jalnoren.utils;

import android.os.Handler;
import android.os.Looper;

public class UIUtil {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs the task on the main thread, after what is already queued there.
     */
    public static void postTaskSafely(Runnable task) {
        handler.post(task);
    }
}
