/*
 * Serves splash, banner, interstitial and reward video ads through the QQ ad SDK. Each request
 * builds an SDK ad object, starts loading it, stores it in a static map keyed by Activity, and
 * maps the SDK listener events onto ICallBack, passing this provider so ProviderCallBack can fall
 * through to the next one. Reward videos move through two maps. rewardVideoAdMap holds the ad
 * being requested, the load or cache event copies it into rewardLoadedVideoAdMap, and
 * ShowRewardVideo takes it from there. The showingRewardAd flag tells whether a close or error
 * came while loading or after showing. Map entries stay until OnActivityDestory removes them.
 */
package com.valmetor.princess.cake.ad.provider;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class QQProvider implements AdProvider {
    /**
     * One flag per provider instance, shared by all activities. LoadRewardVideo clears it and
     * ShowRewardVideo sets it just before showing.
     */
    boolean showingRewardAd = false;

    /**
     * A new request for the same activity replaces that activity's earlier entry in these maps.
     */
    static Map<Activity, UnifiedBannerView> QQBannerMap = new HashMap<>();
    static Map<Activity, UnifiedInterstitialAD> QQIntMap = new HashMap<>();
    static Map<Activity, RewardVideoAD> rewardVideoAdMap = new HashMap<>();
    static Map<Activity, RewardVideoAD> rewardLoadedVideoAdMap = new HashMap<>();

    @Override
    public void ShowSplash(Activity activity, ViewGroup viewGroup, ICallBack callBack) {
        SplashAD splashAD = new SplashAD(activity, AdConfig.GetQQSplash(), new SplashADListener() {
            // Only the first of a click and a dismissal is reported as the close.
            boolean closed = false;

            @Override
            public void onADDismissed() {
                Log.d("cake", "TT onAdTimeOver");
                if (!closed) {
                    callBack.OnSplashClosed(activity);
                    closed = true;
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.d("cake", "TT onAdTimeOver");
                // Reports the failure, so ProviderCallBack can try the splash on the next provider
                // in the same container.
                callBack.OnSplashFailed(QQProvider.this, activity, viewGroup);
            }

            @Override
            public void onADPresent() {
                callBack.OnSplashShow();
            }

            @Override
            public void onADClicked() {
                Log.d("cake", "TT onAdClicked");
                if (!closed) {
                    callBack.OnSplashClosed(activity);
                    closed = true;
                }
            }

            @Override
            public void onADTick(long l) {
                Log.i("cake", "qq splash onADTick");
            }

            @Override
            public void onADExposure() {
                Log.i("cake", "qq splash onADExposure");
            }

            @Override
            public void onADLoaded(long l) {
                Log.i("cake", "qq splash onADLoaded");
            }
        }, 0);
        // Loads and shows in one call. All results arrive through the listener above.
        splashAD.fetchAndShowIn(viewGroup);
    }

    @Override
    public void ShowBanner(Activity activity, ViewGroup viewGroup, ICallBack callBack) {
        UnifiedBannerView bv = new UnifiedBannerView(activity, AdConfig.GetQQBanner(), new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                // Shows the banner currently stored for this activity, which is the newest
                // request. Nothing is added once OnActivityDestory has removed the entry.
                if(!QQBannerMap.containsKey(activity)) return;
                // Clears any earlier banner first, so the container holds only one banner.
                viewGroup.removeAllViews();
                viewGroup.addView(QQBannerMap.get(activity));
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClosed() {
                callBack.OnBannderClosed(QQProvider.this, activity, viewGroup);
            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onNoAD(AdError adError) {
                callBack.OnBannerFailed(QQProvider.this, activity, viewGroup);
            }

            public void onADOpenOverlay() {

            }

            public void onADCloseOverlay() {
                // Closing the overlay is reported as a banner close, which makes ProviderCallBack
                // load the next provider's banner.
                callBack.OnBannderClosed(QQProvider.this, activity, viewGroup);
            }
        });
        bv.loadAD();
        // The map entry is written after loadAD. The receive handler only shows an ad that is
        // present in the map.
        QQBannerMap.put(activity, bv);
    }

    @Override
    public void ShowInt(Activity activity, ICallBack callBack) {
        UnifiedInterstitialAD iad = new UnifiedInterstitialAD(activity, AdConfig.GetQQInt(), new UnifiedInterstitialADListener() {
            // Only the first of a click and a close is reported as the close.
            boolean closed = false;

            @Override
            public void onADReceive() {
                // An interstitial is shown only if its activity still has an entry, so destroyed
                // screens get no popup.
                if (QQIntMap.containsKey(activity))
                    QQIntMap.get(activity).showAsPopupWindow(activity);
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                callBack.OnIntFailed(QQProvider.this, activity);
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {
                if (!closed) {
                    callBack.OnIntClosed(activity);
                    closed = true;
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                if (!closed) {
                    callBack.OnIntClosed(activity);
                    closed = true;
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {
                // A render failure is reported as a show failure, so the next provider gets the
                // request.
                callBack.OnIntFailed(QQProvider.this, activity);
            }
        });
        iad.loadAD();
        QQIntMap.put(activity, iad);
    }

    @Override
    public void ShowNewInt(Activity activity, ICallBack callBack) {
    }

    @Override
    public void LoadNewInt(Activity activity, ICallBack callBack) {
        // This provider has no new interstitial, so each load request passes straight to the next
        // provider. CanShowNewInt is false and ShowNewInt does nothing.
        callBack.OnLoadMewIntFailed(this, activity);
    }

    @Override
    public boolean CanShowRewardVideo(Activity activity) {
        final RewardVideoAD rewardVideoAD = rewardLoadedVideoAdMap.get(activity);
        // Needs at least 30 seconds of validity left. With an expiry of 100000 ms and a current
        // time of 75000 ms, 75000 < 70000 fails. ShowRewardVideo keeps only a 1 second margin, so
        // this ad could still be shown there.
        return rewardVideoAD != null && !rewardVideoAD.hasShown() && SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp() - 30 * 1000;
    }

    @Override
    public boolean CanShowNewInt(Activity activity) {
        return false;
    }

    public QQProvider(Activity activity) {
        // Initializes the SDK with the application context each time a provider is built.
        GDTAdSdk.init(activity.getApplication(), AdConfig.GetQQKey());
    }

    @Override
    public void LoadRewardVideo(Activity activity, ICallBack callBack) {
        showingRewardAd = false;
        // If a ready ad exists, no new load starts and no callback fires. The flag was already
        // cleared above.
        if (CanShowRewardVideo(activity)) return;
        RewardVideoAD ad = new RewardVideoAD(activity, AdConfig.GetQQVideo(), new RewardVideoADListener() {
            // Ensures this ad reports at most one reward success.
            boolean reward = false;

            @Override
            public void onADLoad() {
                // Both the load and cache events copy whatever ad the map holds for this activity,
                // which may be a newer request than this listener's own ad.
                if (!rewardVideoAdMap.containsKey(activity)) return;
                RewardVideoAD rewardVideoAD = rewardVideoAdMap.get(activity);
                rewardLoadedVideoAdMap.put(activity, rewardVideoAD);
            }

            @Override
            public void onVideoCached() {
                if (!rewardVideoAdMap.containsKey(activity)) return;
                RewardVideoAD rewardVideoAD = rewardVideoAdMap.get(activity);
                rewardLoadedVideoAdMap.put(activity, rewardVideoAD);
            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (!reward) {
                    callBack.OnRewardVideoSucess(QQProvider.this,activity);
                    reward = true;
                }
            }

            @Override
            public void onADClick() {

            }

            @Override
            public void onVideoComplete() {
                // Before showing, a load failure. A shown video's reward may still come after its
                // end, so close or error decides it.
                if (!showingRewardAd) {
                    callBack.OnLoadVideoFailed(QQProvider.this, activity);
                }
            }

            @Override
            public void onADClose() {
                // Shared rule for close and error: before showing, a load failure; after showing
                // without a reward, a reward failure.
                if (!showingRewardAd) {
                    callBack.OnLoadVideoFailed(QQProvider.this, activity);
                } else if (!reward) {
                    callBack.OnRewardVideoFailed(QQProvider.this, activity);
                }
            }

            @Override
            public void onError(AdError adError) {
                if (!showingRewardAd) {
                    callBack.OnLoadVideoFailed(QQProvider.this, activity);
                } else if (!reward) {
                    callBack.OnRewardVideoFailed(QQProvider.this, activity);
                }
            }
        });
        ad.loadAD();
        // Stored after loadAD. The load and cache events find the ad through this entry.
        rewardVideoAdMap.put(activity, ad);
    }

    @Override
    public void ShowRewardVideo(Activity activity, ICallBack callBack) {
        final RewardVideoAD rewardVideoAD = rewardLoadedVideoAdMap.get(activity);
        if (rewardVideoAD != null) {
            // The entry is removed before the check, so an expired or already shown ad is dropped,
            // and each loaded ad goes through here at most once.
            rewardLoadedVideoAdMap.remove(activity);
            if (!rewardVideoAD.hasShown()
                    && SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp() - 1000) {
                // Set before showAD so that later close, error or completion events count as
                // show-phase events.
                showingRewardAd = true;
                rewardVideoAD.showAD();
                return;
            }
        }
        // Covers no loaded ad and an expired one. This goes to AdManager's reward failure, not to
        // the next provider.
        callBack.OnRewardVideoFailed(this, activity);
    }

    @Override
    public void OnActivityDestory(Activity activity) {
        // Destroys the screen's banner and interstitial, then drops the references.
        if (QQBannerMap.get(activity) != null) QQBannerMap.get(activity).destroy();
        if (QQIntMap.get(activity) != null) QQIntMap.get(activity).destroy();
        QQIntMap.remove(activity);
        QQBannerMap.remove(activity);
        // Reward ads have no destroy call here. Their references are only dropped.
        rewardVideoAdMap.remove(activity);
        rewardLoadedVideoAdMap.remove(activity);
    }
}
