/*
 * Drives the TopOn rewarded video through the game under Robolectric and checks what reaches the
 * game's callbacks, the Umeng log and the toasts. Each test starts the game, sets the network with
 * GameExample.setNetwork, shows through topOn or the IRewardedVideo plugin, then calls idle() so
 * the SDK answers queued on the main looper can arrive. The callbacks list gets BACK with type 1
 * for an awarded play or 0 for a refused or failed one, each followed by CLOSE. One test uses
 * reflection to fire listener events that the SDK's own show never sends.
 */
package com.jalnoren.plugin.topon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.jalnoren.GameTestBase;
import com.jalnoren.app.App;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.example.GameExample;
import com.jalnoren.plugin.topon.analytics.ToponAnalytics;
import com.jalnoren.plugin.topon.feedback.RewardVideoManager;
import com.jalnoren.plugins.interfaces.IRewardedVideo;
import com.jalnoren.plugins.pao.VerifyPao;
import com.uparpu.api.UpArpuAdInfo;
import com.uparpu.rewardvideo.api.UpArpuRewardVideoListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class RewardedVideoTest extends GameTestBase {

    /**
     * Prefix of a callback entry; every test expects it with 1 when the play is awarded and 0 when
     * it is not, each time followed by CLOSE.
     */
    private static final String BACK = "REWARD_INCENTIVE_VIDEO_BACK TYPE=";
    private static final String CLOSE = "REWARD_CALLBACK_CLOSE_NAME";

    /**
     * Starts the game offline, so the first load fails, then goes on Wi-Fi.
     */
    private void startOfflineThenWifi() {
        GameExample.setNetwork(-1);
        startGame();
        // Wi-Fi comes on only after startGame returns, so the start-up load has already failed
        // offline; only a later load can succeed.
        GameExample.setNetwork(ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Builds the line the MobclickAgent stub logs for an event with the label Topon: the event id,
     * a space, then the label.
     */
    private static String umeng(String eventId) {
        return eventId + " Topon";
    }

    @Test
    public void topOnRewardedVideoLoadsPlaysAndLoadsTheNext() {
        startOfflineThenWifi();
        ToponAnalytics analytics = ToponAnalytics.INSTANCE;
        assertTrue(logs("MobclickAgent").contains(umeng(analytics.getFailEventId())));
        assertFalse(topOn.isRvLoaded());
        // Nothing has loaded yet; the load that succeeds runs inside idle(), now on Wi-Fi.
        idle();
        assertTrue(topOn.isRvLoaded());

        // Clears the log so the exact list below holds only what the show and the reload after it
        // record.
        ShadowLog.clear();
        topOn.showRv();
        idle();
        assertEquals(List.of(BACK + "1", CLOSE), callbacks);
        assertTrue(topOn.isRvLoaded());
        // The order is exact: show, reward, then the load event twice, so an extra or missing
        // event fails the test.
        assertEquals(List.of(umeng(analytics.getShowEventId()), umeng(analytics.getRewardEventId()),
                umeng(analytics.getLoadEventId()), umeng(analytics.getLoadEventId())), logs("MobclickAgent"));
    }

    @Test
    public void rewardedVideoPluginLoadsAndPlaysThroughTopOn() {
        startOfflineThenWifi();
        IRewardedVideo rewardedVideo = App.get().getPlugin(IRewardedVideo.class);
        List<AdConfigItemBean> adList = List.of(new AdConfigItemBean("b4", "7"));
        rewardedVideo.initRewardedVideoAd(adList);
        // assertSame: the plugin keeps the very list passed in, not a copy of it.
        assertSame(adList, rewardedVideo.getRewardedVideoAdList());
        idle();
        assertTrue(rewardedVideo.isPlayRewardedVideo());
        rewardedVideo.playRewardedVideo();
        idle();
        assertEquals(List.of(BACK + "1", CLOSE), callbacks);
    }

    @Test
    public void closingBeforeTheRewardIsNotAwarded() {
        startGame();
        idle();
        topOn.showRv();
        idle();
        // Reads the listener on the manager's rewarded video ad by field name; renaming
        // rewardVideoAd or listener makes ReflectionHelpers throw here.
        UpArpuRewardVideoListener listener = ReflectionHelpers.getField(
                ReflectionHelpers.getField(RewardVideoManager.getInstance(), "rewardVideoAd"), "listener");
        UpArpuAdInfo info = new UpArpuAdInfo("b2000000000003");
        // A start followed by a close with no onReward, which the SDK's own show never sends, so
        // the game must get BACK 0 for it.
        listener.onRewardedVideoAdPlayStart(info);
        listener.onRewardedVideoAdClosed(info);
        assertEquals(List.of(BACK + "1", CLOSE, BACK + "0", CLOSE), callbacks);
    }

    @Test
    public void mobileDataPlaysOnlyAfterVerification() throws InterruptedException {
        startGame();
        GameExample.setNetwork(ConnectivityManager.TYPE_MOBILE);
        topOn.showRv();
        assertEquals(App.get().getString(R.string.no_wifi), ShadowToast.getTextOfLatestToast());
        // On mobile data the show asks for verification: VerifyPao is started for a result, with
        // request code 9020 and type extra 6.
        ShadowActivity.IntentForResult verify = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(VerifyPao.class.getName(), verify.intent.getComponent().getClassName());
        assertEquals(9020, verify.requestCode);
        assertEquals(6, verify.intent.getIntExtra(VerifyPao.EXTRA_TYPE, 0));
        // The show is reported at once as not awarded, before any verification answer.
        assertEquals(List.of(BACK + "0", CLOSE), callbacks);

        // A cancelled verification adds no callback, so only the two entries above remain.
        shadowOf(game).receiveResult(verify.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(2, callbacks.size());

        VerifyPao screen = Robolectric.buildActivity(VerifyPao.class, verify.intent).setup().get();
        ViewGroup content = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Topon激励视频", GameExample.textOf(content.getChildAt(0)));
        // Clicking the screen's second child confirms: it sets result code 1 and finishes.
        content.getChildAt(1).performClick();
        assertEquals(1, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // The 900 ms wait keeps the replay out of the 800 ms repeat window, as in the
        // repeated-shows test.
        Thread.sleep(900);
        // Robolectric does not route the screen's result to game, so the test hands result code 1
        // over itself; that result makes the plugin play the ad.
        shadowOf(game).receiveResult(verify.intent, 1, null);
        idle();
        assertEquals(List.of(BACK + "0", CLOSE, BACK + "1", CLOSE), callbacks);
    }

    @Test
    public void noNetworkIsNotAwarded() {
        startGame();
        GameExample.setNetwork(-1);
        topOn.showRv();
        assertEquals(App.get().getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(BACK + "0", CLOSE), callbacks);
    }

    @Test
    public void notLoadedIsNotAwardedAtOnce() {
        startOfflineThenWifi();
        // No idle() has run since Wi-Fi came on, so no ad is ready and the refusal comes
        // synchronously.
        topOn.showRv();
        assertEquals(List.of(BACK + "0", CLOSE), callbacks);
    }

    @Test
    public void repeatedShowsWithin800msAndAfterAPlayedAdAreNotAwarded() throws InterruptedException {
        startGame();
        topOn.showRv();
        // Straight after the first show, this call is refused at once, which puts the first BACK 0
        // and CLOSE into the list before either play.
        topOn.showRv();
        Thread.sleep(900);
        // The first show has not run yet, so this one also finds the ad ready; its play then fails.
        topOn.showRv();
        idle();
        // Traced: the refused second call, then the first show playing inside idle() with BACK 1,
        // then the third show failing because that play left the ad not ready, which also gives
        // the reward_failure toast.
        assertEquals(List.of(BACK + "0", CLOSE, BACK + "1", CLOSE, BACK + "0", CLOSE), callbacks);
        assertEquals(App.get().getString(R.string.reward_failure), ShadowToast.getTextOfLatestToast());
    }
}
