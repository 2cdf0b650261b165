// Stand-in for Toutiao's ad SDK: a reward video that on show is shown, rewarded and closed. It
// expires half an hour after loading.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import stub.AdStandIn;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    private final long expirationTimestamp = System.currentTimeMillis() + 30 * 60 * 1000;
    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public void showRewardVideoAd(Activity activity) {
        AdStandIn.Later(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "no banners", 0, "");
            listener.onAdClose();
        });
    }
}
