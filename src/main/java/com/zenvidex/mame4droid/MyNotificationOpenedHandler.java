/*
 * Declares no methods; the opened-notification handler in PushNotificationRedirects implements it
 * as a marker.
 */
package com.zenvidex.mame4droid;

public interface MyNotificationOpenedHandler {
}
