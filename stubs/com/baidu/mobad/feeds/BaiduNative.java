// Stand-in for Baidu's feed ad request, which can't be had here. A request is answered on the main
// looper: with two ads built from the placement id (the second one an app download) while the
// device has an active network, none for an empty placement id, else with an error code.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BaiduNative {

    public interface BaiduNativeNetworkListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private final Context context;
    private final String placementId;
    private final BaiduNativeNetworkListener listener;

    public BaiduNative(Context context, String placementId, BaiduNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * The parameters are ignored here, while Baidu's SDK applies them, such as the download
     * confirm policy, to the request.
     */
    public void makeRequest(RequestParameters parameters) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
                return;
            }
            List<NativeResponse> ads = new ArrayList<>();
            for (int i = 1; i <= 2 && !placementId.isEmpty(); i++) {
                ads.add(new Ad(placementId + "#" + i, i == 2));
            }
            listener.onNativeLoad(ads);
        });
    }

    public void destroy() {
        Log.i("BaiduNative", "destroy " + placementId);
    }

    private static class Ad implements NativeResponse {
        private final String id;
        private final boolean downloadApp;

        Ad(String id, boolean downloadApp) {
            this.id = id;
            this.downloadApp = downloadApp;
        }

        public String getTitle() {
            return "Baidu ad " + id;
        }

        public String getDesc() {
            return "Feed ad " + id;
        }

        public String getImageUrl() {
            return "https://ads.invalid/" + id + "/image.png";
        }

        public String getIconUrl() {
            return "https://ads.invalid/" + id + "/icon.png";
        }

        public boolean isDownloadApp() {
            return downloadApp;
        }

        public void recordImpression(View view) {
            Log.i("BaiduNative", "impression " + id);
        }

        public void handleClick(View view) {
            Log.i("BaiduNative", "click " + id);
        }
    }
}
