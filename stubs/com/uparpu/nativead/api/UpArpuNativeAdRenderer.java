// Stand-in for TopOn's (UpArpu) native ad renderer interface, which can't be had here.
package com.uparpu.nativead.api;

import android.content.Context;
import android.view.View;

public interface UpArpuNativeAdRenderer {
    View createView(Context context, int networkType);

    void renderAdView(View view, com.uparpu.nativead.unitgroup.a ad);
}
