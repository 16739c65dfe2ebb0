/*
 * Exposes rewarded-video ads by forwarding every call to the shared RewardedVideoManager
 * singleton; initialization stores the ad config list and then starts loading, while the other
 * calls check readiness, play, or return that stored list.
 */
package com.jalnoren.plugin.rewardedvideo;

import com.jalnoren.base.BasePlugin;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.plugin.rewardedvideo.b.RewardedVideoManager;
import com.jalnoren.plugins.interfaces.IRewardedVideo;

import java.util.List;

/**
 * Describe:激励视频广告 Plugin：对外接口
 */
public class PluginRewardedVideo extends BasePlugin implements IRewardedVideo {

    @Override
    public void initRewardedVideoAd(List<AdConfigItemBean> adList) {
        // The list is set before load is called, so loading uses the configs passed in here.
        RewardedVideoManager.getInstance().setAdList(adList);
        RewardedVideoManager.getInstance().load();
    }

    @Override
    public boolean isPlayRewardedVideo() {
        // Lets callers check whether a loaded ad is ready before calling playRewardedVideo.
        return RewardedVideoManager.getInstance().isReady();
    }

    @Override
    public void playRewardedVideo() {
        RewardedVideoManager.getInstance().play();
    }

    @Override
    public List<AdConfigItemBean> getRewardedVideoAdList() {
        return RewardedVideoManager.getInstance().getAdList();
    }

}
