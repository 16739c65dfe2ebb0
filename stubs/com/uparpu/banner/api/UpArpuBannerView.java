// Stand-in for TopOn's (UpArpu) banner view, which can't be had here: a loaded banner shows a
// line of text built from the unit id.
package com.uparpu.banner.api;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.uparpu.api.UpArpuSDK;

public class UpArpuBannerView extends FrameLayout {

    private String unitId;
    private UpArpuBannerListener listener;

    public UpArpuBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerListener(UpArpuBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        UpArpuSDK.answer(getContext(), () -> {
            TextView text = new TextView(getContext());
            text.setText("Banner " + unitId);
            addView(text);
            listener.onBannerLoaded();
        }, listener::onBannerFailed);
    }
}
