/*
 * Handles each remote OneSignal notification as it arrives by completing the event with a mutable
 * copy of the received notification. The notification is passed on for display without any
 * changes.
 */
package com.zenvidex.mame4droid;

import android.content.Context;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

public class NotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler {

    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent) {
        OSNotification notification = notificationReceivedEvent.getNotification();
        notificationReceivedEvent.complete(notification.mutableCopy());
    }
}
