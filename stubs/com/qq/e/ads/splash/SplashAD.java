// Stand-in for QQ's ad SDK: a splash is a placeholder shown in the container and dismissed after
// three seconds, or at once when tapped.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import stub.AdStandIn;

public class SplashAD {

    private final Activity activity;
    private final SplashADListener listener;

    /**
     * This stub ignores posId and fetchDelay, which in the QQ SDK name the placement and bound the
     * fetch time, and it never calls onADTick.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdStandIn.Later(() -> {
            if (GDTAdSdk.NoFill) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            View view = AdStandIn.Placeholder(activity, 0xFF1565C0);
            Runnable over = () -> {
                if (view.getParent() != null) {
                    container.removeView(view);
                    listener.onADDismissed();
                }
            };
            view.setOnClickListener(v -> {
                container.removeView(view);
                listener.onADClicked();
            });
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            listener.onADPresent();
            listener.onADExposure();
            AdStandIn.Later(over, 3000);
        });
    }
}
