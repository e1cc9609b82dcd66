/*
 * Base for the Robolectric tests. Before each test it does what the device's host would: it
 * installs the Picasso content provider, grants storage and sets the roms folder path. It also
 * uses up any ready IronSource interstitial, so every test starts with none. After each test it
 * puts the static ADS and HUM switches back on. Subclasses start a screen, then call next() to
 * take the intent it started and build that screen from it.
 */
package com.zenvidex.mame4droid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ironsource.mediationsdk.IronSource;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * What the tests share: the host's part before each test, and following the app from screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppScreens {

    Application app;
    File roms;

    @Before
    public void host() {
        app = RuntimeEnvironment.getApplication();
        // Picasso starts through its content provider, which Robolectric does not install by
        // itself. The authority is the app's package followed by Picasso's suffix.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.retrogame.arcade.nostalgia.com.squareup.picasso");
        // The user has allowed storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        roms = new File(Environment.getExternalStorageDirectory(), "MARKOFWALFES/roms");
        // No interstitial is ready when a test starts.
        IronSource.setInterstitialListener(null);
        // The ready flag is static and can outlast a test. Showing the ad with no listener uses it
        // up, and idle() then runs the posted callbacks so none reach a later test.
        if (IronSource.isInterstitialReady()) IronSource.showInterstitial();
        idle();
    }

    @After
    public void shipped() {
        // Statics can outlive a single test, so a test that turns ADS or HUM off would otherwise
        // change the next one.
        ActivitySplash.ADS = true;
        AlahoAkabrarcade.HUM = true;
    }

    static void idle() {
        // Runs every task already posted to the paused main looper, such as ad callbacks and
        // download progress.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app started last, created as the system would. */
    <T extends Activity> T next(Class<T> screen) {
        // Takes the intent off the queue of started screens, so each call sees a later start. It
        // fails if another screen was started, and a null intent throws a NullPointerException.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the real intent, so it sees the same extras, and it is taken
        // through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static ListView list(Activity activity) {
        // The screens built in code set one view as their content, so that view is the first child
        // of the content frame.
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
