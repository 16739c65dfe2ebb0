/*
 * TopOn starts only with the first activity. A native request before startGame fails with "ad init
 * fail". After it, the SDK logs its init with the manifest app id, and the request yields an ad
 * titled after its unit.
 */
package com.jalnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnoren.bean.AdConfigItemBean;

import org.junit.Test;

import java.util.List;

public class StartTest extends GameTestBase {

    @Test
    public void firstActivityStartsTopOnWithTheManifestAppId() {
        topOn.makeNativeAdRequest(new AdConfigItemBean("b1", "5"), nativeListener);
        assertEquals(List.of("ad init fail"), nativeFailures);

        startGame();
        topOn.makeNativeAdRequest(new AdConfigItemBean("b1", "5"), nativeListener);
        idle();

        assertTrue(logs("UpArpuSDK").contains("init appId=1000000000001"));
        assertEquals("Ad b1", nativeAds.get(0).getTitle());
    }
}
