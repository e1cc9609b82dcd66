// Stand-in for the MAME4droid emulator engine (a whole engine, not rebuilt here): it says so and
// lists the ROM files in the roms folder that the engine would run.
package com.zenvidex.mame4droid;

import android.os.Bundle;

public class MAME4droid extends Aarcadeqs {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Emulator stand-in: the ROMs it would run");
    }
}
