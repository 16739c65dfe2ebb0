/*
 * Drives every plug-in job once from the game's side under Robolectric and prints each outcome
 * with a "[game]" prefix. play first puts the shadow network on Wi-Fi and sets the
 * GameCallbackManager listener, then builds GameActivity. App starts its plug-ins when the first
 * activity is created, so every PluginTopOn call must come after that setup. Each request is
 * followed by idle() so work posted to the main looper runs before the result is printed. The
 * splash close also needs the looper clock moved past its delay. The tests reuse setNetwork,
 * textOf and GameActivity.
 */
package com.jalnoren.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnoren.ad.NativeAdListener;
import com.jalnoren.ad.NativeAdResponse;
import com.jalnoren.app.App;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.interfaces.IPreloadOpenScreenCallback;
import com.jalnoren.interfaces.IShowOpenScreenCallback;
import com.jalnoren.plugin.baidumobads.nativead.BaiduNativeAdapter;
import com.jalnoren.plugin.topon.PluginTopOn;
import com.jalnoren.plugin.topon.feedback.ToponFeedback;
import com.jalnoren.plugins.interfaces.IRewardedVideo;
import com.jalnoren.utils.GameCallbackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/**
 * The game's part, run under Robolectric as the host: starts the game's activity, calls each
 * plug-in job once and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /**
     * The game's activity: forwards its results to App, as the game does.
     */
    public static class GameActivity extends Activity {
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Every plug-in in App receives the result, in list order; without this forwarding, a
            // result from an activity started from here, such as VerifyPao, would reach no
            // plug-in.
            App.get().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Switches the device's active network: a ConnectivityManager type, or -1 for none.
     */
    public static void setNetwork(int type) {
        ConnectivityManager manager = (ConnectivityManager) App.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The info is always built connected, so NetUtil's connectivity check accepts it and only
        // the type varies.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        // NetUtil.getNetworkType returns getTypeName, which reads this field, so TYPE_WIFI reports
        // "WIFI" and every other type "MOBILE".
        ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        // A negative type clears the active network, so NetUtil sees no connection and
        // getNetworkType gives "NONE".
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : info);
    }

    /**
     * All text shown in a view and its children.
     */
    public static String textOf(View view) {
        // A TextView ends the recursion with its own text; any other view that is not a group
        // contributes an empty string.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        // The instanceof test in the loop condition makes a plain View skip the loop; children's
        // text is joined in child order with no separator.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(textOf(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private static void idle() {
        // Runs every task due now on the main looper without moving its clock, so delayed posts
        // such as the splash close stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(String line) {
        System.out.println("[game] " + line);
    }

    private static NativeAdListener nativeListener(Context context, String name) {
        return new NativeAdListener() {
            @Override
            public View getAdView() {
                // Each call gives a fresh TextView to render into.
                return new TextView(context);
            }

            @Override
            public void onAdLoad(List<NativeAdResponse> list) {
                // One line per ad, in the order the list holds them.
                for (NativeAdResponse ad : list) print(name + " ad: " + ad.getTitle() + " / " + ad.getDesc());
            }

            @Override
            public void onAdLoadFail(String msg) {
                print(name + " ad failed: " + msg);
            }
        };
    }

    @Test
    public void play() throws InterruptedException {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // A callback without a value has a null key and prints by name alone.
        GameCallbackManager.setListener((name, key, value) ->
                print("callback " + name + (key == null ? "" : " " + key + "=" + value)));
        // setup runs create, start and resume; the create is what makes App record mainActivity
        // and call each plug-in's onCreate.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        FrameLayout container = new FrameLayout(game);
        game.setContentView(container);
        PluginTopOn topOn = App.get().getPlugin(PluginTopOn.class);

        topOn.preloadOpenScreen(new AdConfigItemBean("", "5"), new IPreloadOpenScreenCallback() {
            @Override
            public void onRequest(String tag) {
                print("splash requested: " + tag);
            }

            @Override
            public void onError(String tag, String msg) {
                print("splash failed: " + msg);
            }
        });
        // Lets whatever the preload posted to the main looper run before readiness is read.
        idle();
        print("splash ready: " + topOn.isOpenScreenReady());
        topOn.showOpenScreen(container, new IShowOpenScreenCallback() {
            @Override
            public void onError(String tag, String msg) {
                print("splash show failed: " + msg);
            }

            @Override
            public void onClose(String tag) {
                print("splash closed: " + tag);
            }
        });
        // The splash shows title and description split by a newline, flattened here to keep the
        // printout on one line.
        print("splash shown: " + textOf(container).replace('\n', ' '));
        // Five seconds passes SplashAdView's three-second delay, so the splash removes itself and
        // onClose prints.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        View banner = topOn.createBannerView(new AdConfigItemBean("", "5"), (tag, msg) -> print("banner failed: " + msg));
        idle();
        // Prints the returned view's class name and the text of its whole view tree after the load
        // has run.
        print("banner view: " + banner.getClass().getSimpleName() + " showing " + textOf(banner));

        topOn.makeNativeAdRequest(new AdConfigItemBean("b3000", "5"), nativeListener(game, "TopOn native"));
        idle();

        print("rewarded video loaded: " + topOn.isRvLoaded());
        topOn.showRv();
        idle();

        // Looked up by interface, so the first listed plug-in implementing IRewardedVideo is
        // returned.
        IRewardedVideo rewardedVideo = App.get().getPlugin(IRewardedVideo.class);
        rewardedVideo.initRewardedVideoAd(Collections.singletonList(new AdConfigItemBean("b4000", "7")));
        idle();
        print("rewarded video plug-in ready: " + rewardedVideo.isPlayRewardedVideo());
        // Passes real elapsed time, which neither idle() nor idleFor does.
        Thread.sleep(900);
        rewardedVideo.playRewardedVideo();
        idle();

        // The constructor alone starts the request; the listener hears back only once the main
        // looper is idled.
        new BaiduNativeAdapter("baidu-app", "b5000", nativeListener(game, "Baidu"));
        idle();

        ToponFeedback.INSTANCE.showNetworkToast();
        // ShadowToast records the latest toast's text without displaying it.
        print("feedback toast: " + ShadowToast.getTextOfLatestToast());
        // The analytics wrappers log under these tags here, so counting entries counts the events
        // each service received.
        print("analytics events: " + ShadowLog.getLogsForTag("MobclickAgent").size() + " to Umeng, "
                + ShadowLog.getLogsForTag("AiolosAnalytics").size() + " to Aiolos");
    }
}
