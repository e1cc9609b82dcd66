// Stand-in for the OneSignal push SDK's editable notification copy (see OneSignal).
package com.onesignal;

public class OSMutableNotification extends OSNotification {
    /**
     * This copy has no setExtender, unlike OneSignal's mutable notification, so whatever is
     * completed with it is displayed unchanged.
     */
    OSMutableNotification(OSNotification notification) {
        super(notification.title, notification.body, notification.additionalData);
    }
}
