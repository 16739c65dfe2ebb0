/*
 * Checks TopOn splash, banner and native ads from request to result against the UpArpu SDK stubs.
 * Before each test the game is started and a FrameLayout is set as its content to hold the splash.
 * Requests go through the plugin's topOn methods, and the SDK answers them on the main looper, so
 * tests call idle() before looking at results. Callbacks write readable lines into events in the
 * order they fire. Failures come from GameExample.setNetwork(-1), which makes the SDK fail with
 * code 4001.
 */
package com.jalnoren.plugin.topon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnoren.GameTestBase;
import com.jalnoren.ad.NativeAdResponse;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.example.GameExample;
import com.jalnoren.interfaces.IPreloadOpenScreenCallback;
import com.jalnoren.interfaces.IShowOpenScreenCallback;
import com.jalnoren.plugin.topon.view.banner.BannerAdView;
import com.uparpu.nativead.api.UpArpuNativeAdView;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class TopOnAdsTest extends GameTestBase {

    /**
     * Lines from every callback in this class, in arrival order; tests compare it as an exact
     * list, so an extra or repeated callback fails them.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Content view of game, made fresh for each test; the splash is shown into it and must leave
     * it empty on close.
     */
    private FrameLayout container;

    private final IPreloadOpenScreenCallback preload = new IPreloadOpenScreenCallback() {
        @Override
        public void onRequest(String tag) {
            events.add("request " + tag);
        }

        @Override
        public void onError(String tag, String msg) {
            events.add("error " + tag + " " + msg);
        }
    };

    private final IShowOpenScreenCallback show = new IShowOpenScreenCallback() {
        @Override
        public void onError(String tag, String msg) {
            events.add("error " + tag + " " + msg);
        }

        @Override
        public void onClose(String tag) {
            events.add("close " + tag);
        }
    };

    @Before
    public void setUp() {
        startGame();
        container = new FrameLayout(game);
        game.setContentView(container);
    }

    @Test
    public void splashLoadsFromTheManifestIdShowsAndCloses() {
        // With an empty config id the splash still loads; the ad text below shows it used the
        // placement 2000000000002 instead.
        topOn.preloadOpenScreen(new AdConfigItemBean("", "5"), preload);
        idle();
        assertTrue(topOn.isOpenScreenReady());

        topOn.showOpenScreen(container, show);
        assertTrue(GameExample.textOf(container).startsWith("Ad 2000000000002\n"));
        // Advancing the looper 5 seconds lets the splash run out, after which it has removed
        // itself from the container and reported close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("request TopOn_Splash", "close TopOn_Splash"), events);
    }

    @Test
    public void splashWithoutNetworkFailsAndCannotShow() {
        GameExample.setNetwork(-1);
        topOn.preloadOpenScreen(new AdConfigItemBean("b9", "5"), preload);
        idle();
        assertFalse(topOn.isOpenScreenReady());
        topOn.showOpenScreen(container, show);
        // The load error is the SDK's code 4001 and description network unavailable joined by an
        // underscore; the show then fails with ShowFail_DataIsError because nothing loaded.
        assertEquals(List.of("request TopOn_Splash", "error TopOn_Splash 4001_network unavailable",
                "error TopOn_Splash ShowFail_DataIsError"), events);
        // checkOpenScreen looks only at the config item, not at whether a splash loaded: this item
        // passes even after the failure, while second field 4 or a null item fail.
        assertTrue(topOn.checkOpenScreen(new AdConfigItemBean("b9", "5")));
        assertFalse(topOn.checkOpenScreen(new AdConfigItemBean("b9", "4")));
        assertFalse(topOn.checkOpenScreen(null));
    }

    @Test
    public void bannerViewLoadsTheConfigIdOrTheManifestId() {
        View banner = topOn.createBannerView(new AdConfigItemBean("b7", "5"), (tag, msg) -> events.add(msg));
        // A null id falls back to placement 2000000000001, as the second banner's text shows.
        View fallback = topOn.createBannerView(new AdConfigItemBean(null, "5"), (tag, msg) -> events.add(msg));
        idle();
        assertTrue(banner instanceof BannerAdView);
        assertEquals("Banner b7", GameExample.textOf(banner));
        assertEquals("Banner 2000000000001", GameExample.textOf(fallback));
        // Both banners load in the same idle(), and a successful load sends nothing to the
        // callback.
        assertTrue(events.isEmpty());
    }

    @Test
    public void bannerFailuresReachTheCallback() {
        GameExample.setNetwork(-1);
        topOn.createBannerView(new AdConfigItemBean("b7", "5"), (tag, msg) -> events.add(tag + " " + msg));
        idle();
        // The failure reaches the callback only after idle(), as the TopOn_Banner tag then the
        // error code and description.
        assertEquals(List.of("TopOn_Banner 4001_network unavailable"), events);
        // Without a callback no banner view is made at all.
        assertNull(topOn.createBannerView(new AdConfigItemBean("b7", "5"), null));
    }

    @Test
    public void nativeAdIsRenderedIntoAnAdView() {
        topOn.makeNativeAdRequest(new AdConfigItemBean("b5", "5"), nativeListener);
        idle();
        assertEquals(1, nativeAds.size());
        NativeAdResponse ad = nativeAds.get(0);
        // The response's fields come straight from the native ad the SDK builds from the id b5.
        assertEquals("Ad b5", ad.getTitle());
        assertEquals("Native ad of placement b5", ad.getDesc());
        assertEquals("https://ads.invalid/b5/image.png", ad.getImageUrl());
        assertEquals("https://ads.invalid/b5/icon.png", ad.getIconUrl());
        assertTrue(ad.isRenderByAd());
        // The ad view holds the renderer's TextView, which NativeAd.renderAdView added as its
        // first child.
        assertTrue(ad.getAdView() instanceof UpArpuNativeAdView);
        assertTrue(ad.getAdView().getChildAt(0) instanceof TextView);
        // The stand-in's ads come from network 22, which NativeAdRenderer types "2".
        assertEquals("2", ad.getAdType());
    }

    @Test
    public void nativeAdRequestFailsOnEmptyIdThenWithoutNetwork() {
        topOn.makeNativeAdRequest(new AdConfigItemBean("", "5"), nativeListener);
        GameExample.setNetwork(-1);
        topOn.makeNativeAdRequest(new AdConfigItemBean("b5", "5"), nativeListener);
        // Neither failure waits for idle(): the empty id and the missing network are both caught
        // inside makeNativeAdRequest, before any SDK request could be answered.
        assertEquals(List.of("ID is empty", "no net"), nativeFailures);
        assertTrue(nativeAds.isEmpty());
    }
}
