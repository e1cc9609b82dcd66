/*
 * Activity that only shows the privacy layout; Categiesarcade opens it from its options menu.
 */
package com.zenvidex.mame4droid;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Policies extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacys);
    }
}
