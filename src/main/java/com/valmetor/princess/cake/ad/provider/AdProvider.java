/*
 * Defines the contract each ad network implements. Show and Load calls start asynchronous work and
 * report results through ICallBack rather than return values. Callbacks receive the provider
 * itself, so a fallback can find the provider's position and try the next one.
 */
package com.valmetor.princess.cake.ad.provider;

import android.app.Activity;
import android.view.ViewGroup;

public interface AdProvider {

    void ShowSplash(Activity activity, ViewGroup viewGroup, ICallBack callBack);
    void ShowBanner(Activity activity, ViewGroup viewGroup, ICallBack callBack);
    void ShowInt(Activity activity, ICallBack callBack);
    void ShowNewInt(Activity activity, ICallBack callBack);
    void LoadRewardVideo(Activity activity, ICallBack callBack);
    void ShowRewardVideo(Activity activity, ICallBack callBack);
    void LoadNewInt(Activity activity, ICallBack callBack);
    /**
     * A synchronous check that a loaded reward video is ready. Unlike the other calls, it does not
     * report through ICallBack.
     */
    boolean CanShowRewardVideo(Activity activity);
    boolean CanShowNewInt(Activity activity);
    /**
     * Must release everything the provider keeps for the given activity.
     */
    void OnActivityDestory(Activity activity);


    /**
     * Failure events carry the provider, activity and container, so the receiver can repeat the
     * same request on another provider.
     */
    interface  ICallBack {
        void OnSplashShow();
        void OnSplashClosed(Activity activity);
        void OnSplashFailed(AdProvider provider,Activity activity, ViewGroup viewGroup);

        void OnIntClosed(Activity activity);
        void OnIntFailed(AdProvider provider,Activity activity);

        void OnLoadVideoFailed(AdProvider provider,Activity activity);
        void OnLoadMewIntFailed(AdProvider provider,Activity activity);
        void OnRewardVideoSucess(AdProvider provider,Activity activity);
        void OnRewardVideoFailed(AdProvider provider,Activity activity);

        void OnBannderClosed(AdProvider provider,Activity activity, ViewGroup viewGroup);
        void OnBannderClicked(AdProvider provider,Activity activity, ViewGroup viewGroup);
        void OnBannerFailed(AdProvider provider, Activity activity, ViewGroup viewGroup);
    }
}
