/*
 * Follows the app's screens from the launcher to home, categories, game lists and the downloaded
 * list, checking the extras each tap passes. It shows how a ready IronSource ad holds a start back
 * until its closed callback runs. It also covers back from categories, which depends on ADS, the
 * VIP card, which depends on HUM, and the options menu's share, screens and rating dialog.
 */
package com.zenvidex.mame4droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

public class NavigationTest extends AppScreens {

    @Test
    public void launcherOpensHomeThenCategories() {
        // The launcher starts home and finishes, and next() then builds home from that start.
        Robolectric.buildActivity(ActivitySplash.class).setup();
        next(AlahoAkabrarcade.class).findViewById(R.id.btnCategories).performClick();
        next(Categiesarcade.class);
    }

    @Test
    public void categoriesOpenTheirGameListsAfterAnyAd() {
        Categiesarcade categories = Robolectric.buildActivity(Categiesarcade.class).setup().get();
        assertEquals(View.VISIBLE, categories.findViewById(R.id.cardVip).getVisibility());
        // No ad is ready: the list opens at once and an ad is loaded for the next tap.
        categories.findViewById(R.id.btnFight).performClick();
        // Fight passes CAT 1.
        assertEquals(1, next(BismilahAarcade.class).getIntent().getIntExtra("CAT", -1));
        // That ad shows first; the list opens when it closes.
        categories.findViewById(R.id.btnPuzzle).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Running the ad's posted callbacks closes it, and the list for CAT 4 opens.
        idle();
        assertEquals(4, next(BismilahAarcade.class).getIntent().getIntExtra("CAT", -1));
        // VIP starts its list without waiting, with CAT 6.
        categories.findViewById(R.id.btnVip).performClick();
        assertEquals(6, next(BismilahAarcade.class).getIntent().getIntExtra("CAT", -1));

        AlahoAkabrarcade.HUM = false;
        categories = Robolectric.buildActivity(Categiesarcade.class).setup().get();
        // With HUM off, the VIP card stays in the layout but is invisible.
        assertEquals(View.INVISIBLE, categories.findViewById(R.id.cardVip).getVisibility());
    }

    @Test
    public void backFromCategoriesGoesHomeWithAdsElseToTheGameList() {
        Categiesarcade categories = Robolectric.buildActivity(Categiesarcade.class).setup().get();
        // With ADS on, back opens home and finishes the categories screen.
        categories.onBackPressed();
        next(AlahoAkabrarcade.class);
        assertTrue(categories.isFinishing());

        ActivitySplash.ADS = false;
        // With ADS off, back opens the game list instead.
        Robolectric.buildActivity(Categiesarcade.class).setup().get().onBackPressed();
        next(BismilahAarcade.class);
    }

    @Test
    public void optionsMenuSharesOpensScreensAndRates() {
        Categiesarcade categories = Robolectric.buildActivity(Categiesarcade.class).setup().get();
        shadowOf(categories).clickMenuItem(R.id.share);
        // The chooser carries the share intent in EXTRA_INTENT, and its text is the store link.
        Intent shared = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.retrogame.arcade.nostalgia",
                shared.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(categories).clickMenuItem(R.id.home);
        next(AlahoAkabrarcade.class);
        shadowOf(categories).clickMenuItem(R.id.menu_privacy);
        next(Policies.class);
        shadowOf(categories).clickMenuItem(R.id.menu_about);
        next(Abouts.class);

        rate(categories, 3);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(categories.isFinishing());
        categories = Robolectric.buildActivity(Categiesarcade.class).setup().get();
        rate(categories, 4);
        assertEquals("market://details?id=com.retrogame.arcade.nostalgia",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    /**
     * Opens the rate dialog, sets the stars on the RatingBar, which is the first child of the
     * dialog's view, and presses the positive button. idle() then runs any posted work.
     */
    private static void rate(Categiesarcade categories, int stars) {
        shadowOf(categories).clickMenuItem(R.id.menu_rate_app);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setRating(stars);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void gameListShowsItsCategoryAndOpensTheGameTapped() {
        ListView games = list(Robolectric.buildActivity(BismilahAarcade.class).setup().get());
        // With no CAT extra the list holds all games, six names in the resource.
        assertEquals(6, games.getAdapter().getCount());
        games.performItemClick(null, 2, 2);
        assertEquals(2, next(ActivityDescription.class).getIntent().getIntExtra("position", -1));
        // The tap left ROMS on this list, whose third name is mslug.zip.
        assertEquals("mslug.zip", BismilahAarcade.ROMS[2]);

        Intent noList = new Intent(app, BismilahAarcade.class).putExtra("CAT", 2);
        // CAT 2 has no array, so the list is empty instead of failing.
        assertEquals(0, list(Robolectric.buildActivity(BismilahAarcade.class, noList).setup().get()).getAdapter().getCount());
    }

    @Test
    public void downloadedListShowsTheRomFiles() throws Exception {
        roms.mkdirs();
        new File(roms, "sf2.zip").createNewFile();
        ListView downloaded = list(Robolectric.buildActivity(Aarcadeqs.class).setup().get());
        // Only the file created above is in the folder, so the list has one row.
        assertEquals(1, downloaded.getAdapter().getCount());
        assertEquals("sf2.zip", downloaded.getAdapter().getItem(0));
    }
}
