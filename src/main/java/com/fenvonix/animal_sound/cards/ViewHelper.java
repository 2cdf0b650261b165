package com.fenvonix.animal_sound.cards;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window helpers shared by the card screens.
 */
public class ViewHelper {

    /**
     * Full screen with the navigation bar hidden, as GameActivity does for the gallery. Call it
     * before setContentView.
     */
    public static void FullScreen(Window window) {
        // FLAG_FULLSCREEN hides the status bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With immersive sticky, a swipe from the edge shows the bars for a moment and then they
        // hide again on their own.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
