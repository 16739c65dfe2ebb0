/*
 * Tests BaiduNativeAdapter through the shared listener, with the game started before each test. A
 * request for unit b6 logs the app sid, then delivers two wrapped ads in answer order. Their
 * fields derive from the unit and position, and only the second is a download ad. Impressions and
 * clicks are logged per ad. An empty unit gives "no ad", and no network gives "LOAD_AD_FAILED".
 */
package com.jalnoren.plugin.baidumobads.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jalnoren.GameTestBase;
import com.jalnoren.ad.NativeAdResponse;
import com.jalnoren.example.GameExample;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class BaiduNativeAdapterTest extends GameTestBase {

    @Before
    public void setUp() {
        startGame();
    }

    @Test
    public void eachAdOfTheAnswerIsWrappedInOrder() {
        new BaiduNativeAdapter("sid1", "b6", nativeListener);
        // Nothing arrives until the main looper runs, so the constructor only starts the request.
        assertTrue(nativeAds.isEmpty());
        idle();
        assertEquals(List.of("appSid=sid1"), logs("BaiduAdView"));
        assertEquals(2, nativeAds.size());
        NativeAdResponse first = nativeAds.get(0);
        assertEquals("Baidu ad b6#1", first.getTitle());
        assertEquals("Feed ad b6#1", first.getDesc());
        assertEquals("https://ads.invalid/b6#1/image.png", first.getImageUrl());
        assertEquals("https://ads.invalid/b6#1/icon.png", first.getIconUrl());
        assertEquals("2", first.getAdType());
        assertFalse(first.isDownloadApp());
        assertEquals("Baidu ad b6#2", nativeAds.get(1).getTitle());
        assertTrue(nativeAds.get(1).isDownloadApp());
        first.onExplore(new View(game));
        first.onHandleClick(new View(game));
        assertEquals(List.of("impression b6#1", "click b6#1"), logs("BaiduNative"));
        assertTrue(nativeFailures.isEmpty());
    }

    @Test
    public void emptyAnswerAndFailedRequestAreFailures() {
        new BaiduNativeAdapter("sid1", "", nativeListener);
        idle();
        // With the active network removed, the next request fails.
        GameExample.setNetwork(-1);
        new BaiduNativeAdapter("sid1", "b6", nativeListener);
        idle();
        assertEquals(List.of("no ad", "LOAD_AD_FAILED"), nativeFailures);
        assertTrue(nativeAds.isEmpty());
    }
}
