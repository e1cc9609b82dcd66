/*
 * Home screen: shows the home layout and opens the categories screen from its one button. It also
 * holds the HUM switch and the IronSource key as statics read outside this class.
 */
package com.zenvidex.mame4droid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen; its button leads to the categories screen.
 */
public class AlahoAkabrarcade extends AppCompatActivity {

    // True: the VIP category and the house ad show.
    static boolean HUM = true;
    // The IronSource app key (a placeholder).
    static String appKey = "retro-arcade-app-key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        // The listener is attached after setContentView, since findViewById finds nothing before
        // the layout is inflated.
        findViewById(R.id.btnCategories).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Categiesarcade.class));
            }
        });
    }
}
