/*
 * Owns the fixed plug-in list, keeps a static reference to itself and tracks the game's
 * activities. onCreate stores the instance, so App.get() is null until the application exists. It
 * then initialises Once, reads the debuggable flag and UMENG_CHANNEL, and registers lifecycle
 * callbacks. The first activity created becomes mainActivity and starts every plug-in exactly
 * once; resumes update curActivity. Plug-ins are found by type and all receive forwarded activity
 * results.
 */
package com.jalnoren.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.jalnoren.base.BasePlugin;
import com.jalnoren.plugin.rewardedvideo.PluginRewardedVideo;
import com.jalnoren.plugin.topon.PluginTopOn;

import java.util.Arrays;
import java.util.List;

import jonathanfinerty.once.Once;

/**
 * The application: holds the plug-ins and starts them when the game's first activity is created.
 */
public class App extends Application {

    /**
     * Static helpers such as getMetaData and every App.get() caller depend on it.
     */
    private static App instance;

    public Activity mainActivity;
    public Activity curActivity;
    public boolean debug;
    public String channel;

    /**
     * Built with the application, TopOn first, which fixes the order of onCreate and
     * onActivityResult calls and which plug-in getPlugin picks when several match.
     */
    private final List<BasePlugin> plugins = Arrays.asList(new PluginTopOn(), new PluginRewardedVideo());

    public static App get() {
        return instance;
    }

    /**
     * The application's meta-data from the manifest, empty when it has none.
     */
    public static Bundle getMetaData() {
        try {
            Bundle metaData = instance.getPackageManager()
                    .getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A manifest without meta-data leaves a null Bundle; an empty one lets callers skip
            // null checks and get null for every key.
            return metaData == null ? new Bundle() : metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because getMetaData just below and the plug-ins reach the application through
        // instance.
        instance = this;
        Once.initialise(this);
        debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        channel = getMetaData().getString("UMENG_CHANNEL");
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only the first activity created starts the plug-ins; later ones, such as
                // VerifyPao, leave this unchanged.
                if (mainActivity != null) return;
                mainActivity = activity;
                curActivity = activity;
                for (BasePlugin plugin : plugins) {
                    plugin.onCreate();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // curActivity follows the last resumed activity, the one VerifyPao.showVerify
                // starts from.
                curActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public boolean isMainProcess() {
        // True only in the process named after the package; getProcessName is available from API
        // 28.
        return getPackageName().equals(getProcessName());
    }

    /**
     * The first plug-in of the given type, or null.
     */
    public <T> T getPlugin(Class<T> type) {
        for (BasePlugin plugin : plugins) {
            // isInstance also matches subclasses and interfaces, so asking for IRewardedVideo
            // finds whichever listed plug-in implements it, first in list order.
            if (type.isInstance(plugin)) return type.cast(plugin);
        }
        return null;
    }

    /**
     * The game's activity forwards its results here; every plug-in gets them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BasePlugin plugin : plugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
