// Stand-in for Baidu's ad SDK (mobads), which can't be had here: only the members this project calls.
package com.baidu.mobads;

import android.content.Context;
import android.util.Log;

public class AdView {

    public static void setAppSid(Context context, String appSid) {
        Log.i("BaiduAdView", "appSid=" + appSid);
    }
}
