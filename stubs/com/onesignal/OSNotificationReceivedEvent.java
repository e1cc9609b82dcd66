// Stand-in for the OneSignal push SDK's received event (see OneSignal): complete() sets what is displayed.
package com.onesignal;

public class OSNotificationReceivedEvent {
    private final OSNotification notification;
    OSNotification completed;

    OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public void complete(OSNotification notification) {
        completed = notification;
    }
}
