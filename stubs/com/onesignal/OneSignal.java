// Stand-in for the OneSignal push SDK (a push service, not rebuilt here): deliver() plays the push
// server's part, open() the user's tap on a delivered push.
package com.onesignal;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class OneSignal {

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent);
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSNotificationWillShowInForegroundHandler {
        void notificationWillShowInForeground(OSNotificationReceivedEvent notificationReceivedEvent);
    }

    private static Context context;
    private static OSNotificationOpenedHandler openedHandler;
    private static OSNotificationWillShowInForegroundHandler foregroundHandler;
    private static int lastId, resumed;

    /**
     * This stub needs the Application object itself, because it casts the context it is given.
     * OneSignal's own initWithContext takes any Context, such as an Activity, and uses its
     * application context.
     */
    public static void initWithContext(Context appContext) {
        context = appContext;
        resumed = 0;
        // Counts the app's resumed screens, so a push knows when the app is in the foreground.
        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) { resumed++; }
            public void onActivityPaused(Activity activity) { resumed--; }
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            public void onActivityStarted(Activity activity) {}
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            public void onActivityDestroyed(Activity activity) {}
        });
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    public static void setNotificationWillShowInForegroundHandler(OSNotificationWillShowInForegroundHandler handler) {
        foregroundHandler = handler;
    }

    /**
     * Delivers a push: the manifest's notification service extension gets it first; with the app
     * in the foreground, the foreground handler then gets what the extension completed. What the
     * last of them completed is displayed and returned; one that completes nothing is held for
     * 25 seconds and then displayed as it came.
     */
    public static OSNotification deliver(String title, String body, JSONObject additionalData) throws Exception {
        String extension = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("com.onesignal.NotificationServiceExtension");
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(new OSNotification(title, body, additionalData));
        ((OSRemoteNotificationReceivedHandler) Class.forName(extension).getConstructor().newInstance())
                .remoteNotificationReceived(context, event);
        OSNotification shown = event.completed;
        if (shown != null && resumed > 0 && foregroundHandler != null) {
            OSNotificationReceivedEvent foreground = new OSNotificationReceivedEvent(shown);
            foregroundHandler.notificationWillShowInForeground(foreground);
            if (foreground.completed == null) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> display(foreground.getNotification()), 25000);
                return null;
            }
            shown = foreground.completed;
        }
        if (shown != null) display(shown);
        return shown;
    }

    /**
     * Each displayed push shows only its title and body, on a channel named "push" with a system
     * chat icon. Additional data is never shown. OneSignal's own display also uses the image and
     * action buttons a push carries, along with its own channel and the app's icon.
     */
    private static void display(OSNotification shown) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(++lastId, new Notification.Builder(context, "push").setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(shown.title).setContentText(shown.body).build());
    }

    /** The user opens a delivered push. */
    public static void open(OSNotification notification) {
        if (openedHandler != null) openedHandler.notificationOpened(new OSNotificationOpenedResult(notification));
    }
}
