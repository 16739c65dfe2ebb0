/*
 * Connects the Baidu feed-ad SDK to the app's own native-ad interfaces. The constructor sets the
 * app id and starts one feed request, all inside a task handed to UIUtil.postTaskSafely. The SDK
 * then calls back onNativeLoad or onNativeFail, and these report to the caller's NativeAdListener.
 * On success, convertToAdResponses wraps each returned NativeResponse in a NativeAdResponse. The
 * wrapper's getters, impression call and click call forward to that response, while its destroy
 * tears down the BaiduNative loader that produced the batch. Each method first lets an installed
 * Robust patch take over its body.
 */
package com.jalnoren.plugin.baidumobads.nativead;

import android.view.View;

import com.jalnoren.ad.NativeAdListener;
import com.jalnoren.ad.NativeAdResponse;
import com.jalnoren.app.App;
import com.jalnoren.utils.UIUtil;
import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.AdView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BaiduNativeAdapter {
    /**
     * Robust patch slot for this class. When a patch is installed here, PatchProxy.proxy reports
     * isSupported, and the method returns at once or returns the patch's result instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only inside the posted task, so it is null until that task has run. The load
     * callbacks read it, and every wrapper's destroy reads it too.
     */
    private BaiduNative baiduNative;

    public BaiduNativeAdapter(String appSid, String placementId, NativeAdListener listener) {
        // The constructor itself touches no SDK state. The app id, the loader and the request are
        // all set up later in this task, in that order.
        UIUtil.postTaskSafely(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "run()", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The app id is registered against the main activity before the loader is built on
                // the same activity.
                AdView.setAppSid(App.get().mainActivity, appSid);
                baiduNative = new BaiduNative(App.get().mainActivity, placementId, new BaiduNative.BaiduNativeNetworkListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    public void onNativeLoad(List<NativeResponse> list) {
                        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, "onNativeLoad(List)", new Class[]{List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null or empty batch counts as a failure, so listener.onAdLoad is only
                        // ever reached with at least one ad.
                        if (list == null || list.isEmpty()) {
                            listener.onAdLoadFail("no ad");
                            return;
                        }
                        // Passes the field, so every wrapper in the batch holds the loader created
                        // just above.
                        listener.onAdLoad(convertToAdResponses(baiduNative, list));
                    }

                    public void onNativeFail(NativeErrorCode nativeErrorCode) {
                        if (PatchProxy.proxy(new Object[]{nativeErrorCode}, this, changeQuickRedirect, false, "onNativeFail(NativeErrorCode)", new Class[]{NativeErrorCode.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The SDK's error code object is reported to the listener as its toString
                        // text.
                        listener.onAdLoadFail(nativeErrorCode.toString());
                    }
                });
                // A fresh parameter set per request, with downloadAppConfirmPolicy set to 1 and no
                // other option set here.
                RequestParameters parameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
                baiduNative.makeRequest(parameters);
            }
        });
    }

    /**
     * Maps the batch one to one and in order. For example, three NativeResponse items give a list
     * of three wrappers. Each wrapper holds its own item, but all three hold the same baiduNative.
     */
    private List<NativeAdResponse> convertToAdResponses(BaiduNative baiduNative, List<NativeResponse> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baiduNative, list}, this, changeQuickRedirect, false, "do(BaiduNative,List)", new Class[]{BaiduNative.class, List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<NativeAdResponse> responses = new ArrayList<>();
        for (final NativeResponse nativeResponse : list) {
            responses.add(new NativeAdResponse() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @NotNull
                public String getTitle() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "getTitle()", new Class[0], String.class);
                    if (proxy.isSupported) {
                        return (String) proxy.result;
                    }
                    return nativeResponse.getTitle();
                }

                @NotNull
                public String getDesc() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "getDesc()", new Class[0], String.class);
                    if (proxy.isSupported) {
                        return (String) proxy.result;
                    }
                    return nativeResponse.getDesc();
                }

                @NotNull
                public String getAdType() {
                    // A fixed type code rather than a value read from the SDK response, so every
                    // wrapper from this adapter reports the same string.
                    return "2";
                }

                @NotNull
                public String getImageUrl() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "getImageUrl()", new Class[0], String.class);
                    if (proxy.isSupported) {
                        return (String) proxy.result;
                    }
                    return nativeResponse.getImageUrl();
                }

                @NotNull
                public String getIconUrl() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "getIconUrl()", new Class[0], String.class);
                    if (proxy.isSupported) {
                        return (String) proxy.result;
                    }
                    return nativeResponse.getIconUrl();
                }

                public void onExplore(@NotNull View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "onExplore(View)", new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Impression reporting goes to the SDK item for this wrapper, with the view
                    // the caller passes in.
                    nativeResponse.recordImpression(view);
                }

                public void onHandleClick(@NotNull View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "onHandleClick(View)", new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Click handling is delegated entirely to the SDK item for this wrapper.
                    nativeResponse.handleClick(view);
                }

                public boolean isDownloadApp() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "isDownloadApp()", new Class[0], Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    return nativeResponse.isDownloadApp();
                }

                public void destroy() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "destroy()", new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Acts on the loader shared by the whole batch, not on this item alone, so
                    // destroying any one wrapper destroys the loader behind all its siblings.
                    baiduNative.destroy();
                }
            });
        }
        return responses;
    }
}
