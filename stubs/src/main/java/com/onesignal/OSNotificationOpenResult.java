// Stand-in for OneSignal's OSNotificationOpenResult (com.onesignal): the opened notification and
// the action the user took.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification = new OSNotification();
    public OSNotificationAction action = new OSNotificationAction();
}
