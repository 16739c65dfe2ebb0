package com.jalnoren.plugin.baidumobads.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jalnoren.GameTestBase;
import com.jalnoren.ad.NativeAdListener;
import com.jalnoren.ad.NativeAdResponse;
import com.jalnoren.example.GameExample;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAdapterTest extends GameTestBase {

    private final List<NativeAdResponse> ads = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();
    private final NativeAdListener listener = new NativeAdListener() {
        @Override
        public View getAdView() {
            return new View(game);
        }

        @Override
        public void onAdLoad(List<NativeAdResponse> list) {
            ads.addAll(list);
        }

        @Override
        public void onAdLoadFail(String msg) {
            failures.add(msg);
        }
    };

    @Before
    public void setUp() {
        startGame();
    }

    @Test
    public void eachAdOfTheAnswerIsWrappedInOrder() {
        new BaiduNativeAdapter("sid1", "b6", listener);
        assertTrue(ads.isEmpty());
        idle();
        assertEquals(List.of("appSid=sid1"), logs("BaiduAdView"));
        assertEquals(2, ads.size());
        NativeAdResponse first = ads.get(0);
        assertEquals("Baidu ad b6#1", first.getTitle());
        assertEquals("Feed ad b6#1", first.getDesc());
        assertEquals("https://ads.invalid/b6#1/image.png", first.getImageUrl());
        assertEquals("https://ads.invalid/b6#1/icon.png", first.getIconUrl());
        assertEquals("2", first.getAdType());
        assertFalse(first.isDownloadApp());
        assertEquals("Baidu ad b6#2", ads.get(1).getTitle());
        assertTrue(ads.get(1).isDownloadApp());
        first.onExplore(new View(game));
        first.onHandleClick(new View(game));
        assertEquals(List.of("impression b6#1", "click b6#1"), logs("BaiduNative"));
        assertTrue(failures.isEmpty());
    }

    @Test
    public void emptyAnswerAndFailedRequestAreFailures() {
        new BaiduNativeAdapter("sid1", "", listener);
        idle();
        GameExample.setNetwork(-1);
        new BaiduNativeAdapter("sid1", "b6", listener);
        idle();
        assertEquals(List.of("no ad", "LOAD_AD_FAILED"), failures);
        assertTrue(ads.isEmpty());
    }
}
