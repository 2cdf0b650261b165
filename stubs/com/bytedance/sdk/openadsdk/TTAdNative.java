// Stand-in for Toutiao's ad SDK: loads each kind of ad and answers later on the main looper, with a
// placeholder ad, or with an error while TTAdSdk.NoFill is set.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import stub.AdStandIn;

public class TTAdNative {

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    private static final int NO_AD = 20001;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The slot and timeout are ignored here and onTimeout is never called; in Toutiao's SDK the
     * timeout bounds the wait, and onTimeout reports that it ran out.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        AdStandIn.Later(() -> {
            if (TTAdSdk.NoFill) listener.onError(NO_AD, "no ad");
            else listener.onSplashAdLoad(new TTSplashAd(context));
        });
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(listener);
    }

    private void loadExpressAd(NativeExpressAdListener listener) {
        AdStandIn.Later(() -> {
            if (TTAdSdk.NoFill) listener.onError(NO_AD, "no ad");
            else listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context)));
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        AdStandIn.Later(() -> {
            if (TTAdSdk.NoFill) {
                listener.onError(NO_AD, "no ad");
            } else {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        AdStandIn.Later(() -> {
            if (TTAdSdk.NoFill) {
                listener.onError(NO_AD, "no ad");
            } else {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                listener.onRewardVideoCached();
            }
        });
    }
}
