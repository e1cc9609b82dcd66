/*
 * Drives ActivityDescription, the game screen, through its ROM check, download, play, navigation,
 * storage permission, house ad, dialog, pager adapter and small checks. Each game screen is
 * reached as the app reaches it: an all-games BismilahAarcade list is built, a row is tapped, and
 * next() builds the screen from the started intent. Downloads go to a local HttpServer whose base
 * URL replaces linksRoms. await sleeps and drains the main looper until a condition holds, since
 * results reach the screen as posts to that looper.
 */
package com.zenvidex.mame4droid;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

public class GameScreenTest extends AppScreens {

    /** The game screen of all games' ROM at position, reached from the game list. */
    private ActivityDescription gameScreen(int position) {
        // performItemClick with a null view still calls the list's listener. The tests below take
        // index 0 to be sf2.zip and index 1 to be kof98.zip.
        list(Robolectric.buildActivity(BismilahAarcade.class).setup().get()).performItemClick(null, position, position);
        return next(ActivityDescription.class);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, about ten seconds, before the final check fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Checked once more so that a timeout fails here, not in a later and less clear assert.
        assertTrue(done.getAsBoolean());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void romCheckShowsDownloadOrPlayAndTheCredits() throws Exception {
        ActivityDescription game = gameScreen(0);
        assertEquals(View.VISIBLE, game.btnDownload.getVisibility());
        assertEquals(View.INVISIBLE, game.btnStart.getVisibility());

        // An empty sf2.zip is enough: a freshly opened game screen counts any file of that name as
        // downloaded.
        roms.mkdirs();
        new File(roms, "sf2.zip").createNewFile();
        // apply() updates the in-memory preferences at once, so the next game screen reads 5 and
        // shows it in a toast.
        app.getSharedPreferences("MyPref", 0).edit().putInt("totalCredits", 5).apply();
        game = gameScreen(0);
        assertEquals(View.VISIBLE, game.btnStart.getVisibility());
        assertEquals("credits : 5", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadFetchesTheRomAndReopensWithPlayOrSaysItFailed() throws Exception {
        // 50000 bytes gives a known length to compare with the saved file.
        byte[] rom = new byte[50000];
        // Port 0 lets the system choose a free port, which is read back below to build the base
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/roms/sf2.zip");
            // Any other path gets 404, and a length of -1 means no body is sent.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? rom.length : -1);
            if (found) exchange.getResponseBody().write(rom);
            exchange.close();
        });
        server.start();
        String links = "http://127.0.0.1:" + server.getAddress().getPort() + "/roms/";
        try {
            ActivityDescription game = gameScreen(0);
            // The screen requests linksRoms followed by the ROM name, so the server sees
            // /roms/sf2.zip.
            game.linksRoms = links;
            game.btnDownload.performClick();
            // A finished download starts a new game screen, so any queued start means the download
            // is done.
            await(() -> shadowOf(app).peekNextStartedActivity() != null);
            // The last progress report is 100 * 50000 / 50000, so the bar ends full.
            assertEquals(100, game.mProgress1.getProgress());
            assertEquals(rom.length, new File(roms, "sf2.zip").length());
            // The old screen closes, and the new one finds the file and shows Play.
            assertTrue(game.isFinishing());
            assertEquals(View.VISIBLE, next(ActivityDescription.class).btnStart.getVisibility());

            ActivityDescription missing = gameScreen(1);
            missing.linksRoms = links;
            missing.btnDownload.performClick();
            // kof98.zip gets a 404, so the screen reports a failure.
            await(() -> text(missing.mProgress1Txt).startsWith("Download Failed"));
            // A file is only written on a 200 answer, so a failed request leaves nothing behind.
            assertFalse(new File(roms, "kof98.zip").exists());
        } finally {
            // The server is stopped even when an assert fails, so its port and thread are freed.
            server.stop(0);
        }
    }

    @Test
    public void playOpensTheEmulatorAfterTheAdAndTheButtonsAndMenuNavigate() {
        // The game screen loads an ad when it opens: Play shows it and the emulator opens after it.
        ActivityDescription game = gameScreen(0);
        game.btnStart.performClick();
        // Nothing starts on the click itself, because the ad's callbacks are only posted.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Running the opened, shown and closed callbacks lets the closed one start MAME4droid and
        // finish the game screen.
        idle();
        next(MAME4droid.class);
        assertTrue(game.isFinishing());

        // With ADS off, Play starts the emulator at once, with no ad.
        ActivitySplash.ADS = false;
        game = gameScreen(0);
        game.btnStart.performClick();
        next(MAME4droid.class);
        game = gameScreen(0);
        game.btnGameCategories.performClick();
        next(Categiesarcade.class);
        // The downloaded-list button stores FROM_DOWN_LIST in MyPref before it opens the list.
        game.btnDownloadedList.performClick();
        assertTrue(app.getSharedPreferences("MyPref", 0).getBoolean("FROM_DOWN_LIST", false));
        next(Aarcadeqs.class);
        // clickMenuItem calls the screen's item handler, so menu items work without the menu being
        // shown.
        shadowOf(game).clickMenuItem(R.id.menu_about);
        next(Abouts.class);
        shadowOf(game).clickMenuItem(R.id.home);
        next(AlahoAkabrarcade.class);
        shadowOf(game).clickMenuItem(R.id.share);
        // Share wraps its intent in a system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        // More games finishes the game screen.
        game.moreGames.performClick();
        assertTrue(game.isFinishing());
        // Back on the game screen opens the game list again instead of only closing.
        gameScreen(0).onBackPressed();
        next(BismilahAarcade.class);
    }

    @Test
    public void storagePermissionInstallsTheEmulatorFolderOrExplains() {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With storage denied, the game screen asks for it when it opens.
        shadowOf(app).denyPermissions(storage);
        ActivityDescription game = gameScreen(0);
        // The request carries the write permission at index 1, after read.
        assertEquals(storage[1], shadowOf(game).getLastRequestedPermission().requestedPermissions[1]);
        // Code 100 with both denied: the screen explains itself and makes no folder.
        game.onRequestPermissionsResult(100, storage, new int[] {PERMISSION_DENIED, PERMISSION_DENIED});
        assertEquals("Please accept to setup a new folder ", ShadowToast.getTextOfLatestToast());
        assertEquals("You can't download roms , because no folder roms founds ...", text(game.mProgress1Txt));
        assertFalse(roms.exists());

        shadowOf(app).grantPermissions(storage);
        game.onRequestPermissionsResult(100, storage, new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});
        // Advancing the clock by 10 ms also runs folder setup posted with a short delay before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertTrue(roms.isDirectory());
    }

