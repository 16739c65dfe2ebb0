/*
 * A FrameLayout that wraps one SDK banner for the given unit id and starts its load during
 * construction. A successful load is only logged under the TopOn tag. A failure goes to the
 * callback as BANNER_TAG with "code_desc".
 */
package com.jalnoren.plugin.topon.view.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.jalnoren.interfaces.IBannerCallback;
import com.jalnoren.plugin.topon.PluginTopOn;
import com.jalnoren.utils.LogUtil;
import com.uparpu.api.AdError;
import com.uparpu.banner.api.UpArpuBannerListener;
import com.uparpu.banner.api.UpArpuBannerView;

/**
 * Holds the SDK's banner view for one ad unit and loads it.
 */
public class BannerAdView extends FrameLayout {

    public BannerAdView(Context context, String id, final IBannerCallback callback) {
        super(context);
        UpArpuBannerView bannerView = new UpArpuBannerView(context);
        bannerView.setUnitId(id);
        bannerView.setBannerListener(new UpArpuBannerListener() {
            @Override
            public void onBannerLoaded() {
                LogUtil.t(PluginTopOn.BANNER_TAG + "load success...");
            }

            @Override
            public void onBannerFailed(AdError adError) {
                // Code and description are joined with an underscore, as NativeAdRequest does.
                callback.onError(PluginTopOn.BANNER_TAG, adError.getCode() + "_" + adError.getDesc());
            }
        });
        // Added before loading, so the SDK view is already in the layout when the ad arrives.
        addView(bannerView);
        bannerView.loadAd();
    }
}
