// Stand-in for TopOn's (UpArpu) native ad container view, which can't be had here.
package com.uparpu.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class UpArpuNativeAdView extends FrameLayout {
    public UpArpuNativeAdView(Context context) {
        super(context);
    }
}
