/*
 * Common AppCompat base for the card screens; its context attach only delegates to the superclass.
 */
package com.fenvonix.animal_sound.cards;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity  extends AppCompatActivity {

    public BaseActivity() {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }
}
