/*
 * Lists the file names in MARKOFWALFES/roms on external storage, one per row of a plain list view,
 * with no tap handling.
 */
package com.zenvidex.mame4droid;

import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Downloaded list: the ROM files in the emulator's roms folder.
 */
public class Aarcadeqs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // list() gives null when the folder is missing or is not a directory, for example before
        // any ROM was downloaded.
        String[] roms = new File(Environment.getExternalStorageDirectory(), "MARKOFWALFES/roms").list();
        ListView list = new ListView(this);
        // The null case becomes an empty array, so the screen shows no rows instead of failing in
        // the adapter.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                roms == null ? new String[0] : roms));
        setContentView(list);
    }
}
