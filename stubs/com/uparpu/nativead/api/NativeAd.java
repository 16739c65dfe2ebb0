// Stand-in for TopOn's (UpArpu) loaded native ad, which can't be had here.
package com.uparpu.nativead.api;

import android.content.Context;
import android.view.View;

import com.uparpu.nativead.unitgroup.api.CustomNativeAd;

public class NativeAd {

    /**
     * The network firm that every ad of this stand-in comes from.
     */
    public static final int NETWORK_TYPE = 22;

    private final Context context;
    private final CustomNativeAd customNativeAd;

    NativeAd(Context context, CustomNativeAd customNativeAd) {
        this.context = context;
        this.customNativeAd = customNativeAd;
    }

    /**
     * Puts the renderer's view into the ad view, then has the renderer fill it with this ad.
     */
    public void renderAdView(UpArpuNativeAdView adView, UpArpuNativeAdRenderer renderer) {
        View view = renderer.createView(context, NETWORK_TYPE);
        adView.addView(view);
        renderer.renderAdView(view, customNativeAd);
    }
}