    @Test
    public void houseAdShowsItsTextAndImageAndOpensItsLink() throws Exception {
        ActivityDescription game = gameScreen(0);
        // HUM is on, so the house-ad panel shows with NATIVE_TEXT.
        assertEquals(View.VISIBLE, game.findViewById(R.id.rlNativeAds).getVisibility());
        assertEquals(BismilahAarcade.NATIVE_TEXT, text(game.findViewById(R.id.tvNativeAds)));
        ImageView image = game.findViewById(R.id.ivNativeAds);
        // The image from NATIVE_IMAGE arrives asynchronously, so the test polls for a drawable.
        await(() -> image.getDrawable() != null);
        // Tapping the image loads NATIVE_URL into the screen's own WebView instead of starting
        // another app.
        image.performClick();
        assertEquals(BismilahAarcade.NATIVE_URL, shadowOf((WebView) game.findViewById(R.id.webview)).getLastLoadedUrl());

        // Only game screens opened after this see HUM off.
        AlahoAkabrarcade.HUM = false;
        assertEquals(View.GONE, gameScreen(0).findViewById(R.id.rlNativeAds).getVisibility());
    }

    @Test
    public void dialogFragmentAdapterAndChecksWork() {
        ActivityDescription game = gameScreen(0);
        // The dialog gets the title and content, and its two buttons are checked next.
        game.showDialogContent(BismilahAarcade.NATIVE_URL, "New games", "Get them now");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("New games", text(dialog.findViewById(R.id.titleTv)));
        assertEquals("Get them now", text(dialog.findViewById(R.id.contentTv)));
        dialog.findViewById(R.id.setups).performClick();
        // setups starts a view intent whose data is the given URL.
        assertEquals(BismilahAarcade.NATIVE_URL, shadowOf(app).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.laters).performClick();
        // laters only dismisses the dialog.
        assertFalse(dialog.isShowing());

        // The text is split on '#' and each part goes on its own line: "Fight#Win" becomes
        // "Fight\nWin".
        ActivityDescription.CardFragment card = ActivityDescription.CardFragment.newInstance("Fight#Win");
        // commitNow creates the fragment's view at once, so it can be read on the next line.
        game.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        assertEquals("Fight\nWin", text(card.getView().findViewById(R.id.txtDescription)));
        // The adapter is an inner class, so it is built through the game instance.
        ActivityDescription.DescriptionPageAdapter pages = game.new DescriptionPageAdapter(game.getSupportFragmentManager(), game);
        pages.addFragment(card);
        pages.addFragment(ActivityDescription.CardFragment.newInstance("Puzzle"));
        assertEquals(2, pages.getCount());
        assertSame(card, pages.getItem(0));
        pages.deleteFragment(0);
        // A deleted card answers POSITION_NONE, so a ViewPager would drop its page instead of
        // reusing it.
        assertEquals(PagerAdapter.POSITION_NONE, pages.getItemPosition(card));
        assertEquals(1, pages.getCount());

        // The domain needs a dot, so player@arcade fails.
        assertTrue(ActivityDescription.isEmailValid("player@arcade.com"));
        assertFalse(ActivityDescription.isEmailValid("player@arcade"));
        // isOnline follows the active network info. Robolectric provides one by default, and
        // setting it to null makes the check false.
        assertTrue(game.isOnline());
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(game.isOnline());
    }
}
