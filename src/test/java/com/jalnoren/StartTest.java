package com.jalnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnoren.ad.NativeAdListener;
import com.jalnoren.ad.NativeAdResponse;
import com.jalnoren.app.App;
import com.jalnoren.bean.AdConfigItemBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class StartTest extends GameTestBase {

    @Test
    public void firstActivityStartsTopOnWithTheManifestAppId() {
        List<String> answers = new ArrayList<>();
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public android.view.View getAdView() {
                return new android.widget.TextView(App.get());
            }

            @Override
            public void onAdLoad(List<NativeAdResponse> list) {
                answers.add(list.get(0).getTitle());
            }

            @Override
            public void onAdLoadFail(String msg) {
                answers.add(msg);
            }
        };
        topOn.makeNativeAdRequest(new AdConfigItemBean("b1", "5"), listener);

        startGame();
        topOn.makeNativeAdRequest(new AdConfigItemBean("b1", "5"), listener);
        idle();

        assertTrue(logs("UpArpuSDK").contains("init appId=1000000000001"));
        assertEquals(List.of("ad init fail", "Ad b1"), answers);
    }
}
