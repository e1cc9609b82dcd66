/*
 * Starts the home screen at launch and finishes at once, so pressing back on home does not return
 * here; it also holds the ADS switch that tests turn off.
 */
package com.zenvidex.mame4droid;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: opens the home screen and closes.
 */
public class ActivitySplash extends AppCompatActivity {

    // True: the app shows IronSource interstitials between screens.
    static boolean ADS = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(getApplicationContext(), AlahoAkabrarcade.class));
        finish();
    }
}
