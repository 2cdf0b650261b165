// Stand-in for QQ's ad SDK: the banner view, a placeholder that reports a tap as a click.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import stub.AdStandIn;

public class UnifiedBannerView extends FrameLayout {

    private boolean destroyed = false;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        addView(AdStandIn.Placeholder(activity, 0xFF2E7D32));
        setOnClickListener(v -> listener.onADClicked());
    }

    public void loadAD() {
        AdStandIn.Later(() -> {
            if (destroyed) return;
            if (GDTAdSdk.NoFill) {
                listener.onNoAD(new AdError(5004, "no ad"));
            } else {
                listener.onADReceive();
                listener.onADExposure();
            }
        });
    }

    /** Answers no request still pending. */
    public void destroy() {
        destroyed = true;
    }
}
