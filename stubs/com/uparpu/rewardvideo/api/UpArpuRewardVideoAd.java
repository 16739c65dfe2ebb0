// Stand-in for TopOn's (UpArpu) rewarded video ad, which can't be had here: showing a loaded ad
// plays it through at once.
package com.uparpu.rewardvideo.api;

import android.content.Context;

import com.uparpu.api.AdError;
import com.uparpu.api.UpArpuAdInfo;
import com.uparpu.api.UpArpuSDK;

public class UpArpuRewardVideoAd {

    private final Context context;
    private final String placementId;
    private UpArpuRewardVideoListener listener;
    private boolean ready;

    public UpArpuRewardVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(UpArpuRewardVideoListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        UpArpuSDK.answer(context, () -> {
            ready = true;
            listener.onRewardedVideoAdLoaded();
        }, listener::onRewardedVideoAdFailed);
    }

    /**
     * Every callback runs synchronously inside this call, while TopOn's SDK reports them from its
     * video screen as playback goes on.
     */
    public void show() {
        UpArpuAdInfo info = new UpArpuAdInfo(placementId);
        if (!ready) {
            listener.onRewardedVideoAdPlayFailed(new AdError("4002", "no ad loaded"), info);
            return;
        }
        ready = false;
        listener.onRewardedVideoAdPlayStart(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onReward(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
