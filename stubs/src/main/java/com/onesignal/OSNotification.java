// Stand-in for OneSignal's OSNotification (com.onesignal): a notification with its payload.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload = new OSNotificationPayload();
}
