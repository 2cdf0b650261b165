/*
 * Passes ad provider events on to the app's AdManager.AdCallback and to AdManager's static
 * handlers, and runs the fallback across the providers in AdManager.adProviders. When a splash,
 * banner, interstitial, reward video load or new interstitial load fails, the failing provider's
 * index is looked up and the request is repeated on the next provider in list order. This same
 * object is passed along, so each later failure returns here and the chain walks on. Only the
 * splash chain reports running out of providers to the callback. The other chains stop silently at
 * the end of the list.
 */
package com.valmetor.princess.cake.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.valmetor.princess.cake.ad.provider.AdProvider;

class ProviderCallBack implements AdProvider.ICallBack {

    /**
     * May be null. Every path checks it before use, and SetCallback can replace it while a chain
     * is running.
     */
    AdManager.AdCallback callback = null;

    public ProviderCallBack(AdManager.AdCallback callback) {
        // 广告回调
        this.callback = callback;
    }

    void SetCallback(AdManager.AdCallback callback) {
        // 广告回调
        this.callback = callback;
    }

    @Override
    public void OnSplashShow() {
        // 开屏广告显示
        if (callback != null) {
            callback.onAdShow();
        }
    }

    @Override
    public void OnSplashClosed(Activity activity) {
        // 开屏广告关闭
        if (callback != null) {
            callback.onAdDismissed();
        }
    }

    @Override
    public void OnSplashFailed(AdProvider provider, Activity activity, ViewGroup viewGroup) {
        // 开屏广告显示失败
        int index = AdManager.adProviders.indexOf(provider);
        int next = index + 1;
        if (next <= 0 || next >= AdManager.adProviders.size()) {
            if (this.callback != null) {
                this.callback.onAdFailed();
            }
        } else {
            // Passing this keeps the same callback on the next provider, so its own failure comes
            // back here with a higher index.
            AdManager.adProviders.get(next).ShowSplash(activity, viewGroup, this);
        }
    }

    @Override
    public void OnBannderClosed(AdProvider provider, Activity activity, ViewGroup viewGroup) {
        // banner广告关闭
        int index = AdManager.adProviders.indexOf(provider);
        int next = index + 1;
        // A closed banner is replaced by the next provider's banner, the same way as a failed one.
        // When the last provider's banner closes, nothing follows.
        if (next > 0 && next < AdManager.adProviders.size()) {
            AdManager.adProviders.get(next).ShowBanner(activity, viewGroup, this);
        }
    }

    @Override
    public void OnBannderClicked(AdProvider provider, Activity activity, ViewGroup viewGroup) {
        // banner广告点击
        AdManager.OnBannerClicked(activity);
    }

    @Override
    public void OnBannerFailed(AdProvider provider, Activity activity, ViewGroup viewGroup) {
        // banner广告显示失败
        int index = AdManager.adProviders.indexOf(provider);
        int next = index + 1;
        if (next > 0 && next < AdManager.adProviders.size()) {
            AdManager.adProviders.get(next).ShowBanner(activity, viewGroup, this);
        }
    }


    @Override
    public void OnIntClosed(Activity activity) {
        // 插屏广告关闭
    }

    @Override
    public void OnIntFailed(AdProvider provider, Activity activity) {
        // 插屏广告显示失败
        int index = AdManager.adProviders.indexOf(provider);
        int next = index + 1;
        // Running out of providers, or a provider missing from the list (next = 0), ends the
        // interstitial chain without any notice.
        if (next > 0 && next < AdManager.adProviders.size()) {
            AdManager.adProviders.get(next).ShowInt(activity, this);
        }
    }

    @Override
    public void OnLoadVideoFailed(AdProvider provider, Activity activity) {
        // 激励视频加载失败
        int index = AdManager.adProviders.indexOf(provider);
        int next = index + 1;
        if (next > 0 && next < AdManager.adProviders.size()) {
            // Only loading moves to the next provider. Showing a reward video reports through
            // AdManager instead.
            AdManager.adProviders.get(next).LoadRewardVideo(activity, this);
        }
    }

    @Override
    public void OnRewardVideoSucess(AdProvider provider, Activity activity) {
        // 视频广告显示成功
        AdManager.RewardVideoSuccess(activity);
    }

    @Override
    public void OnRewardVideoFailed(AdProvider provider, Activity activity) {
        // 视频广告显示失败
        AdManager.RewardVideoFailed(activity);
    }

    @Override
    public void OnLoadMewIntFailed(AdProvider provider, Activity activity) {
        // 新插屏广告加载失败
        int index = AdManager.adProviders.indexOf(provider);
        int next = index + 1;
        if (next > 0 && next < AdManager.adProviders.size()) {
            AdManager.adProviders.get(next).LoadNewInt(activity, this);
        }
    }
}
