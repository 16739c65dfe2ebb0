/*
 * Base for Robolectric tests of the game's side. Before each test it clears one singleton and puts
 * the shadow network on Wi-Fi. It also records each game callback as a string and looks up
 * PluginTopOn. The game activity is not started, so tests that need running plug-ins call
 * startGame first. nativeListener collects loaded ads and failure messages, and logs returns the
 * messages for one tag.
 */
package com.jalnoren;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalnoren.ad.NativeAdListener;
import com.jalnoren.ad.NativeAdResponse;
import com.jalnoren.app.App;
import com.jalnoren.example.GameExample;
import com.jalnoren.plugin.topon.PluginTopOn;
import com.jalnoren.plugin.topon.feedback.RewardVideoManager;
import com.jalnoren.utils.GameCallbackManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Runs the game's part: Wi-Fi, the game's callbacks collected, and the game's activity on demand.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    /**
     * Entries read "name" for a value-less callback, otherwise "name key=value".
     */
    protected final List<String> callbacks = new ArrayList<>();
    protected final List<NativeAdResponse> nativeAds = new ArrayList<>();
    protected final List<String> nativeFailures = new ArrayList<>();
    protected final NativeAdListener nativeListener = new NativeAdListener() {
        @Override
        public View getAdView() {
            // Each render gets a fresh TextView on the application context.
            return new TextView(App.get());
        }

        @Override
        public void onAdLoad(List<NativeAdResponse> list) {
            nativeAds.addAll(list);
        }

        @Override
        public void onAdLoadFail(String msg) {
            nativeFailures.add(msg);
        }
    };
    protected GameExample.GameActivity game;
    protected PluginTopOn topOn;

    @Before
    public void setUpGame() throws Exception {
        // The app's singletons outlive a test here, unlike in a process; start each test afresh.
        Field instance = RewardVideoManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A static field is written with a null target, and the null value drops the held
        // instance.
        instance.set(null, null);
        GameExample.setNetwork(ConnectivityManager.TYPE_WIFI);
        GameCallbackManager.setListener((name, key, value) -> callbacks.add(key == null ? name : name + " " + key + "=" + value));
        // The plug-in object exists with App, but its onCreate runs only once startGame creates
        // the first activity.
        topOn = App.get().getPlugin(PluginTopOn.class);
    }

    protected void startGame() {
        game = Robolectric.buildActivity(GameExample.GameActivity.class).setup().get();
        // Runs whatever plug-in start-up posted to the main looper, so tests begin with it
        // finished.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> logs(String tag) {
        // Only the message text is kept, in logging order.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
