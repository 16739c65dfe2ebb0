/*
 * Singleton that keeps the rewarded video config list and forwards load, readiness and play to a
 * TopOn plug-in. The list is only stored here. The other three calls go through App every time, so
 * they need the application created.
 */
package com.jalnoren.plugin.rewardedvideo.b;

import com.jalnoren.app.App;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.plugins.interfaces.ITopon;

import java.util.List;

/**
 * Holds the rewarded video config list; loading and playing run through the TopOn plug-in.
 */
public class RewardedVideoManager {

    private static final RewardedVideoManager instance = new RewardedVideoManager();

    private List<AdConfigItemBean> adList;

    public static RewardedVideoManager getInstance() {
        return instance;
    }

    public void setAdList(List<AdConfigItemBean> adList) {
        this.adList = adList;
    }

    public List<AdConfigItemBean> getAdList() {
        return adList;
    }

    public void load() {
        topon().rewardedVideoPreload();
    }

    public boolean isReady() {
        return topon().isRvLoaded();
    }

    public void play() {
        topon().showRv();
    }

    private ITopon topon() {
        // Looked up on every call; null when no listed plug-in implements ITopon.
        return App.get().getPlugin(ITopon.class);
    }
}
