package com.valmetor.princess.cake.ad.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the phone's app market.
 */
public class AppMarketUtils {

    /**
     * A phone with no market app shows nothing; the app goes on.
     */
    public static void gotoMarket(Activity activity, String packageName) {
        try {
            // The market: URI opens whichever installed store app handles it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only a missing store app is caught; any other exception still propagates.
            e.printStackTrace();
        }
    }
}
