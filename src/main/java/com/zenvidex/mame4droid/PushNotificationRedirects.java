/*
 * Sets up OneSignal when the app process starts. It initializes the SDK with the application
 * context, registers an opened-notification handler, and completes each foreground notification
 * with itself so it is still displayed. When a notification is opened, the inner handler copies
 * the "title" and "key" values from its additional data into this object's fields. A non-null key
 * then sends a view intent for the store page of that id.
 */
package com.zenvidex.mame4droid;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationRedirects extends Application{

    String myCustomData,title;

    @Override
    public void onCreate() {
        super.onCreate();
        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setNotificationOpenedHandler(new MyNotificationOpenedHandler(this));
        OneSignal.setNotificationWillShowInForegroundHandler(new OneSignal.OSNotificationWillShowInForegroundHandler() {
            @Override
            public void notificationWillShowInForeground(OSNotificationReceivedEvent notificationReceivedEvent) {
                notificationReceivedEvent.complete(notificationReceivedEvent.getNotification());
            }
        });

    }

    private void startApp() {
        Intent startIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+myCustomData));
        // An Application is not an Activity, so starting one from here needs
        // FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK also clears any task already tied to the launched
        // activity before it starts.
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(startIntent);
    }

    public class MyNotificationOpenedHandler implements OneSignal.OSNotificationOpenedHandler, com.zenvidex.mame4droid.MyNotificationOpenedHandler {
        private Application application;

        public MyNotificationOpenedHandler(Application application) {
            this.application = application;
        }
        @Override
        public void notificationOpened(OSNotificationOpenedResult result) {
            JSONObject data = result.getNotification().getAdditionalData();

            if (data != null) {
                try {
                    // getString throws when "title" is missing; the trace is then printed and
                    // title keeps its earlier value.
                    title = data.getString("title");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (data != null) {
                // optString with a null fallback yields null when "key" is absent, which skips the
                // redirect.
                myCustomData = data.optString("key", null);
                // A push that names an app redirects to its store page.
                if (myCustomData != null) startApp();
            }
        }
    }
}
