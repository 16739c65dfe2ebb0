// Stand-in for TopOn's (UpArpu) native ad listener, which can't be had here.
package com.uparpu.nativead.api;

import com.uparpu.api.AdError;

public interface UpArpuNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
