/*
 * Checks the application class PushNotificationRedirects through OneSignal's deliver and open
 * calls. A delivered push must appear as a system notification with its title and body, whether or
 * not a screen is open. Opening a push must copy the title and key from its data into the
 * application's fields and send a key to its store page.
 */
package com.zenvidex.mame4droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PushTest extends AppScreens {

    @Test
    public void deliveredPushRunsTheExtensionAndIsDisplayed() throws Exception {
        // The application instance handles pushes, so its fields can be read after each open.
        assertTrue(app instanceof PushNotificationRedirects);
        OneSignal.deliver("New game", "Play it now", null);
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("New game", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Play it now", shown.extras.getString(Notification.EXTRA_TEXT));

        // With the app open, it is shown at once too.
        Robolectric.buildActivity(ActivitySplash.class).setup();
        next(AlahoAkabrarcade.class);
        OneSignal.deliver("Open", "now", null);
        // Each delivery adds one notification, so there are two by now.
        assertEquals(2, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }

    @Test
    public void openedPushKeepsTitleAndKeyAndRedirectsToTheStore() throws Exception {
        PushNotificationRedirects redirects = (PushNotificationRedirects) app;
        // The data carries both a title and a key.
        OneSignal.open(OneSignal.deliver("t", "b", new JSONObject("{\"title\":\"Sale\",\"key\":\"com.other.game\"}")));
        assertEquals("Sale", redirects.title);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.other.game", store.getDataString());
        // The store page is started from the application, not from a screen, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // No data: both stay.
        OneSignal.open(OneSignal.deliver("t", "b", null));
        assertEquals("com.other.game", redirects.myCustomData);
        // No "title": the earlier one stays; no "key": null, and nothing opens.
        OneSignal.open(OneSignal.deliver("t", "b", new JSONObject("{}")));
        assertEquals("Sale", redirects.title);
        assertNull(redirects.myCustomData);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
