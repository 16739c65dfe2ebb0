// Stand-in for TopOn's (UpArpu) native ad request, which can't be had here: its ad is built from
// the placement id.
package com.uparpu.nativead.api;

import android.content.Context;

import com.uparpu.api.UpArpuSDK;
import com.uparpu.nativead.unitgroup.api.CustomNativeAd;

public class UpArpuNative {

    private final Context context;
    private final String placementId;
    private final UpArpuNativeNetworkListener listener;
    private NativeAd nativeAd;

    public UpArpuNative(Context context, String placementId, UpArpuNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        UpArpuSDK.answer(context, () -> {
            nativeAd = new NativeAd(context, new CustomNativeAd("Ad " + placementId,
                    "Native ad of placement " + placementId,
                    "https://ads.invalid/" + placementId + "/image.png",
                    "https://ads.invalid/" + placementId + "/icon.png"));
            listener.onNativeAdLoaded();
        }, listener::onNativeAdLoadFail);
    }

    /**
     * The loaded ad, null until the request is answered with one.
     */
    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
