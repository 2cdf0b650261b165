package com.valmetor.princess.cake.ad.util;

import android.os.Build;

import java.util.Locale;

/**
 * Tells which phone maker's system the app runs on, from android.os.Build's manufacturer, brand
 * and display fields.
 */
public class RomUtil {

    public static boolean isVivo() {
        return Check("vivo");
    }

    public static boolean is360() {
        return Check("360", "qiku");
    }

    public static boolean isEmui() {
        return Check("huawei", "honor");
    }

    public static boolean isFlyme() {
        // A Meizu build is also recognised by "flyme" in its display string.
        return Check("meizu") || Lower(Build.DISPLAY).contains("flyme");
    }

    public static boolean isMiui() {
        return Check("xiaomi", "redmi");
    }

    public static boolean isOppo() {
        return Check("oppo");
    }

    /**
     * True when the manufacturer or the brand contains one of the names.
     */
    private static boolean Check(String... names) {
        // Lower-cased with Locale.ROOT, so the match does not depend on the device language.
        String manufacturer = Lower(Build.MANUFACTURER);
        String brand = Lower(Build.BRAND);
        for (String name : names) {
            // A substring match: any manufacturer or brand containing a name counts.
            if (manufacturer.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    private static String Lower(String value) {
        // A null field reads as empty, which matches no name.
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }
}
