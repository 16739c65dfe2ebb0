// Stand-in for TopOn's (UpArpu) rewarded video listener, which can't be had here.
package com.uparpu.rewardvideo.api;

import com.uparpu.api.AdError;
import com.uparpu.api.UpArpuAdInfo;

/**
 * Callbacks for a rewarded video's load, playback, click, close and reward events.
 */
public interface UpArpuRewardVideoListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError adError);

    void onRewardedVideoAdPlayStart(UpArpuAdInfo upArpuAdInfo);

    void onRewardedVideoAdPlayEnd(UpArpuAdInfo upArpuAdInfo);

    void onRewardedVideoAdPlayFailed(AdError adError, UpArpuAdInfo upArpuAdInfo);

    void onRewardedVideoAdClosed(UpArpuAdInfo upArpuAdInfo);

    void onRewardedVideoAdPlayClicked(UpArpuAdInfo upArpuAdInfo);

    void onReward(UpArpuAdInfo upArpuAdInfo);
}
