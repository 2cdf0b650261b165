// Stand-in for QQ's ad SDK (GDT): only the members that QQProvider calls. Its ads are plain
// placeholders from stub.AdStandIn; no network is asked.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    /** Set only by a test's own call: every request of this SDK is answered "no ad". */
    public static boolean NoFill = false;

    /**
     * Does nothing in this stub; the real SDK initialises with appId.
     */
    public static void init(Context context, String appId) {
    }
}
