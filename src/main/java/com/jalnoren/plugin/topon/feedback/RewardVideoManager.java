/*
 * Drives one shared UpArpu rewarded-video ad and reports each attempt's outcome to the game. The
 * isReady method builds the ad through initAd on first use. It also starts a load whenever no ad
 * is ready and none is loading. The showAd method checks a repeat-tap window, the network state
 * and readiness before it plays. Listener callbacks keep the loading and rewarded flags current.
 * Each refused attempt in showAd ends in closeAd, and a played ad reaches closeAd through the
 * close or play-failed callback.
 */
package com.jalnoren.plugin.topon.feedback;

import com.jalnoren.app.App;
import com.jalnoren.plugin.topon.R;
import com.jalnoren.plugin.topon.analytics.ToponAnalytics;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.utils.GameCallbackManager;
import com.jalnoren.utils.LogUtil;
import com.jalnoren.utils.ManifestUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.uparpu.api.AdError;
import com.uparpu.api.UpArpuAdInfo;
import com.uparpu.rewardvideo.api.UpArpuRewardVideoAd;
import com.uparpu.rewardvideo.api.UpArpuRewardVideoListener;

import jonathanfinerty.once.Once;

/**
 * 激励视频
 */
public class RewardVideoManager {

    /**
     * These are event names for GameCallbackManager: closeAd sends backCallbackName with typeKey
     * set to "1" or "0", then sends closeCallbackName.
     */
    public static String backCallbackName = "REWARD_INCENTIVE_VIDEO_BACK";
    public static String playStartCallbackName = "REWARD_START_PLAY_VIDEO";
    public static String closeCallbackName = "REWARD_CALLBACK_CLOSE_NAME";
    public static String typeKey = "TYPE";

    private UpArpuRewardVideoAd rewardVideoAd;

    private static RewardVideoManager instance;

    /**
     * Checks once outside and once inside the class lock, so only the first calls pay for
     * synchronization.
     */
    public static RewardVideoManager getInstance() {
        if (instance == null) {
            synchronized (RewardVideoManager.class) {
                if (instance == null) {
                    instance = new RewardVideoManager();
                }
            }
        }
        return instance;
    }

    public void initAd() {
        String rId = ManifestUtil.getValueWithSubString("A61");
        // The ad is bound to the activity that is current at first use, and its placement id comes
        // from the manifest lookup.
        rewardVideoAd = new UpArpuRewardVideoAd(App.get().curActivity, rId);
        rewardVideoAd.setAdListener(new UpArpuRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                ToponAnalytics.INSTANCE.reportLoad();
                // Clearing loading lets a later isReady call start a fresh load once this ad is no
                // longer ready.
                loading = false;
                LogUtil.inter("rv topon onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                ToponAnalytics.INSTANCE.reportFail();
                LogUtil.inter("rv topon onRewardedVideoAdFailed " + adError.printStackTrace());
                // Clearing loading on failure is what lets isReady retry; without it, no further
                // load would ever be started.
                loading = false;
            }

            @Override
            public void onRewardedVideoAdPlayStart(UpArpuAdInfo upArpuAdInfo) {
                ToponAnalytics.INSTANCE.reportShow();
                LogUtil.inter("rv topon onRewardedVideoAdPlayStart " + upArpuAdInfo.printInfo());
            }

            @Override
            public void onRewardedVideoAdPlayEnd(UpArpuAdInfo upArpuAdInfo) {
                ToponAnalytics.INSTANCE.reportReward();
                LogUtil.inter("rv topon onRewardedVideoAdPlayEnd " + upArpuAdInfo.printInfo());
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError,
                                                    UpArpuAdInfo upArpuAdInfo) {
                LogUtil.inter("rv topon onRewardedVideoAdPlayFailed "
                        + adError.printStackTrace()
                        + " "
                        + upArpuAdInfo.printInfo());
                // A failed play reaches the game as not awarded, plays the failure sound and
                // toast, and then isReady queues the next load.
                closeAd(false);
                handleNotAwarded(false);
                isReady();
            }

            @Override
            public void onRewardedVideoAdClosed(UpArpuAdInfo upArpuAdInfo) {
                LogUtil.inter("rv topon onRewardedVideoAdClosed " + upArpuAdInfo.printInfo());
                // A close is reported as awarded only after onReward has fired for this play.
                closeAd(rewarded);
                // Resetting the flag makes the next play start unrewarded, and isReady then
                // requests a replacement if the shown ad is no longer ready.
                rewarded = false;
                isReady();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(UpArpuAdInfo upArpuAdInfo) {
                ToponAnalytics.INSTANCE.reportClick();
                LogUtil.inter("rv topon onRewardedVideoAdPlayClicked " + upArpuAdInfo.printInfo());
            }

            @Override
            public void onReward(UpArpuAdInfo upArpuAdInfo) {
                LogUtil.inter("rv topon onReward " + upArpuAdInfo.printInfo());
                rewarded = true;
            }
        });

        // Starts the first load at once; this call does not re-enter initAd, because rewardVideoAd
        // is already assigned.
        isReady();
    }

