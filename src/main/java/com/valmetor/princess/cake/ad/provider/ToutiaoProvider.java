/*
 * Loads and shows splash, banner, interstitial, full-screen video and rewarded video ads through
 * the ad SDK, and reports each outcome to the ICallBack it is given. Each banner, interstitial or
 * video request puts the Activity in the matching map as soon as the request is sent; the answer
 * checks that key, and for banners and interstitials the ad it stored, before it attaches or shows
 * anything. The full-screen and reward videos are loaded first and shown later, with the CanShow
 * checks in between. The maps are static and shared by every provider instance, so
 * OnActivityDestory must run when a screen ends.
 */
package com.valmetor.princess.cake.ad.provider;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Toutiao network (穿山甲). Like QQProvider, ads are kept in static maps keyed by Activity and
 * leave only through OnActivityDestory. An entry is made (empty) when a load starts; an answer that
 * finds no entry is for a destroyed screen and is dropped.
 */
public class ToutiaoProvider implements AdProvider {

    /**
     * Holds the newest banner of each screen; a null value means a load is under way and no ad has
     * arrived yet.
     */
    static Map<Activity, TTNativeExpressAd> TTBannerMap = new HashMap<>();
    static Map<Activity, TTNativeExpressAd> TTIntMap = new HashMap<>();
    /**
     * Full-screen videos waiting for ShowNewInt, null while their load runs; CanShowNewInt reads
     * this map.
     */
    static Map<Activity, TTFullScreenVideoAd> newIntLoadedMap = new HashMap<>();
    static Map<Activity, TTRewardVideoAd> rewardLoadedVideoAdMap = new HashMap<>();

    /**
     * Starts the SDK on the application with the id and app name from AdConfig; each new provider
     * runs this again.
     */
    public ToutiaoProvider(Activity activity) {
        TTAdSdk.init(activity.getApplication(), new TTAdConfig.Builder()
                .appId(AdConfig.GetTTKey())
                .appName(AdConfig.GetAppName())
                .build());
    }

    /**
     * A new loader is made for every request and bound to the Activity that asks.
     */
    private static TTAdNative AdNative(Activity activity) {
        return TTAdSdk.getAdManager().createAdNative(activity);
    }

    /**
     * The slot carries only the placement id from AdConfig and sets nothing else.
     */
    private static AdSlot Slot(String codeId) {
        return new AdSlot.Builder().setCodeId(codeId).build();
    }

