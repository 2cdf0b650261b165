/*
 * Holds one permission name as a compile-time string constant.
 */
package com.fenvonix.animal_sound;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.fenvonix.animal_sound.openadsdk.permission.TT_PANGOLIN";
    }
}
