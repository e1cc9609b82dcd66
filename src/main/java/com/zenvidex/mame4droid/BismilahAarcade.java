/*
 * Builds a game list for one category: the CAT extra picks a string-array resource, whose names
 * fill a plain list. The same array is published in the static ROMS, so the name at a tapped index
 * can be looked up by the next screen.
 */
package com.zenvidex.mame4droid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Game list of the category in the "CAT" extra (0, all games, when absent). Tapping game i opens
 * ActivityDescription with "position" i, which reads the name from ROMS.
 */
public class BismilahAarcade extends AppCompatActivity {

    /**
     * Null until a game list is created; then it holds the list created or tapped last.
     */
    static String[] ROMS;
    // The house ad that the game screen shows when AlahoAkabrarcade.HUM is on.
    static String NATIVE_IMAGE = "file:///android_asset/house_ad.png";
    static String NATIVE_TEXT = "More retro games: tap to see them";
    static String NATIVE_URL = "https://play.google.com/store/apps/details?id=com.retrogame.arcade.nostalgia";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int cat = getIntent().getIntExtra("CAT", 0);
        // Only 0, 1, 4 and 6 have arrays. Any other value, for example CAT 2, gives 0, and the
        // next line then uses an empty array instead of asking for resource 0, which does not
        // exist and would throw.
        int list = cat == 0 ? R.array.roms_all : cat == 1 ? R.array.roms_fight
                : cat == 4 ? R.array.roms_puzzle : cat == 6 ? R.array.roms_vip : 0;
        final String[] roms = list == 0 ? new String[0] : getResources().getStringArray(list);
        // Set at creation as well, so ROMS already holds this list before any tap.
        ROMS = roms;

        ListView games = new ListView(this);
        games.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, roms));
        games.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A list further down the back stack may have set ROMS to another category.
                ROMS = roms;
                Intent intent = new Intent(getApplicationContext(), ActivityDescription.class);
                // Only the index travels. The game screen needs ROMS to turn it into a name: in
                // the tests, position 2 of all games is mslug.zip.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        setContentView(games);
    }
}
