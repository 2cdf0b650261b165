// Stand-in for QQ's ad SDK: an interstitial is a placeholder popup that a tap closes.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import stub.AdStandIn;

public class UnifiedInterstitialAD {

    private boolean destroyed = false;
    private final UnifiedInterstitialADListener listener;

    /**
     * This stub ignores posId and asks no network, while the QQ SDK fetches an ad for that
     * placement.
     */
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.Later(() -> {
            if (destroyed) return;
            if (GDTAdSdk.NoFill) {
                listener.onNoAD(new AdError(5004, "no ad"));
            } else {
                listener.onADReceive();
                listener.onRenderSuccess();
            }
        });
    }

    public void showAsPopupWindow(Activity activity) {
        AdStandIn.Popup(activity, 0xFF6A1B9A, listener::onADClosed);
        listener.onADOpened();
        listener.onADExposure();
    }

    /** Answers no request still pending. */
    public void destroy() {
        destroyed = true;
    }
}
