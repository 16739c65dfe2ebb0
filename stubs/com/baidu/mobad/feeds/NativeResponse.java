// Stand-in for Baidu's feed ad response, which can't be had here.
package com.baidu.mobad.feeds;

import android.view.View;

public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getImageUrl();

    String getIconUrl();

    boolean isDownloadApp();

    void recordImpression(View view);

    void handleClick(View view);
}
