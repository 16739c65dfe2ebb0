/*
 * Tests ToponFeedback's sounds and toasts and AdAnalytics' fan-out. Before each test it starts the
 * game and registers each raw sound as a 200 ms media source named by its file offset. It then
 * pauses any playback left over. A playing sound is not interrupted by the next,
 * stopRewardedVideoSound stops it, and the IS_LY flag switches to the ly variant. Toasts follow
 * the network state; the analytics test checks what each service logs, skipped empty calls
 * included.
 */
package com.jalnoren.plugin.topon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.jalnoren.GameTestBase;
import com.jalnoren.app.App;
import com.jalnoren.example.GameExample;
import com.jalnoren.plugin.topon.analytics.AdAnalytics;
import com.jalnoren.plugin.topon.feedback.ToponFeedback;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.List;

public class FeedbackAndAnalyticsTest extends GameTestBase {

    private static final int[] SOUNDS = {R.raw.not_wifi, R.raw.ly_not_wifi, R.raw.ad_award_failed, R.raw.ly_ad_award_failed};

    /**
     * A raw sound's data source, named by its place in the resources.
     */
    private static DataSource sound(int id) {
        // The descriptor's start offset tells raw resources apart in this name, matching the
        // transform set in setUp.
        return DataSource.toDataSource("raw@" + App.get().getResources().openRawResourceFd(id).getStartOffset());
    }

    private static MediaPlayer player() throws Exception {
        Field field = ToponFeedback.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        // Read with a null target because mediaPlayer is static; gives whatever player
        // ToponFeedback currently holds.
        return (MediaPlayer) field.get(null);
    }

    @Before
    public void setUp() {
        startGame();
        // Maps every raw file descriptor to the same "raw@offset" name that sound builds, so the
        // registered media info matches what ToponFeedback opens.
        DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
        for (int id : SOUNDS) {
            ShadowMediaPlayer.addMediaInfo(sound(id), new ShadowMediaPlayer.MediaInfo(200, 0));
        }
        // ToponFeedback is a shared object, so a player still running from an earlier test is
        // paused first.
        ToponFeedback.INSTANCE.pausePlayback();
    }

    @Test
    public void soundsPlayUninterruptedPauseAndFollowIsLy() throws Exception {
        ToponFeedback.INSTANCE.playNotWifiSound();
        idle();
        ToponFeedback.INSTANCE.playAwardFailedSound();
        idle();
        assertTrue(player().isPlaying());
        // The second sound did not replace the first: the source is still not_wifi.
        assertEquals(sound(R.raw.not_wifi), shadowOf(player()).getDataSource());

        topOn.stopRewardedVideoSound();
        assertFalse(player().isPlaying());

        // Editing the package's meta-data here changes what App.getMetaData returns, so IS_LY
        // takes effect on the next sound.
        shadowOf(App.get().getPackageManager()).getInternalMutablePackageInfo(App.get().getPackageName())
                .applicationInfo.metaData.putBoolean("IS_LY", true);
        ToponFeedback.INSTANCE.playAwardFailedSound();
        idle();
        assertEquals(sound(R.raw.ly_ad_award_failed), shadowOf(player()).getDataSource());
    }

    @Test
    public void toastsFollowTheNetwork() {
        ToponFeedback.INSTANCE.showNetworkToast();
        assertEquals(App.get().getString(R.string.no_wifi), ShadowToast.getTextOfLatestToast());
        GameExample.setNetwork(-1);
        ToponFeedback.INSTANCE.showNetworkToast();
        assertEquals(App.get().getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        ToponFeedback.INSTANCE.showRewardFailToast();
        assertEquals(App.get().getString(R.string.reward_failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void analyticsGoToUmengAndAiolosUnlessEmpty() {
        // Clearing first keeps events logged during setup out of the counts.
        ShadowLog.clear();
        AdAnalytics.trackEventWithNetwork("Splash");
        AdAnalytics.trackEventWithMap("Splash", "");
        AdAnalytics.trackEventWithMap("Splash", "3_timeout");
        AdAnalytics.trackEvent("");
        AdAnalytics.trackEvent("Banner");
        AdAnalytics.trackSimpleEvent("Splash");
        // The empty-value and empty-key calls send nothing, leaving four events per service; Umeng
        // logs maps in braces, Aiolos bare key=value pairs.
        assertEquals(List.of(AdAnalytics.networkEventId + " {Splash=WIFI}", AdAnalytics.mapEventId + " {Splash=3_timeout}",
                AdAnalytics.eventId + " Banner", AdAnalytics.simpleEventId + " Splash"), logs("MobclickAgent"));
        assertEquals(List.of(AdAnalytics.networkEventId + " Splash=WIFI", AdAnalytics.mapEventId + " Splash=3_timeout",
                AdAnalytics.eventId + " Banner", AdAnalytics.simpleEventId + " Splash"), logs("AiolosAnalytics"));
    }
}
