/*
 * Adapts the TopOn (UpArpu) SDK to the host's plugin interfaces for splash, banner, native and
 * rewarded-video ads. onCreate initialises the SDK in the main process and sets the initialized
 * flag. Until that flag is true, the methods that load or show splash, banner and native ads
 * return early or report failure. The splash flow has three steps: preloadOpenScreen creates and
 * requests the nativeAd field, isOpenScreenReady checks that it holds an ad, and showOpenScreen
 * wraps it in a SplashAdView. Banner views and native requests are built per call, and rewarded
 * video is delegated to the RewardVideoManager singleton.
 */
package com.jalnoren.plugin.topon;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.ad.NativeAdListener;
import com.jalnoren.app.App;
import com.jalnoren.base.BasePlugin;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.interfaces.IBannerCallback;
import com.jalnoren.interfaces.IPreloadOpenScreenCallback;
import com.jalnoren.interfaces.IShowOpenScreenCallback;
import com.jalnoren.plugin.topon.analytics.AdAnalytics;
import com.jalnoren.plugin.topon.feedback.RewardVideoManager;
import com.jalnoren.plugin.topon.feedback.ToponFeedback;
import com.jalnoren.plugin.topon.nativead.NativeAdRequest;
import com.jalnoren.plugin.topon.view.banner.BannerAdView;
import com.jalnoren.plugin.topon.view.splash.SplashAdView;
import com.jalnoren.plugins.interfaces.IBanner;
import com.jalnoren.plugins.interfaces.IBannerV2;
import com.jalnoren.plugins.interfaces.IOpenScreen;
import com.jalnoren.plugins.interfaces.ITopon;
import com.jalnoren.utils.LogUtil;
import com.jalnoren.utils.ManifestUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SpUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.uparpu.api.AdError;
import com.uparpu.api.UpArpuSDK;
import com.uparpu.nativead.api.UpArpuNative;
import com.uparpu.nativead.api.UpArpuNativeNetworkListener;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class PluginTopOn extends BasePlugin implements IBanner, IBannerV2, IOpenScreen, ITopon {

    /**
     * Passed together with the app id to UpArpuSDK.init in onCreate.
     */
    private static final String APP_KEY = "YOUR_TOPON_APP_KEY";

    /**
     * Tags passed as the source name to splash and banner callbacks. The splash tag is also
     * prefixed to splash log lines.
     */
    public static final String SPLASH_TAG = "TopOn_Splash";
    public static final String BANNER_TAG = "TopOn_Banner";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only at the end of onCreate. It stays false outside the main process or when no app id
     * is found. In that case the splash, banner and native methods below become no-ops or
     * failures.
     */
    private boolean initialized;

    @Override
    public void onCreate() {
        // Every method in this class starts with the same Robust check. If a patch handles the
        // method, its body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "onCreate()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        // Other processes skip SDK setup entirely, so initialized stays false there.
        if (!App.get().isMainProcess()) return;
        String appId = getAppId();
        if (App.get() == null || TextUtils.isEmpty(appId)) return;
        UpArpuSDK.init(App.get(), appId, APP_KEY);
        UpArpuSDK.setNetworkLogDebug(App.get().debug);
        // The host's channel is handed to the SDK as a custom map under the key "channel" before
        // the plugin is marked ready.
        Map<String, String> customMap = new HashMap<>();
        customMap.put("channel", App.get().channel);
        UpArpuSDK.initCustomMap(customMap);
        initialized = true;
        // The rewarded-video manager is started only after the SDK is initialised and the flag is
        // set.
        RewardVideoManager.getInstance().initAd();
    }

    /**
     * Holds the splash loader between preloadOpenScreen and showOpenScreen. Each preload replaces
     * it, so a show uses the latest request. It stays null until the first preload.
     */
    private UpArpuNative nativeAd;

    @Override
    public void preloadOpenScreen(AdConfigItemBean adConfig, final IPreloadOpenScreenCallback callback) {
        // 判断SDK是否初始化成功，只有初始化成功后，才能load和show广告
        if (PatchProxy.proxy(new Object[]{adConfig, callback}, this, changeQuickRedirect, false, "preloadOpenScreen(AdConfigItemBean,IPreloadOpenScreenCallback)", new Class[]{AdConfigItemBean.class, IPreloadOpenScreenCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!initialized) return;
        // The unit id from the config wins, and the manifest splash id is only a fallback. If both
        // are empty, nothing is requested and the callback is not told.
        String adId = adConfig.getAdUnitId();
        if (TextUtils.isEmpty(adId)) {
            adId = getSplashAdUnitId();
        }
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        // On success the listener only logs. Readiness is checked later through isOpenScreenReady,
        // and only failures reach the callback.
        nativeAd = new UpArpuNative(App.get(), adId, new UpArpuNativeNetworkListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNativeAdLoaded() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "onNativeAdLoaded()", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.t(SPLASH_TAG + "load success...");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                if (PatchProxy.proxy(new Object[]{adError}, this, changeQuickRedirect, false, "onNativeAdLoadFail(AdError)", new Class[]{AdError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // This is the message used when the SDK passes no error object. Otherwise it
                // becomes code_desc: for example, code 7 with description "abc" gives "7_abc". The
                // same text is sent to analytics and to the callback.
                String errorMsg = "loadfail";
                if (adError != null) {
                    LogUtil.t(SPLASH_TAG + "load fail...：" + adError.getCode());
                    LogUtil.t(SPLASH_TAG + "load fail...：" + adError.getDesc());
                    errorMsg = adError.getCode() + "_" + adError.getDesc();
                }
                // 开屏预加载失败上报
                AdAnalytics.trackEventWithMap("Splash", errorMsg);
                if (callback != null) {
                    callback.onError(SPLASH_TAG, errorMsg);
                }

            }
        });

        // The request event is tracked and onRequest fires right after the request is issued,
        // whatever its outcome.
        nativeAd.makeAdRequest();

        // 开屏上报
        AdAnalytics.trackEventWithNetwork("Splash");
        if (callback != null) {
            callback.onRequest(SPLASH_TAG);
        }
    }

    @Override
    public void showOpenScreen(ViewGroup view, IShowOpenScreenCallback callback) {
        if (PatchProxy.proxy(new Object[]{view, callback}, this, changeQuickRedirect, false, "showOpenScreen(ViewGroup,IShowOpenScreenCallback)", new Class[]{ViewGroup.class, IShowOpenScreenCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // 判断SDK是否初始化成功，只有初始化成功后，才能load和show广告
        if (!initialized) return;
        // Any exception while building the splash view or attaching it to the container is
        // reported as ShowFail_DataIsError instead of being thrown.
        try {
            // Built on the current activity from whatever loader the last preload left in
            // nativeAd.
            SplashAdView layout = new SplashAdView(App.get().curActivity, nativeAd, callback);
            view.addView(layout);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(SPLASH_TAG, "ShowFail_DataIsError");
            }
        }
    }

    @Override
    public boolean isOpenScreenReady() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "isOpenScreenReady()", new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // 判断SDK是否初始化成功，只有初始化成功后，才能load和show广告
        if (!initialized) return false;
        // Ready only when a preload has created the loader and getNativeAd returns an ad.
        return nativeAd != null && nativeAd.getNativeAd() != null;
    }

    @Override
    public boolean checkOpenScreen(AdConfigItemBean adConfig) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adConfig}, this, changeQuickRedirect, false, "checkOpenScreen(AdConfigItemBean)", new Class[]{AdConfigItemBean.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (adConfig == null) return false;
        // Only configs whose ad format is the string "5" are claimed by this plugin. A null config
        // is declined.
        return TextUtils.equals("5", adConfig.getAdFormat());
    }

    @Override
    public boolean checkBanner(AdConfigItemBean adConfig) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adConfig}, this, changeQuickRedirect, false, "checkBanner(AdConfigItemBean)", new Class[]{AdConfigItemBean.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (adConfig == null) return false;
        // Uses the same format test as checkOpenScreen to decide whether this plugin handles a
        // banner config.
        return TextUtils.equals("5", adConfig.getAdFormat());
    }

    @Override
    public View createBannerView(AdConfigItemBean bannerConfig, IBannerCallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bannerConfig, callback}, this, changeQuickRedirect, false, "createBannerView(AdConfigItemBean,IBannerCallback)", new Class[]{AdConfigItemBean.class, IBannerCallback.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // 判断SDK是否初始化成功，只有初始化成功后，才能load和show广告
        if (!initialized) return null;
        // Without a callback there is nowhere to report errors, so no view is created.
        if (callback == null) {
            return null;
        }
        // Same id fallback as the splash path: the config id comes first, then the manifest banner
        // id. An empty result is reported to the callback and null is returned.
        String id = bannerConfig.getAdUnitId();
        if (TextUtils.isEmpty(id)) {
            id = getBannerAdUnitId();
        }
        if (TextUtils.isEmpty(id)) {
            callback.onError(BANNER_TAG, "ShowFail_IdIsEmpty");
            return null;
        }
        // Construction errors are caught and reported through the callback, and the method then
        // falls through to return null like the other failure paths.
        try {
            LogUtil.t("UpArpu createBannerView");
            return new BannerAdView(App.get().curActivity, id, callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(BANNER_TAG, "ShowFail_IdIsEmpty");
        }
        return null;
    }

    private String getAppId() {
        // 优先使用服务器下发的AppId，再使用后台本地打包的AppId
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "do()", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Reads the value stored under topon_app_id, using the manifest value as the default when
        // nothing is stored.
        return SpUtil.getString("topon_app_id", ManifestUtil.getValueWithSubString("A58"));
    }

    /**
     * Fallback banner unit id read from the manifest. createBannerView uses it only when the
     * config carries no id.
     */
    private String getBannerAdUnitId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "if()", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return ManifestUtil.getValueWithSubString("A59");
    }

    /**
     * Fallback splash unit id read from the manifest. preloadOpenScreen uses it only when the
     * config carries no id.
     */
    private String getSplashAdUnitId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "for()", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return ManifestUtil.getValueWithSubString("A60");
    }

    private String getRewardAdUnitId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "int()", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return ManifestUtil.getValueWithSubString("A61");
    }

    /**
     * Checks run in order: initialisation, then unit id, then network. The first one that fails is
     * reported through onAdLoadFail with its own message. Unlike the banner and splash paths, an
     * empty id has no manifest fallback here.
     */
    public void makeNativeAdRequest(@NotNull AdConfigItemBean adConfig, @NotNull NativeAdListener listener) {
        if (PatchProxy.proxy(new Object[]{adConfig, listener}, this, changeQuickRedirect, false, "makeNativeAdRequest(AdConfigItemBean,NativeAdListener)", new Class[]{AdConfigItemBean.class, NativeAdListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!initialized) {
            listener.onAdLoadFail("ad init fail");
            return;
        }

        String adUnitId = adConfig.getAdUnitId();
        if (TextUtils.isEmpty(adUnitId)) {
            listener.onAdLoadFail("ID is empty");
            return;
        }
        if (!NetUtil.isNetActive()) {
            listener.onAdLoadFail("no net");
            return;
        }

        // The request object is not kept, so results reach the caller only through the listener
        // passed in.
        new NativeAdRequest(adUnitId, listener);
    }

    @Override
    public boolean checkBannerB(@NotNull AdConfigItemBean config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, "checkBannerB(AdConfigItemBean)", new Class[]{AdConfigItemBean.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Same format test as checkBanner, but with no null guard, since config is declared
        // @NotNull.
        return TextUtils.equals("5", config.getAdFormat());
    }

    @Override
    public void showRv() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "showRv()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows through the manager with true, while the activity-result path below passes false.
        RewardVideoManager.getInstance().showAd(true);
    }

    @Override
    public boolean isRvLoaded() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "isRvLoaded()", new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Readiness comes entirely from RewardVideoManager and ignores the initialized flag.
        return RewardVideoManager.getInstance().isReady();
    }

    @Override
    public void rewardedVideoPreload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "rewardedVideoPreload()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RewardVideoManager.getInstance().isReady();
    }

    @Override
    public void stopRewardedVideoSound() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "stopRewardedVideoSound()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pauses playback through the ToponFeedback singleton.
        ToponFeedback.INSTANCE.pausePlayback();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "onActivityResult(int,int,Intent)", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only request code 9020 together with result code 1 triggers a show, through the manager
        // with false. Every other result is ignored.
        if (9020 == requestCode && 1 == resultCode) {
            RewardVideoManager.getInstance().showAd(false);
        }
    }
}