    @Override
    public void ShowSplash(Activity activity, ViewGroup viewGroup, ICallBack callBack) {
        // The last argument, 3000, is the load timeout in milliseconds, after which onTimeout is
        // called. Splash ads keep no map entry, so this answer is never checked against a
        // destroyed screen.
        AdNative(activity).loadSplashAd(Slot(AdConfig.GetTTSplash()), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("cake", "TT splash onError " + message);
                // Error and timeout both report a failure and hand back the container, so the
                // caller decides what to do with it.
                callBack.OnSplashFailed(ToutiaoProvider.this, activity, viewGroup);
            }

            @Override
            public void onTimeout() {
                callBack.OnSplashFailed(ToutiaoProvider.this, activity, viewGroup);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    // Skipping, the end of the time and a click all end the splash; only the first
                    // is reported.
                    boolean closed = false;

                    @Override
                    public void onAdClicked(View view, int type) {
                        if (!closed) {
                            callBack.OnSplashClosed(activity);
                            closed = true;
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Each show is reported as it comes, without the closed flag that guards
                        // the close.
                        callBack.OnSplashShow();
                    }

                    @Override
                    public void onAdSkip() {
                        if (!closed) {
                            callBack.OnSplashClosed(activity);
                            closed = true;
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (!closed) {
                            callBack.OnSplashClosed(activity);
                            closed = true;
                        }
                    }
                });
                // The splash view replaces whatever the container held before.
                viewGroup.removeAllViews();
                viewGroup.addView(ad.getSplashView());
            }
        }, 3000);
    }

    @Override
    public void ShowBanner(Activity activity, ViewGroup viewGroup, ICallBack callBack) {
        AdNative(activity).loadBannerExpressAd(Slot(AdConfig.GetTTBanner()), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                callBack.OnBannerFailed(ToutiaoProvider.this, activity, viewGroup);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An answer with no ad counts as a failure.
                if (ads == null || ads.isEmpty()) {
                    callBack.OnBannerFailed(ToutiaoProvider.this, activity, viewGroup);
                    return;
                }
                if (!TTBannerMap.containsKey(activity)) return;
                // Only the first ad of the list is used. Storing it replaces any older banner of
                // the screen, so the older ad's later render is ignored by the check in
                // onRenderSuccess.
                TTNativeExpressAd ad = ads.get(0);
                TTBannerMap.put(activity, ad);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        callBack.OnBannderClicked(ToutiaoProvider.this, activity, viewGroup);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        callBack.OnBannerFailed(ToutiaoProvider.this, activity, viewGroup);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Only the newest banner of a screen that is not destroyed is attached,
                        // alone in its container.
                        if (TTBannerMap.get(activity) != ad) return;
                        viewGroup.removeAllViews();
                        viewGroup.addView(view);
                    }
                });
                ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // When the user dismisses the banner through the dislike dialog, the
                        // container is emptied and the close is reported; the ad stays in the map
                        // until OnActivityDestory.
                        viewGroup.removeAllViews();
                        callBack.OnBannderClosed(ToutiaoProvider.this, activity, viewGroup);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // The view comes back through onRenderSuccess or onRenderFail, and the container
                // changes only there.
                ad.render();
            }
        });
        // Sets the key that the answer above checks, with no ad yet.
        TTBannerMap.put(activity, null);
    }

    @Override
    public void ShowInt(Activity activity, ICallBack callBack) {
        AdNative(activity).loadInteractionExpressAd(Slot(AdConfig.GetTTInt()), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                callBack.OnIntFailed(ToutiaoProvider.this, activity);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    callBack.OnIntFailed(ToutiaoProvider.this, activity);
                    return;
                }
                if (!TTIntMap.containsKey(activity)) return;
                TTNativeExpressAd ad = ads.get(0);
                // A newer interstitial of the same screen replaces this one, so the older ad is
                // not shown if its render ends late.
                TTIntMap.put(activity, ad);
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        // The interstitial's dismissal is reported as a close.
                        callBack.OnIntClosed(activity);
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        callBack.OnIntFailed(ToutiaoProvider.this, activity);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Shown once loaded, unless the screen was destroyed meanwhile.
                        if (TTIntMap.get(activity) == ad) {
                            ad.showInteractionExpressAd(activity);
                        }
                    }
                });
                // Showing waits for onRenderSuccess; a failed render reports OnIntFailed instead.
                ad.render();
            }
        });
        // Sets the key that the answer checks; the interstitial is shown as soon as it renders,
        // with no separate show call.
        TTIntMap.put(activity, null);
    }

    @Override
    public void LoadNewInt(Activity activity, ICallBack callBack) {
        // One new interstitial per screen: nothing is loaded while one waits to be shown.
        if (CanShowNewInt(activity)) return;
        AdNative(activity).loadFullScreenVideoAd(Slot(AdConfig.GetTTNewInt()), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                callBack.OnLoadMewIntFailed(ToutiaoProvider.this, activity);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The video is only stored here for ShowNewInt, and only while the screen still
                // has its entry.
                if (newIntLoadedMap.containsKey(activity)) newIntLoadedMap.put(activity, ad);
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
        // Null marks a running load; CanShowNewInt stays false until the video arrives.
        newIntLoadedMap.put(activity, null);
    }

    @Override
    public boolean CanShowNewInt(Activity activity) {
        // A missing key and a pending load both read as null, so only a stored video gives true.
        return newIntLoadedMap.get(activity) != null;
    }

    @Override
    public void ShowNewInt(Activity activity, ICallBack callBack) {
        // Removed before showing, so a loaded video is shown once.
        TTFullScreenVideoAd ad = newIntLoadedMap.remove(activity);
        if (ad == null) return;
        // The listener is set before showing, so closing the video reaches OnIntClosed.
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                callBack.OnIntClosed(activity);
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        ad.showFullScreenVideoAd(activity);
    }

    @Override
    public void LoadRewardVideo(Activity activity, ICallBack callBack) {
        // A video that can still be shown blocks a new load; none, or one within 30 s of expiring,
        // lets a new load replace it.
        if (CanShowRewardVideo(activity)) return;
        AdNative(activity).loadRewardVideoAd(Slot(AdConfig.GetTTVideo()), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                callBack.OnLoadVideoFailed(ToutiaoProvider.this, activity);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // An answer for a screen whose entry is gone is dropped without a listener.
                if (!rewardLoadedVideoAdMap.containsKey(activity)) return;
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Only the first verified reward is reported; a close without one is a
                    // reward failure.
                    boolean reward = false;

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // A close after a verified reward reports nothing more; a close without
                        // one reports a reward failure.
                        if (!reward) {
                            callBack.OnRewardVideoFailed(ToutiaoProvider.this, activity);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // A negative verification leaves the flag unset, so the close still
                        // reports a failure.
                        if (rewardVerify && !reward) {
                            reward = true;
                            callBack.OnRewardVideoSucess(ToutiaoProvider.this, activity);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // Stored only after the listener is set, so every video that CanShowRewardVideo
                // accepts has it.
                rewardLoadedVideoAdMap.put(activity, ad);
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
        rewardLoadedVideoAdMap.put(activity, null);
    }

    @Override
    public boolean CanShowRewardVideo(Activity activity) {
        // With an expiry at 100 000 ms, a check at 69 999 gives true and one at 70 000 gives
        // false.
        TTRewardVideoAd ad = rewardLoadedVideoAdMap.get(activity);
        // Needs a loaded, unshown video with at least 30 s left, as QQProvider asks.
        return ad != null && System.currentTimeMillis() < ad.getExpirationTimestamp() - 30 * 1000;
    }

    @Override
    public void ShowRewardVideo(Activity activity, ICallBack callBack) {
        // Removed before showing, so a video is shown once; a stale one is dropped.
        TTRewardVideoAd ad = rewardLoadedVideoAdMap.remove(activity);
        // Showing needs only 1 s left: with an expiry at 100 000 ms, a call at 98 000 still shows
        // a video that CanShowRewardVideo rejects.
        if (ad != null && System.currentTimeMillis() < ad.getExpirationTimestamp() - 1000) {
            ad.showRewardVideoAd(activity);
            return;
        }
        // A missing or expiring video reports a reward failure at once, and the removal above has
        // already dropped it.
        callBack.OnRewardVideoFailed(this, activity);
    }

    @Override
    public void OnActivityDestory(Activity activity) {
        // Banner and interstitial ads are destroyed before their keys go; the two video maps only
        // lose their entries.
        if (TTBannerMap.get(activity) != null) TTBannerMap.get(activity).destroy();
        if (TTIntMap.get(activity) != null) TTIntMap.get(activity).destroy();
        // With the keys gone, answers still on their way for this screen find no entry and are
        // discarded.
        TTBannerMap.remove(activity);
        TTIntMap.remove(activity);
        newIntLoadedMap.remove(activity);
        rewardLoadedVideoAdMap.remove(activity);
    }
}
