/*
 * Shows the abouts layout and nothing else; it keeps no state and handles no input.
 */
package com.zenvidex.mame4droid;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the about layout only; it is opened from the options menu.
 */
public class Abouts extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abouts);
    }
}
