// Stand-in for Toutiao's ad SDK (openadsdk): only the members that ToutiaoProvider calls. Its ads
// are plain placeholders from stub.AdStandIn; no network is asked.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    /** Set only by a test's own call: every request of this SDK is answered "no ad". */
    public static boolean NoFill = false;

    private static final TTAdManager MANAGER = new TTAdManager();

    /**
     * Does nothing in this stub and ignores config; the real SDK initialises itself from it.
     */
    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
