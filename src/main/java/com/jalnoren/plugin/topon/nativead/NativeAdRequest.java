/*
 * Making the object is the whole call: the constructor issues the request, and the SDK later calls
 * the listener's onAdLoad or onAdLoadFail. A failure reaches the listener as the SDK error's code
 * and description joined by an underscore.
 */
package com.jalnoren.plugin.topon.nativead;

import com.jalnoren.ad.NativeAdListener;
import com.jalnoren.app.App;
import com.uparpu.api.AdError;
import com.uparpu.nativead.api.UpArpuNative;
import com.uparpu.nativead.api.UpArpuNativeAdView;
import com.uparpu.nativead.api.UpArpuNativeNetworkListener;

/**
 * One native ad request: a loaded ad is rendered into a new UpArpuNativeAdView through
 * NativeAdRenderer, which hands the listener its response.
 */
public class NativeAdRequest {

    /**
     * Kept in a field because the load callback reads the loaded ad back from it.
     */
    private UpArpuNative upArpuNative;

    public NativeAdRequest(String adUnitId, final NativeAdListener listener) {
        upArpuNative = new UpArpuNative(App.get(), adUnitId, new UpArpuNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                UpArpuNativeAdView adView = new UpArpuNativeAdView(App.get());
                upArpuNative.getNativeAd().renderAdView(adView, new NativeAdRenderer(adView, listener));
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // Error code 3 with description "timeout" would reach the listener as "3_timeout".
                listener.onAdLoadFail(adError.getCode() + "_" + adError.getDesc());
            }
        });
        // Issued only after the field is assigned, so the callback can read upArpuNative.
        upArpuNative.makeAdRequest();
    }
}
