// Stand-in for QQ's ad SDK: a reward video loads, and on show is shown, rewarded and closed. It
// expires half an hour after loading.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import stub.AdStandIn;

public class RewardVideoAD {

    private final RewardVideoADListener listener;
    private long expireTimestamp = 0;
    private boolean shown = false;

    /**
     * This stub ignores posId and asks no network, unlike the QQ SDK, which fetches an ad for that
     * placement.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.Later(() -> {
            if (GDTAdSdk.NoFill) {
                listener.onError(new AdError(5004, "no ad"));
                return;
            }
            expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        shown = true;
        AdStandIn.Later(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onReward(new HashMap<>());
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
