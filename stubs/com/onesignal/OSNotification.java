// Stand-in for the OneSignal push SDK's notification (see OneSignal).
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {
    final String title, body;
    final JSONObject additionalData;

    OSNotification(String title, String body, JSONObject additionalData) {
        this.title = title;
        this.body = body;
        this.additionalData = additionalData;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }

    public OSMutableNotification mutableCopy() {
        return new OSMutableNotification(this);
    }
}
