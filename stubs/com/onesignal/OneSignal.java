// Stand-in for the OneSignal push SDK (a push service, not rebuilt here): deliver() plays the push
// server's part, open() the user's tap on a delivered push.
package com.onesignal;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;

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
    private static int lastId;

    public static void initWithContext(Context appContext) {
        context = appContext;
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    public static void setNotificationWillShowInForegroundHandler(OSNotificationWillShowInForegroundHandler handler) {
        foregroundHandler = handler;
    }

    /**
     * Delivers a push: the manifest's notification service extension gets it first, then the
     * foreground handler; what the extension completed is displayed.
     */
    public static OSNotification deliver(String title, String body, JSONObject additionalData) throws Exception {
        String extension = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("com.onesignal.NotificationServiceExtension");
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(new OSNotification(title, body, additionalData));
        ((OSRemoteNotificationReceivedHandler) Class.forName(extension).getConstructor().newInstance())
                .remoteNotificationReceived(context, event);
        if (foregroundHandler != null) foregroundHandler.notificationWillShowInForeground(event);
        OSNotification shown = event.completed;
        if (shown != null) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_DEFAULT));
            manager.notify(++lastId, new Notification.Builder(context, "push").setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(shown.title).setContentText(shown.body).build());
        }
        return shown;
    }

    /** The user opens a delivered push. */
    public static void open(OSNotification notification) {
        if (openedHandler != null) openedHandler.notificationOpened(new OSNotificationOpenedResult(notification));
    }
}
