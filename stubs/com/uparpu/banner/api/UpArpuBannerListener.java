// Stand-in for TopOn's (UpArpu) banner listener, which can't be had here.
package com.uparpu.banner.api;

import com.uparpu.api.AdError;

public interface UpArpuBannerListener {
    void onBannerLoaded();

    void onBannerFailed(AdError adError);
}
