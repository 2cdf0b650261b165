/*
 * Application subclass whose onCreate only calls the framework default.
 */
package com.fenvonix.animal_sound.animal_sound;

import android.app.Application;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
