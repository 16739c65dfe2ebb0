/*
 * Serves as the UpArpu custom native renderer and turns each rendered ad into the app's
 * NativeAdResponse form. The createView method records the style type and takes the layout from
 * the NativeAdListener. The renderAdView method casts the ad data and hands it to dispatchAd. That
 * method reports a null ad as a load failure and otherwise delivers a one-element list from
 * buildResponses.
 */
package com.jalnoren.plugin.topon.nativead;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.ad.NativeAdListener;
import com.jalnoren.ad.NativeAdResponse;
import com.uparpu.nativead.api.UpArpuNativeAdRenderer;
import com.uparpu.nativead.api.UpArpuNativeAdView;
import com.uparpu.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 自定义渲染类
 */
public class NativeAdRenderer implements UpArpuNativeAdRenderer {

    private UpArpuNativeAdView nativeAdView;
    private NativeAdListener adListener;
    /**
     * Holds the style type from the most recent createView call, and getAdType reads it when
     * called, not when the response is built.
     */
    private int adStyle;

    public NativeAdRenderer(UpArpuNativeAdView view, NativeAdListener nativeAdListener) {
        this.nativeAdView = view;
        this.adListener = nativeAdListener;
    }

    // 创建自渲染布局
    @Override
    public View createView(Context context, int type) {
        adStyle = type;
        // The listener supplies the layout; this renderer builds no views of its own.
        return adListener.getAdView();
    }

    @Override
    public void renderAdView(View view, com.uparpu.nativead.unitgroup.a adData) {
        // A null ad passes the cast and reaches the null check, while a non-null ad that is not a
        // CustomNativeAd throws ClassCastException here.
        dispatchAd(view, (CustomNativeAd) adData);
    }

    public void dispatchAd(View view, CustomNativeAd customAd) {

        // A null ad is reported as a load failure with the message "no ad".
        if (customAd == null) {
            adListener.onAdLoadFail("no ad");
            return;
        }
        adListener.onAdLoad(buildResponses(customAd));
    }

    /**
     * 构建返回的 ad 信息
     */
    private List<NativeAdResponse> buildResponses(CustomNativeAd customAd) {
        List<NativeAdResponse> responses = new ArrayList<>();
        // Each getter reads customAd at call time, so no ad fields are copied into the response.
        responses.add(new NativeAdResponse() {
            @Override
            public boolean isRenderByAd() {
                return true;
            }

            @Override
            public boolean isDownloadApp() {
                return false;
            }

            @NonNull
            @Override
            public String getAdType() {
                // Style 22 maps to "2" and 15 maps to "15"; any other style, including the default
                // 0 before createView runs, gives an empty string.
                if (adStyle == 22) {
                    return "2";
                } else if (adStyle == 15) {
                    return "15";
                } else {
                    return "";
                }
            }

            @Override
            public void onHandleClick(@NotNull View view) {

            }

            @Override
            public void onExplore(@NotNull View view) {

            }

            @NotNull
            @Override
            public String getTitle() {
                return customAd.getTitle();
            }

            @NotNull
            @Override
            public String getDesc() {
                return customAd.getDescriptionText();
            }

            @NotNull
            @Override
            public String getImageUrl() {
                return customAd.getMainImageUrl();
            }

            @NotNull
            @Override
            public String getIconUrl() {
                return customAd.getIconImageUrl();
            }

            @Override
            public ViewGroup getAdView() {
                // Returns the container passed to the constructor, not the view returned by
                // createView.
                return nativeAdView;
            }

            @Override
            public void destroy() {
                // Destroying the response destroys the underlying SDK ad.
                customAd.destroy();
            }
        });
        return responses;
    }

}