    /**
     * True from load() until the loaded or failed callback, so repeated isReady calls do not stack
     * loads.
     */
    private boolean loading = false;

    /**
     * Set by onReward, so the following close can tell the game the reward was earned.
     */
    private boolean rewarded = false;

    /**
     * Returns readiness without waiting, but on first use it builds the ad and, when not ready
     * with no load pending, starts one, so a false result still prepares a later call.
     */
    public boolean isReady() {
        if (rewardVideoAd == null) {
            initAd();
        }
        boolean ready = rewardVideoAd.isAdReady();
        if (!ready && !loading) {
            loading = true;
            rewardVideoAd.load();
            ToponAnalytics.INSTANCE.reportLoad();
        }
        return ready;
    }

    public void showAd(boolean showToast) {
        // The Once tag is this singleton's toString(), so a second call within 800 ms of the last
        // mark is closed as not awarded instead of playing.
        if (Once.beenDone(800L, toString())) {
            closeAd(false);
            return;
        }
        Once.markDone(toString());
        if (!NetUtil.isWiFiActive()) {
            // 无网络
            if (!NetUtil.isUseTraffic()) {
                ToastUtil.showToastShort(App.get().getString(R.string.no_network));
                ToponFeedback.INSTANCE.playNotWifiSound();
                closeAd(false);
                return;
            }
            // On mobile data, a caller passing showToast gets the no-WiFi warning and verification
            // prompt instead of the video; without showToast, the code falls through and plays
            // over mobile data.
            if (showToast) {
                ToastUtil.showToastShort(App.get().getString(R.string.no_wifi));
                ToponFeedback.INSTANCE.playNotWifiSound();
                VerifyPao.showVerify(6, 9020, "Topon激励视频");
                closeAd(false);
                return;

            }
        }
        if (isReady()) {
            // The show call is posted through UIUtil rather than made inline.
            UIUtil.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    rewardVideoAd.show();
                }
            });
        } else {
            // When no ad is ready, the game gets a not-awarded close at once, while isReady has
            // already started a load for next time.
            closeAd(false);
        }

    }

    /**
     * Each call sends the result event before the close event, whether or not an ad was shown.
     */
    public void closeAd(boolean isAward) {
        LogUtil.inter("rv topon closeAd isAward" + isAward);
        GameCallbackManager.gameCallback(backCallbackName, typeKey, isAward ? "1" : "0");
        GameCallbackManager.gameCallback(closeCallbackName);
    }

    /**
     * Only a false result has an effect: it plays the award-failed sound and shows the failure
     * toast.
     */
    public void handleNotAwarded(boolean result) {
        if (!result) {
            ToponFeedback.INSTANCE.playAwardFailedSound();
            ToponFeedback.INSTANCE.showRewardFailToast();
        }
    }
}
