// Stand-in for Toutiao's ad SDK: the full-screen video, a placeholder popup that a tap closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import stub.AdStandIn;

public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        AdStandIn.Popup(activity, 0xFF00838F, listener::onAdClose);
        listener.onAdShow();
    }
}
