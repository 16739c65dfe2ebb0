/*
 * Renders an already-loaded splash ad and removes itself after SHOW_MILLIS. It serves as its own
 * NativeAdListener: NativeAdRenderer reports the response back, and onAdLoad writes title and
 * description into content. The close is scheduled at construction, so it fires whether or not the
 * view was ever attached.
 */
package com.jalnoren.plugin.topon.view.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnoren.ad.NativeAdListener;
import com.jalnoren.ad.NativeAdResponse;
import com.jalnoren.interfaces.IShowOpenScreenCallback;
import com.jalnoren.plugin.topon.PluginTopOn;
import com.jalnoren.plugin.topon.nativead.NativeAdRenderer;
import com.uparpu.nativead.api.UpArpuNative;
import com.uparpu.nativead.api.UpArpuNativeAdView;

import java.util.List;

/**
 * Shows the loaded splash ad, then after a few seconds removes itself and reports the close.
 * Throws when the request holds no loaded ad.
 */
public class SplashAdView extends FrameLayout implements NativeAdListener {

    /**
     * Three seconds; GameExample moves the looper five seconds to pass it.
     */
    private static final long SHOW_MILLIS = 3000L;

    private final TextView content;
    private final IShowOpenScreenCallback callback;

    public SplashAdView(Context context, UpArpuNative upArpuNative, IShowOpenScreenCallback callback) {
        super(context);
        this.callback = callback;
        // Created before rendering, so getAdView never returns null to the renderer.
        content = new TextView(context);
        UpArpuNativeAdView adView = new UpArpuNativeAdView(context);
        upArpuNative.getNativeAd().renderAdView(adView, new NativeAdRenderer(adView, this));
        addView(adView);
        new Handler(Looper.getMainLooper()).postDelayed(this::close, SHOW_MILLIS);
    }

    @Override
    public View getAdView() {
        return content;
    }

    @Override
    public void onAdLoad(List<NativeAdResponse> list) {
        // Only the first response is shown, its title and description split by a newline.
        content.setText(list.get(0).getTitle() + "\n" + list.get(0).getDesc());
    }

    @Override
    public void onAdLoadFail(String msg) {
        throw new IllegalStateException(msg);
    }

    private void close() {
        // A detached view skips the removal, but the close is still reported.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A null callback is allowed, as IOpenScreen.showOpenScreen accepts one.
        if (callback != null) {
            callback.onClose(PluginTopOn.SPLASH_TAG);
        }
    }
}
